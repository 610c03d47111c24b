/*
 * Connects a NewsTopicListActivity to its layout. The constructor looks up the refresh layout,
 * recycler view and empty-state view by id and stores them in the activity's fields. It then puts
 * debounced click listeners on the back and search icons that forward to the activity's onClick.
 * unbind reverses all of this and may run only once.
 */
package com.elvalia.app.uinew.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class NewsTopicListActivity_ViewBinding implements Unbinder {
  private NewsTopicListActivity target;

  /**
   * Held so unbind can detach the back icon's click listener; the next field does the same for the
   * search icon.
   */
  private View view7f0901b4;

  private View view7f0901fb;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public NewsTopicListActivity_ViewBinding(NewsTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsTopicListActivity_ViewBinding(final NewsTopicListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another class, throws here with the
    // quoted field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901b4 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches the
    // activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsTopicListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;

    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
