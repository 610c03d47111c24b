/*
 * Identity check for pay-password recovery. Once the presenter is ready, it fetches the user's
 * masked name and ID number, shows them as hints, and lets the user type the full values for
 * verification. onData keeps the masked info from type 17. On type 26, it passes both the masked
 * and the typed values to PasswordRetrieveActivity and closes this screen. Requests go out only
 * while the base class's mUserDetail has status 2.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.AuthIndentityBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;

public class VerificationIdentityActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView{

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCard)
    EditText etIdCard;

    /**
     * Guards loaderFinish so the masked info is requested at most once per activity instance.
     */
    private boolean loadFinished;
    /**
     * Masked info from the type 17 reply; null until it arrives.
     */
    private AuthIndentityBean indentityBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_indentity);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // The flag is set even when no request was made, so a later loaderFinish does not retry.
        if(!loadFinished){
            if(mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2){
                mPresenter.findPayPasswordByUserInfo(mUserDetail);
            }
            loadFinished = true;
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(TextUtils.isEmpty(CommonUtils.getText(etName))){
                    ToastUtils.showToast(this, "请输入持卡人姓名");
                    return;
                }
                if(TextUtils.isEmpty(CommonUtils.getText(etIdCard))){
                    ToastUtils.showToast(this, "请输入身份证号");
                    return;
                }
                if(mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2){
                    // Sends the typed values; the reply comes back in onData as type 26.
                    mPresenter.findPayPasswordVerifyUserInfo(mUserDetail, CommonUtils.getText(etName), CommonUtils.getText(etIdCard));
                }
                break;
        }
    }

    @Override
    public void onData(int type, @NonNull Object data) {
        switch (type){
            // masked identity info loaded
            case Constant.REQUEST_GET_AUTH:
                // The cast relies on a type 17 reply carrying an AuthIndentityBean.
                indentityBean = (AuthIndentityBean) data;
                if(indentityBean != null){
                    etName.setHint(indentityBean.getName() + "(请输入完整姓名)");
                    etIdCard.setHint(indentityBean.getIdcard() + "(请输入证件号码)");
                }
                break;
            // identity verified
            case Constant.REQUEST_VERIFICATION_IDENTITY:
                // Without the masked info the verified result is dropped, because the next
                // screen's extras need nameSuo and idCardSuo.
                if(indentityBean == null){
                    return;
                }
                Intent intent = new Intent(this, PasswordRetrieveActivity.class);
                intent.putExtra("nameSuo", indentityBean.getName());
                intent.putExtra("idCardSuo", indentityBean.getIdcard());
                // Full values are re-read from the fields at this point, so an edit made after
                // submitting changes what is passed on.
                intent.putExtra("name", CommonUtils.getText(etName));
                intent.putExtra("idCard", CommonUtils.getText(etIdCard));
                startActivity(intent);
                finish();
                break;
        }
    }
}
