// Stand-in for Umeng push (com.umeng.message.PushAgent). No push service is reached here and no
// message ever arrives, but registration succeeds: the callback gets, on the main thread, a device
// token the stand-in makes once for this run.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private final String mDeviceToken = UUID.randomUUID().toString().replace("-", "");

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(mDeviceToken));
        }
    }
}
