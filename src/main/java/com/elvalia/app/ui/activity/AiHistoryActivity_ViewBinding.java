/*
 * Looks up the history screen's title bar, refresh layout, recycler view and sticky header layout
 * by id under a root view, and assigns them to the activity's fields. unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws if its id is absent or the view has the wrong type.
 */
package com.elvalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class AiHistoryActivity_ViewBinding implements Unbinder {
  private AiHistoryActivity target;

  public AiHistoryActivity_ViewBinding(AiHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiHistoryActivity_ViewBinding(AiHistoryActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    AiHistoryActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.stickyHeaderLayout = null;
  }
}
