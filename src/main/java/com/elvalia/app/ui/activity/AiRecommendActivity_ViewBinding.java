/*
 * Binds the two views of AiRecommendActivity: the constructor finds recycler_view and tv_submit in
 * the source view and assigns them to the activity's fields, failing if either is missing or of
 * the wrong type. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiRecommendActivity_ViewBinding implements Unbinder {
  private AiRecommendActivity target;

  public AiRecommendActivity_ViewBinding(AiRecommendActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AiRecommendActivity_ViewBinding(AiRecommendActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AiRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubmit = null;
  }
}
