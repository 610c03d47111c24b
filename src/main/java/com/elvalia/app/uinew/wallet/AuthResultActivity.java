/*
 * Displays the name and ID number the presenter returns for the current user. When the presenter
 * loader finishes, loaderFinish sends a single findPayPasswordByUserInfo request. onData fills the
 * two text views when a type 17 result comes back.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.AuthIndentityBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;

public class AuthResultActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;

    /**
     * Makes loaderFinish send the request at most once per instance. It is set even when the
     * request was skipped, so a missing presenter or a status other than 2 is not retried later.
     */
    private boolean isLoadFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_result);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!isLoadFinished) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.findPayPasswordByUserInfo(mUserDetail);
            }
            isLoadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_GET_AUTH:
                // The cast assumes a type 17 result is always an AuthIndentityBean; a null result
                // leaves the text views as the layout defines them.
                AuthIndentityBean authIndentityBean = (AuthIndentityBean) data;
                if (authIndentityBean != null) {
                    tvName.setText(authIndentityBean.getName());
                    tvIdCard.setText(authIndentityBean.getIdcard());
                }

                break;
        }
    }
}
