package com.elvalia.app.umeng;

import android.content.Context;

import com.elvalia.app.utils.common.MMKVUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

/**
 * Sets up the Umeng SDK (analytics, push, share, the one-key login check): preInit at application
 * start, which collects nothing, and initUm once the user has accepted the privacy terms.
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
        // The push device token is kept under MMKV "deviceToken", which every login request sends.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MMKVUtils.getInstance().encode("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });
        // MMKV "umVerify" tells the login gate whether one-key login can be offered: true only when
        // the carrier service reports the device ready (600024), else the SMS login opens.
        UMVerifyHelper.getInstance(context, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                MMKVUtils.getInstance().encode("umVerify", "600024".equals(UMTokenRet.fromJson(ret).getCode()));
            }

            @Override
            public void onTokenFailed(String ret) {
                MMKVUtils.getInstance().encode("umVerify", false);
            }
        }).checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
    }
}
