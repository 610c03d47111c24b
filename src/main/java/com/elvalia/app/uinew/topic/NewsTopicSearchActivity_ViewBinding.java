/*
 * Binds a NewsTopicSearchActivity to its layout. It looks up the refresh layout, recycler view and
 * search field by id and stores them in the activity's fields. Debounced clicks on the cancel text
 * are sent to the activity's onClick. unbind clears the fields and the listener, and throws if
 * called twice.
 */
package com.elvalia.app.uinew.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ClearEditText;

public class NewsTopicSearchActivity_ViewBinding implements Unbinder {
  private NewsTopicSearchActivity target;

  /**
   * Held only so unbind can remove the cancel view's click listener.
   */
  private View view7f0904c7;

  public NewsTopicSearchActivity_ViewBinding(NewsTopicSearchActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsTopicSearchActivity_ViewBinding(final NewsTopicSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws right here, naming the field in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsTopicSearchActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;

    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
  }
}
