/*
 * Shows the user's bank cards and, depending on the "flag" extra, either manages them (0) or lets
 * the caller pick one (1). After the presenter loader finishes, it requests the card list and the
 * wallet-management info once. Responses come back through onData, which refills the adapter or
 * stores walletManagerBean. Unbinding a card takes several steps: the dialog callback saves the
 * card in the bankCardBean field, and relieveBank starts password verification (request 111) or
 * password setup (request 222). onActivityResult then removes the saved card, and a remove or
 * set-default response reloads the list.
 */
package com.elvalia.app.uinew.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.wallet.adapter.BankCardAdapter;
import com.elvalia.app.uinew.wallet.dialog.BankOperationDialog;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardListActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created with null data; onData fills it from the card-list response.
     */
    private BankCardAdapter mBankCardAdapter;
    /**
     * Stays null until the wallet-manager response arrives. relieveBank refuses to run while it is
     * null, and its isPayPW value picks which password screen to open.
     */
    private WalletManagerBean walletManagerBean;
    /**
     * Card picked for unbinding. It is kept here because onActivityResult needs its id after the
     * password screen returns, and the dialog callback is gone by then.
     */
    private BankCardBean bankCardBean;
    /**
     * 0 (the default when the extra is absent) opens the operation dialog on tap; 1 hands the
     * tapped card back over EventBus; other values ignore taps.
     */
    private int flag;
    /**
     * Makes loaderFinish issue the initial requests at most once.
     */
    private boolean loadFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        flag = getIntent().getIntExtra("flag", 0);

        mBankCardAdapter = new BankCardAdapter(null);
        mBankCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This local shadows the field of the same name; the field is assigned only when
            // unbinding is chosen.
            BankCardBean bankCardBean = (BankCardBean) adapter.getItem(position);
            if (bankCardBean != null) {
                if (flag == 0) {
                    BankOperationDialog bankOperationDialog = new BankOperationDialog(activity, bankCardBean.getIsDefaultCard());
                    bankOperationDialog.setOnClickBottomListener(new BankOperationDialog.OnClickBottomListener() {
                        @Override
                        public void onDefaultClick() {
                            // Every presenter call in this class is guarded by the same check; if
                            // it fails, the action silently does nothing.
                            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                                mPresenter.setBankCardDefault(mUserDetail, bankCardBean.getId());
                            }
                        }

                        @Override
                        public void onRelieveClick() {
                            BankCardListActivity.this.bankCardBean = bankCardBean;
                            relieveBank();
                        }
                    }).show();
                } else if (flag == 1) {
                    // Key 1003 carries the chosen card to subscribers, and finishing returns the
                    // user to the screen that opened this one.
                    EventBus.getDefault().post(new EventMsg(1003L, bankCardBean));
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 20dp white gap between cards.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(20), getResources().getColor(R.color.white)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mBankCardAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the factory that builds the ApiPresenter bound to this view with a new
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getBankCardList(mUserDetail);
                mPresenter.getWalletManage(mUserDetail);
            }
            // Set even when the guard skipped the requests, so a later loaderFinish does not retry
            // them.
            loadFinished = true;
        }
    }

    /**
     * 解绑银行卡
     */
    private void relieveBank() {
        if (walletManagerBean == null) {
            ToastUtils.showToast(this, "接口错误");
            return;
        }
        if (walletManagerBean.isPayPW()) {
            //验证支付密码
            Intent intent = new Intent(BankCardListActivity.this, PasswordCheckActivity.class);
            intent.putExtra("flag", 1);
            // Flag 1 makes PasswordCheckActivity reply with RESULT_OK instead of moving on;
            // request code 111 is matched in onActivityResult.
            startActivityForResult(intent, 111);
        } else {
            //设置支付密码
            startActivityForResult(new Intent(BankCardListActivity.this, PasswordSetActivity.class), 222);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                // Uses the card saved by onRelieveClick; the REQUEST_BANK_CARD_REMOVE response
                // then reloads the list.
                mPresenter.removeBankCard(mUserDetail, bankCardBean.getId());
            }
        } else if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // Updates only the cached flag; the wallet info is not fetched again.
            walletManagerBean.setPayPW(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg eventMsg) {
        // Key 1001 reloads the card list; other keys are ignored.
        if (eventMsg.getKey() == 1001L) {
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getBankCardList(mUserDetail);
            }
        }
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            // Flag 2 makes PasswordCheckActivity open BankCardAddActivity after a successful
            // check.
            PasswordCheckActivity.start(this, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_BANK_CARD_LIST:
                List<BankCardBean> bankCardBeans = (List<BankCardBean>) data;
                // Replaces the whole list rather than appending.
                mBankCardAdapter.setNewData(bankCardBeans);
                break;
            case Constant.REQUEST_BANK_CARD_DEFAULT:
            // Both operations reload the list so it shows the new default card or drops the
            // removed one.
            case Constant.REQUEST_BANK_CARD_REMOVE://删除银行卡，设置默认银行卡
                if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                    mPresenter.getBankCardList(mUserDetail);
                }
                break;
            case Constant.REQUEST_WALLERT_MANAGER:
                walletManagerBean = (WalletManagerBean) data;
                break;
            default:
                break;
        }
    }
}
