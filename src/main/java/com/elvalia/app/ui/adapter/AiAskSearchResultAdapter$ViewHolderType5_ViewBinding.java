/*
 * Binds ViewHolderType5's answer view, which is an IWebView rather than a TextView, and clears it
 * on unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;

import com.elvalia.app.ui.IWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType5_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType5 target;

  public AiAskSearchResultAdapter$ViewHolderType5_ViewBinding(AiAskSearchResultAdapter.ViewHolderType5 target, View source) {
    this.target = target;

    // Uses the same id tv_ans as ViewHolderType1 but casts it to IWebView, so the two holders
    // cannot share one layout.
    target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", IWebView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType5 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_ans = null;
  }
}
