/*
 * Signs the user in with a phone number and password after they accept the terms. Watchers on both
 * fields keep the login button disabled until the phone has exactly 11 characters and the password
 * at least six. The terms checkbox must be ticked before a click sends a loginSSO request. The
 * presenter replies through onData: a login result closes all login screens, an unbound-account
 * result forwards the token and either the returned user or the typed phone to the binding screen,
 * and loading events toggle an overlay. The agreement text gets two clickable ranges that open
 * policy pages in WebActivity.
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

public class LoginChoosePasswordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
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
     * Starts the screen without extras; nothing is read from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginChoosePasswordActivity.class);
        context.startActivity(intent);
    }


    /**
     * Set by ButterKnife.bind in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose_password);
        unbinder = ButterKnife.bind(this);

        // Enables login only when the phone has exactly 11 characters and the password six or
        // more. For example, "13812345678" with "abc123" enables it, while a 10-character phone or
        // a 5-character password disables it and switches to the pale background. The password
        // watcher below repeats the same test from its side.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPassword))
                        && charSequence.length() == 11 && CommonUtils.getText(etPassword).length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Applies the same rule as the phone watcher, evaluated when the password changes.
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPhone))
                        && CommonUtils.getText(etPhone).length() == 11 && charSequence.toString().length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Hides the agreement hint as soon as the box is ticked. Unticking does not show it again;
        // it reappears only on the next login tap with the box unticked.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                tvCheck.setVisibility(View.GONE);
            }
        });
        initAgreement();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int arg0, Bundle arg1) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(LoginChoosePasswordActivity.this, new ApiConstact.ApiModel()));
    }

    /**
     * Four views route here; tv_explain, tv_login_sms and tv_find_password are bound for clicks
     * only and have no fields.
     */
    @OnClick({R.id.tv_login_sms, R.id.tv_find_password, R.id.tv_commit, R.id.tv_explain})
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_login_sms:
                // Closes this screen and returns to whichever screen opened it.
                finish();
                break;
            case R.id.tv_explain:
                // Opens the explanation page inside the app's WebActivity.
                WebActivity.start(this, "https://www.carapp.example/h5_page/public/permit_explain.html");
                break;
            case R.id.tv_find_password:
                LoginChooseFindPasswordActivity.start(this);
                break;
            case R.id.tv_commit:
                // The terms check runs before input validation, so with the box unticked only the
                // hint appears and no toast is shown.
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                String phone = CommonUtils.getText(etPhone);
                String password = CommonUtils.getText(etPassword);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCustomToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showCustomToast("请输入密码");
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.loginSSO(phone, "", password, 1);
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_LOGIN:
                ToastUtils.showToast(this, "登录成功");
                // Closes every login-flow screen still open through AppManager, this one included;
                // finish then ends this one directly as well.
                AppManager.getInstance().finishActivity(LoginChoosePasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginChooseSmsActivity.class);
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            case Constant.REQUEST_LOGIN_SSO_UNBIND:
                // data is cast without a type check, so the presenter must pass a LoginSSOBean or
                // null for this type. A null bean leaves this screen open and starts nothing.
                LoginSSOBean loginMobileBean = (LoginSSOBean) data;
                if (loginMobileBean != null) {
                    if (loginMobileBean.getUser() != null) {
                        // When a user is returned, the binding screen receives true and that user.
                        // Otherwise it receives false and the phone typed here. In both cases this
                        // screen then finishes.
                        LoginChooseBindActivity.start(this, true, loginMobileBean.getToken(), loginMobileBean.getUser());
                    } else {
                        LoginChooseBindActivity.start(this, false, loginMobileBean.getToken(), CommonUtils.getText(etPhone));
                    }
                    finish();
                }
                break;
            case Constant.REQUEST_SHOW_LOADING:
                rlLoading.setVisibility(View.VISIBLE);
                // The label is cleared while loading and restored to the login text when the
                // overlay hides.
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("登录");
                break;
        }
    }

    /**
     * Builds the agreement text from a string resource and marks two ranges clickable. setSpan end
     * indices are exclusive, so 7..13 covers the six characters at indices 7–12 and 14..20 covers
     * those at 14–19. The resource must be at least 20 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void initAgreement() {
        SpannableString spannableString2 = new SpannableString(getResources().getString(R.string.login_agreement2));
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(LoginChoosePasswordActivity.this, "https://www.carapp.example/h5_page/public/service_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // After the superclass applies the link style, this colours the text with
                // color_243356 and removes the default underline.
                ds.setColor(getResources().getColor(R.color.color_243356));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(LoginChoosePasswordActivity.this, "https://www.carapp.example/h5_page/public/privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_243356));
                ds.setUnderlineText(false);
            }
        };
        // Make the service agreement and privacy policy parts of the text clickable
        spannableString2.setSpan(clickableSpan2, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(clickableSpan3, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString2);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
