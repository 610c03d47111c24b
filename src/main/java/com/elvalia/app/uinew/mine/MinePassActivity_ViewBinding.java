/*
 * Binds seven views of a MinePassActivity by id and connects three click targets, the password row
 * and the two unbind buttons, to its onClick. Each click target is kept in its own field so unbind
 * can remove its listener and drop the reference, while the text and layout fields are set to null
 * on the activity. Construction fails if any id is absent, and unbind may run only once.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MinePassActivity_ViewBinding implements Unbinder {
  private MinePassActivity target;

  private View rltEditPasswordView;

  private View tvBindXcwView;

  private View tvBindSxcView;

  public MinePassActivity_ViewBinding(MinePassActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MinePassActivity_ViewBinding(final MinePassActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tv_bind_account = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tv_bind_account'", TextView.class);
    target.tv_xcw = Utils.findRequiredViewAsType(source, R.id.tv_xcw, "field 'tv_xcw'", TextView.class);
    target.tv_sxc = Utils.findRequiredViewAsType(source, R.id.tv_sxc, "field 'tv_sxc'", TextView.class);
    target.rlt_bind_xcw = Utils.findRequiredViewAsType(source, R.id.rlt_bind_xcw, "field 'rlt_bind_xcw'", RelativeLayout.class);
    target.rlt_bind_sxc = Utils.findRequiredViewAsType(source, R.id.rlt_bind_sxc, "field 'rlt_bind_sxc'", RelativeLayout.class);
    // The single local view is reused for each lookup, and every listener forwards the tapped view
    // so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.rlt_edit_password, "method 'onClick'");
    rltEditPasswordView = view;
    // The debouncing wrapper ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_xcw, "method 'onClick'");
    tvBindXcwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_sxc, "method 'onClick'");
    tvBindSxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MinePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tvAccount = null;
    target.tvPassword = null;
    target.tv_bind_account = null;
    target.tv_xcw = null;
    target.tv_sxc = null;
    target.rlt_bind_xcw = null;
    target.rlt_bind_sxc = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    rltEditPasswordView.setOnClickListener(null);
    rltEditPasswordView = null;
    tvBindXcwView.setOnClickListener(null);
    tvBindXcwView = null;
    tvBindSxcView.setOnClickListener(null);
    tvBindSxcView = null;
  }
}
