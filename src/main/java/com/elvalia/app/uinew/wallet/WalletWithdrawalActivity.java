/*
 * Withdrawal screen that turns a points balance into a cash withdrawal to a bank card. The balance
 * and cash amount come in the starting intent, and once the presenter loader finishes, the bank
 * card list and wallet state are fetched. Their results land in onData, which stores the wallet
 * state and picks the default card. The withdraw button checks the agreement box, the loaded data,
 * the chosen card and a minimum amount, then sends the user to a password check or setup screen.
 * Only a successful password check result, handled in onActivityResult, places the order, and
 * subscribed events refresh wallet state, swap the chosen card or reload the cards.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletWithdrawalActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawal_price)
    TextView tvWithdrawalPrice;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Guards loaderFinish so the first fetches run at most once, even if the loader reports
     * finished again.
     */
    private boolean loadFinished;
    /**
     * Balance and cash amount from the starting screen; null when the extra is absent, in which
     * case the withdraw button stops at the missing-data toast.
     */
    private SignGoldBean signGoldBean;
    /**
     * Wallet state with real-name and payment password flags; null until REQUEST_WALLERT_MANAGER
     * arrives, and reset to null after an AUTH_SUCCESS event.
     */
    private WalletManagerBean walletManagerBean;
    /**
     * Card the withdrawal goes to: either the default card from the list fetch or one chosen
     * through a SELECT_BANK_CARD event.
     */
    private BankCardBean bankCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdrawal);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mTitleBarView)
                .statusBarDarkFont(false)
                .init();
        // The balance views are filled only if the extra exists.
        signGoldBean = (SignGoldBean) getIntent().getSerializableExtra("signGoldBean");
        if (signGoldBean != null) {
            tvBalance.setText(signGoldBean.getScore());
            tvWithdrawalPrice.setText(String.format("%s元", signGoldBean.getCash()));
        }
        initAgreement();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Fetches only when the presenter and user exist and the user status is 2. The flag is set
        // either way, so a failed precondition is not retried here.
        if (!loadFinished) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getBankCardList(mUserDetail);
                mPresenter.getWalletManage(mUserDetail);
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.rl_bank, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank:
                // Bank row routing: without real-name status the user goes to AuthActivity. With
                // it but no payment password, they go to password setup (request 222). Otherwise
                // the card list opens in flag 1 mode with the wallet state.
                if (walletManagerBean == null) {
                    ToastUtils.showToast(this, "接口错误");
                    return;
                }
                if (walletManagerBean.isRealName()) {
                    if (walletManagerBean.isPayPW()) {
                        Intent intent = new Intent(WalletWithdrawalActivity.this, BankCardListActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("walletManagerBean", walletManagerBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WalletWithdrawalActivity.this, PasswordSetActivity.class);
                        startActivityForResult(intent, 222);
                    }
                } else {
                    Intent intent = new Intent(WalletWithdrawalActivity.this, AuthActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_withdrawal:
                // Checks run in order, and each failure shows a toast and returns: agreement box,
                // loaded wallet and balance data, selected card, then the amount.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToast(this, "请阅读并同意钱包提现规则");
                    return;
                }
                if (walletManagerBean == null || signGoldBean == null) {
                    ToastUtils.showToast(this, "接口错误");
                    return;
                }
                if (bankCardBean == null) {
                    ToastUtils.showToast(this, "请选择银行卡");
                    return;
                }
                // BigDecimal compares the cash string numerically: a cash value of 99.50 gives
                // compareTo -1 and is refused, while 100.00 gives 0 and passes.
                if (new BigDecimal(signGoldBean.getCash()).compareTo(new BigDecimal("100")) < 0) {
                    ToastUtils.showToast(this, "可提现金额小于100元");
                    return;
                }
                // With a payment password, the user must pass PasswordCheckActivity (request 111)
                // before the order is placed. Without one, they set it first (request 222) and
                // must tap withdraw again.
                if (walletManagerBean.isPayPW()) {
                    Intent intent = new Intent(WalletWithdrawalActivity.this, PasswordCheckActivity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 111);
                } else {
                    Intent intent = new Intent(WalletWithdrawalActivity.this, PasswordSetActivity.class);
                    startActivityForResult(intent, 222);
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg eventMsg) {
        // The old wallet state is dropped, so the bank row and withdraw button report missing data
        // until the refetch lands.
        if (eventMsg.getKey() == EventKey.AUTH_SUCCESS) {
            walletManagerBean = null;
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getWalletManage(mUserDetail);
            }
        } else if (eventMsg.getKey() == EventKey.SELECT_BANK_CARD) {
            //选择的银行卡
            bankCardBean = (BankCardBean) eventMsg.getMsg();
            // The logo and bank label change only for a non-null card.
            if (bankCardBean != null) {
                GlideUtils.loadImageView(this, bankCardBean.getBankLogo(), ivBank);
                tvBank.setText(String.format("%s(%s)", bankCardBean.getBankName(), bankCardBean.getCardNumShort()));
            }
        } else if (eventMsg.getKey() == EventKey.BANK_CARD_ADD) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getBankCardList(mUserDetail);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the password check. The order is placed only if the balance data and a
        // card are both present, sending score, card id, short card number and cash.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            //提现接口
            if (signGoldBean != null && bankCardBean != null) {
                if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                    mPresenter.createWithdrawCashOrder(mUserDetail, signGoldBean.getScore(),
                            bankCardBean.getId(), bankCardBean.getCardNumShort(), signGoldBean.getCash());
                }
            }
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            // Wallet state may not be loaded yet; if it is still null, the next fetch supplies it.
            if (walletManagerBean != null) {
                walletManagerBean.setPayPW(true);
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Each result type overwrites its field. A successful withdrawal order posts UPDATE_SCORE
        // and then closes the screen.
        switch (type) {
            case Constant.REQUEST_WALLERT_MANAGER:
                walletManagerBean = (WalletManagerBean) data;
                break;
            case Constant.REQUEST_BANK_CARD_LIST:
                List<BankCardBean> list = (List<BankCardBean>) data;
                if (!ListUtil.isNullOrEmpty(list)) {
                    // The loop does not stop at the first match, so with several cards marked "1"
                    // the last one is kept and shown. With none, any earlier selection stays.
                    for (int i = 0; i < list.size(); i++) {
                        BankCardBean card = list.get(i);
                        if (card.getIsDefaultCard().equals("1")) {
                            bankCardBean = card;
                            GlideUtils.loadImageView(this, bankCardBean.getBankLogo(), ivBank);
                            tvBank.setText(String.format("%s(%s)", bankCardBean.getBankName(), bankCardBean.getCardNumShort()));
                        }
                    }
                }
                break;
            case Constant.REQUEST_WITHDRAWAL_ORDER:
                ToastUtils.showToast(this, "提现成功");
                EventBus.getDefault().post(new EventMsg(EventKey.UPDATE_SCORE));
                finish();
                break;
        }
    }

    private void initAgreement() {
        // Only characters 7 up to but not including 15 of the agreement string are clickable, so
        // the resource must be at least 15 characters long or setSpan throws.
        SpannableString stringSpan = new SpannableString(getResources().getString(R.string.withdrawal_agreement));
        stringSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the withdrawal rules page in the in-app web view.
                WebActivity.start(WalletWithdrawalActivity.this, "https://www.wallet-app.example/h5_page/public/withdrawal.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link color with color_3663FD.
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                //去除下划线
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(stringSpan);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
