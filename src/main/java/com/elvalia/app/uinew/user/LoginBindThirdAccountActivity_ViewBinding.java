/*
 * Connects LoginBindThirdAccountActivity's annotated fields and click handler to the views in its
 * layout. The constructor finds each view by id, failing at once if one is missing or of the wrong
 * type, and routes clicks on tv_send_sms and tv_commit to target.onClick; unbind undoes all of it
 * exactly once.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * 绑定第三方账号
 */
public class LoginBindThirdAccountActivity_ViewBinding implements Unbinder {
    private LoginBindThirdAccountActivity target;

    private View view2;
    private View view3;

    public LoginBindThirdAccountActivity_ViewBinding(LoginBindThirdAccountActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindThirdAccountActivity_ViewBinding(final LoginBindThirdAccountActivity target, View source) {
        this.target = target;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
        // The view is kept here so unbind can still remove its listener after the target's field
        // has been cleared.
        view2 = view;
        // Rapid repeat clicks are dropped before they reach target.onClick, which applies its own
        // double-click check too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginBindThirdAccountActivity target = this.target;
        // A second unbind throws instead of passing silently; the activity calls it at most once,
        // from onDestroy.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first lets it be collected even if a later step fails.
        this.target = null;

        target.etPhone = null;
        target.etSmsCode = null;
        target.tvSendSms = null;
        target.mCheckBox = null;
        target.tvAgreement = null;
        target.tvCommit = null;
        target.rlLoading = null;

        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
