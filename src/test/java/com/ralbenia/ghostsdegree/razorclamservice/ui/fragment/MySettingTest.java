/*
 * Tests the profile fragment hosted by OrderHistoryActivity. profile signs in, tears down the
 * FragmentController left over from an earlier test, opens the hub with the wx extra and returns
 * the view of the fragment tagged "1". set types into fields, pickLast confirms the last entry of
 * a wheel picker, and saving is checked against the server's copy of the user. The hub field lets
 * tests see whether a save finished the activity.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderHistoryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MySettingTest extends ScreenSupport {
    private OrderHistoryActivity hub;

    /** The profile tab, opened as Home's avatar opens it. */
    private View profile(String userId) {
        signIn(userId);
        FragmentController.onDestroy(); // the hub of an earlier test is never destroyed
        hub = open(OrderHistoryActivity.class, new Intent().putExtra("wx", 1));
        return hub.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    private void set(View me, int id, String value) {
        ((TextView) me.findViewById(id)).setText(value);
    }

    /** Opens the field's wheel, turns it to its last entry and confirms. */
    private void pickLast(View me, int field) {
        click(me.findViewById(field));
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        // OK gets its listener only once the wheel's entries are loaded, so the drag waits for
        // that.
        waitFor(() -> pop.findViewById(R.id.btn_ok).hasOnClickListeners());
        View wheel = pop.findViewById(R.id.loopView);
        // A down at y 10000 followed by a move to y 0 is one 10000-pixel drag, which pushes the
        // wheel to its end so OK confirms the last entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0));
        pop.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void profileIsShownEditedWithWheelPickersAndSaved() {
        View me = profile("1");
        // The profile loads asynchronously; a filled name means every field has been populated.
        waitFor(() -> text(me, R.id.et_name).equals("张三"));
        assertEquals("13800000000 杭州市西湖区文三路1号 zhangsan 浙A12345 宝马 中国人保", text(me, R.id.et_phone) + " " + text(me, R.id.et_address) + " "
                + text(me, R.id.et_wx) + " " + text(me, R.id.met_car_num) + " " + text(me, R.id.tv_brand) + " " + text(me, R.id.tv_bx_company));
        set(me, R.id.et_name, "李四");
        set(me, R.id.et_phone, "13900000009");
        set(me, R.id.met_car_num, "浙B54321");
        pickLast(me, R.id.tv_brand);
        pickLast(me, R.id.tv_bx_company);
        assertEquals("长城 太平洋保险", text(me, R.id.tv_brand) + " " + text(me, R.id.tv_bx_company));
        click(me.findViewById(R.id.tv_save));
        waitFor(hub::isFinishing);
        assertEquals("信息已成功保存", lastToast());
        JsonObject u = server.user("1");
        // The last brand and insurer entries are saved as ids 12 and 3, alongside the typed name,
        // phone and plate.
        assertEquals("李四 13900000009 浙B54321 12 3", u.get("RealName").getAsString() + " " + u.get("Mobile").getAsString() + " "
                + u.get("UserCarPlate").getAsString() + " " + u.get("OwnCarBrandId").getAsString() + " " + u.get("OwnInsurerId").getAsString());
    }

    @Test
    public void serverErrorsAreShownAndClearingTheCacheOnlySaysSo() {
        View me = profile("1");
        waitFor(() -> text(me, R.id.et_name).equals("张三"));
        // Clearing the cache only shows a toast.
        click(me.findViewById(R.id.ll_clear));
        assertEquals("已清除缓存", lastToast());
        set(me, R.id.et_phone, "1390000");
        click(me.findViewById(R.id.tv_save));
        waitForToast("手机号格式错误");
        assertFalse(hub.isFinishing());
        assertEquals("13800000000", server.user("1").get("Mobile").getAsString());

        // User 99 has no profile, so the fields stay empty and saving reports the data as
        // incomplete.
        View unknown = profile("99");
        click(unknown.findViewById(R.id.tv_save));
        waitForToast("信息不完整");
        assertEquals("", text(unknown, R.id.et_name));
    }
}
