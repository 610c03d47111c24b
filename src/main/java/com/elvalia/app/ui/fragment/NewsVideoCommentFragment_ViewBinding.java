/*
 * Connects NewsVideoCommentFragment's annotated fields to views looked up in a given root view,
 * and sends clicks on tv_new, tv_hot and tv_comment to its onViewClicked. The constructor finds
 * each view, casts it to the field's type, and keeps its own reference to each clickable view so
 * unbind can later remove the listener. unbind may run only once: it clears the target's fields
 * and these references, and a second call throws.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.CommentView;

public class NewsVideoCommentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as already cleared.
   */
  private NewsVideoCommentFragment target;

  private View tvNewView;
  private View tvHotView;
  private View tvCommentView;

  @UiThread
  public NewsVideoCommentFragment_ViewBinding(final NewsVideoCommentFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from source; the quoted text names the
    // field in that error.
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // A debouncing listener drops repeated taps that arrive in quick succession, so one burst
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoCommentFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentView = null;
    target.tvNew = null;
    target.tvHot = null;
    target.tvComment = null;

    // Removing the listeners drops the anonymous classes' hold on the target fragment.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
