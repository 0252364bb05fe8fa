/*
 * Checks the map screen showing nearby dealers of one brand. The open helper passes the title and
 * brandId extras, and each test reads the markers on the screen's BaiduMap. Brand 1 has a nearby
 * dealer whose marker opens WebFourShopActivity with the dealer's id. Brand 6 has none, so the
 * user gets a toast and the map stays empty. A later location fix must not add a second set of
 * markers.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.WebFourShopActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeNearFourShopTest extends ScreenSupport {

    private HomeNearFourShop open(String brandId) {
        Intent intent = new Intent();
        intent.putExtra("name", "4S店");
        intent.putExtra("brandId", brandId);
        return open(HomeNearFourShop.class, intent);
    }

    @Test
    public void brandShopsNearbyAreMarkersThatOpenTheShop() {
        HomeNearFourShop a = open("1");
        assertEquals("4S店", text(a.getWindow().getDecorView(), R.id.tv_center_name));
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Markers arrive only after the screen's lookup completes, so the test waits for the first
        // overlay before reading it.
        waitForTicking(() -> map.getOverlays().size() > 0);
        Marker m = (Marker) map.getOverlays().get(0);
        assertEquals("杭州西湖宝马4S店", m.getTitle());
        map.performMarkerClick(m);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebFourShopActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("id"));
    }

    @Test
    public void noShopOfTheBrandNearbySaysSo() {
        HomeNearFourShop a = open("6");
        waitForToast("附近没有4S店");
        assertEquals(0, ((MapView) a.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }

    @Test
    public void laterFixesAddNoSecondSetOfMarkers() {
        HomeNearFourShop a = open("1");
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        waitForTicking(() -> map.getOverlays().size() > 0);
        // Five seconds on the main looper deliver the next fix, and then a further real second
        // passes so any lookup that fix triggers can finish.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS); // the next fix
        long end = System.currentTimeMillis() + 1000;
        waitForTicking(() -> System.currentTimeMillis() > end);
        // Overlay count equal to the number of distinct titles means no dealer was marked twice.
        assertEquals(map.getOverlays().size(), map.getOverlays().stream().map(o -> ((Marker) o).getTitle()).distinct().count());
    }
}
