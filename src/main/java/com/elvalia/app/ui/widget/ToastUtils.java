package com.elvalia.app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.elvalia.app.BaseApplication;

public class ToastUtils {
    public static void showToast(Context context, String string) {
        Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        // Both overloads center the toast on screen instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * duration is passed to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String string, int duration) {
        Toast toast = Toast.makeText(context, string, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * For callers without a Context at hand: shows the text through the application context, in
     * the same centred short toast as showToast.
     */
    public static void showCustomToast(String string) {
        showToast(BaseApplication.getInstance(), string);
    }
}
