/*
 * Binds one question post: author avatar, name, publish time, text, share/comment/like counters, a
 * follow badge, and a nested three-column grid of up to three images backed by
 * NewsQuestionImgAdapter. Tapping a grid image opens ImageScanDialog over the post's image list.
 * Taps on the author, follow, share, comment and like views are registered as child clicks, so the
 * listener the owning screen sets on this adapter handles them.
 */
package com.elvalia.app.uinew.question.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.CoverBean;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.dialog.imagescan.ImageScanDialog;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.TimeUtil;

import java.util.List;

public class NewsQuestionListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsQuestionListAdapter(List<NewsBean> data) {
        super(R.layout.item_news_question_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView ivAuthorHead = helper.getView(R.id.iv_author_head);
        TextView tvFollowAuthor = helper.getView(R.id.tv_follow_author);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tvZan = helper.getView(R.id.tv_zan);

        GlideUtils.loadImageViewCrop(mContext, item.getAvatarUrl(), ivAuthorHead, R.drawable.icon_default_head);
        // Each counter shows a fixed text label instead of the number when its count is 0. For
        // example, a count of 0 shows the label and a count of 12 shows "12".
        tvShare.setText(item.getShareCount() == 0 ? "分享" : String.valueOf(item.getShareCount()));
        tvComment.setText(String.valueOf(item.getCommentCount() == 0 ? "评论" : item.getCommentCount()));
        tvZan.setText(String.valueOf(item.getLikeCount() == 0 ? "点赞" : item.getLikeCount()));
        // Only the left drawable is set. The red icon marks a post the current user has liked.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(item.isLike() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0, 0);
        helper.setText(R.id.tv_author_name, item.getAuthorName())
                .setText(R.id.tv_pub_time, TimeUtil.getPublishTime(item.getPublishTime(), "yyyy/MM/dd HH:mm:ss"))
                .setText(R.id.tv_title, item.getDesc());
        // Both states use white text; only the label and the background shape differ.
        if (item.isFollow()) {
            tvFollowAuthor.setText("已关注");
            tvFollowAuthor.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowAuthor.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
        } else {
            tvFollowAuthor.setText("关注");
            tvFollowAuthor.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollowAuthor.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
        }
        // The follow button is hidden on the user's own posts. The author id is turned into a
        // string and compared with the logged-in user's id, and with no logged-in user the button
        // stays visible.
        if (BaseApplication.getInstance().getUser_2() != null
                && TextUtils.equals(BaseApplication.getInstance().getUser_2().getUserid(), String.valueOf(item.getAuthorId()))) {
            tvFollowAuthor.setVisibility(View.GONE);
        } else {
            tvFollowAuthor.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Bound row views are reused, so the 5dp divider is added only when none exists yet;
        // adding one on every bind would stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(5), mContext.getResources().getColor(R.color.white)));
        }
        if (!ListUtil.isNullOrEmpty(item.getImageList())) {
            List<CoverBean> imageList = item.getImageList();
            // Only the first three images are shown. subList is a view over the post's own list,
            // so five images give a grid of indices 0 to 2.
            if (imageList.size() > 3) {
                imageList = imageList.subList(0, 3);
            }
            NewsQuestionImgAdapter mNewsQuestionImgAdapter = new NewsQuestionImgAdapter(imageList);
            mNewsQuestionImgAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (CommonUtils.isFastDoubleClick()) return;
                // The position comes from the trimmed grid but indexes the full list; this matches
                // because the grid holds the list's first three items. isFastDoubleClick drops a
                // rapid repeat tap so only one dialog opens.
                new ImageScanDialog(mContext, item.getImageList(), position).show();
            });
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(mNewsQuestionImgAdapter);
        } else {
            // Hidden when the post has no images, so a reused row does not show the previous
            // post's grid.
            recyclerView.setVisibility(View.GONE);
        }

        // These views only react through the adapter's child-click listener, which is set by
        // whoever owns this adapter.
        helper.addOnClickListener(R.id.iv_author_head);
        helper.addOnClickListener(R.id.tv_author_name);
        helper.addOnClickListener(R.id.tv_follow_author);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_zan);
    }
}
