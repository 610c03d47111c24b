/*
 * Binds ViewHolderType11's one RecyclerView from the item view, failing at once if recycler_view
 * is missing or of another type, and clears it on unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType11_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType11 target;

  public AiAskSearchResultAdapter$ViewHolderType11_ViewBinding(AiAskSearchResultAdapter.ViewHolderType11 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType11 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field so that a repeated unbind is detected as an error.
    this.target = null;

    target.recyclerView = null;
  }
}
