/*
 * Walks the quick-carry flow from RazorHelperActivity. It checks the map screen's initial zoom and
 * centre and the toggling of the extra panel. It opens the sender and recipient forms from the two
 * points. It then tries the tabs: the pick-up tab starts nothing and the buy tab opens the
 * category list. Map state is read straight from the Baidu MapView.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuickCarryActivityTest extends ScreenSupport {

    @Test
    public void mapTabsSenderAndRecipientFormsAndTheBuyCategories() {
        RazorHelperActivity h = open(RazorHelperActivity.class);
        click(h, R.id.rh_ks);
        QuickCarryActivity a = follow(h);
        BaiduMap map = ((MapView) a.findViewById(R.id.ks_BaiduMap)).getMap();
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertEquals(30.272324, map.getMapStatus().target.latitude, 1e-6);
        View other = a.findViewById(R.id.ks_otherShow);
        // ks_arrowShow flips ks_otherShow between visible and gone on each click.
        click(a, R.id.ks_arrowShow);
        assertEquals(View.VISIBLE, other.getVisibility());
        click(a, R.id.ks_arrowShow);
        assertEquals(View.GONE, other.getVisibility());

        click(a, R.id.ks_sPoint);
        QuickCarryDestinationActivity s = follow(a);
        assertEquals("发件信息", text(s.getWindow().getDecorView(), R.id.qcd_title));
        assertEquals("发件人电话", text(s.getWindow().getDecorView(), R.id.qcd_phone_text));
        click(s, R.id.qcd_back);
        assertTrue(s.isFinishing());
        // Choosing the destination point also shows the extra panel and opens the same form screen
        // with recipient labels.
        click(a, R.id.ks_dPoint);
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals("收件人姓名", text(follow(a).getWindow().getDecorView(), R.id.qcd_name_text));

        TabLayout tabs = a.findViewById(R.id.ks_tab);
        tabs.getTabAt(1).select(); // 帮我取
        idle();
        // peek checks that selecting the pick-up tab started no activity without removing anything
        // from the queue.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("帮我买", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        idle();
        QuickCarryListActivity l = follow(a);
        TabLayout kinds = l.findViewById(R.id.qcl_tab);
        assertEquals(5, kinds.getTabCount());
        assertEquals("蛋糕", kinds.getTabAt(3).getText().toString());
        // Selecting the fourth category tab moves the pager to page index 3.
        kinds.getTabAt(3).select();
        idle();
        assertEquals(3, ((ViewPager) l.findViewById(R.id.qcl_vp)).getCurrentItem());
        assertTrue(l.findViewById(R.id.fqcl_recycler) != null); // the category pages are there
    }
}
