package com.elvalia.app.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The color with its alpha scaled by fraction (0 transparent .. 1 unchanged), e.g. white with
     * 0.5 gives 0x80FFFFFF.
     */
    public static int changeAlpha(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int alpha = (int) (Color.alpha(color) * f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
