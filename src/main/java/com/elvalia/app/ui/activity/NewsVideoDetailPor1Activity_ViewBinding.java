/*
 * Binds the activity's mRecyclerView field to the R.id.recycler_view view and clears it on unbind.
 * The one-argument constructor searches the window's decor view, and a missing view fails through
 * findRequiredViewAsType.
 */
package com.elvalia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class NewsVideoDetailPor1Activity_ViewBinding implements Unbinder {
  private NewsVideoDetailPor1Activity target;

  @UiThread
  public NewsVideoDetailPor1Activity_ViewBinding(NewsVideoDetailPor1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsVideoDetailPor1Activity_ViewBinding(NewsVideoDetailPor1Activity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoDetailPor1Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
