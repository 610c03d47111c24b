/*
 * Binds the single question TextView of an AiAskSearchResultAdapter.ViewHolderType98 row through
 * ButterKnife and nulls it in unbind(). A second call to unbind() throws IllegalStateException.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType98_ViewBinding implements Unbinder {

  private AiAskSearchResultAdapter.ViewHolderType98 target;

  public AiAskSearchResultAdapter$ViewHolderType98_ViewBinding(
      AiAskSearchResultAdapter.ViewHolderType98 target, View source) {
    this.target = target;

    // This lookup is required, so a row layout without tv_question throws during construction.
    target.tv_question = Utils
        .findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType98 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_question = null;
  }
}
