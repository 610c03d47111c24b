/*
 * Binds the article-detail screen's views to fields on a NewsArticleDetailActivity and routes
 * fifteen clickable views to its onViewClicked method. The constructor walks the layout under one
 * root in a fixed order, typing and assigning each view, and keeps every clickable one in a *Click
 * field. unbind, callable once, then nulls the twenty-five activity fields, removes all fifteen
 * listeners and clears the activity reference. Unlike the answer screen, this binding also stores
 * the toolbar title, a header avatar, a follow-status label and edit_pen as clickable fields.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.CommentView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is how a repeated unbind call is
   * detected.
   */
  private NewsArticleDetailActivity target;

  /**
   * These fifteen fields hold the clickable views for unbind. title_back, tv_share and tv_feedback
   * have no activity field, so these fields are their only references.
   */
  private View toolbarTitleClick;
  private View ivAuthorHeadClick;
  private View titleMoreClick;
  private View tvAuthorNameClick;
  private View tvFollowAuthorClick;
  private View tvCollect1Click;
  private View titleHeadClick;
  private View titleFollowStatusClick;
  private View editPenClick;
  private View tvCommentClick;
  private View tvCollectClick;
  private View tvZanClick;
  private View titleBackClick;
  private View tvShareClick;
  private View tvFeedbackClick;

  public NewsArticleDetailActivity_ViewBinding(NewsArticleDetailActivity target) {
    // Searches from the window's decor view, which contains the content only after the activity
    // has set it. Calling this earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws IllegalStateException with the quoted description when the id is
   * missing. A failure mid-way leaves the fields and listeners bound before it in place, and
   * unbind cannot be reached through a binding object that was never returned.
   */
  public NewsArticleDetailActivity_ViewBinding(final NewsArticleDetailActivity target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    // The local is overwritten for each clickable view, and its *Click field keeps the value after
    // the next lookup replaces it.
    View view;
    // The toolbar title is both a TextView field and a click source, so one lookup feeds the cast,
    // the holder field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleClick = view;
    // Taps are debounced: after one click, further clicks are dropped until the main thread
    // re-enables them, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fifteen listeners call this one method with the tapped view, so the activity has to
        // dispatch on the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'ivAuthorHead' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at iv_author_head is not a
    // CircleImageView.
    target.ivAuthorHead = Utils.castView(view, R.id.iv_author_head, "field 'ivAuthorHead'", CircleImageView.class);
    ivAuthorHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'onViewClicked'");
    target.titleMore = Utils.castView(view, R.id.title_more, "field 'titleMore'", ImageView.class);
    titleMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName' and method 'onViewClicked'");
    target.tvAuthorName = Utils.castView(view, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    tvAuthorNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_author, "field 'tvFollowAuthor' and method 'onViewClicked'");
    target.tvFollowAuthor = Utils.castView(view, R.id.tv_follow_author, "field 'tvFollowAuthor'", TextView.class);
    tvFollowAuthorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tvPubTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect1, "field 'tvCollect1' and method 'onViewClicked'");
    target.tvCollect1 = Utils.castView(view, R.id.tv_collect1, "field 'tvCollect1'", TextView.class);
    tvCollect1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRim = Utils.findRequiredViewAsType(source, R.id.tv_rim, "field 'tvRim'", TextView.class);
    // The scroll view must be an androidx NestedScrollView; a framework ScrollView at this id
    // fails the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_head, "field 'titleHead' and method 'onViewClicked'");
    // The header avatar has the same CircleImageView requirement as the author avatar above, and
    // clicks on either reach the same handler.
    target.titleHead = Utils.castView(view, R.id.title_head, "field 'titleHead'", CircleImageView.class);
    titleHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_follow_status, "field 'titleFollowStatus' and method 'onViewClicked'");
    target.titleFollowStatus = Utils.castView(view, R.id.title_follow_status, "field 'titleFollowStatus'", TextView.class);
    titleFollowStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_relative_series = Utils.findRequiredViewAsType(source, R.id.tv_relative_series, "field 'tv_relative_series'", TextView.class);
    target.rv_relative_series = Utils.findRequiredViewAsType(source, R.id.rv_relative_series, "field 'rv_relative_series'", RecyclerView.class);
    target.tv_relative_article = Utils.findRequiredViewAsType(source, R.id.tv_relative_article, "field 'tv_relative_article'", TextView.class);
    target.rv_relative_article = Utils.findRequiredViewAsType(source, R.id.rv_relative_article, "field 'rv_relative_article'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    // Here edit_pen is stored as a TextView field as well as wired for clicks, so the layout's
    // view at this id must be a TextView.
    view = Utils.findRequiredView(source, R.id.edit_pen, "field 'edit_pen' and method 'onViewClicked'");
    target.edit_pen = Utils.castView(view, R.id.edit_pen, "field 'edit_pen'", TextView.class);
    editPenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_back, tv_share and tv_feedback are wired for clicks only, and their descriptions name
    // just the method.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the reference into a local first so the field can be cleared before the nulling below
    // runs through the local.
    NewsArticleDetailActivity target = this.target;
    // Guards against a second unbind: the exception is thrown before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-five views set by the constructor, so the activity no longer pins the
    // layout. Later reads of these fields in the activity see null.
    target.mRelativeLayout = null;
    target.toolbarTitle = null;
    target.tvContentTitle = null;
    target.ivAuthorHead = null;
    target.titleMore = null;
    target.tvAuthorName = null;
    target.tvFollowAuthor = null;
    target.tvPubTime = null;
    target.webView = null;
    target.tvCollect1 = null;
    target.tvRim = null;
    target.scrollView = null;
    target.titleHead = null;
    target.titleFollowStatus = null;
    target.tv_relative_series = null;
    target.rv_relative_series = null;
    target.tv_relative_article = null;
    target.rv_relative_article = null;
    target.llComment = null;
    target.tvCommentCount = null;
    target.commentView = null;
    target.edit_pen = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvZan = null;

    // Removing the listeners matters because each one captures target. Without this, the views
    // would still reach the activity after unbind.
    toolbarTitleClick.setOnClickListener(null);
    toolbarTitleClick = null;
    ivAuthorHeadClick.setOnClickListener(null);
    ivAuthorHeadClick = null;
    titleMoreClick.setOnClickListener(null);
    titleMoreClick = null;
    tvAuthorNameClick.setOnClickListener(null);
    tvAuthorNameClick = null;
    tvFollowAuthorClick.setOnClickListener(null);
    tvFollowAuthorClick = null;
    tvCollect1Click.setOnClickListener(null);
    tvCollect1Click = null;
    titleHeadClick.setOnClickListener(null);
    titleHeadClick = null;
    titleFollowStatusClick.setOnClickListener(null);
    titleFollowStatusClick = null;
    editPenClick.setOnClickListener(null);
    editPenClick = null;
    tvCommentClick.setOnClickListener(null);
    tvCommentClick = null;
    tvCollectClick.setOnClickListener(null);
    tvCollectClick = null;
    tvZanClick.setOnClickListener(null);
    tvZanClick = null;
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    tvShareClick.setOnClickListener(null);
    tvShareClick = null;
    tvFeedbackClick.setOnClickListener(null);
    tvFeedbackClick = null;
  }
}
