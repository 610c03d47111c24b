/*
 * Connects LoginChooseBindActivity's image, name and button fields to the layout and sends
 * tv_commit clicks to target.onClick through a debouncing listener. unbind clears the fields and
 * that listener, and may run only once.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * 绑定已有账号或注册新账号
 */
public class LoginChooseBindActivity_ViewBinding implements Unbinder {
    private LoginChooseBindActivity target;

    /**
     * The only view given a listener; kept so unbind can remove it.
     */
    private View view2;

    public LoginChooseBindActivity_ViewBinding(LoginChooseBindActivity target) {
        // Looks up views under the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LoginChooseBindActivity_ViewBinding(final LoginChooseBindActivity target, View source) {
        this.target = target;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2 = view;
        // Rapid repeat taps are dropped here before the activity's own double-click check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginChooseBindActivity target = this.target;
        // Calling unbind again throws, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvCommit = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
