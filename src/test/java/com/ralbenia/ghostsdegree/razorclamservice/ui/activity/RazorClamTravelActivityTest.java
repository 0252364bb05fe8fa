/*
 * Books a ride from the home screen. The test first checks the start address and the toast shown
 * for calling with no destination. It then picks a destination through the search screen and sets
 * three passengers in a dialog. Finally it calls the car and checks the map screen intent and the
 * order fields the server stored.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RazorClamTravelActivityTest extends ScreenSupport {

    @Test
    public void destinationFoundBySearchThenTheOrderOpensTheWaitingMap() {
        signIn("1");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.home_bs);
        click(home, R.id.rh_dache);
        // follow returns the activity that home just started, the booking screen.
        RazorClamTravelActivity a = follow(home);
        View v = a.getWindow().getDecorView();
        assertEquals("杭州市西湖区北山街", text(v, R.id.rct_startPoint));
        click(a, R.id.rct_callCar);
        assertEquals("请输入目的地地址", lastToast());

        click(a, R.id.rct_endPoint);
        // The same intent opens the picker and later carries its result back, so the result
        // matches the request.
        Intent pick = shadowOf(a).getNextStartedActivity();
        RCTDestinationActivity d = open(RCTDestinationActivity.class, pick);
        EditText search = d.findViewById(R.id.rctd_search);
        search.setText("天一");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the search is always in 宁波
        // It waits for a second row, so the result list has loaded before the first row is tapped.
        waitFor(() -> row(d, R.id.rctd_list, 1) != null);
        click(row(d, R.id.rctd_list, 0));
        // The result code and data that the picker set are delivered to the booking screen as if
        // the picker had closed.
        shadowOf(a).receiveResult(pick, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        // The destination shows the place name followed by its address in parentheses.
        assertEquals("天一广场(宁波市海曙区中山东路)", text(v, R.id.rct_endPoint));

        click(a, R.id.rct_peopleNum);
        // The focused view in the dialog is its text field, which receives the passenger count.
        Dialog people = ShadowDialog.getLatestDialog();
        ((EditText) people.getWindow().getDecorView().findFocus()).setText("3");
        ((AlertDialog) people).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's confirm take effect before the car is called.
        idle();
        click(a, R.id.rct_callCar);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent map = shadowOf(a).getNextStartedActivity();
        JsonObject o = server.lastOrder("razor");
        assertEquals(RazorClamMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the same guid that the server stored for the new order.
        assertEquals(o.get("RazorGuid").getAsString(), map.getStringExtra("RazorGuid"));
        assertEquals("杭州市西湖区北山街", o.get("BeginAddr").getAsString());
        assertEquals("30.272324", o.get("BeginLat").getAsString());
        assertEquals("宁波市海曙区中山东路", o.get("EndAddr").getAsString());
        assertEquals("29.873", o.get("EndLng").getAsString()); // sent swapped; the map screen swaps back
        // The count typed in the dialog reaches the order as a string.
        assertEquals("3", o.get("PeopleNum").getAsString());
    }
}
