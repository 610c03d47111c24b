/*
 * Reads the chosen recharge option from the starting Intent in onCreate, keeps it in
 * mWalletRechargeBean and shows it. On submit it asks the presenter for a pay order with the
 * selected payment mode. The presenter's answer arrives in onData, the only place where the screen
 * closes after a successful order.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.WalletRechargeBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台
 * Pays for the recharge option chosen in WalletRechargeActivity ("walletRechargeBean"): shows its
 * price and gold, lets the user pick Alipay or WeChat Pay (Constant.PAY_*) and creates the pay
 * order (createPayOrder: 29). Once the order exists the wallet screens are told to read the gold
 * again (event 1002), so they show what the server holds after payment.
 */
public class WalletCashierActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private RadioGroup rgPay;
    private WalletRechargeBean mWalletRechargeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_cashier);
        // ImmersionBar gives the status bar a white color and dark icons, and keeps the content
        // below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        TitleBarView mTitleBarView = findViewById(R.id.title_bar);
        mTitleBarView.setTitle("收银台");
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvGold = findViewById(R.id.tv_gold);
        rgPay = findViewById(R.id.rg_pay);
        RadioButton rbAlipay = findViewById(R.id.rb_alipay);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());

        // The recharge screen sends null when its option list never loaded.
        mWalletRechargeBean = (WalletRechargeBean) getIntent().getSerializableExtra("walletRechargeBean");
        // Without an option there is no price to pay, so the screen closes at once. The return
        // keeps the lines below from reading a null bean.
        if (mWalletRechargeBean == null) {
            ToastUtils.showToast(this, "请选择充值金额");
            finish();
            return;
        }
        tvPrice.setText(String.format("￥%s", mWalletRechargeBean.getPrice()));
        tvGold.setText(String.format("%s金币", mWalletRechargeBean.getGold()));
        // Alipay is checked by default, so submit normally finds a checked button.
        rbAlipay.setChecked(true);
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The presenter is built through a Loader, so it survives configuration changes. Until it
        // arrives, mPresenter is null, and submit returns early.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    private void submit() {
        // isFastDoubleClick drops taps that come too close together, so one quick double tap
        // cannot create two orders.
        if (CommonUtils.isFastDoubleClick() || mPresenter == null) {
            return;
        }
        // The user must pass isLogin(true) and the inherited mUserDetail must be non-null;
        // otherwise submit does nothing.
        if (!BaseApplication.getInstance().isLogin(true) || mUserDetail == null) {
            return;
        }
        // Example: with rb_wechat checked, payMode is Constant.PAY_WECHAT. With rb_alipay checked,
        // or nothing checked, it is Constant.PAY_ALIPAY. The value is sent as a String.
        int payMode = rgPay.getCheckedRadioButtonId() == R.id.rb_wechat ? Constant.PAY_WECHAT : Constant.PAY_ALIPAY;
        mPresenter.createPayOrder(mUserDetail, String.valueOf(payMode), mWalletRechargeBean.getPrice());
    }

    @Override
    public void onData(int type, Object data) {
        // Only REQUEST_PAY_ORDER is handled. Any other type is ignored and the screen stays open.
        if (type == Constant.REQUEST_PAY_ORDER) {
            ToastUtils.showToast(this, "订单已创建");
            // The event is posted before finish, so it goes out even though this screen is
            // closing.
            EventBus.getDefault().post(new EventMsg(1002L));
            finish();
        }
    }
}
