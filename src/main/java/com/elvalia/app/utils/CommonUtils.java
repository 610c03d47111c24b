package com.elvalia.app.utils;

import android.widget.TextView;

public class CommonUtils {

    /** Two clicks closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * The view's text without leading and trailing blanks; "" for an empty view. EditText is a
     * TextView, so input fields go through here too.
     */
    public static String getText(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * True when the previous call was less than 500 ms ago; such a click should be ignored. Only
     * an accepted click moves the reference time.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
