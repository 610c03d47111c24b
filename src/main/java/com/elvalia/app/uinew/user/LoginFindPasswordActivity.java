/*
 * Resets a forgotten password by SMS and then logs in right away with the new one. Text watchers
 * enable the submit button once the code and the password each have at least 6 characters. onClick
 * checks the phone and requests either a code or the reset. onData then chains the replies, each
 * one starting the next presenter call: reset done (97) leads to login, the login result (95)
 * leads to fetching user info, and logged in (96) posts an event and closes the login screens.
 */
package com.elvalia.app.uinew.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.widget.TimeCountTimer1;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回密码
 */

public class LoginFindPasswordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    private Unbinder unbinder;
    private String sentPhone;
    private TimeCountTimer1 timeCountTimer;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, LoginFindPasswordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_find_password);
        unbinder = ButterKnife.bind(this);
        // Sets a white status bar with dark icons and makes the layout fit system windows, so
        // content stays clear of the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The phone field has no watcher here, so the button depends only on the code and the
        // password, each needing at least 6 characters; the phone is checked in onClick instead.
        // Example: a 6-character code with a 5-character password keeps the button disabled.
        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(CommonUtils.getText(etPassword))
                        && s.toString().length() >= 6
                        && CommonUtils.getText(etPassword).length() >= 6) {
                    tvCommit.setEnabled(true);
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                } else {
                    tvCommit.setEnabled(false);
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                }
            }
        });
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode))
                        && s.toString().length() >= 6
                        && CommonUtils.getText(etSmsCode).length() >= 6) {
                    tvCommit.setEnabled(true);
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                } else {
                    tvCommit.setEnabled(false);
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                }
            }
        });
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this,
                () -> new ApiPresenter(LoginFindPasswordActivity.this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_commit})
    public void onClick(View view) {
        // Drops rapid repeat taps before any check or request.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_sms:
                String phone1 = CommonUtils.getText(etPhone);
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (phone1.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (mPresenter != null && !TextUtils.isEmpty(phone1)) {
                    // The "find" argument goes to getMobileCode unchanged; onData's code 19 case
                    // then masks the number and starts the countdown.
                    sentPhone = phone1;
                    mPresenter.getMobileCode(phone1, "find");
                }
                break;
            case R.id.tv_commit:
                String phone = CommonUtils.getText(etPhone);
                String code = CommonUtils.getText(etSmsCode);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                // Submit checks the phone fully because no watcher covers etPhone. The checks run
                // in field order, so only the first problem is reported.
                if (phone.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                String password = CommonUtils.getText(etPassword);
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请输入密码");
                    return;
                }
                if (mPresenter != null) {
                    // The password is passed twice, filling both password parameters of
                    // findPassword. mPresenter and mUserDetail are not declared in this class, so
                    // they come from BaseActivity.
                    mPresenter.findPassword(mUserDetail, phone, code, password, password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // SMS code sent
            case Constant.REQUEST_SMS_CODE:
                // Masks the number the code was sent to as its first three characters, four stars
                // and its last four characters: 13812345678 becomes 138****5678.
                tvLabel2.setText(String.format("验证码已发送至 +86 %s",
                        String.format("%s****%s", sentPhone.substring(0, 3),
                                sentPhone.substring(sentPhone.length() - 4))));
                // A fresh timer for each send drives the countdown on tvSendSms.
                timeCountTimer = new TimeCountTimer1(LoginFindPasswordActivity.this, tvSendSms);
                timeCountTimer.start();
                break;
            // password reset, log in with the new password
            case Constant.REQUEST_FIND_PASSWORD:
                if (mPresenter != null) {
                    // Logs in with the phone and the new password as typed. The fixed 1 and empty
                    // strings are passed as they are, and the device token is read from MMKV, with
                    // an empty string when none was stored.
                    mPresenter.login(CommonUtils.getText(etPhone), CommonUtils.getText(etPassword), 1,
                            "", "",
                            MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }
                break;
            // logged in
            case Constant.REQUEST_USER_INFO:
                ToastUtils.showToast(this, "登录成功");
                // The EventObj is posted with code 1045 and a null payload, so receivers get only
                // the code.
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS, null));
                // Closes the other login screens by class, then finishes this one.
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            // login result, fetch the user info
            case Constant.REQUEST_LOGIN:
                // Here code 95 carries a UserDetail and only starts getUserInfo; a null result
                // ends the chain and leaves the screen open.
                UserDetail userDetail = (UserDetail) data;
                if (mPresenter != null && userDetail != null) {
                    mPresenter.getUserInfo(userDetail);
                }
                break;
            // request started
            case Constant.REQUEST_SHOW_LOADING:
                // Shows the overlay and blanks the button while a request runs; the matching 99
                // case restores the label.
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            // request finished
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("确认并登录");
                break;
            default:
                break;
        }
    }
}
