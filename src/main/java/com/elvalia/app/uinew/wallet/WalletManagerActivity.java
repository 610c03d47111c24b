/*
 * Shows the wallet overview. After the presenter loader finishes, it requests wallet data once for
 * a user whose status is 2. onData stores the returned WalletManagerBean and fills the bank card
 * and real-name labels. Every row except the bill entry uses that stored bean to choose a target:
 * a null bean gives a toast, a bean without real-name goes to AuthActivity, and a bean without a
 * pay password goes to PasswordSetActivity. An AUTH_SUCCESS event clears the bean and asks for it
 * again.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletManagerActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.tv_bank_card_num)
    TextView tvBankNum;
    @BindView(R.id.tv_auth_statue)
    TextView tvAuthStatue;

    /**
     * Last wallet reply. It is null until the first REQUEST_WALLERT_MANAGER result arrives, again
     * after an AUTH_SUCCESS event until the next reply, and whenever a reply carries null. All
     * three bean-dependent click cases read it.
     */
    private WalletManagerBean walletManagerBean;
    /**
     * Set on the first loaderFinish whether or not a request was sent, so later loaderFinish calls
     * never fetch again. After that, only AUTH_SUCCESS triggers a fetch.
     */
    private boolean loadFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_manager);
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
        if (!loadFinished) {
            // mPresenter and mUserDetail come from BaseActivity. If either is missing or the
            // status is not 2, nothing is requested and walletManagerBean stays null.
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getWalletManage(mUserDetail);
            }
            loadFinished = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg msg) {
        if (msg.getKey() == EventKey.AUTH_SUCCESS) {
            // Cleared before the new request, so a click made before the reply lands shows the
            // toast instead of acting on the real-name flag from before authentication.
            walletManagerBean = null;
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getWalletManage(mUserDetail);
            }
        }
    }

    @OnClick({R.id.tv_bill, R.id.rl_bank_card, R.id.rl_auth, R.id.tv_modify_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bill:
                Intent intent = new Intent(this, WalletRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bank_card:
                // The same null guard is repeated for the auth and password rows. The bill row
                // does not depend on wallet data.
                if (walletManagerBean == null) {
                    ToastUtils.showToast(this, "接口错误");
                    return;
                }
                if (walletManagerBean.isRealName()) {
                    if (walletManagerBean.isPayPW()) {
                        Intent bankCardManageIntent = new Intent(this, BankCardListActivity.class);
                        bankCardManageIntent.putExtra("flag", 0);
                        // The whole bean travels as an Intent extra, so WalletManagerBean has to
                        // be Serializable or Parcelable for this call to compile.
                        bankCardManageIntent.putExtra("walletManagerBean", walletManagerBean);
                        startActivity(bankCardManageIntent);
                    } else {// 未设置密码
                        Intent passwordSetIntent = new Intent(this, PasswordSetActivity.class);
                        startActivity(passwordSetIntent);
                    }
                } else {// 未实名
                    Intent authIntent = new Intent(this, AuthActivity.class);
                    startActivity(authIntent);
                }
                break;
            case R.id.rl_auth:
                if (walletManagerBean == null) {
                    ToastUtils.showToast(this, "接口错误");
                    return;
                }
                // Unlike the bank card and password rows, this row never checks the pay password,
                // only the real-name flag.
                if (walletManagerBean.isRealName()) {
                    Intent authResultIntent = new Intent(this, AuthResultActivity.class);
                    startActivity(authResultIntent);
                } else {
                    Intent authIntent = new Intent(this, AuthActivity.class);
                    startActivity(authIntent);
                }
                break;
            case R.id.tv_modify_password:
                if (walletManagerBean == null) {
                    ToastUtils.showToast(this, "接口错误");
                    return;
                }
                if (walletManagerBean.isRealName()) {
                    if (walletManagerBean.isPayPW()) {
                        // Reached only when real-name and pay password are both set. The 0
                        // argument is passed through as is.
                        PasswordCheckActivity.start(this, 0);
                    } else {// 未设置密码
                        Intent passwordSetIntent = new Intent(this, PasswordSetActivity.class);
                        startActivity(passwordSetIntent);
                    }
                } else {// 未实名
                    Intent authIntent = new Intent(this, AuthActivity.class);
                    startActivity(authIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_WALLERT_MANAGER:
                // A null reply still overwrites the stored bean, so later clicks show the toast
                // while both labels keep their previous text.
                walletManagerBean = (WalletManagerBean) data;
                if (walletManagerBean != null) {
                    tvBankNum.setText(walletManagerBean.getBankCard());
                    if (walletManagerBean.isRealName()) {
                        tvAuthStatue.setText("已实名");
                    } else {
                        tvAuthStatue.setText("未实名");
                    }
                }
                break;
            default:
                break;
        }
    }
}
