/*
 * The code button and the commit button both go through onClick, which first needs a bound phone.
 * The presenter answers through onData with a type constant: the answer starts the resend
 * countdown, shows or hides a loading overlay over the commit button, or closes the screen on
 * success. One text watcher shared by the three inputs gates the commit button. The countdown
 * timer is created on first use and cancelled in onDestroy.
 */
package com.elvalia.app.uinew.mine;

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

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TimeCountTimer1;

/**
 * 修改登录密码
 * Changes the signed-in user's login password with an SMS code sent to the bound phone: the code
 * is requested with getMobileCode (19), the new password goes to findPassword with the user's id
 * and session (98/99 bracket the request, 97 is success).
 */
public class MineResetPwdActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private TextView tvLabel2;
    private EditText etSmsCode;
    private EditText etPassword;
    private EditText etAgainPassword;
    private TextView tvSendSms;
    private TextView tvCommit;
    private RelativeLayout rlLoading;

    /**
     * Created on the first sent code and reused for every later one; it drives the text of
     * tvSendSms.
     */
    private TimeCountTimer1 timeCountTimer;
    /**
     * The bound phone, read from mUserDetail in onCreate; null when no user is signed in.
     */
    private String phone;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from ticking against tvSendSms after the screen is gone, including
        // after the finish on success.
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_reset_pwd);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tvLabel2 = findViewById(R.id.tv_label2);
        etSmsCode = findViewById(R.id.et_verify_code);
        etPassword = findViewById(R.id.et_password);
        etAgainPassword = findViewById(R.id.et_again_password);
        tvSendSms = findViewById(R.id.tv_send_sms);
        tvCommit = findViewById(R.id.tv_commit);
        rlLoading = findViewById(R.id.rl_loading);

        if (mUserDetail != null) {
            phone = mUserDetail.getShouji();
        }
        // The masked form keeps the first three and last four digits, e.g. 13800001234 shows as
        // 138****1234; the floor of 7 keeps both substrings in range and apart, and a shorter or
        // empty phone leaves the label as laid out.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
            tvLabel2.setText(String.format("验证码将发送至 +86 %s", String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4))));
        }

        // Commit is enabled once the code and both passwords each have at least 6 characters.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields are read on every change in any of them, so typing order does
                // not matter; 6 is only a length floor, and the content is checked on commit.
                boolean complete = CommonUtils.getText(etSmsCode).length() >= 6
                        && CommonUtils.getText(etPassword).length() >= 6
                        && CommonUtils.getText(etAgainPassword).length() >= 6;
                tvCommit.setEnabled(complete);
                // The background is swapped together with the enabled flag so the two always
                // agree.
                tvCommit.setBackgroundResource(complete ? R.drawable.shape_3663fd_corner_360 : R.drawable.shape_c3d1ff_corner_360);
            }
        };
        etSmsCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etAgainPassword.addTextChangedListener(watcher);
        // Starts disabled because the watcher runs only on a change and the fields begin empty.
        tvCommit.setEnabled(false);

        tvSendSms.setOnClickListener(this::onClick);
        tvCommit.setOnClickListener(this::onClick);
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    public void onClick(View view) {
        // One debounce guards both buttons, so a quick second tap on either is dropped.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Checked before the switch, so without a bound phone neither a code nor a password change
        // is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "绑定手机号为空");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_sms:
                if (mPresenter != null) {
                    // The countdown starts only when REQUEST_SMS_CODE comes back, so a send that
                    // gets no success answer leaves the button usable.
                    mPresenter.getMobileCode(phone, "find");
                }
                break;
            case R.id.tv_commit:
                String code = CommonUtils.getText(etSmsCode);
                String password = CommonUtils.getText(etPassword);
                String againPassword = CommonUtils.getText(etAgainPassword);
                // Checked in order code, password, match; since the watcher already needs 6
                // characters in each field, the mismatch toast is the one usually reached.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请输入新密码");
                    return;
                }
                if (!TextUtils.equals(password, againPassword)) {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                if (mPresenter != null && mUserDetail != null) {
                    // The presenter sends phone, code, password and its repeat as mobile,
                    // checkcode, password and password2, with the user's id and session.
                    mPresenter.findPassword(mUserDetail, phone, code, password, againPassword);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SMS_CODE:
                // 验证码已发送，开始倒计时
                if (timeCountTimer == null) {
                    timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                }
                timeCountTimer.start();
                break;
            case Constant.REQUEST_SHOW_LOADING:
                // The button text is cleared while the overlay shows and set back to the fixed
                // label 确认修改 when it hides.
                rlLoading.setVisibility(View.VISIBLE);
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText("确认修改");
                break;
            case Constant.REQUEST_FIND_PASSWORD:
                ToastUtils.showToast(this, "修改密码成功");
                // Success closes the screen; the timer is then cancelled through onDestroy.
                finish();
                break;
            default:
                break;
        }
    }
}
