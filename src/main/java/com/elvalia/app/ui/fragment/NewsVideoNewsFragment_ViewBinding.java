/*
 * Binds the views of NewsVideoNewsFragment's layout to that fragment's fields and sends clicks on
 * six of them to its single onViewClicked method, which gets the clicked view and must tell them
 * apart itself. The constructor looks up every view under the given source view and fails at once
 * if any id is absent or has the wrong type. unbind reverses this work by nulling the fragment
 * fields and detaching each listener. The constructor must run once the layout exists, and unbind
 * may run only once per instance.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each clickable view keeps a second reference here, apart from the fragment field. This lets
 * unbind still reach it to remove the listener after the fragment fields have been nulled.
 */
public class NewsVideoNewsFragment_ViewBinding implements Unbinder {
  private NewsVideoNewsFragment target;

  private View ivAuthorHeadView;

  private View tvFollowAuthorView;

  private View tvZanView;

  private View tvCommentView;

  private View tvCollectView;

  private View tvShareView;

  public NewsVideoNewsFragment_ViewBinding(final NewsVideoNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source, and the
    // message names the field and method from this text. castView throws the same kind of
    // exception if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_author_head, "field 'ivAuthorHead' and method 'onViewClicked'");
    target.ivAuthorHead = Utils.castView(view, R.id.iv_author_head, "field 'ivAuthorHead'", CircleImageView.class);
    ivAuthorHeadView = view;
    // The DebouncingOnClickListener wrapper drops extra clicks that arrive before it re-enables,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_author, "field 'tvFollowAuthor' and method 'onViewClicked'");
    target.tvFollowAuthor = Utils.castView(view, R.id.tv_follow_author, "field 'tvFollowAuthor'", TextView.class);
    tvFollowAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tvNewsPubTime'", TextView.class);
    target.tvNewsDesc = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'tvNewsDesc'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.custom_label, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_relative_series = Utils.findRequiredViewAsType(source, R.id.rv_relative_series, "field 'rv_relative_series'", RecyclerView.class);
    target.tv_relative_series = Utils.findRequiredViewAsType(source, R.id.tv_relative_series, "field 'tv_relative_series'", TextView.class);
    // These views are bound by plain findRequiredView with no cast, so any View type at that id is
    // accepted.
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    target.rv_relative_article = Utils.findRequiredViewAsType(source, R.id.rv_relative_article, "field 'rv_relative_article'", RecyclerView.class);
    target.tv_relative_article = Utils.findRequiredViewAsType(source, R.id.tv_relative_article, "field 'tv_relative_article'", TextView.class);
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    // The share view has no fragment field and only its listener is bound, so tvShareView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * this.target is nulled before anything is cleared, so a second call fails the null check and
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    NewsVideoNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthorHead = null;
    target.tvAuthorName = null;
    target.tvFollowAuthor = null;
    target.tvNewsTitle = null;
    target.tvNewsPubTime = null;
    target.tvNewsDesc = null;
    target.llLabel = null;
    target.labelsView = null;
    target.tvZan = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.rv_relative_series = null;
    target.tv_relative_series = null;
    target.v_line1 = null;
    target.rv_relative_article = null;
    target.tv_relative_article = null;
    target.v_line2 = null;

    // Each anonymous listener holds the fragment, so leaving the listeners set would keep the
    // fragment reachable through these views.
    ivAuthorHeadView.setOnClickListener(null);
    ivAuthorHeadView = null;
    tvFollowAuthorView.setOnClickListener(null);
    tvFollowAuthorView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
