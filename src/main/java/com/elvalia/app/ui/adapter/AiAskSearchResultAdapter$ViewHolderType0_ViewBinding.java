/*
 * Binds the views of AiAskSearchResultAdapter.ViewHolderType0 from its item view in the
 * constructor and clears them in unbind, which may run only once.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType0_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType0 target;

  public AiAskSearchResultAdapter$ViewHolderType0_ViewBinding(AiAskSearchResultAdapter.ViewHolderType0 target, View source) {
    this.target = target;

    // Required lookups throw when the layout lacks tv_refresh or it is not a TextView;
    // recycler_view likewise must be a RecyclerView.
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType0 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRefresh = null;
    target.recyclerView = null;
  }
}
