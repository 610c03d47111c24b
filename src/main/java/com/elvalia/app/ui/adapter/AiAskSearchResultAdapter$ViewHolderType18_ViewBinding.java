/*
 * Binds the image, content, summary and content container of ViewHolderType18 from the item view,
 * and clears the four fields in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType18_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType18 target;

  public AiAskSearchResultAdapter$ViewHolderType18_ViewBinding(AiAskSearchResultAdapter.ViewHolderType18 target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    // rl_content is looked up as a RelativeLayout; another view type at that id makes the
    // constructor throw.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType18 target = this.target;
    // unbind runs once per binding; the second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_img = null;
    target.tv_content = null;
    target.tv_summary = null;
    target.rl_content = null;
  }
}
