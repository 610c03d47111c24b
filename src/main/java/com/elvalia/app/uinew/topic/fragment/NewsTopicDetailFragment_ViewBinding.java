/*
 * Binds a NewsTopicDetailFragment to its inflated view. The constructor looks up the container
 * layout, refresh layout and recycler view in the given source view and stores them in the
 * fragment's fields, and unbind sets them back to null. Each lookup throws if its view is missing
 * or of another class.
 */
package com.elvalia.app.uinew.topic.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;

public class NewsTopicDetailFragment_ViewBinding implements Unbinder {
  private NewsTopicDetailFragment target;

  public NewsTopicDetailFragment_ViewBinding(NewsTopicDetailFragment target, View source) {
    this.target = target;

    // Views are searched only under source, the root view passed in, not the whole window.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsTopicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind is caught by the check above and throws.
    this.target = null;

    target.mRelativeLayout = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
