/*
 * Binds the title bar, refresh layout and list of NewsQuestionListActivity to their layout ids,
 * and clears them again on unbind. Any of the three views missing from the layout makes the
 * constructor throw.
 */
package com.elvalia.app.uinew.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class NewsQuestionListActivity_ViewBinding implements Unbinder {
  private NewsQuestionListActivity target;

  @UiThread
  public NewsQuestionListActivity_ViewBinding(NewsQuestionListActivity target) {
    // Looks the views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsQuestionListActivity_ViewBinding(NewsQuestionListActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Allows only one unbind; a second call throws because target has already been cleared.
    NewsQuestionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
