/*
 * Binds the image, title and description of ViewHolderType4 from one item view and clears the
 * three in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType4_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType4 target;

  public AiAskSearchResultAdapter$ViewHolderType4_ViewBinding(AiAskSearchResultAdapter.ViewHolderType4 target, View source) {
    this.target = target;

    // All three lookups are required; the exception text names the field whose id was not found.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType4 target = this.target;
    // Target is cleared first, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_desc = null;
  }
}
