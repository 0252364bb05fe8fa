/*
 * Drives HomeDrivingCar through a designated-driver order: choosing an end point, calling,
 * following the order as the server changes its state, then paying or cancelling with a reason.
 * openAsUser1 signs in as user 1 and returns the screen only once a current location is shown.
 * call picks the end, submits and runs the DaiJiaService the screen started. poll advances the
 * main looper so that delayed work posted by the screen or service sees each state set through
 * server. Every test starts from a fresh sign-in and a fresh screen.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.domon.LocBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NowReplaceAddrBean;
import com.ralbenia.ghostsdegree.razorclamservice.service.DaiJiaService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.PayDaijiaActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDrivingCarTest extends ScreenSupport {

    private HomeDrivingCar openAsUser1() {
        signIn("1");
        final HomeDrivingCar a = open(HomeDrivingCar.class);
        // Returning only after tv_now_location has text means callers start from a screen that
        // already has a start address to send with the order.
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_now_location).isEmpty());
        return a;
    }


    /** Picks 黄龙体育中心 as the end, taps 呼叫代驾 and runs the DaiJiaService that the screen starts. */
    private void call(HomeDrivingCar a) {
        click(a, R.id.tv_go_location);
        pickPlace("黄龙");
        assertEquals("黄龙体育中心", text(a.getWindow().getDecorView(), R.id.tv_go_location));
        click(a, R.id.tv_submit);
        waitForToast("正在呼叫代驾");
        // getNextStartedService takes the intent off the queue. Robolectric does not run started
        // services on its own, so the test builds DaiJiaService from that same intent and calls
        // startCommand itself.
        Intent svc = shadowOf((Application) app()).getNextStartedService();
        assertEquals(DaiJiaService.class.getName(), svc.getComponent().getClassName());
        Robolectric.buildService(DaiJiaService.class, svc).create().startCommand(0, 1);
    }

    private void poll() {
        // idleFor moves the main looper's clock forward three seconds and runs every task that
        // falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    @Test
    public void callsDriverFollowsTheTripAndPays() throws Exception {
        final HomeDrivingCar a = openAsUser1();
        // Before any end is chosen, submit must be refused with a toast instead of placing an
        // order.
        waitForMarkerAt(a.mMapView, 30.279);
        click(a, R.id.tv_submit);
        assertEquals("请选择终点位置", lastToast());

        call(a);
        JsonObject o = server.lastOrder("daijia");
        assertEquals("黄龙体育中心", o.get("UserEndAddr").getAsString());
        // The end latitude is sent formatted with six decimal places, so the place's latitude of
        // 30.275 arrives as "30.275000".
        assertEquals("30.275000", o.get("UserEndLat").getAsString());
        assertTrue(Integer.parseInt(o.get("ReplaceOrderDistance").getAsString()) > 1000);
        // Once the order is placed, the selection row hides and the tv_edit control for cancelling
        // appears.
        assertTrue(!shown(a, R.id.ll_select) && shown(a, R.id.tv_edit));

        // State 1 is what makes the screen show the waiting panel with the driver's name and
        // phone.
        server.setOrderState("daijia", "", 1, null);
        poll();
        waitFor(() -> shown(a, R.id.ll_waitting_car));
        View root = a.getWindow().getDecorView();
        assertEquals("王师傅", text(root, R.id.tv_dj_name));
        assertEquals("13611110001", text(root, R.id.tv_dj_phone));
        click(a, R.id.btn_driver_arriver);
        waitForToast("司机已到达");
        // Pressing the arrival button writes state 2 back to the order.
        assertEquals("2", server.lastOrder("daijia").get("ReplaceOrderState").getAsString());

        server.setOrderState("daijia", "", 3, null);
        poll();
        waitFor(() -> shown(a, R.id.ll_pay) && !text(root, R.id.tv_price).isEmpty());
        // The label prefix and the 元 suffix are stripped so the bare amount can be compared with
        // the price extra given to PayDaijiaActivity.
        String price = text(root, R.id.tv_price).replace("总金额： ", "").replace("元", "");
        click(a, R.id.tv_pay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayDaijiaActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(price, pay.getStringExtra("price"));
        // The pay screen's OrderNumber extra is the order's ReplaceOrderGuid, not a separate
        // number.
        assertEquals(o.get("ReplaceOrderGuid").getAsString(), pay.getStringExtra("OrderNumber"));
    }

    @Test
    public void cancelsRightAfterCallingOnlyWithAReason() throws Exception {
        HomeDrivingCar a = openAsUser1();
        AtomicBoolean posted = new AtomicBoolean();
        // The subscription is made before call so the bean the call posts is not missed; first()
        // ends it after one bean, and the test waits for that bean before cancelling.
        RxBus.getDefault().toObservable(NowReplaceAddrBean.class).first().subscribe(b -> posted.set(true));
        call(a);
        waitFor(posted::get);
        click(a, R.id.tv_edit);
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        // Submitting the cancel popup with an empty reason is refused with a toast.
        pop.findViewById(R.id.submit).performClick();
        assertEquals("请输入理由", lastToast());
        ((EditText) pop.findViewById(R.id.et)).setText("行程取消");
        pop.findViewById(R.id.submit).performClick();
        waitForToast("退单成功");
        assertTrue(shown(a, R.id.ll_select) && !shown(a, R.id.tv_edit));
        JsonObject o = server.lastOrder("daijia");
        // A successful cancel sets the order's state to -1, keeps the typed reason as BackRemark
        // and puts the selection row back.
        assertEquals("-1", o.get("ReplaceOrderState").getAsString());
        assertEquals("行程取消", o.get("BackRemark").getAsString());
        call(a); // a new order on the same screen is followed again
    }

    @Test
    public void pickerSettlesOfflineOrWithoutMatchAndKeepsThePickedStart() {
        final HomeDrivingCar a = openAsUser1();
        final View root = a.getWindow().getDecorView();
        openPickerOfflineThenFindNothing(a);
        pickPlace("河坊街");
        // The two extra polls let further location fixes arrive; the picked place must still be
        // shown afterwards, so fixes do not overwrite a start chosen by hand.
        poll();
        poll(); // the next fixes
        assertEquals("河坊街", text(root, R.id.tv_now_location));
        call(a);
        // The order's start latitude comes from the picked place rather than from a location fix.
        assertEquals("30.249400", server.lastOrder("daijia").get("UserBeginLat").getAsString());
    }

    @Test
    public void aClosedScreenTakesNoMoreTripPoints() {
        HomeDrivingCar a = openAsUser1();
        // The map is captured before the screen is destroyed, because a LocBean posted afterwards
        // must add no overlay to it.
        BaiduMap closed = a.mMapView.getMap();
        controller(a).pause().stop().destroy();
        RxBus.getDefault().post(new LocBean(30.27, 120.16));
        assertTrue(closed.getOverlays().isEmpty());
    }
}
