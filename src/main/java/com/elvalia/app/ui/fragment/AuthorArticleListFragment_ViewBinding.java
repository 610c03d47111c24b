/*
 * Connects AuthorArticleListFragment's three annotated fields to views in the given root view, and
 * each lookup throws if an id is missing or has the wrong type. unbind nulls all three fields and
 * throws if called a second time. No click listeners are bound here.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;

public class AuthorArticleListFragment_ViewBinding implements Unbinder {
  private AuthorArticleListFragment target;

  public AuthorArticleListFragment_ViewBinding(AuthorArticleListFragment target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthorArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
