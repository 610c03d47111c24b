/*
 * Binds the question TextView of ViewHolderType12 and clears it on unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType12_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType12 target;

  public AiAskSearchResultAdapter$ViewHolderType12_ViewBinding(AiAskSearchResultAdapter.ViewHolderType12 target, View source) {
    this.target = target;

    // The string names the field in the exception raised when tv_question is missing from the item
    // layout.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType12 target = this.target;
    // A null target means unbind already ran; calling it twice throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_question = null;
  }
}
