/*
 * Checks the brand list opened from the home screen. Entries are sorted by their letter, the
 * search matches pinyin or Chinese characters, and a tap opens nearby shops for that brand. Typing
 * filters the same adapter, so the tapped position refers to the filtered list.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeNearFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.utils.sort.SortModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarShopBrandTest extends ScreenSupport {

    /**
     * Joins each item's sort letter and name, e.g. "B宝马", with single spaces between items.
     */
    private String names(ListView list) {
        ListAdapter ad = list.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) b.append(((SortModel) ad.getItem(i)).getSortLetters()).append(((SortModel) ad.getItem(i)).getName()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void brandsSortedByPinyinFilteredAsTypedOpenNearbyShops() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.ll_four_shop);
        CarShopBrand a = follow(home);
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(names(list).startsWith("A奥迪 B宝马 B奔驰 B本田 B别克 ") && names(list).contains(" D大众 F丰田 F福特 J吉利 R日产 X现代"));
        type(a, R.id.et_search, "ben");
        // "ben" matches by pinyin and keeps only these two of the B brands.
        assertEquals("B奔驰 B本田", names(list));
        type(a, R.id.et_search, "田");
        assertEquals("B本田 F丰田", names(list));
        // Position 1 of the filtered "B本田 F丰田" is 丰田, which opens with brand id 5.
        list.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeNearFourShop.class.getName(), i.getComponent().getClassName());
        assertEquals("4S店 5", i.getStringExtra("name") + " " + i.getStringExtra("brandId"));
        type(a, R.id.et_search, "");
        // Clearing the search restores all 12 brands.
        assertEquals(12, list.getAdapter().getCount());
    }
}
