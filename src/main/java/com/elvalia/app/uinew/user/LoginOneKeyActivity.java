/*
 * Runs the one-tap phone-number login. onCreate registers token callbacks and page-click handling
 * with the UMVerify helper, builds the look of the authorization page, then requests a login token
 * with a five-second timeout. A token that arrives with result code 600000 goes to the presenter's
 * login call. The presenter's results come back through onData, where event 95 fetches user info
 * and event 96 ends the flow. Helper callbacks are moved onto the UI thread before they touch the
 * activity, and choosing another number switches to LoginSmsCodeActivity.
 */
package com.elvalia.app.uinew.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.loader.content.Loader;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.common.MMKVUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.greenrobot.eventbus.EventBus;

public class LoginOneKeyActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    /**
     * Assigned once in onCreate; the token, page-click and onData paths all call hide and quit on
     * it.
     */
    private UMVerifyHelper umVerifyHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginOneKeyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        umVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Parsing runs on the UI thread, so the presenter is called from there; a parse
                // failure is only printed and the page stays open.
                runOnUiThread(() -> {
                    try {
                        UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                        // Only this result code leads to a login; any other code is ignored here
                        // and nothing is closed.
                        if ("600000".equals(umTokenRet.getCode())) {
                            String token = umTokenRet.getToken();
                            if (mPresenter != null) {
                                // Login type 7 sends empty account, password and code fields, the
                                // carrier token, and the device token stored under "deviceToken",
                                // or an empty string if none is stored.
                                mPresenter.login("", "", 7, "", token, MMKVUtils.getInstance().decodeString("deviceToken", ""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    // Loading is hidden on every failure, but the activity finishes only for code
                    // 700000; any other failure leaves it open.
                    umVerifyHelper.hideLoginLoading();
                    try {
                        UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                        String resultCode = umTokenRet.getCode();
                        if ("700000".equals(resultCode)) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });


        // Handles clicks on the helper's own page: 700001 switches to SMS-code login and 700000
        // just closes. Both first hide loading and quit the helper page, then finish this
        // activity.
        umVerifyHelper.setUIClickListener((code, context, jsonString) -> {
            switch (code) {
                case "700001":
                    umVerifyHelper.hideLoginLoading();
                    umVerifyHelper.quitLoginPage();
                    LoginSmsCodeActivity.start(LoginOneKeyActivity.this);
                    finish();
                    break;
                case "700000":
                    umVerifyHelper.hideLoginLoading();
                    umVerifyHelper.quitLoginPage();
                    // Falls through into default, which only breaks, so nothing more happens.
                    finish();
                default:
                    break;
            }
        });


        // On API level 26 exactly the page uses SCREEN_ORIENTATION_BEHIND; on every other level it
        // uses sensor portrait. The value goes to setScreenOrientation below, whatever the
        // variable's name.
        int requestCode = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // 授权页面配置
        UMAuthUIConfig config = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://www.app-portal.example/h5_page/public/service_agreement.html?show=0")
                .setAppPrivacyTwo("《隐私政策》", "https://www.app-portal.example/h5_page/public/privacy_policy.html?show=0")
                .setAppPrivacyColor(getResources().getColor(R.color.color_626C83), getResources().getColor(R.color.color_243356))
                .setProtocolGravity(Gravity.CENTER_VERTICAL)
                .setPrivacyState(false)
                .setPrivacyOffsetY(340)
                .setCheckboxHidden(false)
                .setCheckedImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.login_checked, null))
                .setUncheckedImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.login_normal, null))
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(true)
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavReturnImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_black_bold, null))
                .setWebSupportedJavascript(true)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_left_black_bold, null))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_3663fd_corner_360, null))
                .setLogBtnOffsetY(200)
                .setNumberColor(getResources().getColor(R.color.color_243356))
                .setNumberSizeDp(32)
                .setNumFieldOffsetY(80)
                .setSloganTextColor(getResources().getColor(R.color.color_C6CAD3))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(130)
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextColor(getResources().getColor(R.color.color_243356))
                .setSwitchAccTextSizeDp(16)
                .setSwitchOffsetY(280)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(requestCode)
                .create();
        // Applied before the token request below, so the page that request shows uses this
        // configuration.
        umVerifyHelper.setAuthUIConfig(config);


        // 5 * 1000 gives a 5000-millisecond timeout; the result arrives in onTokenSuccess or
        // onTokenFailed.
        umVerifyHelper.getLoginToken(activity, 5 * 1000);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the factory that PresenterLoader uses to build this view's ApiPresenter over a
        // fresh ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_LOGIN:
                UserDetail userDetail = (UserDetail) data;
                // If the payload or presenter is null the user-info fetch is skipped, event 96
                // never follows, and the page stays open.
                if (mPresenter != null && userDetail != null) {
                    mPresenter.getUserInfo(userDetail);
                }
                break;
            case Constant.REQUEST_USER_INFO:
                ToastUtils.showToast(this, "登录成功");
                // Event 1045 is posted with no payload; the helper page is hidden and quit before
                // this activity finishes.
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS, null));
                umVerifyHelper.hideLoginLoading();
                umVerifyHelper.quitLoginPage();
                finish();
                break;
        }
    }
}
