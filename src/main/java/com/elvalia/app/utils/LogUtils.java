package com.elvalia.app.utils;

import android.util.Log;

/**
 * Error-level logging under the app's tag, or under a tag of the caller's choice.
 */
public class LogUtils {

    private static final String TAG = "car";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
