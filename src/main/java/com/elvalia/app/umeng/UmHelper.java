package com.elvalia.app.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Sets up the Umeng SDK (analytics, push, share): preInit at application start, which collects
 * nothing, and initUm once the user has accepted the privacy terms.
 */
public class UmHelper {

    /** The app's Umeng key, channel and push secret (from the Umeng console). */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "Umeng";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void initUm(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
    }
}
