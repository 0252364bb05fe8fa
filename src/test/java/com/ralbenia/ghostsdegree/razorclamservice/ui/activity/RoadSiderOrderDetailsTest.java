/*
 * Follows a road rescue from request to completion. Car owner 1 requests help from HomeFourShop
 * and the server moves the order to state 2. Rescuer 4 then opens it from the list and checks the
 * owner's details. Submitting without a liability judgement is refused. The rescuer adds two
 * photos from a directory named by the "galleryfinal.dir" property, views one full-size and
 * deletes one. After the final submit, the test checks the judgement, rescuer, latitude, status
 * and the single uploaded image that the server stored.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.RoadSiderFragmentController;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoadSiderOrderDetailsTest extends ScreenSupport {

    /**
     * Writes the login straight into the app's preferences instead of going through a sign-in
     * screen; "songshuisongdian" is "4" here but "2" in the list test.
     */
    private void login(String user) {
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("isLogin", "1").putString("UserId", user)
                .putString("songshuisongdian", "4").commit();
    }

    /** Lays the grid out and taps one cell, as a finger would. */
    private void tap(GridView g, int pos) {
        // Width is fixed at 1080 and height is left unspecified, so the grid measures its full
        // height; without measure and layout, getChildAt returns null.
        g.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        g.layout(0, 0, 1080, g.getMeasuredHeight());
        // Position and id are passed as the same number.
        g.performItemClick(g.getChildAt(pos), pos, pos);
        idle();
    }

    /**
     * Clearing the property after each test keeps the photo directory from leaking into later
     * tests.
     */
    @After
    public void release() {
        System.clearProperty("galleryfinal.dir");
    }

    @Test
    public void rescuerJudgesAddsPhotosAndCompletesTheRescue() throws Exception {
        login("1");
        open(HomeFourShop.class, new Intent().putExtra("type", "1").putExtra("name", "道路救援"));
        waitFor(() -> server.lastOrder("rescue") != null);
        server.setOrderState("rescue", "", 2, null);
        login("4");
        // Destroying it here also drops any state left from user 1's session.
        RoadSiderFragmentController.onDestroy(); // the hub of an earlier test is never destroyed
        RoadSiderOrderListActivity list = open(RoadSiderOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycleview);
        // Exactly one order is listed for the rescuer, the one made above.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Layout is needed before getChildAt(0) can return the row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.btn_go).performClick();
        RoadSiderOrderDetails a = follow(list);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_owner_).equals("张三"));
        assertEquals("换胎 13800000000", text(a.getWindow().getDecorView(), R.id.tv_accident_type) + " " + text(a.getWindow().getDecorView(), R.id.tv_owner_phone));
        click(a, R.id.btn_submit);
        assertEquals("请填写责任判定", lastToast());

        File dir = new File("target/rescue-photos");
        dir.mkdirs();
        // Two 64x48 RGB PNG files are written into target/rescue-photos to act as the gallery's
        // pictures.
        for (String n : new String[]{"a.png", "b.png"}) ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(dir, n));
        System.setProperty("galleryfinal.dir", dir.getAbsolutePath());
        GridView grid = a.findViewById(R.id.gridview);
        tap(grid, 0);
        // The count reaches 3: the two picked images plus one more cell.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Tapping cell 1 opens the viewer with both image paths in "data", and its title shows
        // 2/2.
        tap(grid, 1);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(2, big.getStringArrayListExtra("data").size());
        BigImgShowActivity b = open(BigImgShowActivity.class, big);
        assertEquals("2/2", text(b.getWindow().getDecorView(), R.id.tv_center_name));
        click(b, R.id.ll_back);
        // Closing cell 0 and confirming the dialog removes one image, so the count drops from 3 to
        // 2.
        grid.getChildAt(0).findViewById(R.id.iv_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, grid.getAdapter().getCount());

        type(a, R.id.tv_accidetn_zeren, "单方事故，车主全责");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertEquals("完成救援", lastToast());
        assertTrue(list.isFinishing());
        JsonObject o = server.lastOrder("rescue");
        // All four values are joined so that one message shows every mismatch: the judgement,
        // rescuer 4, latitude 30.27 and status 3.
        assertEquals("单方事故，车主全责 4 30.27 3", o.get("AccidentJuge").getAsString() + " " + o.get("RescueCarUserid").getAsString() + " "
                + o.get("ImgLat").getAsString() + " " + o.get("OrderStatus").getAsString());
        // Only the image that was not deleted is uploaded.
        assertEquals(1, o.getAsJsonArray("Images").size());
        try (InputStream in = new URL(o.getAsJsonArray("Images").get(0).getAsJsonObject().get("ImgUrl").getAsString()).openStream()) {
            // The first two bytes, 0xFF and 0xD8, combine to 0xFFD8, which shows the stored file
            // is a JPEG although PNGs were picked.
            assertEquals(0xFFD8, in.read() << 8 | in.read()); // the compressed JPEG
        }
    }
}
