/*
 * Binds the shared parts of an owner-community news row: author avatar, name and publish time,
 * follow and more buttons, title, and the share, comment and like counters. The three flags fixed
 * at construction decide which optional buttons show, and each tap is forwarded with the item and
 * position to the ItemExtendCallback. As a provider it serves the no-image row type with its own
 * layout; the image, lite and question providers extend it, call this convert first and then fill
 * their extra views.
 */
package com.elvalia.app.ui.adapter.provider;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.adapter.CarRimNewsAdapter;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TextUtil;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.widget.CenterAlignImageSpan;

//车主帮相关不同样式布局item的base provider
public class CarRimBaseProvider extends BaseItemProvider<NewsBean, BaseViewHolder> {
    /**
     * Visibility flags applied on every bind; the follow flag gives way to the own-author check
     * below.
     */
    private final boolean isShowRim;
    private final boolean isShowFollow;
    private final boolean isShowMore;
    private final CarRimNewsAdapter.ItemExtendCallback callback;
    /**
     * These view fields are overwritten by every convert call, so they always point at the views
     * of the row bound most recently, not at a particular row.
     */
    public ImageView ivHead;
    public ImageView ivMore;
    public TextView tvAuthor;
    public TextView tvPubTime;
    public TextView tvFollowAuthor;
    public TextView tvTitle;
    public TextView tvRim;
    public TextView tvShare;
    public TextView tvZan;
    public TextView tvComment;

    public CarRimBaseProvider(CarRimNewsAdapter.ItemExtendCallback callback, boolean isShowRim, boolean isShowFollow, boolean isShowMore) {
        this.callback = callback;
        this.isShowRim = isShowRim;
        this.isShowFollow = isShowFollow;
        this.isShowMore = isShowMore;
    }

    @Override
    public void convert(BaseViewHolder helper, final NewsBean item, final int position) {
        ivHead = helper.getView(R.id.iv_author_head);
        ivMore = helper.getView(R.id.iv_more);
        tvFollowAuthor = helper.getView(R.id.tv_follow_author);
        tvAuthor = helper.getView(R.id.tv_author_name);
        tvPubTime = helper.getView(R.id.tv_pub_time);
        tvTitle = helper.getView(R.id.tv_title);
        tvRim = helper.getView(R.id.tv_rim);
        tvShare = helper.getView(R.id.tv_share);
        tvComment = helper.getView(R.id.tv_comment);
        tvZan = helper.getView(R.id.tv_zan);

        // The follow button is hidden on the logged-in user's own posts, compared as strings: user
        // id "42" matches author id 42. With no user logged in, the flag alone decides.
        if (BaseApplication.getInstance().getUser_2() != null
                && TextUtils.equals(BaseApplication.getInstance().getUser_2().getUserid(), String.valueOf(item.getAuthorId()))) {
            tvFollowAuthor.setVisibility(View.GONE);
        } else {
            tvFollowAuthor.setVisibility(isShowFollow ? View.VISIBLE : View.GONE);
        }
        ivMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        tvRim.setVisibility(isShowRim ? View.VISIBLE : View.GONE);
        GlideUtils.loadImageView(mContext, item.getAvatarUrl(), ivHead, R.drawable.icon_default_head);
        tvAuthor.setText(item.getAuthorName());
        tvPubTime.setText(TimeUtil.getPublishTime(item.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));

        // Type 8 puts a question icon before the title: the leading "s" is a placeholder replaced
        // by the centred image span over index 0 to 1, and setBounds gives the drawable its
        // intrinsic size so the span can measure it.
        if (item.getNewsType() == 8) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_news_question);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            String text = "s " + item.getTitle();
            SpannableString string = new SpannableString(text);
            string.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(string);
        } else if (item.getNewsType() == 9) {
            // Type 9 shows the trimmed description instead of the title; both this and the default
            // branch clamp the text to 2 lines with a colored suffix.
            TextUtil.toggleEllipsize(mContext, tvTitle, 2, item.getDesc().trim(), ".....查看详情", R.color.color_4376FD, false);
        } else {
            TextUtil.toggleEllipsize(mContext, tvTitle, 2, item.getTitle().trim(), ".....查看详情", R.color.color_4376FD, false);
        }

        // A zero count shows a label in place of the number, so 0 shares reads as the share label
        // while 12 reads as 12.
        tvShare.setText(item.getShareCount() == 0 ? "分享" : String.valueOf(item.getShareCount()));
        tvComment.setText(String.valueOf(item.getCommentCount() == 0 ? "评论" : item.getCommentCount()));
        tvZan.setText(String.valueOf(item.getLikeCount() == 0 ? "点赞" : item.getLikeCount()));

        // The like icon is red when the user has liked the item and gray otherwise, drawn on the
        // left of the count.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(
                item.isLike() ? R.drawable.icon_zan_red_small :
                        R.drawable.icon_zan_gray_small,
                0, 0, 0);

        // Followed and unfollowed states differ only in label and background; the text stays white
        // in both.
        if (item.isFollow()) {
            tvFollowAuthor.setText("已关注");
            tvFollowAuthor.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowAuthor.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
        } else {
            tvFollowAuthor.setText("关注");
            tvFollowAuthor.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowAuthor.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
        }

        // Each handler captures this bind's item and position, and a null callback makes every tap
        // do nothing.
        ivHead.setOnClickListener(view -> {
            if (callback != null) {
                callback.onAuthorClick(view, item, position);
            }
        });
        tvAuthor.setOnClickListener(view -> {
            if (callback != null) {
                callback.onAuthorClick(view, item, position);
            }
        });
        ivMore.setOnClickListener(view -> {
            if (callback != null) {
                callback.onToppingClick(view, item, position);
            }
        });
        tvFollowAuthor.setOnClickListener(view -> {
            if (callback != null) {
                callback.onFollowClick(view, item, position);
            }
        });
        tvRim.setOnClickListener(view -> {
            if (callback != null) {
                callback.onRimClick(view, item, position);
            }
        });
        tvShare.setOnClickListener(view -> {
            if (callback != null) {
                callback.onShareClick(view, item, position);
            }
        });
        tvComment.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCommentClick(view, item, position);
            }
        });
        tvZan.setOnClickListener(view -> {
            if (callback != null) {
                callback.onZanClick(view, item, position);
            }
        });
    }

    /**
     * viewType and layout together identify this row type; each subclass overrides both so its
     * type maps to its own layout.
     */
    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_NO_IMAGE;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_no_image;
    }
}
