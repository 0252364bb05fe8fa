/*
 * Checks that two home entries open OrderHistoryActivity on different tabs. tv_edit shows the
 * rescue orders fragment (tag 0), which lists an order seeded over HTTP. The avatar shows the
 * profile fragment (tag 1), filled from the server. FragmentController.onDestroy runs before each
 * follow so that the static fragment state left by an earlier hub does not carry over.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.FragmentController;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderHistoryActivityTest extends ScreenSupport {

    @Test
    public void homeEntriesOpenTheRescueOrdersTabOrTheProfileTab() throws Exception {
        signIn("1");
        // Starting a rescue directly on the test server gives user 1 exactly one order, and the
        // list's single row must show its number.
        new java.net.URL("http://127.0.0.1:" + server.getPort() + "/WebService/WebService.ashx?Action=StarRescue&PostInfos="
                + java.net.URLEncoder.encode("[{\"UserId\":\"1\",\"UserLat\":\"30.27\",\"UserLng\":\"120.16\"}]", "UTF-8")).openStream().close();
        String number = server.lastOrder("rescue").get("OrderNumber").getAsString();
        HomeActivity home = open(HomeActivity.class);

        click(home, R.id.tv_edit);
        FragmentController.onDestroy(); // the hub of an earlier test is never destroyed
        OrderHistoryActivity orders = follow(home);
        FragmentManager fm = orders.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("0").isVisible() && fm.findFragmentByTag("1").isHidden());
        RecyclerView list = fm.findFragmentByTag("0").getView().findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(number, text(list.getChildAt(0), R.id.tv_order_num));

        // The same home screen is reused, so the hub left by the first click is still around; the
        // reset below keeps it from affecting the second.
        click(home, R.id.home_touxian);
        FragmentController.onDestroy();
        OrderHistoryActivity me = follow(home);
        fm = me.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("1").isVisible() && fm.findFragmentByTag("0").isHidden());
        View profile = fm.findFragmentByTag("1").getView();
        // The profile fields fill in after a server reply, so the test waits for the name before
        // checking the title.
        waitFor(() -> text(profile, R.id.et_name).equals("张三"));
        assertEquals("个人中心", text(profile, R.id.tv_center_name));
    }
}
