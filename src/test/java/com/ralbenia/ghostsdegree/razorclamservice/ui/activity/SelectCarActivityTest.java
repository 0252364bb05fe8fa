/*
 * Checks the car selection screen for a location and a three-day rental. cars joins each row's car
 * name into one string. price opens the price pad, taps a chip, confirms, and waits until the list
 * matches the expected result. The test applies two ranges and a repeat tap, then opens the second
 * car and checks the extras passed to its details.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectCarActivityTest extends ScreenSupport {

    /**
     * The result reads like "[a, b]", so a whole list can be compared in a single equals.
     */
    private String cars(SelectCarActivity a) {
        List<String> l = new ArrayList<>();
        int n = ((RecyclerView) a.findViewById(R.id.sc_recycler)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++) l.add(text(row(a, R.id.sc_recycler, i), R.id.iscl_carName));
        return l.toString();
    }

    private void price(SelectCarActivity a, int chip, String expected) {
        click(a, R.id.sc_price);
        click(a, chip);
        click(a, R.id.sc_price_pad_confirm);
        // Confirming must hide the pad before the requeried list is awaited.
        assertEquals(View.GONE, a.findViewById(R.id.sc_price_pad).getVisibility());
        waitFor(() -> cars(a).equals(expected));
    }

    @Test
    public void priceRangesRequeryTheNearbyCarsAndATapOpensItsDetails() {
        Intent in = new Intent().putExtra("latitudeMA", "30.272324").putExtra("longitudeMA", "120.159591").putExtra("time", 3)
                .putExtra("PrePickTime", "2026-12-18").putExtra("PreBackTime", "2026-12-20");
        SelectCarActivity a = open(SelectCarActivity.class, in);
        waitFor(() -> cars(a).equals("[大众朗逸, 宝马3系, 丰田卡罗拉, 别克GL8]"));
        price(a, R.id.sc_jg_7, "[别克GL8]"); // 500以上
        price(a, R.id.sc_jg_3, "[大众朗逸, 丰田卡罗拉]"); // 100-200
        price(a, R.id.sc_jg_3, "[大众朗逸, 宝马3系, 丰田卡罗拉, 别克GL8]"); // tapped again: back to 不限
        // After the reset the list is back in its first order, so row 1 is car c2 from store s1.
        click(row(a, R.id.sc_recycler, 1));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailsForRentalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c2", i.getStringExtra("carId"));
        assertEquals("s1", i.getStringExtra("StoreId"));
        assertEquals("西湖租车门店", i.getStringExtra("StoreName"));
        assertEquals(3, i.getIntExtra("time", 0));
        assertEquals("2026-12-20", i.getStringExtra("PreBackTime"));
    }
}
