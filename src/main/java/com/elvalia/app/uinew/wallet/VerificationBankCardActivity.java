/*
 * Bank-card check for pay-password recovery: the user re-enters the full card number, the reserved
 * phone number and an SMS code, and the presenter verifies them. Intent extras supply a masked and
 * a full name and ID number. The masked values become hints, and the full ones go into the
 * request. Clicks go through onViewClicked, which either requests a code or validates and submits.
 * Replies arrive in onData keyed by type: 19 starts the send-button timer, and 27 opens
 * PasswordSetActivity and closes this screen.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.widget.TimeCountTimer1;

import java.util.HashMap;

public class VerificationBankCardActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView{

    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;

    /**
     * Full name and ID number from the extras; submit sends them unchanged as acctname and certid,
     * so they are null if the extras were absent.
     */
    private String name,idCard;
    private TimeCountTimer1 timeCountTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_bank_card);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The same four keys are the ones VerificationIdentityActivity puts when it opens
        // PasswordRetrieveActivity.
        String nameSuo = getIntent().getStringExtra("nameSuo");
        String idCardSuo = getIntent().getStringExtra("idCardSuo");
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
        BankCardBean bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bankCardBean");
        if(bankCardBean != null){
            // The hint shows the last four digits of the stored card, e.g. 6222021234567890 gives
            // ****7890 followed by the prompt to enter the full number.
            etBankCard.setHint("****" + bankCardBean.getCardNum().substring(bankCardBean.getCardNum().length() - 4) + "(请输入完整卡号)");
            GlideUtils.loadImageView(this, bankCardBean.getBankIcon(), ivBank);
        }
        // A masked hint is shown only when the matching full value arrived too.
        if(!TextUtils.isEmpty(name)){
            tvName.setHint(nameSuo);
        }
        if(!TextUtils.isEmpty(idCard)){
            tvIdCard.setHint(idCardSuo);
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the presenter through a PresenterLoader, wiring this activity as its view and a
        // new ApiConstact.ApiModel as its model.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }


    @OnClick({R.id.tv_send_sms, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                if(TextUtils.isEmpty(CommonUtils.getText(etPhone))){
                    ToastUtils.showToast(this, "请输入预留手机号");
                    return;
                }

                // The code is requested with the findpaypassword scene; nothing is sent while the
                // presenter is unavailable, and the timer starts only once onData receives type
                // 19.
                if(mPresenter != null){
                    mPresenter.getMobileCode(CommonUtils.getText(etPhone), "findpaypassword");
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit(){
        if(TextUtils.isEmpty(CommonUtils.getText(etBankCard))){
            ToastUtils.showToast(this, "请输入卡号");
            return;
        }
        if(TextUtils.isEmpty(CommonUtils.getText(etPhone))){
            ToastUtils.showToast(this, "请输入预留手机号");
            return;
        }
        if(TextUtils.isEmpty(CommonUtils.getText(etSmsCode))){
            ToastUtils.showToast(this, "请输入短信验证码");
            return;
        }

        // The request goes out only for a user detail with status 2; otherwise the click silently
        // does nothing.
        if(mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2){
            HashMap<String, Object> map = new HashMap<>();
            map.put("cardnum", CommonUtils.getText(etBankCard));
            map.put("acctname", name);
            map.put("certid", idCard);
            map.put("phonenum", CommonUtils.getText(etPhone));
            map.put("checkcode", CommonUtils.getText(etSmsCode));
            // The result returns through onData as type 27.
            mPresenter.findPayPasswordVerifyBankCard(mUserDetail, map);
        }
    }

    @Override
    public void onData(int type, @NonNull Object data) {
        switch (type){
            // bank card verified
            case Constant.REQUEST_VERIFICATION_BANK:
                startActivity(new Intent(this, PasswordSetActivity.class));
                finish();
                break;
            // SMS code sent
            case Constant.REQUEST_SMS_CODE:
                timeCountTimer = new TimeCountTimer1(this, tvSendSms);
                timeCountTimer.start();
                break;
        }
    }
}
