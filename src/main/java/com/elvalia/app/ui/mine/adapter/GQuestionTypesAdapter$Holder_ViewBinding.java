/*
 * Fills GQuestionTypesAdapter.Holder's three view fields from a row view by id, and unbind clears
 * them again. Utils.findRequiredViewAsType throws when an id is absent or its view has another
 * class, so the row layout must hold all three.
 */
package com.elvalia.app.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class GQuestionTypesAdapter$Holder_ViewBinding implements Unbinder {
  private GQuestionTypesAdapter.Holder target;

  @UiThread
  public GQuestionTypesAdapter$Holder_ViewBinding(GQuestionTypesAdapter.Holder target, View source) {
    this.target = target;

    target.llt_result = Utils.findRequiredViewAsType(source, R.id.llt_result, "field 'llt_result'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GQuestionTypesAdapter.Holder target = this.target;
    // unbind works once per binding; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_result = null;
    target.iv_icon = null;
    target.tv_title = null;
  }
}
