/*
 * Binds ViewHolderType20's scrolling-text MarqueeView and its go text, then clears both on unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType20_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType20 target;

  public AiAskSearchResultAdapter$ViewHolderType20_ViewBinding(AiAskSearchResultAdapter.ViewHolderType20 target, View source) {
    this.target = target;

    // The id marqueeView must hold a MarqueeView from the marqueeview library; the typed lookup
    // throws otherwise.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType20 target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.marqueeView = null;
    target.tvGo = null;
  }
}
