/*
 * Binds a user's news comments into rows. Each row shows the commenter's avatar, the commented
 * content's cover and title, the comment text, the time, and comment and like counts. The listed
 * child views report clicks to the adapter's child-click listener, so the hosting screen tells
 * them apart by view id. The isShow flag is fixed at construction and decides whether the delete
 * icon appears.
 */
package com.elvalia.app.uinew.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TimeUtil;

import java.util.List;

public class MineCommentAdapter extends BaseQuickAdapter<NewsComment, BaseViewHolder> {

  /**
   * Fixed for the adapter's lifetime; a screen that needs the other delete-icon state must build a
   * new adapter.
   */
  private final boolean isShow;

  public MineCommentAdapter(List<NewsComment> data, boolean isShow) {
    super(R.layout.item_news_creative_comment, data);

    this.isShow = isShow;
  }

  @Override
  protected void convert(BaseViewHolder helper, NewsComment item) {
    ImageView ivAuthorHead = helper.getView(R.id.iv_author_head);
    ImageView ivImage = helper.getView(R.id.iv_image);
    ImageView ivVideo = helper.getView(R.id.iv_video);
    ImageView ivDelete = helper.getView(R.id.iv_delete);
    TextView tvZan = helper.getView(R.id.tv_zan);

    GlideUtils.loadImageViewCrop(mContext, item.getAvatarUrl(), ivAuthorHead, R.drawable.icon_default_head);
    GlideUtils.loadImageViewCrop(mContext, item.getCover(), ivImage, R.drawable.icon_default_brand);

    // News types 3 and 4 get the video overlay. Every other type hides it, so a recycled row drops
    // an earlier overlay.
    if (item.getNewsType() == 3 || item.getNewsType() == 4) {
      ivVideo.setVisibility(View.VISIBLE);
    } else {
      ivVideo.setVisibility(View.GONE);
    }

    ivDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);

    // The like icon is set as the left compound drawable, red when isDigg is true and black
    // otherwise. The zeros leave the other three sides empty.
    if (item.isDigg()) {
      tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_red, 0, 0, 0);
    } else {
      tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_black, 0, 0, 0);
    }

    helper.setText(R.id.tv_author_name, item.getAuthorName());
    helper.setText(R.id.tv_pub_time, TimeUtil.getPublishTime(item.getPostdatetime(), "yyyy/MM/dd HH:mm:ss"));
    helper.setText(R.id.tv_comment_content, item.getMessage());
    helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
    helper.setText(R.id.tv_zan, String.valueOf(item.getDigg()));
    helper.setText(R.id.tv_title, item.getContenttitle());

    // Registration repeats on every bind. The delete icon registers even when it is gone, but a
    // gone view receives no touches.
    helper.addOnClickListener(R.id.iv_author_head);
    helper.addOnClickListener(R.id.iv_delete);
    helper.addOnClickListener(R.id.tv_share);
    helper.addOnClickListener(R.id.tv_comment);
    helper.addOnClickListener(R.id.tv_zan);
    helper.addOnClickListener(R.id.ll_bottom);
  }
}
