/*
 * Binds related-article rows in BaseQuickAdapter's item_article_recommend layout. Each row shows
 * the author name, avatar and cover loaded through GlideUtils with default drawables, a publish
 * time and the title. It also shows a duration badge taken from the first attached video.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.utils.DateUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.TimeUtil;

import java.util.List;

public class RelativeArticleAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public RelativeArticleAdapter(List<NewsBean> list) {
        super(R.layout.item_article_recommend, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvVideoCount = helper.getView(R.id.tv_video_count);

        helper.setText(R.id.tv_author, item.getAuthorName());
        GlideUtils.loadImageView(mContext, item.getAvatarUrl(), ivHead, R.drawable.icon_default_head);
        GlideUtils.loadImageView(mContext, item.getCoverUrl(), ivCover, R.drawable.icon_default_brand);

        tvVideoCount.setVisibility(item.getNewsType() == 3 || item.getNewsType() == 4 ? View.VISIBLE : View.GONE);
        tvTime.setText(TimeUtil.getPublishTime(item.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));

        tvTitle.setText(item.getTitle());

        List<VideoBean> videoInfo = item.getVideoInfo();
        // After this branch the badge is visible only when the item carries at least one video,
        // and hidden otherwise, so a recycled row never keeps an old duration.
        if (!ListUtil.isNullOrEmpty(videoInfo)) {
            tvVideoCount.setVisibility(View.VISIBLE);
            // Only the first video's duration is used; the text from MathUtil.round with 0 must be
            // a plain integer, since Long.parseLong throws on anything else.
            long duration = Long.parseLong(MathUtil.round(videoInfo.get(0).getDuration(), 0));
            tvVideoCount.setText(DateUtil.second2TimeSecond(duration));
        } else {
            tvVideoCount.setVisibility(View.GONE);
        }
    }
}
