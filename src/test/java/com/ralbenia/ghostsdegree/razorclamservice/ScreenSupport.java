package com.ralbenia.ghostsdegree.razorclamservice;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the screens' tests share: the replacement server with fresh state, and the host's part. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ScreenSupport {

    protected BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Closes what the test opened, as Android would on leaving, so no screen outlives its test. */
    @After
    public void stopServer() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        server.stop();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent.getComponent() == null) intent.setClass(app(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The controller of an activity that open() started, to move it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T a) {
        for (ActivityController<?> c : opened) if (c.get() == a) return (ActivityController<T>) c;
        throw new AssertionError("not opened");
    }

    /** Opens the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity started");
        try {
            return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background HTTP work run until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("timed out");
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** As waitFor, while the main looper's clock runs too (xUtils retries a locked image load after 10 ms). */
    protected void waitForTicking(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Waits until the map holds a marker at the given latitude. */
    protected void waitForMarkerAt(final MapView map, final double latitude) {
        waitFor(() -> {
            for (Overlay o : map.getMap().getOverlays())
                if (o instanceof Marker && ((Marker) o).getPosition().latitude == latitude) return true;
            return false;
        });
    }

    protected void waitForToast(final String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    protected String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a view and lets the main looper run. */
    protected void click(View v) {
        tap(v);
        idle();
    }

    /** Taps a view; first clears xUtils' guard that drops an @Event tap within 300 ms of the last one. */
    protected void tap(View v) {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Runs the main looper's due tasks, at most 50; false when they keep coming (work re-sent without end). */
    protected boolean settles() {
        for (int i = 0; i < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Opens a's place picker while the reverse geocode is offline, then searches a keyword that matches nothing;
     * each must settle (no request re-sent without end) and the loading dialog must close.
     */
    protected void openPickerOfflineThenFindNothing(Activity a) {
        System.setProperty("baidu.offline", "true");
        try {
            tap(a.findViewById(R.id.tv_now_location));
            assertTrue(settles());
        } finally {
            System.clearProperty("baidu.offline");
        }
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_keyword)).setText("无此地");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(settles());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Types a keyword into the place picker popup that is showing and picks its first suggestion. */
    protected void pickPlace(String keyword) {
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_keyword)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        final ListView lv = pop.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        idle();
    }

    /** In the brand and insurer popup (pop), confirms the first brand and the first insurer that their pickers offer. */
    protected void pickBrandAndInsurer(View pop) {
        for (int id : new int[]{R.id.tv_brand, R.id.tv_shop}) {
            String before = text(pop, id);
            pop.findViewById(id).performClick();
            View pick = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
            waitFor(() -> {
                pick.findViewById(R.id.btn_ok).performClick();
                return !text(pop, id).equals(before);
            });
        }
    }

    /** The user leaves activity a for another screen and comes back to it. */
    protected void leaveAndReturn(Activity a) {
        controller(a).pause().stop().restart().resume();
        idle();
    }

    /** Row pos of a RecyclerView (or other list) on screen, laid out first. */
    protected View row(Activity a, int listId, int pos) {
        ViewGroup list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(pos);
    }

    /** Answers the latest date picker with today + plusDays and confirms it. */
    protected void pickDate(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Signed in as a seeded user, as LoginActivity leaves the preferences. */
    protected void signIn(String userId) {
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isLogin", "1").putString("UserId", userId).commit();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A ride to 杭州站 ordered over the app's own call, the end sent swapped as the travel screen sends it; returns its RazorGuid. */
    protected String ride(String user) {
        int n = server.orders("razor").size();
        RCTUtils.getInstance().CreateRazorOrder(app(), user, "杭州市西湖区北山街", "120.159591", "30.272324", "杭州市上城区环城东路1号", "30.2497", "120.189", "2",
                new NetCallBack() {
                    public void onResponse(String result) {
                    }

                    public void onError(String ex) {
                    }
                });
        waitFor(() -> server.orders("razor").size() > n);
        return server.lastOrder("razor").get("RazorGuid").getAsString();
    }
}
