/*
 * Binds CarModelCollectActivity's index layout and history list from the given root view, and
 * clears both fields on unbind. The one-argument constructor takes the window decor view as the
 * root, so the content view must already be set. Calling unbind twice throws
 * IllegalStateException.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarModelCollectActivity_ViewBinding implements Unbinder {
  private CarModelCollectActivity target;

  @UiThread
  public CarModelCollectActivity_ViewBinding(CarModelCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelCollectActivity_ViewBinding(CarModelCollectActivity target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelCollectActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.mRecyclerViewHistory = null;
  }
}
