/*
 * Tests the splash screen MainActivity. On first run it asks for storage permission, records
 * isFirst and counts down to HomeActivity. On later runs it skips the request, and a tap on the
 * countdown jumps ahead. Main-looper time is advanced by hand with idleFor to step through the
 * countdown.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenSupport {

    /**
     * Returns the class name of the next started activity, passing over intents that have no
     * component so that they cannot hide the HomeActivity start; null means nothing was started.
     */
    private String next(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(a).getNextStartedActivity(); // the permission prompt
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstRunAsksOnceThenCountsDownToHome() {
        MainActivity a = open(MainActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The request code and a denied result are handed in directly; isFirst must be stored even
        // though the permission was refused.
        a.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("1", app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).getString("isFirst", null));
        // At 2.5 seconds the label reads 3 seconds left and nothing has started yet; three more
        // seconds pass the end and open HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        assertEquals("3s跳过", text(a.getWindow().getDecorView(), R.id.tv_txt));
        assertNull(next(a));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), next(a));
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void laterRunCountsDownAtOnceAndTapSkips() {
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isFirst", "1").commit();
        MainActivity a = open(MainActivity.class);
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals("5s跳过", text(a.getWindow().getDecorView(), R.id.tv_txt));
        click(a, R.id.tv_txt);
        assertEquals(HomeActivity.class.getName(), next(a));
        // Idling well past the countdown after the skip must not start HomeActivity a second time.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertNull(next(a));
    }
}
