/*
 * Drives the online 4S dealer screen end to end under Robolectric. It registers a dialer for tel:
 * intents, then opens dealer 1 and checks its header fields and lists. From there it follows the
 * address link to the route map, and the more link down through series, models and one car's
 * finance details. Each hop uses the intent the previous screen started, so the steps must run in
 * this order. Every list is awaited because its rows appear only after the screen has opened. The
 * two helpers turn a started dial intent, or a set of text views, into one comparable string.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.CarDetailsActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.CarTypeActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.MainPushCarModelsActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebFourShopActivityTest extends ScreenSupport {

    /**
     * Consumes the next started intent and renders it as action plus data, e.g.
     * "android.intent.action.DIAL tel:13812340002". If nothing was started, Robolectric returns
     * null and this throws a NullPointerException.
     */
    private String dialled(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getAction() + " " + i.getData();
    }

    /**
     * Reads each id's text from the whole window and ends every value with '|'. Three ids give
     * "a|b|c|", which is why the expected strings carry a trailing bar.
     */
    private String all(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(text(a.getWindow().getDecorView(), id)).append('|');
        return b.toString();
    }

    @Test
    public void shopShowsStaffRouteSeriesModelsAndDetails() {
        // The fake package manager has no dialer, so one is registered with a DIAL, DEFAULT, tel
        // filter. This gives a dial intent with a tel: URI something to resolve to.
        ComponentName dialer = new ComponentName("com.android.dialer", "Dialer");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(dialer);
        IntentFilter f = new IntentFilter(Intent.ACTION_DIAL);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("tel");
        pm.addIntentFilterForActivity(dialer, f);

        Intent in = new Intent();
        in.putExtra("id", "1");
        WebFourShopActivity a = open(WebFourShopActivity.class, in);
        // The single row shows that the dealer's data has landed, so the header texts are read
        // only after it.
        waitFor(() -> ((ListView) a.findViewById(R.id.listview_shouhou)).getCount() == 1);
        assertEquals("网上4S店|杭州西湖宝马4S店|0571-88001001|宝马|杭州市西湖区天目山路300号|",
                all(a, R.id.tv_center_name, R.id.tv_name, R.id.tv_phone, R.id.tv_brand, R.id.tv_address));
        assertEquals(1 + 5, ((ViewGroup) a.findViewById(R.id.ll_xing)).getChildCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.listview_car)).getCount());
        assertEquals(2, ((ListView) a.findViewById(R.id.listview_sale)).getCount());
        // Row 1 is the second sales person, and the phone text in that row dials its own number
        // rather than the dealer's.
        row(a, R.id.listview_sale, 1).findViewById(R.id.tv_phone).performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:13812340002", dialled(a));

        click(a, R.id.tv_address);
        HomeLocationActivity route = follow(a);
        // Lat and Lng arrive as string extras, so the check joins them exactly as they were sent.
        assertEquals("30.2905 120.1372", route.getIntent().getStringExtra("Lat") + " " + route.getIntent().getStringExtra("Lng"));
        waitFor(() -> !((MapView) route.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());

        click(a, R.id.tv_more);
        MainPushCarModelsActivity series = follow(a);
        waitFor(() -> ((ListView) series.findViewById(R.id.listview)).getCount() == 2);
        ViewGroup first = (ViewGroup) row(series, R.id.listview, 0);
        assertEquals("宝马5系 共2款车型 裸车价41.2万起", text(first, R.id.tv_name) + " " + text(first, R.id.tv_cartype_num) + " " + text(first, R.id.tv_price));
        first.findViewById(R.id.tv_details).performClick();
        CarTypeActivity models = follow(series);
        // The series row's details link passes series id 101 on to the model list.
        assertEquals("101", models.getIntent().getStringExtra("id"));
        waitFor(() -> ((ListView) models.findViewById(R.id.listview)).getCount() == 2);
        ViewGroup model = (ViewGroup) row(models, R.id.listview, 0);
        assertEquals("宝马5系 裸车价:47.80万", text(model, R.id.tv_name) + " " + text(model, R.id.tv_price));
        model.findViewById(R.id.tv_details).performClick();
        CarDetailsActivity details = follow(models);
        waitFor(() -> ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals("杭州西湖宝马4S店|30%|3980/月（36期）|50%|2650/月（24期）|宝马5系|2.0T 252马力 L4|",
                all(details, R.id.tv_center_name, R.id.tv_lingshoufu, R.id.tv_20, R.id.tv_linglilv, R.id.tv_60, R.id.tv_pinpai, R.id.tv_fadongji));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The call button dials the dealer number first shown on the shop screen, 0571-88001001,
        // carried through three screens.
        click(details, R.id.tv_call);
        assertEquals(Intent.ACTION_DIAL + " tel:0571-88001001", dialled(details));
    }
}
