package com.elvalia.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers held as strings (prices, counts from the server). A null or
 * empty string counts as 0.
 */
public class MathUtil {

    /** Decimal places kept by div when the caller gives none. */
    private static final int DEFAULT_DIV_SCALE = 10;

    public static String add(String v1, String v2) {
        return decimal(v1).add(decimal(v2)).toPlainString();
    }

    public static String add(double v1, String v2) {
        return BigDecimal.valueOf(v1).add(decimal(v2)).toPlainString();
    }

    public static double mul(String v1, String v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    public static double mul(double v1, String v2) {
        return BigDecimal.valueOf(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * v1 / v2 to 10 decimal places; 0 when v2 is 0.
     */
    public static double div(String v1, String v2) {
        BigDecimal divisor = decimal(v2);
        if (divisor.signum() == 0) {
            return 0;
        }
        return decimal(v1).divide(divisor, DEFAULT_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 / v2 for plain numbers (counts); 0 when v2 is 0.
     */
    public static double div(double v1, double v2) {
        if (v2 == 0) {
            return 0;
        }
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEFAULT_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 / v2 rounded half-up to scale decimal places, e.g. div("125000", "10000", 2) gives
     * "12.50"; "0" padded to scale when v2 is 0.
     */
    public static String div(String v1, String v2, int scale) {
        BigDecimal divisor = decimal(v2);
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return decimal(v1).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v rounded half-up to scale decimal places, always with that many places: round(3.456, 2)
     * gives "3.46", round(2, 2) gives "2.00", round(12.5, 0) gives "13".
     */
    public static String round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String round(String v, int scale) {
        return decimal(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(String v) {
        if (TextUtils.isEmpty(v)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(v.trim());
    }
}
