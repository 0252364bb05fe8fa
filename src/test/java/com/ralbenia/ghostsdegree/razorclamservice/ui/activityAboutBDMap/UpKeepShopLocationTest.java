/*
 * Follows a maintenance booking into UpKeepShopLocation, the screen that
 * MaintenanceAgenciesActivity opens once an order is placed. book signs in, opens the agency list
 * at fixed coordinates, lays out the first page's list so its rows exist, and confirms both alert
 * dialogs with yes before following the started activity. The tests then change the server's
 * upkeep order and advance the main looper. They check counselor assignment, arrival confirmation,
 * the navigation link, renewed polling after returning to the screen, and that no location reaches
 * the map once the screen is closed.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.MaintenanceAgenciesActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.UpKeepListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpKeepShopLocationTest extends ScreenSupport {

    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work queued by the click so that the next dialog or toast exists before
        // the caller goes on.
        idle();
    }


    /** Books the first agency as the maintenance screen does and opens the screen it starts. */
    private UpKeepShopLocation book() {
        signIn("1");
        Intent i = new Intent().putExtra("longitude", "120.159591").putExtra("latitude", "30.272324");
        MaintenanceAgenciesActivity m = open(MaintenanceAgenciesActivity.class, i);
        final ViewPager pager = m.findViewById(R.id.ma_viewPager);
        waitFor(() -> pager.getAdapter() != null);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.fma1_recycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // ll_more on the first row chooses that agency and raises the first dialog; fma1_call then
        // places the order and raises the second.
        list.getChildAt(0).findViewById(R.id.ll_more).performClick();
        yes();
        pager.getChildAt(0).findViewById(R.id.fma1_call).performClick();
        yes();
        waitForToast("维保订单已下单");
        return follow(m);
    }

    @Test
    public void followsShopUntilCounselorThenConfirmsArrival() throws Exception {
        final UpKeepShopLocation a = book();
        final View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.upKeepShopCarShopName).equals("杭州西湖宝马4S店") && !a.mMapView.getMap().getOverlays().isEmpty());
        // Until a counselor is assigned, the name field shows a placeholder, and tapping "reached"
        // only toasts and starts nothing.
        assertEquals("指派中……", text(root, R.id.upKeepShopCounselorName));
        click(a, R.id.upKeepShopReached);
        assertEquals("正在指派顾问，请等待", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // State 2 assigns the counselor; ten seconds of looper time let the screen's polling pick
        // it up.
        server.setOrderState("upkeep", "", 2, null);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        waitFor(() -> text(root, R.id.upKeepShopCounselorName).equals("吴工"));
        // The success toast is checked only after a further ten seconds, once the name is already
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("顾问指派成功！", lastToast());

        click(a, R.id.upKeepShopReached);
        // With a counselor assigned, "reached" opens UpKeepListActivity and moves the order to
        // UpkeepState 3, and the list then shows one entry.
        UpKeepListActivity list = follow(a);
        waitFor(() -> "3".equals(server.lastOrder("upkeep").get("UpkeepState").getAsString()));
        final RecyclerView rv = list.findViewById(R.id.UpKeepListRecycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void routeButtonOpensTheInstalledNavigationApp() throws Exception {
        UpKeepShopLocation a = book();
        final View root = a.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.upKeepShopAddress).isEmpty());
        click(a, R.id.upKeepShopRouteButton);
        assertEquals("您的手机上没有我们支持的地图导航App", lastToast());
        PackageInfo p = new PackageInfo();
        p.packageName = "com.baidu.BaiduMap";
        shadowOf(a.getPackageManager()).installPackage(p);
        click(a, R.id.upKeepShopRouteButton);
        assertEquals("baidumap://map/navi?location=30.2905,120.1372", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pollsAgainOnReturnAndStopsLocatingWhenClosed() {
        UpKeepShopLocation a = book();
        final View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.upKeepShopCounselorName).equals("指派中……"));
        controller(a).pause().stop();
        server.setOrderState("upkeep", "", 2, null);
        // The state is changed while the screen is stopped, so the counselor appearing after
        // restart shows that polling starts again on return.
        controller(a).restart().resume();
        waitFor(() -> text(root, R.id.upKeepShopCounselorName).equals("吴工"));

        BaiduMap closed = a.mMapView.getMap();
        controller(a).pause().stop().destroy();
        // Clearing the captured map's location data and finding it still null six seconds later
        // shows that no fix is applied after destroy.
        closed.setMyLocationData(null);
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS); // when the next fix was due
        assertNull(closed.getLocationData());
    }
}
