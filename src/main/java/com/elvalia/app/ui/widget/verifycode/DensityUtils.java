package com.elvalia.app.ui.widget.verifycode;

import android.content.Context;

public class DensityUtils {

    /** dp to pixels with the display's density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
