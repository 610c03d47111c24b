// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.utils.Utils): the unit and text
// measuring helpers the stand-in charts share. Sizes given to the chart API are in dp and are
// turned into pixels with the display density.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : paint.measureText(text);
    }

    /** Height of one line of text drawn with the paint (ascent to descent). */
    public static float calcTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
