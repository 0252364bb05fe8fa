/*
 * Exercises the home screen. It covers the first location fix centring the map and drawing
 * dealers, the province-then-city region popup, and login prompts for guests. It also covers the
 * tiles, pad, menu and dial entries for a signed-in user. Map overlays, popups and server answers
 * arrive asynchronously. Checks therefore wait on overlay counts and popup state, and settle()
 * gives spinner callbacks time between selections. Started intents are read through next(), which
 * reduces each one to a short class name or to an action and URI.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.WebFourShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ScreenSupport {

    /**
     * A null id opens the screen as a guest.
     */
    private HomeActivity home(String userId) {
        if (userId != null)
            signIn(userId);
        return open(HomeActivity.class);
    }

    private BaiduMap map(HomeActivity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * Returns null when nothing was started, and "action data" for an intent without a component,
     * such as a dial. Otherwise it returns the class name after the last dot, e.g.
     * "LoginActivity".
     */
    private String next(HomeActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Returns the latest popup the application shadow recorded. It is still returned after
     * dismissal, so tests check isShowing rather than null.
     */
    private PopupWindow popup() {
        return shadowOf((android.app.Application) app()).getLatestPopupWindow();
    }

    /** Lets the frames after a tap run (layout, a spinner's selection callback), as a person's next tap would. */
    private void settle() {
        // Each of the three rounds advances 300 ms of main-looper time and sleeps 150 ms of real
        // time. That is 900 ms and 450 ms in all, before the final drain.
        for (int i = 0; i < 3; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(150); // an answer still on its way lands before the next tap
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    @Test
    public void firstFixCentresMapAndDrawsDealersThatOpenTheirShop() {
        HomeActivity a = home(null);
        BaiduMap map = map(a);
        // Four overlays mean the four dealers around the first fix have been drawn.
        waitForTicking(() -> map.getOverlays().size() == 4);
        assertEquals(30.272324, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(120.159591, map.getMapStatus().target.longitude, 1e-6);
        // A TreeSet orders the id+title pairs, so the check does not depend on the order of the
        // overlays.
        java.util.TreeSet<String> shops = new java.util.TreeSet<>();
        for (Overlay o : map.getOverlays()) {
            map.performMarkerClick((Marker) o);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(WebFourShopActivity.class.getName(), i.getComponent().getClassName());
            shops.add(i.getStringExtra("id") + ((Marker) o).getTitle());
        }
        assertEquals("[1杭州西湖宝马4S店, 2杭州之星奔驰4S店, 3浙江西湖大众奥迪4S店, 4杭州滨江丰田4S店]", shops.toString());
    }

    @Test
    public void regionGoesProvinceThenCityAndRecentresOnIt() {
        HomeActivity a = home("1");
        BaiduMap map = map(a);
        waitForTicking(() -> map.getOverlays().size() == 4);
        click(a, R.id.home_region);
        waitFor(() -> popup() != null);
        settle();
        View pop = popup().getContentView();
        Spinner province = pop.findViewById(R.id.popup_city_select_province), city = pop.findViewById(R.id.popup_city_select_city);
        View confirm = pop.findViewById(R.id.popup_city_select_confirm);
        assertEquals("江苏 浙江 全国", province.getAdapter().getItem(0) + " " + province.getAdapter().getItem(1) + " " + province.getAdapter().getItem(2));
        // The city spinner stays unclickable until a province is chosen.
        assertFalse(city.isClickable());
        long t = SystemClock.uptimeMillis();
        // A raw down and up pair is sent to confirm before any province change, and the popup
        // stays showing afterwards.
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(popup().isShowing());
        province.setSelection(1);
        settle();
        // Choosing 浙江 at index 1 fills the city spinner with five entries.
        waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 5);
        settle();
        assertTrue(city.isClickable());
        city.setSelection(4);
        settle();
        // City 4 has no service, so only a toast follows; city 1 is 宁波.
        assertEquals("此区域暂无服务", lastToast());
        city.setSelection(1);
        settle();
        confirm.performClick();
        idle();
        assertFalse(popup().isShowing());
        assertEquals("宁波", text(a.getWindow().getDecorView(), R.id.home_region_name));
        // Confirming recentres the map on the chosen city and redraws it with its single dealer.
        assertEquals(29.865771, map.getMapStatus().target.latitude, 1e-6);
        waitForTicking(() -> map.getOverlays().size() == 1);
        assertEquals("宁波宝马4S店", ((Marker) map.getOverlays().get(0)).getTitle());
        assertTrue(a.findViewById(R.id.home_region).isClickable());

        click(a, R.id.home_region);
        // Reopening builds a new content view, so the views of the first popup must not be reused.
        waitFor(() -> popup().getContentView() != pop);
        settle();
        View pop2 = popup().getContentView();
        Spinner province2 = pop2.findViewById(R.id.popup_city_select_province), city2 = pop2.findViewById(R.id.popup_city_select_city);
        province2.setSelection(1);
        settle();
        waitFor(() -> city2.getAdapter() != null);
        settle();
        // Reselecting 浙江 restores the city chosen last time, index 1.
        assertEquals(1, city2.getSelectedItemPosition());
        province2.setSelection(2);
        settle();
        // Index 2, 全国, makes the city spinner unclickable again, and confirming shows 全国 as the
        // region.
        waitFor(() -> !city2.isClickable());
        pop2.findViewById(R.id.popup_city_select_confirm).performClick();
        idle();
        assertEquals("全国", text(a.getWindow().getDecorView(), R.id.home_region_name));
    }

    @Test
    public void guestIsAskedToLogInExceptForTheShops() {
        HomeActivity a = home(null);
        RecyclerView grid = a.findViewById(R.id.recycleview1);
        // Each of these taps must show a prompt whose positive button only closes it and starts
        // nothing.
        int[] gated = {R.id.home_region, R.id.ll_baoxian, R.id.home_bx, R.id.home_cwy, R.id.home_jy, R.id.home_bs, R.id.rh_dj,
                R.id.home_callPolice, R.id.tv_other, R.id.tv_edit, R.id.ll_daolujiyuan, R.id.home_touxian, R.id.home_dingdan};
        for (int id : gated) {
            click(a, id);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(a.getResources().getResourceEntryName(id), d.isShowing());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(d.isShowing());
            assertNull(next(a));
        }
        // Row 7 is the last of the 8 grid tiles, and its prompt's negative button leads to login.
        row(a, R.id.recycleview1, 7).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("LoginActivity", next(a));
        assertEquals(8, grid.getAdapter().getItemCount());
        // The 4S shop entry opens the brand list without any prompt.
        click(a, R.id.ll_four_shop);
        assertEquals("CarShopBrand", next(a));
    }

    @Test
    public void tilesPadMenuAndPoliceOpenTheirScreens() {
        HomeActivity a = home("1");
        // These are the expected class name and stored value per tile index. The HomeFourShop
        // tiles write their own value, 0, 1, 2 or 4, while the others leave 6 in place.
        String[] tiles = {"HomeFourShop 0", "HomeFourShop 1", "HomeFourShop 2", "OrderHistoryActivity 6", "HomeFourShop 4",
                "HomeDrivingCar 6", "MaintenanceAgenciesActivity 6", "RazorClamTravelActivity 6"};
        for (int i = 0; i < tiles.length; i++) {
            // The value is reset to "6" before each tap, so a value written by an earlier tile
            // cannot pass for the next one.
            app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("songshuisongdian", "6").commit();
            row(a, R.id.recycleview1, i).performClick();
            Intent n = shadowOf(a).getNextStartedActivity();
            assertEquals(tiles[i], n.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).getString("songshuisongdian", null));
            // Every HomeFourShop tile also passes type 1 and the rescue name.
            if (tiles[i].startsWith("HomeFourShop")) assertEquals("1 道路救援", n.getStringExtra("type") + " " + n.getStringExtra("name"));
        }
        View pad = a.findViewById(R.id.home_rh_pad);
        // home_bs toggles the pad: the first tap shows it and the second hides it.
        click(a, R.id.home_bs);
        assertEquals(View.VISIBLE, pad.getVisibility());
        click(a, R.id.rh_zuche);
        assertEquals("CarRentalActivity", next(a));
        click(a, R.id.rh_dache);
        assertEquals("RazorClamTravelActivity", next(a));
        click(a, R.id.rh_dj);
        assertEquals("HomeDrivingCar", next(a));
        click(a, R.id.home_bs);
        assertEquals(View.GONE, pad.getVisibility());
        String[] menu = {"CarShopBrand", "OrderHistoryActivity"};
        for (int i = 0; i < menu.length; i++) {
            // The menu popup is reopened each round because picking an item closes it.
            click(a, R.id.tv_other);
            ((ListView) popup().getContentView().findViewById(R.id.phr_list)).performItemClick(null, i, i);
            assertFalse(popup().isShowing());
            assertEquals(menu[i], next(a));
        }
        click(a, R.id.home_callPolice);
        assertEquals(Intent.ACTION_DIAL + " tel:122", next(a));
        click(a, R.id.ll_daolujiyuan);
        assertEquals("HomeFourShop", next(a));
        click(a, R.id.home_bx);
        CarInsuranceActivity bx = follow(a);
        click(bx, R.id.toolbar_new_back);
        assertTrue(bx.isFinishing());
        click(a, R.id.home_cwy);
        assertEquals("车无忧", text(follow(a).getWindow().getDecorView(), R.id.toolbar_new_head));
        click(a, R.id.home_jy);
        assertEquals("救援", text(follow(a).getWindow().getDecorView(), R.id.toolbar_new_head));

        // The first back press only shows a toast; the second one finishes the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void insuranceEntryDialsTheBoundInsurer() {
        HomeActivity a = home("1");
        click(a, R.id.ll_baoxian);
        // The dial is not started within the tap itself, so the test waits for it before reading
        // the intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_DIAL + " tel:95518", next(a));
    }
}
