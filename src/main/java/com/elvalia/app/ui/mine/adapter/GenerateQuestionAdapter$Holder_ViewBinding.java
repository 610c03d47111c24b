/*
 * Fills the seven view fields of GenerateQuestionAdapter.Holder from a row view by id, and unbind
 * sets them all back to null. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * if the id is missing or the view is not of the expected class. The item_question_list_layout
 * that the adapter inflates must therefore provide every one of them.
 */
package com.elvalia.app.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class GenerateQuestionAdapter$Holder_ViewBinding implements Unbinder {
  private GenerateQuestionAdapter.Holder target;

  @UiThread
  public GenerateQuestionAdapter$Holder_ViewBinding(GenerateQuestionAdapter.Holder target,
      View source) {
    this.target = target;

    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_dir_view = Utils.findRequiredViewAsType(source, R.id.iv_dir_view, "field 'iv_dir_view'", ImageView.class);
    target.csl = Utils.findRequiredViewAsType(source, R.id.csl, "field 'csl'", ConstraintLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_pre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btn_pre'", Button.class);
    target.btn_nav = Utils.findRequiredViewAsType(source, R.id.btn_nav, "field 'btn_nav'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQuestionAdapter.Holder target = this.target;
    // Calling unbind twice throws, since the first call has already dropped target; the local copy
    // lets the fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.tv_title = null;
    target.iv_dir_view = null;
    target.csl = null;
    target.tv_content = null;
    target.btn_pre = null;
    target.btn_nav = null;
  }
}
