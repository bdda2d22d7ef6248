/*
 * Adds and subtracts doubles through BigDecimal so decimal amounts keep their printed value.
 */
package com.nordatia.base.utils;

import java.math.BigDecimal;

/**
 * 金额的精确计算
 */
public class BigDecimalUtils {

    /**
     * 相加，空值按0计
     */
    public static double add(Double... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Double value : values) {
            if (value != null) {
                // BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) yields 0.3
                // rather than 0.30000000000000004; with no values the sum is 0.0.
                sum = sum.add(BigDecimal.valueOf(value));
            }
        }
        return sum.doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
