/*
 * Lets a user log in with a phone number and an SMS code. onCreate binds the views, adds text
 * watchers that enable the submit button only when both fields look complete, and builds the
 * tappable agreement text. onClick checks the input and asks the presenter for a code or a login.
 * The presenter answers through onData, whose integer method codes drive the resend countdown, the
 * loading overlay and the move to the bind screen. The agreement checkbox must be ticked before
 * any login request is sent.
 */
package com.elvalia.app.uinew.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TimeCountTimer1;

/**
 * 验证码登录
 */

public class LoginChooseSmsActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Holds the binding made in onCreate; onDestroy releases it, which sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;
    private TimeCountTimer1 timeCountTimer;

    /**
     * Opens this screen with an intent that carries no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, LoginChooseSmsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        // The null check covers a destroy that happens before onCreate reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose_sms);
        // Binding must come after setContentView, because it looks up views in the content just
        // set; every view field used below depends on it.
        unbinder = ButterKnife.bind(this);
        // The two watchers apply the same rule from each side, each reading the other field's
        // current text. The button becomes enabled, with the active background, only when the
        // phone has exactly 11 characters and the code has at least 6. Example: with an
        // 11-character phone and a 5-character code it stays disabled, and typing the sixth code
        // character enables it.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode))
                        && s.length() == 11
                        && CommonUtils.getText(etSmsCode).length() >= 6) {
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
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(CommonUtils.getText(etPhone))
                        && CommonUtils.getText(etPhone).length() == 11
                        && s.toString().length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Ticking the box hides the hint that onClick shows when submit is pressed unticked;
        // unticking does not bring the hint back.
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
        // The factory lambda leaves building the presenter, paired with a fresh ApiModel, to the
        // loader.
        return new PresenterLoader<>(this,
                () -> new ApiPresenter(LoginChooseSmsActivity.this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_commit, R.id.tv_login_password, R.id.tv_explain})
    public void onClick(View view) {
        // Repeated taps that isFastDoubleClick rejects are dropped before any branch runs, for
        // every bound button.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_sms:
                String phone = CommonUtils.getText(etPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCustomToast("手机号为空");
                    return;
                }
                // Sending a code needs exactly 11 characters. The submit branch below only checks
                // for emptiness, while the watchers keep tv_commit disabled until the phone length
                // is 11.
                if (phone.length() != 11) {
                    ToastUtils.showCustomToast("请输入正确的手机号");
                    return;
                }
                if (mPresenter != null) {
                    // The presenter's reply comes back through onData, where code 19 starts the
                    // resend countdown.
                    mPresenter.getSSOCode(phone, 0);
                }
                break;
            case R.id.tv_commit:
                // The agreement box gates login: pressing submit while it is unticked only reveals
                // tvCheck and sends nothing.
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                //login SSO
                String phone1 = CommonUtils.getText(etPhone);
                String code = CommonUtils.getText(etSmsCode);
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showCustomToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCustomToast("请输入验证码");
                    return;
                }
                if (mPresenter != null) {
                    // The empty string and 0 are fixed arguments; the result is handled in onData
                    // under the SSO login case.
                    mPresenter.loginSSO(phone1, code, "", 0);
                }
                break;
            case R.id.tv_login_password:
                // Switches to password login without finishing this screen, so Back returns here.
                LoginChoosePasswordActivity.start(LoginChooseSmsActivity.this);
                break;
            case R.id.tv_explain:
                // Opens the permit explanation page in the in-app WebActivity.
                WebActivity.start(LoginChooseSmsActivity.this, "https://www.app-host.example/h5_page/public/permit_explain.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // SSO login result
            case Constant.REQUEST_LOGIN_SSO_UNBIND:
                // The cast expects the presenter to deliver a LoginSSOBean for this code; a null
                // bean leaves the screen open and unchanged.
                LoginSSOBean bean = (LoginSSOBean) data;
                if (bean != null) {
                    // If the result holds a user, the bind screen gets true and that user object;
                    // otherwise it gets false and the text typed into etPhone.
                    if (bean.getUser() != null) {
                        LoginChooseBindActivity.start(LoginChooseSmsActivity.this, true, bean.getToken(),
                                bean.getUser());
                    } else {
                        LoginChooseBindActivity.start(LoginChooseSmsActivity.this, false,
                                bean.getToken(), CommonUtils.getText(etPhone));
                    }
                    // finish runs after either branch, so Back from the bind screen does not
                    // return to this form.
                    finish();
                }
                break;
            // logged in
            case Constant.REQUEST_LOGIN:
                ToastUtils.showToast(this, "登录成功");
                // Closes the other login screens by class through AppManager before finishing this
                // one, so the whole login flow goes away together.
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            // SMS code sent
            case Constant.REQUEST_SMS_CODE:
                // A new TimeCountTimer1 is created for every successful send and drives tvSendSms;
                // the latest is kept so that onDestroy can cancel it.
                timeCountTimer = new TimeCountTimer1(LoginChooseSmsActivity.this, tvSendSms);
                timeCountTimer.start();
                break;
            // request started
            case Constant.REQUEST_SHOW_LOADING:
                // While a request runs the overlay shows and the button text is cleared; only the
                // matching 99 case puts the label back.
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            // request finished
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("登录");
                break;
            default:
                break;
        }
    }

    /**
     * Makes two parts of the agreement string tappable. Both ClickableSpans share one style, a
     * fixed colour with no underline, and each opens its own web page.
     */
    private void initAgreement() {
        SpannableString stringBuilder = new SpannableString(getResources().getString(R.string.login_agreement2));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(LoginChooseSmsActivity.this.getResources().getColor(R.color.color_243356));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(LoginChooseSmsActivity.this, "https://www.app-host.example/h5_page/public/service_agreement.html");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(LoginChooseSmsActivity.this.getResources().getColor(R.color.color_243356));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(LoginChooseSmsActivity.this, "https://www.app-host.example/h5_page/public/privacy_policy.html");
            }
        };
        // Offsets are character indices into the string resource with an exclusive end, [7,13) and
        // [14,20), six characters each. Changing login_agreement2 without moving these shifts the
        // links, and offsets past its length make setSpan throw.
        stringBuilder.setSpan(clickableSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(clickableSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(stringBuilder);
        // LinkMovementMethod routes taps on the TextView to the spans; without it their onClick
        // never fires.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
