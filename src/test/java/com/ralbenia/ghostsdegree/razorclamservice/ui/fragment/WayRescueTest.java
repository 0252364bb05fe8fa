/*
 * Checks the rescue order list in OrderHistoryActivity and the path from a repaired order to
 * payment. order stores the login and songshuisongdian preferences, opens HomeFourShop and waits
 * until the server holds one more rescue order than before, then returns that order's OrderNumber.
 * row lays out the RecyclerView so its child rows exist before one is read.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderHistoryActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderSubmitActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.PayActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WayRescueTest extends ScreenSupport {

    private String order(String service) {
        int n = server.orders("rescue").size();
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isLogin", "1").putString("UserId", "1")
                .putString("songshuisongdian", service).commit();
        open(HomeFourShop.class, new Intent().putExtra("type", "1").putExtra("name", "道路救援"));
        // Counting before opening tells the new order apart from earlier ones, since lastOrder on
        // its own could still be an older order.
        waitFor(() -> server.orders("rescue").size() > n);
        return server.lastOrder("rescue").get("OrderNumber").getAsString();
    }

    private View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(pos);
    }

    @Test
    public void myOrdersShowStatesAndRepairedOneOpensTheBillThenPay() {
        String repaired = order("4");
        server.setOrderState("rescue", repaired, 1, null);
        Map<String, String> bill = new HashMap<>();
        bill.put("parts", "轮胎:300,工时:80");
        bill.put("pictures", "tyre");
        // The bill lists two parts, 300 and 80, for a total of 380, and one picture; state 5 marks
        // the order as repaired and awaiting payment.
        server.setOrderState("rescue", repaired, 5, bill);
        // An order placed with songshuisongdian 0 stays in the waiting state.
        String waiting = order("0");

        FragmentController.onDestroy(); // the hub of an earlier test is never destroyed
        OrderHistoryActivity a = open(OrderHistoryActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View top = row(rv, 0), second = row(rv, 1);
        // The newest order comes first, so the waiting order is row 0 and the repaired one is row
        // 1.
        assertEquals(waiting + " 送水 等待救援", text(top, R.id.tv_order_num) + " " + text(top, R.id.tv_shigu) + " " + text(top, R.id.tv_order_state));
        assertEquals(repaired + " 杭州西湖宝马4S店 ¥380 修理完成，待客户付款", text(second, R.id.tv_order_num) + " " + text(second, R.id.tv_fourcarshop_name)
                + " " + text(second, R.id.tv_money) + " " + text(second, R.id.tv_order_state));
        top.performClick();
        // Tapping an order that is still waiting only repeats its state in a toast.
        assertEquals("等待救援", lastToast());
        second.performClick();

        OrderSubmitActivity s = follow(a);
        ListView parts = s.findViewById(R.id.listview);
        waitFor(() -> parts.getAdapter() != null);
        assertEquals(2, parts.getAdapter().getCount());
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        // The bill screen lists two part rows and one picture, and shows the 380 total with the
        // order number.
        assertEquals("380 " + repaired, text(s.getWindow().getDecorView(), R.id.tv_repair_money) + " " + text(s.getWindow().getDecorView(), R.id.tv_ordernum));
        click(s, R.id.btn_submit);
        Intent pay = shadowOf(s).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Pay receives the same price and order number as its extras.
        assertEquals("380 " + repaired, pay.getStringExtra("price") + " " + pay.getStringExtra("OrderNumber"));
    }
}
