/*
 * Shows the user's bank cards in a list so that one can be picked to continue recovering the
 * payment password. The four identity extras received at launch are captured by the item-click
 * listener. They are forwarded, with the chosen BankCardBean, to VerificationBankCardActivity, and
 * this screen then closes. The card list arrives asynchronously: once the presenter loader
 * finishes, loaderFinish requests it, and onData hands the result to the adapter. The add button
 * opens BankCardAddActivity with flag 1 instead and also finishes this screen.
 */
package com.elvalia.app.uinew.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.wallet.adapter.BankCardAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;
import java.util.Objects;

/**
 * 密码找回
 */
public class PasswordRetrieveActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts with null data and is filled only when onData receives the card-list response.
     */
    private BankCardAdapter mBankCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_retrieve);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // These extras are read once here and captured by the click lambda below, so the launching
        // Intent must supply them. If any is null or empty, every item click shows the
        // missing-data toast instead of navigating.
        String nameSuo = getIntent().getStringExtra("nameSuo");
        String idCardSuo = getIntent().getStringExtra("idCardSuo");
        String name = getIntent().getStringExtra("name");
        String idCard = getIntent().getStringExtra("idCard");

        mBankCardAdapter = new BankCardAdapter(null);

        mBankCardAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            BankCardBean item = (BankCardBean)baseQuickAdapter.getItem(i);

            if (item != null && !TextUtils.isEmpty(nameSuo) && !TextUtils.isEmpty(idCardSuo)
                    && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                Intent intent = new Intent(PasswordRetrieveActivity.this, VerificationBankCardActivity.class);
                intent.putExtra("nameSuo", nameSuo);
                intent.putExtra("idCardSuo", idCardSuo);
                intent.putExtra("name", name);
                intent.putExtra("idCard", idCard);
                // Putting the bean into the Intent requires BankCardBean to be Serializable or
                // Parcelable.
                intent.putExtra("bankCardBean", item);
                startActivity(intent);
                // Finishing removes this list from the back stack, so pressing back from the
                // verification screen does not return here.
                finish();
            } else {
                ToastUtils.showToast(PasswordRetrieveActivity.this, "数据缺失");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 20 dp converted to pixels and drawn in white between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(20), getResources().getColor(R.color.white)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mBankCardAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Guards loaderFinish so that the card list is requested at most once, even if the loader
     * reports finishing again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            // The request is sent only when a presenter and user detail exist and the user's
            // status is 2. Otherwise the flag is still set, so no later call retries.
            if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getBankCardList(mUserDetail);
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(PasswordRetrieveActivity.this, BankCardAddActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // The cast is unchecked and relies on the presenter delivering a List<BankCardBean>
            // for this request type. setNewData replaces whatever the adapter held.
            case Constant.REQUEST_BANK_CARD_LIST:
                List<BankCardBean> beans = (List<BankCardBean>)data;
                mBankCardAdapter.setNewData(beans);
                break;
        }
    }
}
