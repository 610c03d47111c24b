/*
 * Connects HomeCustomSortActivity's two recycler views to its fields and routes clicks on the
 * left, right and reset views to onViewClicked. It keeps those three views so unbind can remove
 * their listeners. Lookups search under the given root or the window's decor view, and they throw
 * when an id is missing. unbind clears everything once and throws if it is called again.
 */
package com.elvalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HomeCustomSortActivity_ViewBinding implements Unbinder {
  private HomeCustomSortActivity target;

  private View view7f09056d;

  private View view7f0905e5;

  private View view7f0905e2;

  public HomeCustomSortActivity_ViewBinding(HomeCustomSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCustomSortActivity_ViewBinding(final HomeCustomSortActivity target, View source) {
    this.target = target;

    View view;
    // Cast to SwipeRecyclerView so the activity can turn on long-press dragging for this list.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", SwipeRecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share onViewClicked, which picks its action by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f0905e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0905e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCustomSortActivity target = this.target;
    // Reached on a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;

    // Removing the listeners ends their hold on target, which each of them captured.
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f0905e5.setOnClickListener(null);
    view7f0905e5 = null;
    view7f0905e2.setOnClickListener(null);
    view7f0905e2 = null;
  }
}
