/*
 * Binds the answer-detail screen's views to fields on a NewsAnswerDetailActivity and wires twelve
 * clickable views to that activity's single onViewClicked handler. The constructor looks each view
 * up by id under one root view, assigns it to the activity field or keeps it only as a listener
 * holder, and attaches a debouncing click listener where needed. unbind reverses all of that once:
 * it nulls every activity field, detaches every listener and drops the activity reference. After
 * unbind the binding is spent, and a second unbind throws.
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

public class NewsAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is how a repeated unbind call is
   * detected.
   */
  private NewsAnswerDetailActivity target;

  /**
   * These twelve fields keep the clickable views so unbind can detach their listeners. That
   * includes the four views that have no field on the activity, for which these are the only
   * references.
   */
  private View titleMoreClick;
  private View ivAuthorHeadClick;
  private View tvAuthorNameClick;
  private View tvFollowAuthorClick;
  private View tvCollect1Click;
  private View tvCommentClick;
  private View tvCollectClick;
  private View tvZanClick;
  private View titleBackClick;
  private View editPenClick;
  private View tvShareClick;
  private View tvFeedbackClick;

  public NewsAnswerDetailActivity_ViewBinding(NewsAnswerDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content must already be set,
    // or each required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType throws IllegalStateException when the id is
   * absent under source, naming the quoted description in its message. The throw stops binding
   * part-way, leaving earlier fields assigned and earlier listeners attached.
   */
  public NewsAnswerDetailActivity_ViewBinding(final NewsAnswerDetailActivity target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One local is reused for every clickable view, and is then copied into its matching *Click
    // field before the listener is set.
    View view;
    // Lookup and cast are split so the same View can be stored both as the typed activity field
    // and as the untyped listener holder. castView throws IllegalStateException if the layout's
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'onViewClicked'");
    target.titleMore = Utils.castView(view, R.id.title_more, "field 'titleMore'", ImageView.class);
    titleMoreClick = view;
    // The debouncing listener drops a second rapid tap that arrives before the main thread
    // re-enables clicks, so one burst of taps gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this binding calls the same method with the tapped view, so the
        // activity must tell the twelve sources apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'ivAuthorHead' and method 'onViewClicked'");
    // The cast needs the layout's view at this id to be a CircleImageView; a plain ImageView here
    // would throw.
    target.ivAuthorHead = Utils.castView(view, R.id.iv_author_head, "field 'ivAuthorHead'", CircleImageView.class);
    ivAuthorHeadClick = view;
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
    // The web view and the other non-clickable views get a field only, with no listener and no
    // *Click holder.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_relative_series = Utils.findRequiredViewAsType(source, R.id.tv_relative_series, "field 'tv_relative_series'", TextView.class);
    target.rv_relative_series = Utils.findRequiredViewAsType(source, R.id.rv_relative_series, "field 'rv_relative_series'", RecyclerView.class);
    target.tv_relative_article = Utils.findRequiredViewAsType(source, R.id.tv_relative_article, "field 'tv_relative_article'", TextView.class);
    target.rv_relative_article = Utils.findRequiredViewAsType(source, R.id.rv_relative_article, "field 'rv_relative_article'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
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
    // title_back has a listener but no activity field. The description says only "method", and
    // titleBackClick is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // In this screen edit_pen is only a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.edit_pen, "method 'onViewClicked'");
    editPenClick = view;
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
    // Copies the field to a local so this.target can be cleared before the fields are nulled
    // through the local.
    NewsAnswerDetailActivity target = this.target;
    // A second unbind, or any call after the reference is cleared, throws here before touching any
    // view or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty-six fields stops the activity from holding the view hierarchy after
    // unbind. Code in the activity that reads these fields afterwards gets null.
    target.mRelativeLayout = null;
    target.tvTitle = null;
    target.titleMore = null;
    target.llTitle = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvContentTitle = null;
    target.tvAnswerCount = null;
    target.ivAuthorHead = null;
    target.tvAuthorName = null;
    target.tvFollowAuthor = null;
    target.tvPubTime = null;
    target.webView = null;
    target.tvCollect1 = null;
    target.tvRim = null;
    target.scrollView = null;
    target.tv_relative_series = null;
    target.rv_relative_series = null;
    target.tv_relative_article = null;
    target.rv_relative_article = null;
    target.llComment = null;
    target.tvCommentCount = null;
    target.commentView = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvZan = null;

    // Each anonymous listener captures target, so clearing the listeners drops the views' path
    // back to the activity. The null assignments release the views held by this binding.
    titleMoreClick.setOnClickListener(null);
    titleMoreClick = null;
    ivAuthorHeadClick.setOnClickListener(null);
    ivAuthorHeadClick = null;
    tvAuthorNameClick.setOnClickListener(null);
    tvAuthorNameClick = null;
    tvFollowAuthorClick.setOnClickListener(null);
    tvFollowAuthorClick = null;
    tvCollect1Click.setOnClickListener(null);
    tvCollect1Click = null;
    tvCommentClick.setOnClickListener(null);
    tvCommentClick = null;
    tvCollectClick.setOnClickListener(null);
    tvCollectClick = null;
    tvZanClick.setOnClickListener(null);
    tvZanClick = null;
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    editPenClick.setOnClickListener(null);
    editPenClick = null;
    tvShareClick.setOnClickListener(null);
    tvShareClick = null;
    tvFeedbackClick.setOnClickListener(null);
    tvFeedbackClick = null;
  }
}
