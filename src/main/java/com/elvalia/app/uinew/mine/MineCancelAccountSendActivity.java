/*
 * Runs the account-cancellation screen through one presenter, in two steps. First the send button
 * asks the presenter whether the stored phone number is registered. onExists then requests a code
 * for the "logout" purpose, and onVerifyCode starts a countdown on the send button. The commit
 * button is enabled only while the code field has text, and it asks for confirmation before
 * passing user id, session id, phone and code to the presenter's deleteUser. onSuccess clears the
 * application's user detail and opens MineActivity.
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
import com.elvalia.app.mvp.contact.CancellationAccountContact;
import com.elvalia.app.mvp.presenter.ICancellationAccountPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TimeCountTimer1;

/**
 * 发送短信
 */
public class MineCancelAccountSendActivity extends BaseActivity<ICancellationAccountPresenter, CancellationAccountContact.ICancellationAccountView, CancellationAccountContact.ICancellationAccountModel> implements CancellationAccountContact.ICancellationAccountView {


    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.et_verify_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private Unbinder unbinder;
    private TimeCountTimer1 timeCountTimer;
    /**
     * Read once in onCreate from mUserDetail and left null when there is no user detail, so the
     * send button then shows a toast instead of calling the presenter.
     */
    private String phone;
    /**
     * Captured from the trimmed input on each commit tap, before the confirm dialog opens, so the
     * dialog's positive action sends the code as it was at tap time.
     */
    private String mobileCode;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineCancelAccountSendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
        // Nulling after unbind keeps a repeated call from reaching the binding's unbind, which
        // throws IllegalStateException on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account_send);
        unbinder = ButterKnife.bind(this);

        if (mUserDetail != null) {
            phone = mUserDetail.getShouji();
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three and last four characters of the phone, e.g. "12345678901"
                // becomes "123****8901" inside the prompt sentence.
                tvLabel2.setText(String.format("为保证您的账号安全，我们需要验证您的身份，请输入当前手机号 %s 收到的验证码。", String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4))));
            }
        }

        etSmsCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text, even spaces only, enables commit; the trimmed check in onClick still
                // rejects whitespace-only input.
                if (!TextUtils.isEmpty(charSequence.toString())) {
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
    public Loader<ICancellationAccountPresenter> onCreateLoader(int id, Bundle args) {
        // The loader creates the presenter on demand, bound to this activity as its view and to a
        // new model; mPresenter can therefore be null, which the click handlers check.
        return new PresenterLoader<>(this, () -> new ICancellationAccountPresenter(MineCancelAccountSendActivity.this, new CancellationAccountContact.CancellationAccountModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号为空");
                    return;
                }
                if (mPresenter != null) {
                    // Passes an empty first argument and "shouji" as the field to check; the
                    // answer arrives in onExists, which chains to the code request.
                    mPresenter.userExists("", "shouji", phone);
                }
                break;
            case R.id.tv_commit:
                mobileCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobileCode)) {
                    showError(1, "请输入验证码");
                    return;
                }

                // 注销用户
                deleteUser();

                break;
        }
    }

    /**
     * Only shows a confirm dialog; deletion is sent to the presenter from the positive button, and
     * cancelling just closes the dialog.
     */
    private void deleteUser() {
        // 确认后删除当前用户
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定注销当前账号吗？");
        dialog.setMessage("注销后无法恢复").setPositive("确认").setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                if (mPresenter != null) {
                    // User id and session id are read from mUserDetail at confirm time, together
                    // with the phone and the code captured at commit.
                    mPresenter.deleteUser(mUserDetail.getUserid(), mUserDetail.getSessionID(), phone, mobileCode);
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();

    }

    @Override
    public void onExists(boolean isExists) {
        // An unregistered number shows both an error and a single-button dialog and stops before
        // any code is requested.
        if (!isExists) {
            showError(1, "当前手机号未绑定");

            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage("当前手机号未绑定").setSingle(true).setPositive("确定").show();
            return;
        }
        // 获取验证码
        if (mPresenter != null) {
            mPresenter.getMobileCode(phone, "logout");
        }
    }

    @Override
    public void onVerifyCode() {
        // A new timer is made for each successful code request and drives tvSendSms.
        timeCountTimer = new TimeCountTimer1(this, tvSendSms);
        timeCountTimer.start();

    }

    @Override
    public void onSuccess() {
        // Clearing the stored user before navigating leaves the next screen without the cancelled
        // account's details.
        BaseApplication.getInstance().setUserDetail(null);
        MineActivity.start(this);
    }
}
