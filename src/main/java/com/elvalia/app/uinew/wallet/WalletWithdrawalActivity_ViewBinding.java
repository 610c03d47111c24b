/*
 * Wires eight WalletWithdrawalActivity view fields to views found by id, and routes clicks on the
 * bank row and the withdraw button to onViewClicked. It keeps both clickable views so unbind can
 * detach their listeners and drop every reference it set.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
    private WalletWithdrawalActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View rlBankView;
    private View tvWithdrawalView;

    /**
     * Looks views up under the decor view, so the layout must be set before binding, as onCreate
     * does by calling setContentView before ButterKnife.bind.
     */
    public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvWithdrawalPrice = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_price, "field 'tvWithdrawalPrice'", TextView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
        rlBankView = view;
        // Both listeners are debouncing, so repeat taps arriving before the debounce resets are
        // dropped. The shared onViewClicked tells the two apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
        tvWithdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WalletWithdrawalActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarView = null;
        target.tabLayout = null;
        target.tvBalance = null;
        target.tvWithdrawalPrice = null;
        target.tvAgreement = null;
        target.tvBank = null;
        target.ivBank = null;
        target.mCheckBox = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the activity.
        rlBankView.setOnClickListener(null);
        rlBankView = null;
        tvWithdrawalView.setOnClickListener(null);
        tvWithdrawalView = null;
    }
}
