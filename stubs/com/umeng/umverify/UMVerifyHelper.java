// Stand-in for Umeng one-key login (com.umeng.umverify.UMVerifyHelper). The carrier service is
// not reachable here: the environment check and the token request both answer onTokenFailed with
// a "not available" result, and no login page is shown.
package com.umeng.umverify;

import android.content.Context;

import com.google.gson.JsonObject;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** Result code of this stand-in: one-key login is not available. */
    private static final String CODE_NOT_AVAILABLE = "-1";

    private final UMTokenResultListener mListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        mListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable(int serviceType) {
        reportNotAvailable();
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        reportNotAvailable();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void reportNotAvailable() {
        if (mListener != null) {
            JsonObject ret = new JsonObject();
            ret.addProperty("code", CODE_NOT_AVAILABLE);
            ret.addProperty("msg", "一键登录不可用");
            mListener.onTokenFailed(ret.toString());
        }
    }
}
