/*
 * Binds the answer TextView tv_ans of ViewHolderType1 and clears it on unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType1 target;

  public AiAskSearchResultAdapter$ViewHolderType1_ViewBinding(AiAskSearchResultAdapter.ViewHolderType1 target, View source) {
    this.target = target;

    // Throws during construction if the item layout has no TextView at tv_ans.
    target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType1 target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_ans = null;
  }
}
