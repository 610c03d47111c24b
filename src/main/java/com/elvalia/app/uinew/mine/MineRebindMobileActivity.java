/*
 * Runs a two-step phone rebinding flow: first it verifies the current number with an SMS code,
 * then it binds a new number. flag tracks the step. It picks the SMS purpose string for the send
 * button and the presenter call for the commit button. onData moves the flow on. A sent code
 * starts the countdown, a successful check switches to step 1 and resets the fields and timer, and
 * a successful bind writes the new number into the cached user detail and closes the screen. The
 * text watchers enable commit only for an 11-character phone and a code of six or more characters.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.BaseApplication;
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

public class MineRebindMobileActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private Unbinder unbinder;

    /**
     * Created on first need and reused across both steps, so one countdown drives the send button
     * throughout. onDestroy cancels it.
     */
    private TimeCountTimer1 timeCountTimer;

    /**
     * Starts at 0 as an int field default. Only a successful verification sets it to 1, and
     * nothing sets it back.
     */
    private int flag;//0验证旧手机 1 绑定新手机

    /**
     * Takes no extras: the user data comes from the inherited mUserDetail.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineRebindMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvSendSms after the screen is
        // destroyed.
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled after unbinding, so a repeated call cannot reach the binding's "already
            // cleared" exception.
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebind_mobile);
        unbinder = ButterKnife.bind(this);

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, an 11-character phone with code "12345" keeps the button disabled,
                // and "123456" enables it. A 10-character phone disables it whatever the code.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etSmsCode))
                        && s.length() == 11 && CommonUtils.getText(etSmsCode).length() >= 6) {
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
                // The same rule with the roles swapped, so typing in either field re-evaluates it.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(CommonUtils.getText(etPhone))
                        && CommonUtils.getText(etPhone).length() == 11 && s.toString().length() >= 6) {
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
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms:
                // Only emptiness and a length of exactly 11 are checked; the characters themselves
                // are not.
                if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                } else if (CommonUtils.getText(etPhone).length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                }
                if (mPresenter != null) {
                    // Step 0 requests the code with purpose "editoldmobile" and step 1 with
                    // "bindnewmobile".
                    if (flag == 0) {
                        mPresenter.getMobileCode(CommonUtils.getText(etPhone), "editoldmobile");
                    } else if (flag == 1) {
                        mPresenter.getMobileCode(CommonUtils.getText(etPhone), "bindnewmobile");
                    }
                }
                break;
            case R.id.tv_commit:
                String mobile = CommonUtils.getText(etPhone);
                String verifyCode = CommonUtils.getText(etSmsCode);
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                } else if (CommonUtils.getText(etPhone).length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // Both a presenter and a loaded mUserDetail are needed; without them a valid
                // submit does nothing.
                if (mPresenter != null && null != mUserDetail) {
                    // Step 0 passes the user detail, number and code to verifyMobile. Step 1 calls
                    // updateUserBindAccount with type "shouji", an empty fourth argument and the
                    // code.
                    if (flag == 0) {
                        //验证旧手机号
                        mPresenter.verifyMobile(mUserDetail, mobile, verifyCode);
                    } else if (flag == 1) {
                        //绑定新手机号
                        mPresenter.updateUserBindAccount(mUserDetail, "shouji", mobile, "", verifyCode);
                    }
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SMS_CODE:
                //短信验证码已发送，开始倒计时
                if (timeCountTimer == null) {
                    timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                }
                // Called on every successful send, so each new code restarts the countdown.
                timeCountTimer.start();
                break;
            case Constant.REQUEST_VERIFY_MOBILE:
                //旧手机号验证成功
                flag = 1;
                tvLabel1.setText("请输入新手机号");
                etPhone.setHint("请输入新手机号");
                etSmsCode.setHint("请输入验证码");
                // Clearing the text fires both watchers, which disable commit until the new number
                // and code are entered.
                etPhone.setText("");
                etSmsCode.setText("");
                if (timeCountTimer == null) {
                    timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                }
                // The timer is stopped and finished at once, so the send button leaves the old
                // number's countdown and is ready for the new number.
                timeCountTimer.cancel();
                timeCountTimer.onFinish();
                break;
            case Constant.REQUEST_UPDATE_USER_BIND:
                //绑定新手机号成功
                ToastUtils.showToast(this, "绑定成功");
                // The new number is read back from etPhone and stored as both shouji and username
                // before the updated detail is stored app-wide.
                mUserDetail.setShouji(CommonUtils.getText(etPhone));
                mUserDetail.setUsername(CommonUtils.getText(etPhone));
                BaseApplication.getInstance().setUserDetail(mUserDetail);
                this.finish();
                break;
        }
    }
}
