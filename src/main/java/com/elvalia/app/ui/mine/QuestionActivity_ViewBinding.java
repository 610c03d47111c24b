/*
 * Fills QuestionActivity's two RecyclerView fields and wires the back button and the feedback link
 * to the activity's shared onClick(View). unbind clears the fields, detaches both listeners and
 * may be called only once. The single-argument constructor searches the window's decor view, so
 * the content view must be set first. Every lookup is required and throws if its id is missing.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * The activity has no fields for the two click views, so they are held only here so that unbind
   * can drop their listeners.
   */
  private View ibuttomBackView;

  private View tvBackQuestionView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibuttom_back, "method 'onClick'");
    ibuttomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backQuestion, "method 'onClick'");
    tvBackQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rvType = null;

    ibuttomBackView.setOnClickListener(null);
    ibuttomBackView = null;
    tvBackQuestionView.setOnClickListener(null);
    tvBackQuestionView = null;
  }
}
