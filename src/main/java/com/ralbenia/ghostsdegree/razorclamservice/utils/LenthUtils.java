package com.ralbenia.ghostsdegree.razorclamservice.utils;

import java.util.Locale;

/**
 * Distance text.
 */
public class LenthUtils {
    /** Metres to kilometres with two decimals, e.g. "2345" gives "2.35". */
    public static String MiToGongli(String metres) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(metres.trim()) / 1000);
    }
}
