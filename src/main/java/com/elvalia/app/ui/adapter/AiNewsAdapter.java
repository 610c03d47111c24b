/*
 * Binds news items to rows with a rounded cover, a title, a description, the publish time and,
 * when the item has videos, the first video's duration.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.utils.DateUtil;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class AiNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public AiNewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_ai_search_car_type10_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The corner radius is 2 dp converted to pixels for this context.
        ImageLoader.loadRound(imageView, item.getCoverUrl(), DisplayUtil.dp2px(mContext, 2), R.drawable.icon_default_image_video);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getDesc());
        // TimeUtil receives the raw publish time together with the pattern "yyyy-MM-dd HH:mm:ss".
        helper.setText(R.id.tv_time, TimeUtil.getPublishTime(item.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        TextView textView = helper.getView(R.id.tv_video_count);
        List<VideoBean> videoInfo = item.getVideoInfo();
        if (!ListUtil.isNullOrEmpty(videoInfo)) {
            textView.setVisibility(View.VISIBLE);
            // MathUtil rounds the duration to zero decimals, and the result is parsed as a long
            // and passed to DateUtil.second2TimeSecond; only the first video in the list is used.
            String duration = MathUtil.round(videoInfo.get(0).getDuration(), 0);
            textView.setText(DateUtil.second2TimeSecond(Long.parseLong(duration)));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
