/*
 * Lets the user choose a payment password by entering it twice in the same PasswordView. The first
 * completed entry is stored, and the view is cleared and retitled for confirmation. The second
 * entry is compared with the first, and only on a match is the MD5 of the entry sent through the
 * presenter. When the presenter reports success in onData, the activity returns RESULT_OK with its
 * original Intent and closes.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;
import android.os.Handler;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.MD5Util;
import com.elvalia.app.widget.PasswordView;

public class PasswordSetActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.pwd_view)
    PasswordView passwordView;

    /**
     * False while the first entry is awaited, and true once it has been stored and the
     * confirmation entry is expected.
     */
    private boolean flag = false;

    private String passwordStr1;
    private String passwordStr2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        initView();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    private void initView() {
        passwordView.setTvPassTitle("设置支付密码");
        passwordView.setOnFinishInput(() -> {
            // Each completed input is handled 200 ms later through a Handler on the current
            // thread's looper.
            new Handler().postDelayed(()->{
                if (!flag) {
                    passwordStr1 = passwordView.getStrPassword();
                    passwordView.clearInput();
                    passwordView.setTvPassTitle("确认支付密码");
                    flag = true;
                } else {
                    passwordStr2 = passwordView.getStrPassword();
                    // On a mismatch only a toast is shown. flag stays true, so the next completed
                    // input is again compared with the stored first entry.
                    if (!passwordStr1.equals(passwordStr2)) {
                        ToastUtils.showToast(PasswordSetActivity.this, "两次密码输入不一致");
                        return;
                    } else {
                        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                            // The digest is taken of the view's current text, which equals
                            // passwordStr2 at this point. Nothing is sent unless the presenter and
                            // user detail exist and the user's status is 2.
                            mPresenter.setPayPassword(mUserDetail, MD5Util.encode(passwordView.getStrPassword()));
                        }
                    }
                }
            }, 200);
        });
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SET_PASSWORD:
                ToastUtils.showToast(this, "设置支付密码成功");
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }
}
