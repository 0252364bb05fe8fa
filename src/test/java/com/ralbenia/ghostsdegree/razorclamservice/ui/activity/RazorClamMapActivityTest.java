/*
 * Drives the razor-clam map screen through one order against the test server. carpoolQuestion
 * opens the screen for an order guid and waits for the carpool alert. driver moves that order to a
 * new state on the server and waits until the screen shows it. The first test accepts carpooling
 * and follows states 2, 3 and 4 to the payment screen, then rates the driver on RazorGradeActivity
 * and checks the grade and comment the server stored. The second test refuses carpooling and
 * checks that nothing is stored under "ExecOrderMessage" in the next four seconds.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RazorClamMapActivityTest extends ScreenSupport {

    /**
     * Opens the map screen with the guid as the "RazorGuid" extra and waits until the latest
     * dialog is an AlertDialog. The message must report exactly one nearby user, so each caller
     * first books a ride for user 2 and then the ride it passes in here.
     */
    private RazorClamMapActivity carpoolQuestion(String guid) {
        RazorClamMapActivity a = open(RazorClamMapActivity.class, new Intent().putExtra("RazorGuid", guid));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("附近同目的地的用户有1人\n是否一起拼车", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        return a;
    }

    /**
     * The state is set on the server first and the screen only learns of it by polling, so the
     * check is retried across ticks instead of being asserted at once; shown is the condition that
     * proves the screen reacted.
     */
    private void driver(String guid, int state, Callable<Boolean> shown) {
        server.setOrderState("razor", guid, state, null);
        waitForTicking(shown); // polled every 2 s
    }

    @Test
    public void carpoolYesFollowsDriverAndTripToPaymentThenRating() {
        signIn("1");
        // This is the other passenger behind the count of one in the alert and in rcm_paiwei.
        ride("2");
        String guid = ride("1");
        RazorClamMapActivity a = carpoolQuestion(guid);
        View v = a.getWindow().getDecorView();
        // The label above the map repeats the count from the alert, with a suffix.
        assertEquals("1人", text(v, R.id.rcm_paiwei));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting sends IsCarSharing "1" to the server; the refusal test expects "2".
        waitFor(() -> server.lastOrder("razor").get("IsCarSharing").getAsString().equals("1"));
        // At state 2 the second bottom panel appears and holds the driver and car details asserted
        // below.
        driver(guid, 2, () -> v.findViewById(R.id.bottomLayout_2).getVisibility() == View.VISIBLE);
        assertEquals("朗逸", text(v, R.id.rcm_carModel));
        assertEquals("白色", text(v, R.id.rcm_carColor));
        assertEquals("孙师傅", text(v, R.id.rcm_RealName));
        assertEquals("浙A·R2001", text(v, R.id.rcm_PlateNumber));
        // A non-empty overlay list means the route has been drawn on the map.
        waitFor(() -> !((MapView) a.findViewById(R.id.rcm_mapView)).getMap().getOverlays().isEmpty()); // the route
        driver(guid, 3, () -> text(v, R.id.tv_center_name).equals("正在前往目的地"));
        // At state 4 the screen starts the payment activity for the same guid and finishes itself.
        driver(guid, 4, () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayRazorClamActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(guid, pay.getStringExtra("RazorGuid"));
        assertTrue(a.isFinishing());

        // It is opened without extras, yet it still shows the driver's name and phone, so it does
        // not need them from the intent.
        RazorGradeActivity g = open(RazorGradeActivity.class); // as the WeChat pay result opens it
        assertEquals("孙师傅", text(g.getWindow().getDecorView(), R.id.rg_name));
        assertEquals("13511110001", text(g.getWindow().getDecorView(), R.id.rg_phone));
        ((RatingBar) g.findViewById(R.id.rg_ratingBar)).setRating(4);
        // The ampersand, hash and percent signs check that the comment reaches the server
        // unchanged after encoding.
        type(g, R.id.rg_pinglun, "准时 & 干净 #1 %99");
        click(g, R.id.rg_submit);
        waitFor(g::isFinishing);
        JsonObject o = server.lastOrder("razor");
        assertEquals("4", o.get("UserGrade").getAsString());
        assertEquals("准时 & 干净 #1 %99", o.get("DriverComment").getAsString());
    }

    @Test
    public void carpoolNoIsSentAndNothingIsPolled() {
        ride("2");
        String guid = ride("1");
        carpoolQuestion(guid);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> server.lastOrder("razor").get("IsCarSharing").getAsString().equals("2"));
        // Four seconds of idle time covers two 2-second poll periods, so any polling would have
        // had time to write the preference checked next.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).getString("ExecOrderMessage", null));
    }
}
