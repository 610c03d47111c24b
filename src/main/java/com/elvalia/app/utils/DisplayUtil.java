package com.elvalia.app.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Converts dp to pixels with the density of the device's display, rounded to the nearest
     * pixel.
     */
    public static int dipToPx(int dip) {
        return dipToPx(Resources.getSystem().getDisplayMetrics().density, dip);
    }

    public static int dipToPx(Context context, float dip) {
        return dipToPx(context.getResources().getDisplayMetrics().density, dip);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int dipToPx(float density, float dip) {
        return (int) (dip * density + 0.5f);
    }
}
