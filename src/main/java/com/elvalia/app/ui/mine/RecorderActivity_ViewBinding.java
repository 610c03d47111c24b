/*
 * Binds RecorderActivity's views. It looks up the radio group and the back and clear buttons
 * inside the given root view and stores the group in the activity's rg field. Clicks on both
 * buttons go to the activity's onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind undoes all of this once.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class RecorderActivity_ViewBinding implements Unbinder {
  private RecorderActivity target;

  /**
   * The buttons are kept so that unbind can detach their click listeners.
   */
  private View view2131296460;

  private View view2131296331;

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws before it touches any views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
