/*
 * Connects NewsVideoDetailPorActivity to its views. The constructor finds each required view in
 * the source, casts it into the activity's field, and attaches debouncing click listeners that
 * forward to onViewClicked. It keeps its own references to the eight clickable views so unbind can
 * remove their listeners. unbind then clears the activity's fields and may run only once; after
 * it, those fields are null.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.video.PorVideoPlayer;

public class NewsVideoDetailPorActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private NewsVideoDetailPorActivity target;

  /**
   * Held only so unbind can remove this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View view7f0901b3;

  private View view7f0901e0;

  private View view7f090507;

  private View view7f0905fd;

  private View view7f090661;

  private View view7f0901af;

  private View view7f0901b4;

  private View view7f090524;

  public NewsVideoDetailPorActivity_ViewBinding(NewsVideoDetailPorActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsVideoDetailPorActivity_ViewBinding(final NewsVideoDetailPorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is missing or has another type, so a layout
    // without these ids stops the binding.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PorVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'ivAuthorHead' and method 'onViewClicked'");
    target.ivAuthorHead = Utils.castView(view, R.id.iv_author_head, "field 'ivAuthorHead'", ImageView.class);
    view7f0901b3 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_follow, "field 'ivAddFollow' and method 'onViewClicked'");
    target.ivAddFollow = Utils.castView(view, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // The back, menu, edit and share views get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewsVideoDetailPorActivity target = this.target;
    // A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivAuthorHead = null;
    target.ivAddFollow = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvTitle = null;
    target.tvAuthor = null;

    // Removes the listeners before dropping the references, so these views no longer call into the
    // activity.
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
  }
}
