/*
 * Binds the bottom row, car count and reason text of ViewHolderType13 from one item view, and
 * releases all three in unbind, which can run only once.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType13_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType13 target;

  public AiAskSearchResultAdapter$ViewHolderType13_ViewBinding(AiAskSearchResultAdapter.ViewHolderType13 target, View source) {
    this.target = target;

    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    // The field tvReason takes the view with id tv_recommend_reason; the id, not the field name,
    // decides which view is found.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType13 target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llBottom = null;
    target.tvCarNum = null;
    target.tvReason = null;
  }
}
