/*
 * Exercises the road-rescue screen HomeFourShop end to end: building the order from stored login
 * preferences, asking users without a brand or insurer to pick them, finding a dealer, tracking
 * through RescueService, and handling cancel, confirm and back. login writes the login flag, the
 * user id and songshuisongdian, which the tests vary to choose the kind of rescue. call opens the
 * screen with the type and name extras. track runs the RescueService the screen started. operator
 * moves the server's rescue order to a state and idles three seconds so the screen reacts. panel
 * joins the shown phone and agency name so one assert checks both.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RescuesStatusBean;
import com.ralbenia.ghostsdegree.razorclamservice.service.RescueService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.HomeActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderHistoryActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFourShopTest extends ScreenSupport {

    private void login(String user, String pref) {
        // commit writes synchronously, so the screen opened right after reads these values.
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isLogin", "1").putString("UserId", user)
                .putString("songshuisongdian", pref).commit();
    }

    private HomeFourShop call(String user, String pref) {
        login(user, pref);
        return open(HomeFourShop.class, new Intent().putExtra("type", "1").putExtra("name", "道路救援"));
    }

    /** Runs the RescueService the screen started, as Android would. */
    private void track() {
        Application app = (Application) app();
        // The service starts only after the order is placed. The test first waits with peek, which
        // leaves the intent queued, and then takes it with getNextStartedService.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(RescueService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private void operator(int state) {
        server.setOrderState("rescue", "", state, null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    private Dialog cancelDialog() {
        // The dialog is only returned once it contains the submit view that the cancel tests
        // press.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String panel(HomeFourShop a) {
        // Returns "phone name", for example "95518 中国人保" once the insurer tab is selected.
        return text(a.getWindow().getDecorView(), R.id.tv_call_phone) + " " + text(a.getWindow().getDecorView(), R.id.tv_jiuyuanjigou);
    }

    @Test
    public void waterTileSendsQuickRescueAndStartsTracking() {
        // With songshuisongdian 6, the first tile on Home places a quick water-delivery order
        // without opening the rescue form.
        login("1", "6");
        HomeActivity home = open(HomeActivity.class);
        RecyclerView rv = home.findViewById(R.id.recycleview1);
        // The RecyclerView has no child rows until it is measured and laid out, so it is given a
        // 1080x1920 box before getChildAt(0).
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        follow(home);
        waitFor(() -> shadowOf((Application) app()).peekNextStartedService() != null);
        JsonObject o = server.lastOrder("rescue");
        // PreDealerid and InsurerStatus are joined without a space and are both empty, which
        // leaves the double space before CarCatcherStatus 0.
        assertEquals("送水 宝马 1  0", o.get("UserRemark").getAsString() + " " + o.get("CarModel").getAsString() + " " + o.get("OwnCarBrandId").getAsString()
                + " " + o.get("PreDealerid").getAsString() + o.get("InsurerStatus").getAsString() + " " + o.get("CarCatcherStatus").getAsString());
        Intent s = shadowOf((Application) app()).peekNextStartedService();
        assertEquals(RescueService.class.getName(), s.getComponent().getClassName());
        // The tracking service receives the signed-in user's id as its userid extra.
        assertEquals("1", s.getStringExtra("userid"));
    }

    @Test
    public void unboundUserPicksBrandAndInsurerBeforeTheCall() {
        // User 2 has no stored brand or insurer, so a popup asks for both before the order can go
        // out.
        call("2", "2");
        waitFor(() -> shadowOf((Application) app()).getLatestPopupWindow() != null);
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        // Submit checks the brand first and the insurer second, with one toast each.
        pop.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择汽车品牌", lastToast());
        pop.findViewById(R.id.tv_brand).performClick();
        PopupWindow pick = shadowOf((Application) app()).getLatestPopupWindow();
        // The wheel's entries may not be loaded yet, so OK is pressed repeatedly until the brand
        // field leaves its placeholder text.
        waitFor(() -> {
            pick.getContentView().findViewById(R.id.btn_ok).performClick();
            return !text(pop, R.id.tv_brand).equals("选择汽车品牌");
        });
        pop.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择汽车保险公司", lastToast());
        pop.findViewById(R.id.tv_shop).performClick();
        PopupWindow pick2 = shadowOf((Application) app()).getLatestPopupWindow();
        waitFor(() -> {
            pick2.getContentView().findViewById(R.id.btn_ok).performClick();
            return !text(pop, R.id.tv_shop).equals("选择汽车保险公司");
        });
        pop.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.lastOrder("rescue") != null);
        assertEquals("已提交", lastToast());
        JsonObject o = server.lastOrder("rescue");
        assertEquals(text(pop, R.id.tv_brand) + " 搭电", o.get("CarModel").getAsString() + " " + o.get("UserRemark").getAsString());
        // The brand chosen in the popup is also saved to user 2's profile on the server.
        assertEquals(o.get("OwnCarBrandId").getAsString(), server.user("2").get("OwnCarBrandId").getAsString());
    }

    @Test
    public void firstBrandChoiceFindsTheDealerToCall() {
        call("2", "6");
        waitFor(() -> shadowOf((Application) app()).getLatestPopupWindow() != null);
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        pickBrandAndInsurer(pop);
        pop.findViewById(R.id.tv_submit).performClick();
        // Three confirmation dialogs follow the submit in a fixed order: insurer, police, then
        // dealer. Only the dealer dialog names the nearby dealer for the chosen brand.
        for (String ask : new String[]{"保险公司", "交警", "4S店"}) {
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (ask.equals("4S店")) assertTrue(text(d.getWindow().getDecorView(), android.R.id.message).contains("杭州西湖宝马4S店"));
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // idle lets the click's work run so that the next dialog becomes the latest one.
            idle();
        }
        waitFor(() -> server.lastOrder("rescue") != null);
        // Confirming the dealer dialog sends that dealer's id, 1, as PreDealerid.
        assertEquals("1", server.lastOrder("rescue").get("PreDealerid").getAsString());
    }

    @Test
    public void rescueButtonCallsNearestShopAndInsurer() {
        login("1", "0");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.ll_daolujiyuan);
        HomeFourShop a = follow(home);
        waitFor(() -> server.lastOrder("rescue") != null);
        JsonObject o = server.lastOrder("rescue");
        // The rescue button sends dealer 1, AccidentType 道路救援 and InsurerStatus 0; PoliceStatus
        // and CarCatcherStatus are empty, hence the two trailing spaces.
        assertEquals("1 道路救援 0  ", o.get("PreDealerid").getAsString() + " " + o.get("AccidentType").getAsString() + " "
                + o.get("InsurerStatus").getAsString() + " " + o.get("PoliceStatus").getAsString() + " " + o.get("CarCatcherStatus").getAsString());
        track();
        // State 2 shows the bottom panel, which opens on the dealer; ll_baoxian switches it to the
        // insurer.
        operator(2);
        waitFor(() -> a.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertEquals("0571-88001001 杭州西湖宝马4S店", panel(a));
        click(a, R.id.ll_baoxian);
        assertEquals("95518 中国人保", panel(a));
    }

    @Test
    public void trackingFollowsTheOrderToTheOrderList() {
        HomeFourShop a = call("1", "4");
        track();
        Dialog d = cancelDialog();
        // State 1 produces the dispatching toast, and state 2 closes the cancel dialog and shows
        // the panel.
        operator(1);
        waitForToast("救援机构正在派遣车辆，请稍后");
        operator(2);
        waitFor(() -> a.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertFalse(d.isShowing());
        assertEquals("0571-87001796 西湖道路救援中心", panel(a));
        String where = text(a.getWindow().getDecorView(), R.id.tv_loction), eta = text(a.getWindow().getDecorView(), R.id.tv_arrive_time);
        // The distance is shown in kilometres with two decimals, and the arrival estimate ends in
        // minutes.
        assertTrue(where + eta, where.matches("天目山路拖车站距您\\d+\\.\\d\\d公里") && eta.endsWith("分钟"));
        click(a, R.id.ll_4s);
        assertEquals("0571-88001001 杭州西湖宝马4S店", panel(a));
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        waitForTicking(() -> map.getOverlays().size() > 0);
        // Tapping the first marker draws a route, which shows up as a Polyline overlay.
        map.performMarkerClick((Marker) map.getOverlays().get(0));
        waitFor(() -> map.getOverlays().stream().anyMatch(ov -> ov instanceof Polyline));
        // State 4 finishes the screen and opens the order history.
        operator(4);
        waitFor(a::isFinishing);
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelWhileWaitingEndsTheOrder() {
        HomeFourShop a = call("1", "1");
        track();
        Dialog d = cancelDialog();
        // Before dispatch, confirming completion fails with a toast, while the dialog's submit
        // cancels: the screen finishes, RescueService is stopped and the order's status becomes
        // -1.
        click(a, R.id.btn_complete);
        waitForToast("确认失败");
        d.findViewById(R.id.submit).performClick();
        waitForToast("退单成功");
        assertTrue(a.isFinishing());
        assertEquals(RescueService.class.getName(), shadowOf((Application) app()).getNextStoppedService().getComponent().getClassName());
        assertEquals("-1", server.lastOrder("rescue").get("OrderStatus").getAsString());
    }

    @Test
    public void onceDispatchedNoCancelButConfirmFinish() {
        HomeFourShop a = call("1", "1");
        track();
        Dialog d = cancelDialog();
        operator(1);
        waitForToast("救援机构正在派遣车辆，请稍后");
        // After dispatch (state 1), cancelling is refused, and confirming completion sets status 3
        // and opens the order history.
        d.findViewById(R.id.submit).performClick();
        waitForToast("退单失败");
        click(a, R.id.btn_complete);
        waitFor(a::isFinishing);
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", server.lastOrder("rescue").get("OrderStatus").getAsString());
    }

    @Test
    public void backBringsTheWaitingDialogBackAndLaterFixesCallNoMore() {
        HomeFourShop a = call("1", "1");
        track();
        Dialog d = cancelDialog();
        // Cancelling the dialog stands for the back key; after the next status check and fix, the
        // screen must show it again.
        d.cancel(); // back
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS); // the next status and fix
        waitFor(d::isShowing);
        operator(1);
        waitForToast("救援机构正在派遣车辆，请稍后");
        // Later status updates must not start a second RescueService.
        assertNull(shadowOf((Application) app()).peekNextStartedService());

        controller(a).pause().stop().destroy();
        // A finished-order status posted on RxBus after the screen is destroyed must not start any
        // activity.
        RxBus.getDefault().post(GsonUtil.GsonToBean("{\"Status\":\"true\",\"Infos\":[{\"OrderStatus\":\"4\"}]}", RescuesStatusBean.class));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
