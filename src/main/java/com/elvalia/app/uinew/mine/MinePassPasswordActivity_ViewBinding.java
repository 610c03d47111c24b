/*
 * Wires the password activity's views into its fields by id and sends clicks on the commit view to
 * its onClick. The one-argument constructor searches the whole window, and the two-argument one
 * does the lookups, where a missing view or one of the wrong type throws. unbind clears the fields
 * and the listener, and a second call throws IllegalStateException.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MinePassPasswordActivity_ViewBinding implements Unbinder {
    private MinePassPasswordActivity target;

    /**
     * Kept separately so unbind can still detach the listener after the target reference is
     * cleared.
     */
    private View tvCommitView;

    public MinePassPasswordActivity_ViewBinding(MinePassPasswordActivity target) {
        // Uses the decor view as the search root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MinePassPasswordActivity_ViewBinding(final MinePassPasswordActivity target, View source) {
        this.target = target;

        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
        target.et_again_password = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'et_again_password'", EditText.class);
        // One lookup serves both the field and the click handler; the description string names
        // both in any error it raises.
        View tvCommitView1 = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(tvCommitView1, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = tvCommitView1;
        // The debouncing listener filters rapid repeat clicks before onClick, which also applies
        // its own fast-double-click check.
        tvCommitView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MinePassPasswordActivity target = this.target;
        // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_old_password = null;
        target.et_new_password = null;
        target.et_again_password = null;
        target.tvCommit = null;
        target.rlLoading = null;

        // Removing the listener drops the last reference from the view back to the activity.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
