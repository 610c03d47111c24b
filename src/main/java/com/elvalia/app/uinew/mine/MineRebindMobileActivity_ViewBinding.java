/*
 * Wires the rebind activity's label, inputs and two buttons into its fields by id and sends clicks
 * on both buttons to its single onClick, which switches on the view id. Lookups throw if a view is
 * missing or of the wrong type. unbind nulls every field, detaches both listeners and throws
 * IllegalStateException if it is called again.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MineRebindMobileActivity_ViewBinding implements Unbinder {
    private MineRebindMobileActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners after the target is
     * cleared.
     */
    private View tvSendSmsView;
    private View tvCommitView;

    public MineRebindMobileActivity_ViewBinding(MineRebindMobileActivity target) {
        // The decor view lets the lookups search the whole window, which works only after
        // setContentView, as onCreate ensures.
        this(target, target.getWindow().getDecorView());
    }

    public MineRebindMobileActivity_ViewBinding(final MineRebindMobileActivity target, View source) {
        this.target = target;

        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
        // One lookup fills the tvSendSms field and attaches the click handler.
        View tvSendSmsView1 = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
        target.tvSendSms = Utils.castView(tvSendSmsView1, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
        tvSendSmsView = tvSendSmsView1;
        // Rapid repeat taps are filtered here. This is the only guard against double sends,
        // because the activity's onClick has no fast-click check.
        tvSendSmsView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvCommitView1 = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(tvCommitView1, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = tvCommitView1;
        // The commit button shares the same onClick, which tells the two buttons apart by view id.
        tvCommitView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineRebindMobileActivity target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel1 = null;
        target.etPhone = null;
        target.etSmsCode = null;
        target.tvSendSms = null;
        target.tvCommit = null;

        // Detaching both listeners drops the views' references back to the activity.
        tvSendSmsView.setOnClickListener(null);
        tvSendSmsView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
