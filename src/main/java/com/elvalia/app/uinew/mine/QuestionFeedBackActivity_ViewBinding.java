/*
 * Binds the feedback activity's views from a root view into its fields and routes clicks on the
 * submit button and the hotline label to its onClick. The activity creates it through
 * ButterKnife.bind and calls unbind in onDestroy, which reverses every binding.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ClearEditText;

public class QuestionFeedBackActivity_ViewBinding implements Unbinder {
  private QuestionFeedBackActivity target;

  private View view7f090608;

  private View view7f0904fe;

  public QuestionFeedBackActivity_ViewBinding(QuestionFeedBackActivity target) {
    // With no root given, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionFeedBackActivity_ViewBinding(final QuestionFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_text_count = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tv_text_count'", TextView.class);
    target.et_chatline = Utils.findRequiredViewAsType(source, R.id.et_chatline, "field 'et_chatline'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // Kept so unbind can remove this listener later.
    view7f090608 = view;
    // ButterKnife's debouncing listener drops further clicks that come in the same frame, so one
    // quick burst of taps produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chatline_label, "method 'onClick'");
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFeedBackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the destroyed activity from keeping its views alive.
    target.rg_type = null;
    target.et_content = null;
    target.tv_text_count = null;
    target.et_chatline = null;
    target.recyclerView = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
  }
}
