/*
 * Shows the recharge options in a three-column grid above the user's score. The score starts from
 * a SignGoldBean intent extra and is replaced whenever an UPDATE_SCORE event leads to a sign-gold
 * reply. After the loader finishes, the option list is fetched once, and its first entry becomes
 * the default choice. Tapping a grid item moves both the highlight and the chosen option. Submit
 * passes the current choice to WalletCashierActivity.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.WalletRechargeBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.wallet.adapter.WalletRechargeAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletRechargeActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private WalletRechargeAdapter walletRechargeAdapter;

    /**
     * Holds the latest score source. Each REQUEST_SIGN_GOLD reply replaces it, including a null
     * reply, which leaves the label unchanged.
     */
    private SignGoldBean signGoldBean;
    /**
     * The option sent to the cashier. It is set to the first list item when the list loads and to
     * the tapped item on click.
     */
    private WalletRechargeBean mWalletRechargeBean;

    /**
     * Set on the first loaderFinish even if no request was made, so the list is never fetched a
     * second time.
     */
    private boolean loadFinished; // loader是否加载完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // getSerializableExtra returns null when the extra is absent, and initView then leaves the
        // score label as the layout defines it.
        signGoldBean = (SignGoldBean) getIntent().getSerializableExtra("signGoldBean");
        initView();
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
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getWalletRechargeList();
            }
            loadFinished = true;
        }
    }

    private void initView() {
        if (signGoldBean != null) {
            tvGold.setText(signGoldBean.getScore());
        }
        // Three columns. The two dividers add 15dp white gaps vertically and horizontally between
        // cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));

        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // Starts empty. Items arrive later through setNewData in onData.
        walletRechargeAdapter = new WalletRechargeAdapter(null);
        walletRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The highlight moves even if getItem returns null, but in that case
            // mWalletRechargeBean keeps its previous option.
            walletRechargeAdapter.setSelectPosition(position);
            WalletRechargeBean bean = (WalletRechargeBean) adapter.getItem(position);
            if (bean != null) {
                mWalletRechargeBean = bean;
            }
        });

        recyclerView.setAdapter(walletRechargeAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg msg) {
        if (msg.getKey() == EventKey.UPDATE_SCORE) {
            // Uses the same presenter, user and status-2 guard as the list fetch. If any of them
            // fails, the event is ignored.
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.signGold(mUserDetail);
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Intent intent = new Intent(this, WalletCashierActivity.class);
                // The extra holds whatever was chosen last. It is null if neither a list reply nor
                // a tap has set it.
                intent.putExtra("walletRechargeBean", mWalletRechargeBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SIGN_GOLD:
                signGoldBean = (SignGoldBean) data;
                if (signGoldBean != null) {
                    tvGold.setText(signGoldBean.getScore());
                }
                break;
            case Constant.REQUEST_WALLET_RECHARGE_LIST:
                List<WalletRechargeBean> list = (List<WalletRechargeBean>) data;
                // A null or empty list leaves both the grid and the current choice unchanged.
                if (!ListUtil.isNullOrEmpty(list)) {
                    mWalletRechargeBean = list.get(0);
                    walletRechargeAdapter.setNewData(list);
                }
                break;
            default:
                break;
        }
    }
}
