// Stand-in for Umeng one-key login (com.umeng.umverify.UMVerifyHelper). No carrier is reached and no
// login page is shown here: this phone's number is the Java system property "phone.number" (a
// setting of this machine). With it set, the environment check answers onTokenSuccess with 600024
// (ready), and the token request with 600001 (page shown) and then 600000 and a login token, as once
// the user has tapped the login button. The token carries the number (Base64), which the backend
// stand-in resolves as the carrier's service does for the real backend. What the user taps on the
// login page is the setting "phone.loginPage": unset, the login button; "700001" (其他手机号登录) or
// "700000" (close) reach the UI-click listener with that code instead of a token. Results reach the
// listeners on the main thread. With the number unset both answer onTokenFailed with a "not available" result.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** The setting that holds this phone's number. */
    private static final String NUMBER_PROPERTY = "phone.number";

    /** Result code of this stand-in: one-key login is not available. */
    private static final String CODE_NOT_AVAILABLE = "-1";

    /** The setting that holds what the user taps on the login page. */
    private static final String PAGE_TAP_PROPERTY = "phone.loginPage";

    private final UMTokenResultListener mListener;
    private UMAuthUIControlClickListener mClickListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        mListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable(int serviceType) {
        if (System.getProperty(NUMBER_PROPERTY) == null) {
            reportNotAvailable();
        } else {
            reportSuccess("600024", null);
        }
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        mClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        String number = System.getProperty(NUMBER_PROPERTY);
        if (number == null) {
            reportNotAvailable();
        } else {
            reportSuccess("600001", null);
            String tap = System.getProperty(PAGE_TAP_PROPERTY);
            if (tap != null) {
                if (mClickListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> mClickListener.onClick(tap, context, "{}"));
                }
                return;
            }
            reportSuccess("600000", Base64.getEncoder().encodeToString(number.getBytes(StandardCharsets.UTF_8)));
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void reportSuccess(String code, String token) {
        if (mListener != null) {
            JsonObject ret = new JsonObject();
            ret.addProperty("code", code);
            ret.addProperty("token", token);
            new Handler(Looper.getMainLooper()).post(() -> mListener.onTokenSuccess(ret.toString()));
        }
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
