/*
 * Looks up the reply screen's views in the activity's decor view, or in a given root, and stores
 * them in the activity's fields. Fourteen views also get click listeners that all call
 * onViewClicked, which has to tell them apart by the view passed in. unbind reverses both steps
 * and may run only once.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.CommentView;
import com.elvalia.app.widget.TitleBarView;

/**
 * Binds the reply thread's views and routes taps on the comment, the reply, the article and the
 * bottom bar to onViewClicked. Each lookup is required, so a layout missing one of these ids
 * throws while binding.
 */
public class MessageReplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the binding has already been released.
   */
  private MessageReplyActivity target;

  /**
   * Click targets are kept apart from the activity's fields so unbind can remove their listeners;
   * tv_reply, tv_share, iv_report and iv_report1 have no field in the activity at all.
   */
  private View viewll_article;
  private View viewheader_user;
  private View viewtv_name;
  private View viewheader_user1;
  private View viewtv_name1;
  private View viewtv_zan;
  private View viewtv_reply;
  private View viewtv_share;
  private View viewtv_zan_count;
  private View viewtv_reply_count;
  private View viewtv_zan_count1;
  private View viewtv_reply_count1;
  private View viewiv_report;
  private View viewiv_report1;

  public MessageReplyActivity_ViewBinding(MessageReplyActivity target) {
    // The decor view is the window's root, so lookups search the whole window, not only the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageReplyActivity_ViewBinding(final MessageReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // given class.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.header_user = Utils.findRequiredViewAsType(source, R.id.header_user, "field 'header_user'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.ll_article = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'll_article'", LinearLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_article_name = Utils.findRequiredViewAsType(source, R.id.tv_article_name, "field 'tv_article_name'", TextView.class);
    target.ll_middle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'll_middle'", LinearLayout.class);
    target.header_user1 = Utils.findRequiredViewAsType(source, R.id.header_user1, "field 'header_user1'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_comment_content1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_content1, "field 'tv_comment_content1'", TextView.class);
    target.tv_comment_time1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_time1, "field 'tv_comment_time1'", TextView.class);
    target.tv_zan_count1 = Utils.findRequiredViewAsType(source, R.id.tv_zan_count1, "field 'tv_zan_count1'", TextView.class);
    target.ll_quote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'll_quote'", LinearLayout.class);
    target.tv_quote_name = Utils.findRequiredViewAsType(source, R.id.tv_quote_name, "field 'tv_quote_name'", TextView.class);
    target.tv_quote_comment = Utils.findRequiredViewAsType(source, R.id.tv_quote_comment, "field 'tv_quote_comment'", TextView.class);
    target.tv_reply_count = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tv_reply_count'", TextView.class);
    target.tv_reply_count1 = Utils.findRequiredViewAsType(source, R.id.tv_reply_count1, "field 'tv_reply_count1'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    // ll_article is both a field and a click target; the same view is looked up again here for its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_article, "method 'onViewClicked'");
    viewll_article = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores clicks until the main thread has moved past the
        // current one, so a quick double tap reaches onViewClicked once.
        target.onViewClicked(p0);
      }
    });
    // The first comment's avatar and name both lead to onViewClicked, so the handler must branch
    // on the view's id to act differently.
    view = Utils.findRequiredView(source, R.id.header_user, "method 'onViewClicked'");
    viewheader_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
    viewtv_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_user1 and tv_name1 are the second comment's avatar and name and reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.header_user1, "method 'onViewClicked'");
    viewheader_user1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name1, "method 'onViewClicked'");
    viewtv_name1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_zan is also a field, so the activity can change its text while taps still arrive through
    // this listener.
    view = Utils.findRequiredView(source, R.id.tv_zan, "method 'onViewClicked'");
    viewtv_zan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_reply and tv_share are click-only: the activity reaches them only through the view passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    viewtv_reply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewtv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The like and reply counts of both comments are tappable as well as being fields the activity
    // fills in.
    view = Utils.findRequiredView(source, R.id.tv_zan_count, "method 'onViewClicked'");
    viewtv_zan_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_count, "method 'onViewClicked'");
    viewtv_reply_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan_count1, "method 'onViewClicked'");
    viewtv_zan_count1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_count1, "method 'onViewClicked'");
    viewtv_reply_count1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last targets; a missing id here throws after all the earlier listeners have
    // already been set.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onViewClicked'");
    viewiv_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report1, "method 'onViewClicked'");
    viewiv_report1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the check and the clearing work on the same reference.
    MessageReplyActivity target = this.target;
    // A second unbind fails with an exception instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code running after unbind must
    // not use them.
    target.mTitleBarView = null;
    target.ll_top = null;
    target.header_user = null;
    target.tv_name = null;
    target.tv_comment_content = null;
    target.tv_comment_time = null;
    target.tv_zan_count = null;
    target.tv_author = null;
    target.ll_article = null;
    target.iv_video = null;
    target.iv_image = null;
    target.tv_article_name = null;
    target.ll_middle = null;
    target.header_user1 = null;
    target.tv_name1 = null;
    target.tv_comment_content1 = null;
    target.tv_comment_time1 = null;
    target.tv_zan_count1 = null;
    target.ll_quote = null;
    target.tv_quote_name = null;
    target.tv_quote_comment = null;
    target.tv_reply_count = null;
    target.tv_reply_count1 = null;
    target.tv_zan = null;
    target.commentView = null;

    // Removing each listener drops its captured reference to the activity.
    viewll_article.setOnClickListener(null);
    viewll_article = null;
    viewheader_user.setOnClickListener(null);
    viewheader_user = null;
    viewtv_name.setOnClickListener(null);
    viewtv_name = null;
    viewheader_user1.setOnClickListener(null);
    viewheader_user1 = null;
    viewtv_name1.setOnClickListener(null);
    viewtv_name1 = null;
    viewtv_zan.setOnClickListener(null);
    viewtv_zan = null;
    viewtv_reply.setOnClickListener(null);
    viewtv_reply = null;
    viewtv_share.setOnClickListener(null);
    viewtv_share = null;
    viewtv_zan_count.setOnClickListener(null);
    viewtv_zan_count = null;
    viewtv_reply_count.setOnClickListener(null);
    viewtv_reply_count = null;
    viewtv_zan_count1.setOnClickListener(null);
    viewtv_zan_count1 = null;
    viewtv_reply_count1.setOnClickListener(null);
    viewtv_reply_count1 = null;
    viewiv_report.setOnClickListener(null);
    viewiv_report = null;
    // Every stored click view is cleared the same way; a new click target needs a field above, a
    // listener in the constructor and a pair of lines here.
    viewiv_report1.setOnClickListener(null);
    viewiv_report1 = null;
  }
}
