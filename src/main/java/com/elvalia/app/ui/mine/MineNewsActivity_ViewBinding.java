/*
 * Binds MineNewsActivity's recycler view field and its back button. The one-argument constructor
 * binds against the window's decor view, and the two-argument form binds against any root view
 * given to it. unbind clears the field and the button's listener, and it throws if called a second
 * time.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvalia.app.R;

public class MineNewsActivity_ViewBinding implements Unbinder {
  private MineNewsActivity target;

  private View ivBackView;

  @UiThread
  public MineNewsActivity_ViewBinding(MineNewsActivity target) {
    // Uses the whole window as the root, so views declared anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNewsActivity_ViewBinding(final MineNewsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debounced listener sends the tap to onClick, which finishes the activity.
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
    MineNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
