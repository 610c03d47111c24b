/*
 * Lets a user reset a forgotten password using a phone number, an SMS code and a new password, and
 * treats a successful reset as a login. Two text watchers keep the commit button disabled until
 * the code and the password each have at least six characters. Clicks on the send-code and commit
 * buttons validate the input and pass requests to the ApiPresenter. The presenter answers through
 * onData with a request-type constant: a sent code fills the hint label and starts a resend
 * countdown, a login result broadcasts success and closes the login screens, and loading events
 * toggle an overlay. sentPhone carries the number from the send-code click to that callback.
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
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TimeCountTimer1;

import org.greenrobot.eventbus.EventBus;

public class LoginChooseFindPasswordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Launches the screen with a plain intent and no extras, so it needs no state from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginChooseFindPasswordActivity.class);
        context.startActivity(intent);
    }


    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the binder throws on a
     * second unbind, so it is released there alone.
     */
    private Unbinder unbinder;
    /**
     * Holds the number captured when the send-code request is issued, so the confirmation label
     * shows the number the code went to even if the phone field is edited afterwards. It stays
     * null until the first valid send click.
     */
    private String sentPhone;
    /**
     * A new countdown is created on each successful code request, and this field keeps only the
     * latest one; onDestroy cancels that one.
     */
    private TimeCountTimer1 timeCountTimer;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose_find_password);
        // Binding must follow setContentView, because the watchers below and every later callback
        // use the bound views.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Enables commit only when this code field and the password field both hold six or more
        // characters. For example, code "12345" with password "abcdef" keeps the button disabled
        // and on the pale background. The phone field is not part of this test; it is checked on
        // click.
        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPassword))
                        && charSequence.toString().length() >= 6 && CommonUtils.getText(etPassword).length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Mirrors the code-field watcher, reading the code from etSmsCode instead, so the button
        // state does not depend on which field was edited last.
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode))
                        && charSequence.toString().length() >= 6 && CommonUtils.getText(etSmsCode).length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int arg0, Bundle arg1) {
        // The loader keeps the presenter, built with this view and a fresh ApiModel. Requests
        // below check mPresenter for null, so a click made before it is attached does nothing.
        return new PresenterLoader<>(this, () -> new ApiPresenter(LoginChooseFindPasswordActivity.this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_commit})
    public void onClick(View v) {
        // Drops rapid repeat clicks on top of the binder's own debouncing listener, so one tap
        // does not send two code or reset requests.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_sms:
                String phone = CommonUtils.getText(etPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                // Only the length is checked: "13812345678" passes, while "1381234567" (10
                // characters) is rejected with a toast and no request is made.
                if (phone.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }

                if (mPresenter != null) {
                    // Recorded before the request so onData can mask this exact number when the
                    // code arrives.
                    sentPhone = phone;
                    mPresenter.getSSOCode(phone, 1);
                }
                break;
            case R.id.tv_commit:
                String phone1 = CommonUtils.getText(etPhone);
                String smsCode = CommonUtils.getText(etSmsCode);
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (phone1.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                // Only emptiness is checked here; the six-character minimum for the code and the
                // password comes from the watchers keeping the button disabled.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }

                String password = CommonUtils.getText(etPassword);
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请输入密码");
                    return;
                }

                if (mPresenter != null) {
                    // The outcome comes back through onData, keyed by a request-type constant.
                    mPresenter.findPassword(phone1, smsCode, password);
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // The mask uses the number the code was sent to. For example, "13812345678"
            // becomes "138****5678".
            case Constant.REQUEST_SMS_CODE:
                // Show the phone number with its middle digits masked
                tvLabel2.setText(String.format("验证码已发送至 +86 %s", String.format("%s****%s", sentPhone.substring(0, 3), sentPhone.substring(sentPhone.length() - 4))));
                // Binds a new countdown to the send-code button each time a code is sent.
                timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                timeCountTimer.start();
                break;
            case Constant.REQUEST_LOGIN:
                ToastUtils.showToast(this, "登录成功");
                // Screens subscribed on the default EventBus learn of the login through
                // LOGIN_SUCCESS, which has no payload. Every login-flow screen is then finished
                // through AppManager before this one closes, so back navigation does not return to
                // a login page.
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS, null));
                AppManager.getInstance().finishActivity(LoginChoosePasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginChooseSmsActivity.class);
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            case Constant.REQUEST_SHOW_LOADING:
                rlLoading.setVisibility(View.VISIBLE);
                // The button label is emptied while the loading overlay is visible, and the hide
                // branch restores the commit text.
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("确认并登录");
                break;
        }
    }
}
