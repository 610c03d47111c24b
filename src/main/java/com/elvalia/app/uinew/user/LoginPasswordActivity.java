/*
 * Handles login by phone number and password, and QQ or WeChat sign-in, all behind an agreement
 * checkbox. Text watchers on both inputs enable the commit button only when the phone has exactly
 * 11 characters and the password has at least 6. onClick refuses every login path until the box is
 * ticked. Third-party results arrive in onCallback and are kept in params; they drive a
 * user-exists check whose answer returns through onData as event 93 or 94. onData also handles
 * user info (95), final success (96) and the loading overlay (98, 99).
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
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */
public class LoginPasswordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView, IThirdPartCallback {
    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Returned by ButterKnife.bind; onDestroy uses it to clear the bound views and click
     * listeners.
     */
    private Unbinder unbinder;
    /**
     * Holds the latest third-party result. It stays null until onCallback runs, and events 93 and
     * 94 do nothing while it is null.
     */
    private Map<String, String> params = null;


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Each watcher fires only for its own field, so both test the pair. Example: an
        // 11-character phone with a 5-character password keeps the button grey and disabled until
        // a sixth password character is typed; a 12-character phone disables it again.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPassword)) && s.length() == 11 && CommonUtils.getText(etPassword).length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });

        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher with the roles swapped: phone exactly 11
                // characters, password 6 or more.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPhone)) && CommonUtils.getText(etPhone).length() == 11 && s.toString().length() >= 6) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });

        // Ticking the box hides the reminder; unticking does not bring it back, only a later login
        // attempt without the tick does.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvCheck.setVisibility(View.GONE);
            }
        });
        initAgreement();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.iv_choose, R.id.tv_login_sms, R.id.iv_qq, R.id.iv_wx, R.id.tv_find_password, R.id.tv_commit})
    public void onClick(View view) {
        // Drops rapid repeat taps, in addition to the binding's debouncing listener.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_choose:
                LoginChooseSmsActivity.start(this);
                break;
            case R.id.tv_login_sms:
                finish();
                break;
            case R.id.iv_qq:
                // Without agreement the reminder is shown and no login starts; the WeChat and
                // commit paths do the same.
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                //调用QQ登录
                ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.QQ, this, this);
                break;
            case R.id.iv_wx:
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                //调用微信登录
                ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.WEIXIN, this, this);
                break;
            case R.id.tv_find_password:
                LoginFindPasswordActivity.start(this);
                break;
            case R.id.tv_commit:
                if (!mCheckBox.isChecked()) {
                    tvCheck.setVisibility(View.VISIBLE);
                    return;
                }
                String account = CommonUtils.getText(etPhone);
                String password = CommonUtils.getText(etPassword);

                // An empty phone or password shows a toast and stops before any request is sent.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showCustomToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showCustomToast("请输入密码");
                    return;
                }

                if (mPresenter != null) {
                    // Login type 1 sends the typed phone and password, the fixed value "123456",
                    // and the stored device token, or an empty string if none is stored.
                    mPresenter.login(account, password, 1, "123456", "", MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }

                break;
        }
    }

    @Override
    public void onCallback(SHARE_MEDIA media, Map<String, String> params) {
        // Saved before the check so that onData events 93 and 94 can reuse uid, fieldname,
        // logintype and nickName.
        this.params = params;
        showLoading("加载中...");
        mPresenter.checkUserExists("", params.get("fieldname"), params.get("uid"));
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CHECK_USER_EXIST:
                if (params != null) {
                    // logintype must be present and numeric. A missing value throws
                    // NullPointerException from requireNonNull, and a non-numeric one throws
                    // NumberFormatException.
                    mPresenter.login(params.get("uid"), "", Integer.parseInt(Objects.requireNonNull(params.get("logintype"))), "", "", MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }
                break;
            case Constant.REQUEST_CHECK_USER_EXIST_FAIL:
                if (params != null) {
                    // Passes the third-party identity to LoginBindThirdAccountActivity; this
                    // activity stays open.
                    LoginBindThirdAccountActivity.start(this, params.get("fieldname"), params.get("uid"), params.get("nickName"));
                }
                break;
            case Constant.REQUEST_LOGIN:
                UserDetail userDetail = (UserDetail) data;
                if (mPresenter != null && userDetail != null) {
                    mPresenter.getUserInfo(userDetail);
                }
                break;
            case Constant.REQUEST_USER_INFO:
                ToastUtils.showToast(this, "登录成功");
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS, null));
                // Asks AppManager to close the SMS-code and one-key login screens as well, then
                // this activity finishes.
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            case Constant.REQUEST_SHOW_LOADING:
                // Event 98 shows the overlay and blanks the button text; event 99 hides the
                // overlay and restores "登录".
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("登录");
                break;
            default:
                break;

        }
    }

    private void initAgreement() {
        // The spans below use fixed character positions in login_agreement2: 7 to 13 and 14 to 20,
        // end exclusive, six characters each. If the wording changes the links shift, and a string
        // shorter than 20 characters makes setSpan throw.
        SpannableString agreement = new SpannableString(getResources().getString(R.string.login_agreement2));
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(LoginPasswordActivity.this, "https://www.app-portal.example/h5_page/public/service_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then recolours the text and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);        //去除超链接的下划线
            }
        };
        ClickableSpan privacyProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(LoginPasswordActivity.this, "https://www.app-portal.example/h5_page/public/privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);        //去除超链接的下划线
            }
        };
        agreement.setSpan(userAgreement, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(privacyProtocol, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(agreement);
        // Without LinkMovementMethod the spans still draw, but taps never reach their onClick.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
