/*
 * Checks the rescuer's two order tabs. order has owner 1 request a rescue and returns the newest
 * rescue order from the server. Two orders are made: the first is moved to state 3 with rescuer 4,
 * a judgement and a picture, and the second is moved to state 1. As rescuer 4, tab "0" must list
 * only the state-1 order, and its go button must open the details with that order's guid and id.
 * Tab "1" must list the completed order, and its detail shows the picture and the judgement.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.RoadSiderFragmentController;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoadSiderOrderListActivityTest extends ScreenSupport {

    /**
     * "songshuisongdian" is "2" here but "4" in the details test.
     */
    private void login(String user) {
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isLogin", "1").putString("UserId", user)
                .putString("songshuisongdian", "2").commit();
    }

    /** The car owner (user 1) calls a jump start from the map screen. */
    private JsonObject order() {
        // The count is taken before the request, so the wait ends only when this request's order
        // arrives.
        int n = server.orders("rescue").size();
        login("1");
        open(HomeFourShop.class, new Intent().putExtra("type", "1").putExtra("name", "道路救援"));
        waitFor(() -> server.orders("rescue").size() > n);
        return server.lastOrder("rescue");
    }

    /**
     * Finds the list inside the fragment tagged tab, waits until it holds more than pos items,
     * then lays it out at 1080x1920 so the row at pos exists as a child.
     */
    private View row(RoadSiderOrderListActivity a, String tab, int pos) {
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(pos);
    }

    @Test
    public void currentOrdersFromServerThenHistoryAndItsPhotos() {
        JsonObject done = order();
        Map<String, String> x = new HashMap<>();
        x.put("RescueCarUserid", "4");
        x.put("AccidentJuge", "对方全责");
        x.put("pictures", "scene");
        // The extra fields give the completed order a rescuer, a judgement and one picture for the
        // history detail.
        server.setOrderState("rescue", done.get("OrderNumber").getAsString(), 3, x);
        JsonObject cur = order();
        server.setOrderState("rescue", cur.get("OrderNumber").getAsString(), 1, null);

        login("4");
        RoadSiderFragmentController.onDestroy(); // the hub of an earlier test is never destroyed
        RoadSiderOrderListActivity a = open(RoadSiderOrderListActivity.class);
        View r = row(a, "0", 0);
        // Only one item is listed, so the completed order is kept out of the current tab.
        assertEquals(1, ((RecyclerView) r.getParent()).getAdapter().getItemCount());
        assertEquals(cur.get("OrderNumber").getAsString() + " 搭电 13800000000", text(r, R.id.tv_order_num) + " " + text(r, R.id.tv_shigu) + " " + text(r, R.id.tv_phone));
        // Distance must be digits and dots followed by the metre unit; the time's number is
        // exactly four digit-or-dot characters, for example "3.25". The two texts joined form the
        // failure message.
        assertTrue(text(r, R.id.tv_distance) + text(r, R.id.tv_about_time), text(r, R.id.tv_distance).matches("[\\d.]+米")
                && text(r, R.id.tv_about_time).matches("预计[\\d.]{4}分钟到达"));
        r.findViewById(R.id.btn_go).performClick();
        Intent go = shadowOf(a).getNextStartedActivity();
        assertEquals(RoadSiderOrderDetails.class.getName(), go.getComponent().getClassName());
        assertEquals(cur.get("RoadRescueGuid").getAsString() + " " + cur.get("RoadRescueid").getAsString(),
                go.getStringExtra("RoadRescueGuid") + " " + go.getStringExtra("RoadRescueid"));

        // This switches the list to the history tab, tagged "1".
        click(a, R.id.rl_my_order_list);
        View h = row(a, "1", 0);
        assertEquals(done.get("OrderNumber").getAsString() + " 已完成 查看详情", text(h, R.id.tv_order_num) + " " + text(h, R.id.tv_about_time) + " " + text(h, R.id.btn_go));
        h.findViewById(R.id.btn_go).performClick();
        RoadSiderMyOrderDetails d = follow(a);
        // The image block becomes visible once the details arrive, and its list holds the one
        // picture set above.
        waitFor(() -> d.findViewById(R.id.ll_img).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertEquals("对方全责 张三", text(d.getWindow().getDecorView(), R.id.tv_accidetn_zeren) + " " + text(d.getWindow().getDecorView(), R.id.tv_owner_));
    }
}
