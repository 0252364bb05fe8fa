/*
 * Builds trip history on the fake server and checks how the signed-in user's list and detail show
 * it. User 1 gets a completed ride and a cancelled ride, and user 2 gets one ride. The list,
 * opened from the travel screen, must show only user 1's two, with the later cancelled one first.
 * The completed ride's detail shows driver, times, phone and fare.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HistoryOrderActivityTest extends ScreenSupport {

    @Test
    public void myTripsFromTheTravelScreenShowTheirStateAndDetail() {
        signIn("1");
        String done = ride("1");
        // States 2, 3 and 4 are applied one by one, moving the first ride to completed.
        for (int s = 2; s <= 4; s++) server.setOrderState("razor", done, s, null);
        server.lastOrder("razor").addProperty("EndTime", "2099-01-01 10:30:00"); // dropped off later than picked up
        // State -1 on a second ride of user 1 is shown as cancelled by the user.
        server.setOrderState("razor", ride("1"), -1, null);
        ride("2");
        RazorClamTravelActivity t = open(RazorClamTravelActivity.class, new Intent().putExtra("addstr", "杭州市西湖区北山街")
                .putExtra("latitudeMA", "30.272324").putExtra("longitudeMA", "120.159591"));
        click(t, R.id.tv_other);
        HistoryOrderActivity a = follow(t);
        waitFor(() -> row(a, R.id.ho_recyclerView, 1) != null);
        assertNull(row(a, R.id.ho_recyclerView, 2)); // not the other user's trip
        assertEquals("用户取消订单 >", text(row(a, R.id.ho_recyclerView, 0), R.id.io_status));
        assertEquals("已完成 >", text(row(a, R.id.ho_recyclerView, 1), R.id.io_status));
        click(row(a, R.id.ho_recyclerView, 1));
        HistoryOrderDetailActivity d = follow(a);
        View v = d.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.od_name).equals("孙师傅") && !text(v, R.id.od_money).isEmpty());
        // The first stored order is the completed ride, whose BeginTime the detail shows as the
        // pick-up time.
        JsonObject o = server.orders("razor").get(0);
        assertEquals("杭州市上城区环城东路1号", text(v, R.id.od_endPoint));
        assertEquals(o.get("BeginTime").getAsString(), text(v, R.id.od_userInTime));
        assertEquals("2099-01-01 10:30:00", text(v, R.id.od_userOutTime));
        assertEquals("13511110001", text(v, R.id.od_phone));
        assertEquals("16.32", text(v, R.id.od_money)); // 8 + 3.76 km x 2.2
    }
}
