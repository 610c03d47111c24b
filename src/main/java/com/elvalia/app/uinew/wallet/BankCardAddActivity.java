/*
 * A form for bank card number, holder name, ID number, phone and SMS code, working in one of two
 * modes chosen by the flag extra. Typing 10 or more card characters asks the presenter to validate
 * the card, and an image URL returned as type 22 is shown in ivBank. A type 19 result starts a
 * countdown on the send button. submit checks each field in order and sends one parameter map to
 * addBankCard or findPayPasswordVerifyBankCard. Type 15 posts EventMsg 1001 and closes the screen,
 * and type 27 moves on to PasswordSetActivity.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.widget.TimeCountTimer1;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BankCardAddActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;

    // 0: add a bank card, 1: verify a bank card to recover the pay password
    private int flag;
    private TimeCountTimer1 timeCountTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // A missing extra defaults to 0, which is add mode. Any value other than 0 or 1 makes
        // submit validate the form and then send nothing.
        flag = getIntent().getIntExtra("flag", 0);
        initView();
    }

    private void initView() {
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The request is sent on every change once the length reaches 10. Typing a
                // 16-character number one key at a time sends 7 requests (lengths 10 to 16);
                // shorter input sends none.
                if (!TextUtils.isEmpty(charSequence.toString()) && charSequence.toString().length() >= 10) {
                    if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                        mPresenter.validateAndCacheCardInfo(mUserDetail, charSequence.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // Only the phone field is required here, and unlike submit this needs only a
                // loaded presenter, not status 2; both modes send the same purpose string.
                if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
                    ToastUtils.showToast(this, "请输入预留手机号");
                    return;
                }
                if (mPresenter != null){
                    mPresenter.getMobileCode(CommonUtils.getText(etPhone), "bindbankcard");
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Fields are checked top to bottom, and the first empty one shows its toast and stops.
        // Only emptiness is checked, not the format of the card, ID or phone.
        if (TextUtils.isEmpty(CommonUtils.getText(etBankCard))) {
            ToastUtils.showToast(this, "请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getText(etName))) {
            ToastUtils.showToast(this, "请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getText(etIdCard))) {
            ToastUtils.showToast(this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
            ToastUtils.showToast(this, "请输入预留手机号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getText(etSmsCode))) {
            ToastUtils.showToast(this, "请输入短信验证码");
            return;
        }

        // Without a loaded presenter, or with a status other than 2, a fully filled form does
        // nothing when submitted.
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
            HashMap<String, Object> params = new HashMap<>();
            // Each value is the field's text as CommonUtils.getText returns it at submit time,
            // stored under the key the presenter call receives.
            params.put("cardnum", CommonUtils.getText(etBankCard));
            params.put("acctname", CommonUtils.getText(etName));
            params.put("certid", CommonUtils.getText(etIdCard));
            params.put("phonenum", CommonUtils.getText(etPhone));
            params.put("checkcode", CommonUtils.getText(etSmsCode));

            if (flag == 0) {
                mPresenter.addBankCard(mUserDetail, params);
            }else if (flag == 1){
                mPresenter.findPayPasswordVerifyBankCard(mUserDetail, params);
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SMS_CODE:
                // A new TimeCountTimer bound to tvSendSms starts for each type 19 result.
                timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                timeCountTimer.start();
                break;
            case Constant.REQUEST_BANK_CARD_IDENT:
                String url = (String) data;
                if (!TextUtils.isEmpty(url))
                    GlideUtils.loadImageView(this,url,ivBank);
                break;
            case Constant.REQUEST_BANK_CARD_ADD:
                // Posted before finish so subscribers to code 1001 on the default EventBus hear of
                // the added card.
                EventBus.getDefault().post(new EventMsg(1001L));
                finish();
                break;
            case Constant.REQUEST_VERIFICATION_BANK:
                // Follows the flag 1 request. This screen finishes, so going back from
                // PasswordSetActivity skips it.
                startActivity(new Intent(this,PasswordSetActivity.class));
                finish();
                break;
        }
    }
}
