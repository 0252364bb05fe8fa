/*
 * Exercises the maintenance screen reached from position 6 of the home list. The tests cover
 * choosing an agency and booking it, listing the user's upkeep orders, and the brand and insurer
 * popup shown to a user without a car brand. Each test signs in a user id first and waits until
 * the ViewPager has an adapter before touching its pages. Dialog and popup contents are read
 * through Robolectric's latest dialog and latest popup window, and the booked order is checked in
 * the test server's records.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.UpKeepShopLocation;

import org.junit.Test;

import java.net.URL;
import java.net.URLEncoder;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaintenanceAgenciesActivityTest extends ScreenSupport {

    private MaintenanceAgenciesActivity openFromHome(String userId) {
        signIn(userId);
        HomeActivity home = open(HomeActivity.class);
        // Position 6 of recycleview1 is the entry that opens this screen; row lays the list out
        // first so that child exists.
        row((RecyclerView) home.findViewById(R.id.recycleview1), 6).performClick();
        idle();
        return follow(home);
    }

    /**
     * A RecyclerView creates its children only after measure and layout, so a forced 1080 by 1920
     * layout makes the row at pos available; getChildAt gives null when pos lies beyond the rows
     * that fit.
     */
    private View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(pos);
    }

    /**
     * Reads the message before clicking, since the click dismisses the dialog, then idles so the
     * work the answer triggers can run.
     */
    private String answer(boolean yes) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return msg;
    }

    /**
     * Null until the application has shown a popup window; otherwise returns the content view of
     * the latest one.
     */
    private View popup() {
        PopupWindow w = shadowOf((Application) app()).getLatestPopupWindow();
        return w == null ? null : w.getContentView();
    }

    @Test
    public void choosesAgencyAndBooksIt() {
        final MaintenanceAgenciesActivity a = openFromHome("1");
        final ViewPager pager = a.findViewById(R.id.ma_viewPager);
        waitFor(() -> pager.getAdapter() != null);
        View page = pager.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.fma1_recycle);
        // Calling before an agency is chosen only raises a toast.
        page.findViewById(R.id.fma1_call).performClick();
        assertEquals("请选择救援机构", lastToast());
        // ll_more on the first row chooses that agency through a confirm dialog; the call button
        // then asks a second confirmation and places the order.
        row(list, 0).findViewById(R.id.ll_more).performClick();
        assertEquals("选择 杭州西湖宝马4S店 进行保养维护？", answer(true));
        page.findViewById(R.id.fma1_call).performClick();
        assertEquals("确认选择杭州西湖宝马4S店进行保养", answer(true));
        waitForToast("维保订单已下单");
        JsonObject o = server.lastOrder("upkeep");
        assertEquals("1", o.get("CarShopId").getAsString());
        assertEquals("1", o.get("UpkeepState").getAsString());
        // After booking, the screen starts the location screen, sets result code 101 and finishes.
        assertEquals(UpKeepShopLocation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void ordersTabListsOrdersAndOpensOne() throws Exception {
        // A direct HTTP call seeds exactly one upkeep order for user 1 before the screen loads its
        // list.
        new URL("http://127.0.0.1:" + server.getPort() + "/WebService/UpkeepService.ashx?Action=UserCreateUpkeep&PostInfos="
                + URLEncoder.encode("[{\"UserId\":\"1\",\"CarShopId\":\"1\"}]", "UTF-8")).openStream().close();
        MaintenanceAgenciesActivity a = openFromHome("1");
        final ViewPager p2 = a.findViewById(R.id.ma_viewPager);
        waitFor(() -> p2.getAdapter() != null);
        click(a, R.id.ma_bb_weibaodingdan);
        assertEquals(1, p2.getCurrentItem());
        final RecyclerView list = a.findViewById(R.id.fma2_UpKeepList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the row opens the details screen with the order's UpkeepGuid as an extra.
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpkeepDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.lastOrder("upkeep").get("UpkeepGuid").getAsString(), next.getStringExtra("UpkeepGuid"));
    }

    @Test
    public void withoutBrandAsksForBrandAndInsurerFirst() {
        // User 2 has no car brand, so the popup appears and the pager stays without an adapter
        // until a brand and insurer are submitted.
        MaintenanceAgenciesActivity a = openFromHome("2");
        waitFor(() -> popup() != null && popup().findViewById(R.id.tv_brand) != null);
        View pop = popup();
        assertNull(((ViewPager) a.findViewById(R.id.ma_viewPager)).getAdapter());
        // Submitting with nothing chosen is refused with a toast.
        pop.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择汽车品牌", lastToast());
        pickBrandAndInsurer(pop);
        pop.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ((ViewPager) a.findViewById(R.id.ma_viewPager)).getAdapter() != null); // the dealers of the chosen brand
    }
}
