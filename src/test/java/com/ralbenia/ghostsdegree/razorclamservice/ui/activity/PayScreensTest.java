/*
 * Drives each pay activity with the extras it expects, after seeding an order over HTTP and moving
 * it to a payable state with server.setOrderState. The shared pay helper checks the discount card
 * list, switches between Alipay and WeChat, and reads back what the server recorded for the order.
 * The WeChat path must leave WXTYPE in preferences set to the code that belongs to that screen.
 * signIn runs before every test, so all orders belong to user 1, whose first card record is taken
 * as the 5-yuan card.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The six pay screens, each started with the extras its caller puts, on an order the server holds ready to pay. */
public class PayScreensTest extends ScreenSupport {

    /**
     * Start and end fields shared by the designated-driver and bus orders; they are appended after
     * the user field inside one JSON object.
     */
    private static final String TRIP = "\"UserBeginAddr\":\"武林广场\",\"UserBeginLat\":\"30.2720\",\"UserBeginLng\":\"120.1600\",\"UserEndAddr\":\"西湖\",\"UserEndLat\":\"30.2500\",\"UserEndLng\":\"120.1400\"";

    @Before
    public void login() {
        signIn("1");
    }

    /**
     * Rental actions put the JSON array in orderList and all other services put it in PostInfos.
     * json is wrapped as a one-element array, so "UserId":"1" is sent URL-encoded as
     * [{"UserId":"1"}]. The \A delimiter reads the whole body, which is parsed as one JSON object.
     */
    private JsonObject call(String svc, String action, String json) throws Exception {
        URL u = new URL("http://127.0.0.1:" + server.getPort() + "/WebService/" + svc + ".ashx?Action=" + action
                + (svc.equals("RentCarService") ? "&orderList=" : "&PostInfos=") + URLEncoder.encode("[{" + json + "}]", "UTF-8"));
        try (InputStream in = u.openStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * A missing key reads as the empty string, which lets the assertions tell an unset field such
     * as PayWay or Paid from a set one.
     */
    private String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    /**
     * The cards are listed, the 5-yuan one is ticked; Alipay (where the screen has it) hands the server's signed order to
     * PayTask, which answers unpaid; WeChat turns the prepay answer into the pay request, which finds no WeChat. Nothing is paid.
     */
    private void pay(Activity a, String kind, String wxType, boolean alipay, double price, boolean cardSent) {
        RecyclerView cards = a.findViewById(R.id.recycleview);
        waitFor(() -> cards.getChildCount() == 2);
        assertEquals("10元代金券", text(cards.getChildAt(0), R.id.tv_money));
        assertEquals("5元代金券", text(cards.getChildAt(1), R.id.tv_money));
        assertEquals(cardSent, ((CheckBox) cards.getChildAt(0).findViewById(R.id.rb)).isChecked()); // the card used by default shows
        // Tapping the first card and then the second ends with the 5-yuan card chosen; idle after
        // each tap lets the total refresh.
        cards.getChildAt(0).findViewById(R.id.rb).performClick();
        idle();
        cards.getChildAt(1).findViewById(R.id.rb).performClick();
        idle();
        // With a card applied the total drops by 5, so a 300 rescue bill shows ¥295; substring(1)
        // drops the currency sign before parsing.
        if (cardSent) assertEquals(price - 5, Double.parseDouble(text(a.getWindow().getDecorView(), R.id.tv_allmoney).substring(1)), 0.001);
        String five = s(server.cards("1").get(0), "DiscountCardid");

        click(a, R.id.rb_zfb);
        assertFalse(((RadioButton) a.findViewById(R.id.rb_wx)).isChecked());
        click(a, R.id.btn_submit);
        // Screens that offer Alipay record PayWay 2 and show a toast containing the order's Body
        // field; the others leave PayWay unset.
        if (alipay) {
            waitFor(() -> lastToast() != null && lastToast().contains("\"Body\""));
            assertEquals("2", s(server.lastOrder(kind), "PayWay"));
        } else {
            assertEquals("", s(server.lastOrder(kind), "PayWay"));
        }
        click(a, R.id.rb_wx);
        click(a, R.id.btn_submit);
        // Each screen writes its own WXTYPE code during the WeChat submit, so waiting on that code
        // tells the test the submit has gone through.
        waitFor(() -> wxType.equals(app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).getString("WXTYPE", null)));
        JsonObject o = server.lastOrder(kind);
        assertTrue(s(o, "PrepayId").startsWith("wx"));
        assertEquals(cardSent ? five : "", s(o, "PayCardid"));
        // The amount sent is the price less 5 when a card was sent, but never below 0.01: a 200
        // upkeep bill gives 195.
        assertEquals(Math.max(0.01, price - (cardSent ? 5 : 0)), Double.parseDouble(s(o, "PayAmount")), 0.001);
        // Nothing is marked paid, the card stays unused, and no result screen is started.
        assertEquals("", s(o, "Paid"));
        assertEquals("", s(server.cards("1").get(0), "Used"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rescueBillFromOrderSubmit() throws Exception {
        call("WebService", "StarRescue", "\"UserId\":\"1\",\"UserLat\":\"30.27\",\"UserLng\":\"120.16\"");
        // The rescue is moved to state 5 with a repair fee of 300, which is also the price extra.
        JsonObject o = server.setOrderState("rescue", "", 5, Collections.singletonMap("RepairMoney", "300"));
        Intent i = new Intent().putExtra("price", "300").putExtra("RoadRescueGuid", s(o, "RoadRescueGuid")).putExtra("OrderNumber", s(o, "OrderNumber"));
        PayActivity a = open(PayActivity.class, i);
        assertEquals("¥300", text(a.getWindow().getDecorView(), R.id.tv_allmoney));
        pay(a, "rescue", "0", true, 300, true);
    }

    @Test
    public void designatedDriverFromHomeDrivingCar() throws Exception {
        call("WebService", "CreateReplaceOrder", "\"ReplaceOrderUser\":\"1\"," + TRIP);
        // The driver order passes through state 1 before state 3; the guid from the last step goes
        // in as OrderNumber and the server's sum as the price.
        server.setOrderState("daijia", "", 1, null);
        String guid = s(server.setOrderState("daijia", "", 3, null), "ReplaceOrderGuid");
        String sum = s(call("WebService", "GetReplaceOrderSumCost", "\"ReplaceOrderGuid\":\"" + guid + "\"").getAsJsonArray("Infos").get(0).getAsJsonObject(), "SumMoney");
        pay(open(PayDaijiaActivity.class, new Intent().putExtra("price", sum).putExtra("OrderNumber", guid)), "daijia", "1", false, Double.parseDouble(sum), true);
    }

    @Test
    public void maintenanceFromUpkeepDetails() throws Exception {
        call("UpkeepService", "UserCreateUpkeep", "\"UserId\":\"1\",\"CarShopId\":\"1\"");
        String guid = s(server.setOrderState("upkeep", "", 3, Collections.singletonMap("UpkeepPrice", "200")), "UpkeepGuid");
        pay(open(PayUpkeepActivity.class, new Intent().putExtra("UpkeepGuid", guid).putExtra("price", "200")), "upkeep", "3", false, 200, true);
    }

    @Test
    public void rideFromRazorClamMap() throws Exception {
        call("RazorClam_WebServer", "CreateRazorOrder", "\"UserId\":\"1\",\"BeginAddr\":\"武林广场\",\"BeginLat\":\"30.2720\",\"BeginLng\":\"120.1600\",\"EndAddr\":\"西湖\",\"EndLng\":\"30.2500\",\"EndLat\":\"120.1400\",\"PeopleNum\":\"1\"");
        server.setOrderState("razor", "", 2, null);
        JsonObject o = server.setOrderState("razor", "", 4, null);
        PayRazorClamActivity a = open(PayRazorClamActivity.class, new Intent().putExtra("RazorGuid", s(o, "RazorGuid")));
        // This screen receives only RazorGuid and loads its price itself, so the test asks the
        // server for the fare and waits until the total shows it.
        double fare = Double.parseDouble(s(call("RazorClam_WebServer", "UserRazorOrderDefault", "\"RazorGuid\":\"" + s(o, "RazorGuid") + "\"")
                .getAsJsonArray("Infos").get(0).getAsJsonObject(), "OrderNumberMoney"));
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_allmoney).equals("¥" + fare)); // the order's own price
        pay(a, "razor", "4", true, fare, true);
    }

    @Test
    public void rentalFromCarDetailsPaysTheRentalByAlipay() throws Exception {
        // The rental service returns the new id under Infos.OrderId, and the server's
        // SettlementPrice is the price; no card is ticked by default here, so cardSent is false.
        String id = call("RentCarService", "AddOrder", "\"CarId\":\"c1\",\"StoreId\":\"s1\",\"RentUserId\":\"1\",\"PrePickTime\":\"2024-5-1\",\"PreBackTime\":\"2024-5-3\"")
                .getAsJsonObject("Infos").getAsJsonArray("OrderId").get(0).getAsString();
        String price = s(server.lastOrder("rental"), "SettlementPrice");
        pay(open(PayRentalActivity.class, new Intent().putExtra("orderId", id).putExtra("price", price)), "rental", "5", true, Double.parseDouble(price), false);
    }

    @Test
    public void busFromHomeCallBus() throws Exception {
        call("BusService", "CreateBusOrder", "\"BusOrderUser\":\"1\"," + TRIP);
        server.setOrderState("bus", "", 1, null);
        // Bus follows the driver pattern, with WXTYPE 2 and no Alipay.
        String guid = s(server.setOrderState("bus", "", 3, null), "BusOrderGuid");
        String sum = s(call("BusService", "GetBusOrderSumCost", "\"BusOrderGuid\":\"" + guid + "\"").getAsJsonArray("Infos").get(0).getAsJsonObject(), "SumMoney");
        pay(open(PayBusActivity.class, new Intent().putExtra("price", sum).putExtra("OrderNumber", guid)), "bus", "2", false, Double.parseDouble(sum), true);
    }
}
