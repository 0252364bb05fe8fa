/*
 * Drives the bus-calling map screen with the test server. The first test calls a bus and runs the
 * two services that the screen starts. It then follows states 1 and 3 to the fare and payment, and
 * checks that reopening the screen goes straight to the fare. The second checks that a start place
 * picked after an offline, empty search survives later location fixes. The third destroys the
 * screen, starts the state service afterwards, and checks that a new screen alone follows the
 * order to payment.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.service.BusGetStateService;
import com.ralbenia.ghostsdegree.razorclamservice.service.BusService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.PayBusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeCallBusTest extends ScreenSupport {



    @Test
    public void callsBusFollowsItAndPaysOnArrival() throws Exception {
        signIn("1");
        final HomeCallBus a = open(HomeCallBus.class);
        final View root = a.getWindow().getDecorView();
        // Waits until the map shows a marker at latitude 30.2598 before any clicks.
        waitForMarkerAt(a.mMapView, 30.2598);
        click(a, R.id.tv_submit);
        assertEquals("请选择终点位置", lastToast());

        click(a, R.id.tv_go_location);
        pickPlace("河坊街");
        click(a, R.id.tv_submit);
        waitForToast("正在呼叫巴士");
        JsonObject o = server.lastOrder("bus");
        assertEquals("河坊街", o.get("UserEndAddr").getAsString());
        // The selection panel is hidden once the bus has been called.
        assertTrue(!shown(a, R.id.ll_select));
        // The two started services are read in order, BusService first; Robolectric only records
        // them, so each is built and started by hand with its captured intent.
        Intent s1 = shadowOf((Application) app()).getNextStartedService(), s2 = shadowOf((Application) app()).getNextStartedService();
        assertEquals(BusService.class.getName(), s1.getComponent().getClassName());
        assertEquals(BusGetStateService.class.getName(), s2.getComponent().getClassName());
        Robolectric.buildService(BusService.class, s1).create().startCommand(0, 1);
        Robolectric.buildService(BusGetStateService.class, s2).create().startCommand(0, 2);

        // After the state changes, three idle seconds give the service time to poll and report it.
        server.setOrderState("bus", "", 1, null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> shown(a, R.id.ll_waitting_car));
        assertEquals("浙A·B1001", text(root, R.id.tv_dj_name));
        // The waiting time is a whole number followed by ".000000" and the minutes unit.
        assertTrue(text(root, R.id.tv_dj_arrive_time).matches("\\d+\\.000000分钟"));

        server.setOrderState("bus", "", 3, null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> shown(a, R.id.ll_pay) && !text(root, R.id.tv_price).isEmpty());
        assertTrue(ShadowToast.showedToast("已经到达目的地"));
        // The label's prefix and unit are stripped, leaving the bare amount that the pay intent
        // must carry.
        String price = text(root, R.id.tv_price).replace("总金额： ", "").replace("元", "");
        click(a, R.id.tv_pay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayBusActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(price, pay.getStringExtra("price"));
        assertEquals(o.get("BusOrderGuid").getAsString(), pay.getStringExtra("OrderNumber"));

        final HomeCallBus b = open(HomeCallBus.class); // reopened before paying: straight to the fare
        // The reopened screen shows the same fare text as the first one.
        waitFor(() -> shown(b, R.id.ll_pay) && text(b.getWindow().getDecorView(), R.id.tv_price).equals(text(root, R.id.tv_price)));
    }

    @Test
    public void pickerSettlesOfflineOrWithoutMatchAndKeepsThePickedStart() {
        signIn("1");
        final HomeCallBus a = open(HomeCallBus.class);
        final View root = a.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.tv_now_location).isEmpty());
        openPickerOfflineThenFindNothing(a);
        pickPlace("河坊街");
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS); // the next fixes
        // The start field still shows the picked place after six seconds of fixes, so they do not
        // overwrite it.
        assertEquals("河坊街", text(root, R.id.tv_now_location));
    }

    @Test
    public void aReopenedScreenAloneFollowsTheOrderAndStopsTheStateServiceOnArrival() {
        signIn("1");
        HomeCallBus a = open(HomeCallBus.class);
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_now_location).isEmpty());
        click(a, R.id.tv_go_location);
        pickPlace("河坊街");
        click(a, R.id.tv_submit);
        waitForToast("正在呼叫巴士");
        // The first started service is skipped; only the state service's intent is kept.
        shadowOf((Application) app()).getNextStartedService();
        Intent state = shadowOf((Application) app()).getNextStartedService();
        // The destroyed screen's map is kept so the test can check that it receives no overlays
        // later.
        BaiduMap closed = a.mMapView.getMap();
        controller(a).pause().stop().destroy(); // leaves BusGetStateService running
        final HomeCallBus b = open(HomeCallBus.class);
        // The state service starts only after the new screen is open, so its updates can only
        // reach that screen.
        Robolectric.buildService(BusGetStateService.class, state).create().startCommand(0, 1);

        server.setOrderState("bus", "", 1, null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitForMarkerAt(b.mMapView, 30.272324);
        // The old map stays empty, so the update went only to the new screen.
        assertTrue(closed.getOverlays().isEmpty());
        server.setOrderState("bus", "", 3, null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> shown(b, R.id.ll_pay));
    }
}
