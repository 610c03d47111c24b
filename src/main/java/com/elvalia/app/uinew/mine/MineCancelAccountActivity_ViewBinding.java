/*
 * ButterKnife binding for MineCancelAccountActivity. It writes the checkbox field and sends taps
 * on the commit and agreement views to target.onClick. unbind clears them once.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MineCancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private MineCancelAccountActivity target;

  private View tvCommitView;

  private View tvProtoView;

  public MineCancelAccountActivity_ViewBinding(MineCancelAccountActivity target) {
    // Searches the window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MineCancelAccountActivity_ViewBinding(final MineCancelAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // The checkbox is required, so a layout without ck_xieyi fails at bind time rather than at the
    // first tap.
    target.ck_xieyi = Utils.findRequiredViewAsType(source, R.id.ck_xieyi, "field 'ck_xieyi'", CheckBox.class);
    // Both clickable views are kept only locally, since the activity has no fields for them, and
    // the debouncing listener filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proto, "method 'onClick'");
    tvProtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCancelAccountActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ck_xieyi = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvProtoView.setOnClickListener(null);
    tvProtoView = null;
  }
}
