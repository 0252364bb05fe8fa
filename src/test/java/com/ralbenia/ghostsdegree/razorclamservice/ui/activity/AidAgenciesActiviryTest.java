/*
 * Walks a signed-in road-rescue request from the 4S shop screen, through the map's three
 * questions, to choosing an agency. It then returns to the map until the police contact is shown.
 * The map's start-for-result intent carries the two yes answers to the agency list. The list's
 * result code 101 is handed back to the map by hand, which starts the rescue service. The test
 * creates that service itself before moving the server's order on.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.service.RescueService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AidAgenciesActiviryTest extends ScreenSupport {

    /**
     * Waits until the newest dialog is a showing AlertDialog whose message starts with the given
     * text, so the first line of a multi-line message is enough. It then presses one button and
     * drains the main looper so the button's effect has run.
     */
    private AlertDialog answer(String message, int button) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).startsWith(message));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(button).performClick();
        idle();
        return d;
    }

    @Test
    public void questionnaireThenChosenAgencyPlacesTheRescue() {
        signIn("1");
        FourCarShopActivity shop = open(FourCarShopActivity.class);
        click(shop, R.id.tv_daolujiuyuan);
        HomeFourShop map = follow(shop);
        answer("是否需要同时呼叫保险公司", DialogInterface.BUTTON_POSITIVE);
        answer("是否需要同时呼叫交警", DialogInterface.BUTTON_POSITIVE);
        // The negative button here declines notifying the nearby 4S shop, yet the agency list is
        // still started for a result.
        answer("救援信号已发送\n是否自动通知附近4S店\n  杭州西湖宝马4S店", DialogInterface.BUTTON_NEGATIVE);
        Intent toAgencies = shadowOf(map).getNextStartedActivityForResult().intent;
        assertTrue(toAgencies.getBooleanExtra("CallBX", false) && toAgencies.getBooleanExtra("CallJJ", false));

        AidAgenciesActiviry a = open(AidAgenciesActiviry.class, toAgencies);
        click(a, R.id.tv_call);
        // Calling before any agency row is chosen only produces a toast.
        assertEquals("请选择救援机构", lastToast());
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child rows until it is measured and laid out. The explicit
        // 1080x1920 pass is therefore needed before getChildAt(0) returns a row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        String name = text(row, R.id.tv_name);
        row.findViewById(R.id.expand_list_item0_tv).performClick();
        row.findViewById(R.id.ll_more).performClick();
        answer("选择 " + name + " 进行道路救援？", DialogInterface.BUTTON_POSITIVE);
        click(a, R.id.tv_call);
        waitFor(a::isFinishing);
        assertEquals(101, shadowOf(a).getResultCode());
        JsonObject o = server.lastOrder("rescue");
        // The saved order must name the agency whose row was chosen, with its two status fields
        // read as 0.
        assertEquals(name + " 0 0", o.get("DealerName").getAsString() + " " + o.get("InsurerStatus").getAsString() + " " + o.get("PoliceStatus").getAsString());

        shadowOf(map).receiveResult(toAgencies, 101, null);
        answer("救援信号已发送，请等待救援！", DialogInterface.BUTTON_POSITIVE);
        Application app = (Application) app();
        // Robolectric does not run started services. The test builds RescueService from the very
        // intent the map started and calls onStartCommand itself.
        Robolectric.buildService(RescueService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        server.setOrderState("rescue", "", 2, null);
        // Three seconds of main-looper time are advanced so delayed work posted there can run
        // after the order moves to state 2.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> map.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        click(map, R.id.ll_jiaojing);
        assertEquals("122 西湖交警中队", text(map.findViewById(R.id.ll_bottom), R.id.tv_call_phone) + " " + text(map.findViewById(R.id.ll_bottom), R.id.tv_jiuyuanjigou));
    }
}
