/*
 * Lets a user bind a third-party identity to a phone-number account by signing in with an SMS
 * code. The launcher passes the third-party fieldName, fieldValue and nickName as extras, and
 * onCreate stores them. onCreate also sets up text watchers that gate the submit button and builds
 * the clickable agreement text. Clicks go to the presenter (getMobileCode or login), and replies
 * come back through onData keyed by type. A successful login is chained into updateUserBindAccount
 * with the stored extras, and a successful bind closes this screen and the other login screens.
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
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.widget.TimeCountTimer1;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定第三方账号
 */
public class LoginBindThirdAccountActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView{

    private Unbinder unbinder;
    private TimeCountTimer1 timeCountTimer;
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
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Third-party identity read from the launching intent and passed unchanged to
     * updateUserBindAccount once login succeeds; each is null if its extra was not supplied.
     */
    private String fieldName;
    private String fieldValue;
    private String nickName;

    /**
     * Fills the three extras that onCreate reads back; the keys here must stay identical to the
     * getStringExtra keys there.
     */
    public static void start(Context from,String fieldName,String fieldValue,String nickName) {
        Intent intent = new Intent(from, LoginBindThirdAccountActivity.class);
        intent.putExtra("fieldName",fieldName);
        intent.putExtra("fieldValue",fieldValue);
        intent.putExtra("nickName",nickName);
        from.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        // Skips unbinding when onCreate never reached the bind call, so no bindings exist.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind_third_account);
        // Must follow setContentView, because the views are looked up in the layout just set;
        // every field access below depends on this having run.
        unbinder = ButterKnife.bind(this);
        //白色状态栏，深色字体
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        fieldName = getIntent().getStringExtra("fieldName");
        fieldValue = getIntent().getStringExtra("fieldValue");
        nickName = getIntent().getStringExtra("nickName");
        // The commit button is enabled only when the phone has exactly 11 characters and the code
        // has at least 6; e.g. 11 digits with code "12345" stays disabled with the pale
        // background, while "123456" enables it with the solid one. Each watcher sees only its own
        // text as s and reads the other field directly, so both repeat the same rule.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode)) && (s.length() == 11 && CommonUtils.getText(etSmsCode).length() >= 6)) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        // Same rule as the phone watcher, evaluated from the code field's side so editing either
        // field re-checks the button.
        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPhone)) && (CommonUtils.getText(etPhone).length() == 11 && s.toString().length() >= 6)) {
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        //初始化用户协议
        initAgreement();
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader creates the presenter with this activity as view and a fresh ApiModel;
        // mPresenter can still be null when a click or callback arrives, which is why every use
        // below is null-checked.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_commit, R.id.tv_send_sms})
    public void onClick(View view) {
        // Ignores repeated taps inside CommonUtils' window, in addition to the debouncing listener
        // installed by the binding.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_sms://获取验证码
                if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
                    ToastUtils.showToast(this,"请输入手机号");
                    return;
                }
                // Only the length is checked here, so any 11 characters pass.
                if (CommonUtils.getText(etPhone).length() != 11) {
                    ToastUtils.showToast(this,"请输入正确的手机号");
                    return;
                }
                if (mPresenter != null) {//获取验证码
                    // Requests a code with purpose "login"; on success the presenter reports type
                    // 19, which starts the resend countdown on tvSendSms.
                    mPresenter.getMobileCode(CommonUtils.getText(etPhone),"login");
                }
                break;
            case R.id.tv_commit://确定登录
                // The agreement check comes first, so an unchecked box shows its toast even when
                // the fields are also empty.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToast(this,"请勾选协议");
                    return;
                }
                String phone = CommonUtils.getText(etPhone);
                String smsCode = CommonUtils.getText(etSmsCode);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this,"请输入手机号");
                    return;
                }
                if (CommonUtils.getText(etPhone).length() != 11) {
                    ToastUtils.showToast(this,"请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this,"请输入验证码");
                    return;
                }
                if (mPresenter != null) {
                    // Logs in with the phone, the SMS code and the device token stored in MMKV
                    // under "deviceToken" (empty string if absent); the other arguments are fixed.
                    // The resulting UserDetail returns as type 96.
                    mPresenter.login(phone,"",4,smsCode,"",MMKVUtils.getInstance().decodeString("deviceToken", ""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Type codes are produced by the presenter; 98 and 99 bracket a request by showing the
        // loading overlay with a blank button label and then restoring "绑定".
        switch (type) {
            case Constant.REQUEST_SHOW_LOADING:
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("绑定");
                break;
            // Login alone does not finish the screen: the returned user is passed with the stored
            // third-party fields to updateUserBindAccount, whose success returns as type 102. A
            // null user or presenter stops the flow here with no message.
            case Constant.REQUEST_USER_INFO: {//登录成功
                UserDetail userBean = (UserDetail) data;
                if (mPresenter != null && userBean != null) {
                    mPresenter.updateUserBindAccount(userBean,fieldName,fieldValue,nickName,"");
                }
            }
            break;
            case Constant.REQUEST_SMS_CODE:
                // Each successful send starts a new countdown timer on the send button.
                timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                timeCountTimer.start();//验证码发送成功
                break;
            // After binding, posts event 1045 with no payload for its subscribers, closes the
            // password, SMS and one-key login screens through AppManager, then finishes this one.
            case Constant.REQUEST_UPDATE_USER_BIND:
                ToastUtils.showToast(this,"绑定成功");
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS,null));
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
                break;
            // Hands the UserDetail back to the presenter's getUserInfo; nothing else is done on
            // this screen for type 95.
            case Constant.REQUEST_LOGIN: {//获取用户信息
                UserDetail userBean = (UserDetail) data;
                if (mPresenter != null && userBean != null) {
                    mPresenter.getUserInfo(userBean);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 初始化用户协议
     */
    private void initAgreement() {
        // The spans below use fixed character offsets into login_agreement2, so changing that
        // string's wording or translation means moving the offsets; an end offset past the
        // string's length makes setSpan throw.
        String agreeStr = getResources().getString(R.string.login_agreement2);
        SpannableString userAgreement = new SpannableString(agreeStr);
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {//用户协议
                WebActivity.start(LoginBindThirdAccountActivity.this, "https://www.carapp.example/h5_page/public/service_agreement.html");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour and removes the underline that the base
                // updateDrawState applies.
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {//用户隐私协议
                WebActivity.start(LoginBindThirdAccountActivity.this, "https://www.carapp.example/h5_page/public/privacy_policy.html");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);
            }
        };
        // 1、设置不同的点击事件
        userAgreement.setSpan(click1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 7 to 12 open the first page and 14 to 19 the second, with character 13 left
        // plain; the exclusive flags keep text inserted at either edge from joining a span.
        userAgreement.setSpan(click2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 2、设置TextView局部内容可点击
        tvAgreement.setText(userAgreement);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and the
        // links would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance()); // 该设置之后，点击才生效
    }
}
