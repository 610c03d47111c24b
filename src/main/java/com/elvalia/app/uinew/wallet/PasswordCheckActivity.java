/*
 * Asks for the payment password in a PasswordView and, once input is complete, sends its MD5 hash
 * to verifyPayPassword. When the verify response arrives, the "flag" extra picks the next step.
 * Flag 0 opens PasswordSetActivity, 1 returns RESULT_OK to the caller, and 2 opens
 * BankCardAddActivity with flag 0. The screen then finishes whatever the flag.
 */
package com.elvalia.app.uinew.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.utils.MD5Util;
import com.elvalia.app.widget.PasswordView;

public class PasswordCheckActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.pwd_view)
    PasswordView passwordView;
    /**
     * Read from the intent; 0 when the extra is absent.
     */
    private int flag;

    /**
     * Uses startActivity, so a flag-1 result reaches nobody; flag 1 needs startActivityForResult,
     * as BankCardListActivity uses.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, PasswordCheckActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_check);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        flag = getIntent().getIntExtra("flag", 0);

        initView();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    private void initView() {
        passwordView.setTvPassTitle("验证支付密码");
        passwordView.setOnFinishInput(() -> {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                // Only the MD5 hash of the entered password is passed to the presenter.
                mPresenter.verifyPayPassword(mUserDetail, MD5Util.encode(passwordView.getStrPassword()));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_forget_password})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget_password:
                // Opens identity verification without finishing, so back returns here.
                startActivity(new Intent(this, VerificationIdentityActivity.class));
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_VERIFY_PASSWORD:
                if (flag == 0) {
                    startActivity(new Intent(this, PasswordSetActivity.class));
                } else if (flag == 1) {
                    // Returns the launching intent itself as the result data.
                    setResult(Activity.RESULT_OK, getIntent());
                } else if (flag == 2) {
                    Intent intent = new Intent(this, BankCardAddActivity.class);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
                // Runs for every flag, including values that match no branch.
                finish();
                break;
        }
    }
}
