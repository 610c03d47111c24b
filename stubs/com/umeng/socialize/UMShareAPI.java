// Stand-in for Umeng share's entry point (com.umeng.socialize.UMShareAPI). No social app is opened
// here: the user's profile on a platform is the Java system property "social." + the platform in
// lower case ("social.weixin", "social.qq", "social.sina"; a setting of this machine), "uid,name,
// icon URL". Asking for it tells the listener onStart, then hands it over as the SDK does once the
// user has agreed in the social app (onComplete on the main thread, with "uid", "name" and
// "iconurl"). With the setting unset the platform is not available: onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    /** Action code passed to the listener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig mConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String profile = System.getProperty("social." + platform.name().toLowerCase(Locale.ROOT));
        if (listener == null) {
            return;
        } else if (profile == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("第三方登录服务不可用"));
            return;
        }
        listener.onStart(platform);
        String[] parts = profile.split(",", 3);
        Map<String, String> data = new HashMap<>();
        data.put("uid", parts[0]);
        data.put("name", parts[1]);
        data.put("iconurl", parts[2]);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    /** No social app is ever opened, so no result belongs to this API. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
