/*
 * Puts the RecyclerView with id recycler_view into ViewHolderType10's field and clears it again in
 * unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType10_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType10 target;

  public AiAskSearchResultAdapter$ViewHolderType10_ViewBinding(AiAskSearchResultAdapter.ViewHolderType10 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType10 target = this.target;
    // Target is nulled on the first unbind, so a second call throws IllegalStateException instead
    // of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
