/*
 * Checks the 4S shop menu. The search entry opens the brand list. Road rescue asks a guest to log
 * in, but sends a signed-in user to the map with rescue type 1, so signing in mid-test changes how
 * the same tap is handled.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FourCarShopActivityTest extends ScreenSupport {

    @Test
    public void searchOpensBrandsAndRescueNeedsLogin() {
        FourCarShopActivity a = open(FourCarShopActivity.class);
        click(a, R.id.tv_fourcarshop);
        assertEquals(CarShopBrand.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.tv_daolujiuyuan);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        signIn("1");
        click(a, R.id.tv_daolujiuyuan);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeFourShop.class.getName(), i.getComponent().getClassName());
        // Besides the extras, the tap stores "6" under the shared-preferences key
        // songshuisongdian.
        assertEquals("1 道路救援 6", i.getStringExtra("type") + " " + i.getStringExtra("name") + " "
                + app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).getString("songshuisongdian", null));
    }
}
