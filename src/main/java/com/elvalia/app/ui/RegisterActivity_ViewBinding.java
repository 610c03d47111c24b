/*
 * Binds RegisterActivity's views. It looks up the title TextView and seven clickable views (back,
 * and an image plus a text view each for QQ, WeChat and Weibo), then attaches debounced click
 * listeners that call the matching activity methods. Each clickable view is kept in a field so
 * unbind can detach its listener. Binding happens once, in the constructor, and unbind clears
 * everything and can run only once.
 */
package com.elvalia.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as already cleared.
     */
    private RegisterActivity target;

    /**
     * Each field holds one bound view, kept so unbind can remove its listener and drop the
     * reference.
     */
    private View view7f0900cc;
    private View view7f0900e2;
    private View view7f0901b1;
    private View view7f0900e9;
    private View view7f0901f2;
    private View view7f0900ea;
    private View view7f0901f3;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has a different type, naming the field in the error
        // message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClose'");
        view7f0900cc = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'qqLogin'");
        view7f0900e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqLogin();
            }
        });
        // The image and text views for a platform share one handler, so tapping either starts the
        // same authorization.
        view = Utils.findRequiredView(source, R.id.tv_QQ, "method 'qqLogin'");
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'weixinLogin'");
        view7f0900e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixinLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'weixinLogin'");
        view7f0901f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixinLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'sinaLogin'");
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sinaLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'sinaLogin'");
        view7f0901f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sinaLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of failing on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f0901f3.setOnClickListener(null);
        view7f0901f3 = null;
    }
}
