/*
 * Checks the rental period picker. The home screen's pad opens it, dates are chosen through the
 * date dialog, and the day count is shown. Finishing passes the period, place and filter to the
 * car choice, and is refused until both ends are set.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarRentalActivityTest extends ScreenSupport {

    /**
     * Formats today plus the given days as year-month-day without zero padding. It adds 1 because
     * Calendar months start at 0, so January comes out as month 1.
     */
    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void periodFromHomeOpensTheCarChoice() {
        signIn("1");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.home_bs);
        click(home, R.id.rh_zuche);
        CarRentalActivity a = follow(home);
        assertEquals("杭州市西湖区北山街", text(a.getWindow().getDecorView(), R.id.cr_placeDetail));
        click(a, R.id.cr_button_finish);
        assertEquals("请先选择租车时间", lastToast());
        click(a, R.id.cr_eDate); // the first tap takes today as the pick-up day
        click(a, R.id.cr_eDate);
        pickDate(2);
        // Pick-up today and return at today + 2 count both ends, giving 3 days.
        assertEquals("3天", text(a.getWindow().getDecorView(), R.id.cr_time));
        click(a, R.id.cr_cx_6);
        click(a, R.id.cr_button_finish);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("time", 0));
        assertEquals(day(0), i.getStringExtra("PrePickTime"));
        assertEquals(day(2), i.getStringExtra("PreBackTime"));
        assertEquals("30.272324", i.getStringExtra("latitudeMA"));
        assertEquals("不限|豪华型", i.getStringExtra("filter"));
    }

    @Test
    public void returnDayCountsFromThePickUpDay() {
        CarRentalActivity a = open(CarRentalActivity.class);
        click(a, R.id.cr_sDate);
        pickDate(3);
        click(a, R.id.cr_eDate);
        pickDate(1);
        // Pick-up is today + 3, so a return at today + 1 is rejected and the period stays unset,
        // as the next toast shows.
        assertEquals("还车日期不可早于取车日期", lastToast());
        click(a, R.id.cr_button_finish);
        assertEquals("请先选择租车时间", lastToast());
        click(a, R.id.cr_eDate);
        pickDate(4);
        // Return at today + 4 after pick-up at today + 3 again counts both days: 2.
        assertEquals("2天", text(a.getWindow().getDecorView(), R.id.cr_time));
    }
}
