/*
 * Drives a phone-plus-SMS-code login screen that also offers WeChat and QQ sign-in. Every network
 * step goes through the ApiPresenter, and every reply comes back to onData keyed by a Constant
 * request type. Text watchers enable the commit button only when the phone is 11 characters and
 * the code is at least six, and every login path first requires the agreement checkbox. An SMS
 * login runs login, then getUserInfo, then closes the login screens. A third-party sign-in stores
 * its result map in params, checks whether the account exists, then either logs in with it or
 * opens the bind screen.
 */
package com.elvalia.app.uinew.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.listener.IThirdPartCallback;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.service.ThirdPartService;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.widget.TimeCountTimer1;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view and as the ThirdPartService callback, so server replies and
 * third-party results both land on this instance.
 */
public class LoginSmsCodeActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView, IThirdPartCallback {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are null after that.
     */
    private Unbinder unbinder;
    /**
     * Created on each successful code request and kept so onDestroy can cancel the countdown.
     */
    private TimeCountTimer1 timeCountTimer;
    /**
     * Third-party result map from onCallback; it stays null until a WeChat or QQ callback arrives,
     * and the account-exists branches of onData read it later.
     */
    private Map<String, String> params = null;


    /**
     * The intent carries no extras, so the screen always opens with empty fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginSmsCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvSendSms after the screen is gone.
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        // The null check covers a destroy that happens before binding completed.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms_code);
        // Binding must come before the watcher and listener setup below, which uses the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        // Sets a white status bar with dark icons and keeps the content clear of the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Both watchers apply the same rule from their own side, because typing in either field
        // can change whether login is possible. For example, a phone of length 11 with a code of
        // length 6 enables the button, while a phone of length 10 or a code of length 5 disables
        // it and restores the pale background.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new phone text; the code field is read fresh from its view.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode)) && s.length() == 11 && CommonUtils.getText(etSmsCode).length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPhone)) && CommonUtils.getText(etPhone).length() == 11 && s.toString().length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Checking the box only hides the hint. Unchecking does not show it again; that happens on
        // the next guarded click.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvCheck.setVisibility(View.GONE);
            }
        });
        initAgreement();
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // Gives PresenterLoader the factory that builds the ApiPresenter with a new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * One handler serves all six clickable views that the binding class wires up.
     */
    @OnClick({R.id.tv_send_sms, R.id.tv_commit, R.id.iv_wx, R.id.iv_qq, R.id.iv_choose, R.id.tv_login_password})
    public void onClick(View v) {
        // Drops a click that CommonUtils.isFastDoubleClick flags, so a double tap cannot send two
        // code requests or two logins.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_sms:
                // Only emptiness is checked here, not length, so a short number still reaches the
                // server.
                if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
                    ToastUtils.showCustomToast("手机号为空");
                    return;
                }
                if (mPresenter != null) {
                    // The countdown starts only in onData, once the server confirms the code
                    // request.
                    mPresenter.getMobileCode(CommonUtils.getText(etPhone), "login");
                }
                break;
            case R.id.iv_wx:
                // WeChat, QQ and commit are each blocked until the agreement is accepted, and show
                // the hint instead.
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                // The result comes back through onCallback on this activity.
                ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.WEIXIN, LoginSmsCodeActivity.this, this);
                break;
            case R.id.iv_qq:
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.QQ, LoginSmsCodeActivity.this, this);
                break;
            case R.id.tv_commit:
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                String phone = CommonUtils.getText(etPhone);
                String smsCode = CommonUtils.getText(etSmsCode);
                // The phone is checked before the code, so at most one toast appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCustomToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showCustomToast("请输入验证码");
                    return;
                }
                if (mPresenter != null) {
                    // Passes 4 as the login type along with the phone and SMS code, with empty
                    // strings in the unused slots. The stored device token is sent, or an empty
                    // string if none was saved.
                    mPresenter.login(phone, "", 4, smsCode, "", MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }
                break;
            case R.id.iv_choose:
                LoginChooseSmsActivity.start(this);
                break;
            case R.id.tv_login_password://密码登录
                LoginPasswordActivity.start(this);
                break;
        }
    }


    @Override
    public void onCallback(SHARE_MEDIA platform, Map<String, String> map) {
        // Stored for onData, which needs uid, logintype, fieldname and nickName after the
        // existence check returns.
        params = map;
        showLoading("加载中...");
        // The account is looked up by the map's fieldname and uid, with an empty first argument.
        mPresenter.checkUserExists("", map.get("fieldname"), map.get("uid"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK closes this screen and the other login screens, as a
        // successful login in onData does, but it posts no LOGIN_SUCCESS event.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ToastUtils.showToast(this, "登录成功");
            AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
            AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
            AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
            finish();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SMS_CODE://获取手机验证码
                // A new timer is made for each successful request and takes over tvSendSms for the
                // countdown.
                timeCountTimer = new TimeCountTimer1(LoginSmsCodeActivity.this, tvSendSms);
                timeCountTimer.start();
                break;
            case Constant.REQUEST_CHECK_USER_EXIST://账户存在
                // If no third-party callback has happened, params is null and this branch does
                // nothing.
                if (params != null) {
                    // Logs in with the third-party uid as the account and the map's logintype.
                    // requireNonNull throws if logintype is missing, and parseInt throws
                    // NumberFormatException if it is not a decimal integer.
                    mPresenter.login(params.get("uid"), "",
                            Integer.parseInt(Objects.requireNonNull(params.get("logintype"))), "", "",
                            MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }
                break;
            case Constant.REQUEST_CHECK_USER_EXIST_FAIL://账户不存在
                if (params != null) {
                    // For an unknown account, the bind screen gets fieldname, uid and nickName
                    // instead of a login.
                    LoginBindThirdAccountActivity.start(LoginSmsCodeActivity.this, params.get("fieldname"), params.get("uid"), params.get("nickName"));
                }
                break;
            case Constant.REQUEST_LOGIN://返回登录数据
                UserDetail userDetail = (UserDetail) data;
                // Second step: user info is fetched with the returned UserDetail, and the
                // REQUEST_USER_INFO reply ends the flow.
                if (mPresenter != null && userDetail != null) {
                    mPresenter.getUserInfo(userDetail);
                }
                break;
            case Constant.REQUEST_USER_INFO:
                hideLoading();
                ToastUtils.showToast(this, "登录成功");
                // Listeners on the default EventBus learn of the login before the login screens
                // close.
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS, null));
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            case Constant.REQUEST_SHOW_LOADING:
                // While the overlay shows, the button text is cleared; REQUEST_HIDE_LOADING puts
                // it back.
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("登录");
                break;
        }
    }

    private void initAgreement() {
        // The spans below need the string to be at least 20 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_agreement2));
        // 设置点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(LoginSmsCodeActivity.this, "https://www.vehicle-portal.example/h5_page/public/service_agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Applied each time the span is drawn, so the link keeps this colour with no
                // underline.
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false); // 去除下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(LoginSmsCodeActivity.this, "https://www.vehicle-portal.example/h5_page/public/privacy_policy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false); // 去除下划线
            }
        };
        // The end index is exclusive, so characters 7 to 12 open the service agreement, character
        // 13 stays plain, and 14 to 19 open the privacy policy. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        spannableString.setSpan(clickableSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
