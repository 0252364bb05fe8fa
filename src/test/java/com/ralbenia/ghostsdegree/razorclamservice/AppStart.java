/*
 * Walks the app screen by screen, starting from its launcher activity, until a screen starts no
 * further activity. On each pass it grants any permission the screen asked for and lets the paused
 * main looper and background work run for a while. It then saves the screen and opens the next
 * activity that screen started. The server, open and app come from ScreenSupport.
 */
package com.ralbenia.ghostsdegree.razorclamservice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): with the replacement server running, launches the app as Android does, from the
 * manifest's launcher activity, answers the first run's permission prompt as a user granting it, and lets
 * the app run; prints each screen it reaches and saves a PNG of it to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart extends ScreenSupport {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        for (int n = 1; screen != null; n++) {
            // Only the last permission request each screen made is answered.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null) {
                shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                // Every requested permission is reported granted, e.g. two permissions give
                // {GRANTED, GRANTED}, matching the grant made on the shadow application just
                // before.
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The screen's own callback is called as Android would call it after the user
                // answers.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            // 60 rounds of 100 ms looper time plus 50 ms of real sleep: 6 s of scheduled
            // main-thread work, and about 3 s of real time for HTTP threads to answer.
            for (int s = 0; s < 60; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            save(screen, n);
            Intent next;
            // Intents without a component, such as implicit ones, cannot be mapped to a class and
            // are skipped.
            do next = shadowOf(screen).getNextStartedActivity(); while (next != null && next.getComponent() == null);
            // A screen that started nothing ends the walk.
            screen = next == null ? null : open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    private void save(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a view with no layout still gets a 1×1 image instead
        // of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // E.g. the third screen is saved as "3-" plus its simple class name plus ".png", so the
        // files sort in visit order.
        File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> " + png);
    }
}
