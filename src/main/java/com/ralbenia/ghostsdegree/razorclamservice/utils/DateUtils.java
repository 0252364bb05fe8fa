/*
 * Parses "yyyy-MM-dd" text into a Date and shifts a Date by whole days with a default-zone
 * Calendar.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and day arithmetic.
 */
public class DateUtils {
    /** Parses "yyyy-MM-dd" (also unpadded, e.g. "2018-3-5"). */
    public static Date StringToDate(String s) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state. Text
        // that cannot be parsed from its start throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
    }

    public static Date getDateAfter(Date d, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // A negative day moves the date back, and month and year boundaries roll over.
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }
}
