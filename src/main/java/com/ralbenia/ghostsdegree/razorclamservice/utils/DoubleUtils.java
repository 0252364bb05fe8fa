/*
 * Subtracts through BigDecimal.valueOf, so 0.3 - 0.1 gives 0.2, not 0.19999999999999998.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles.
 */
public class DoubleUtils {
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
