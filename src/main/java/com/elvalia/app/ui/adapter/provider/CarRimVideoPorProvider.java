/*
 * Binds a vertical video row in the car news list, with the same steps as the horizontal provider
 * but its own view type and layout. After the base provider's convert fills the shared fields, the
 * cover image goes into the video view with the default brand drawable as placeholder. The text
 * view then shows the first video's duration.
 */
package com.elvalia.app.ui.adapter.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.ui.adapter.CarRimNewsAdapter;
import com.elvalia.app.utils.DateUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarRimVideoPorProvider extends CarRimBaseProvider {

    public CarRimVideoPorProvider(CarRimNewsAdapter.ItemExtendCallback itemExtendCallback, boolean isPreferred, boolean isSmallImg, boolean isNews) {
        super(itemExtendCallback, isPreferred, isSmallImg, isNews);
    }

    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_VIDEO_VERTICAL;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_video_por;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean data, int position) {
        super.convert(helper, data, position);

        ImageView ivVideo = helper.getView(R.id.iv_video);
        TextView tvDuration = helper.getView(R.id.tv_video_count);
        GlideUtils.loadImageView(mContext, data.getCoverUrl(), ivVideo, R.drawable.icon_default_brand);
        List<VideoBean> videoInfo = data.getVideoInfo();
        // An empty or null video list clears the duration, so no text from a recycled row stays in
        // place.
        if (!ListUtil.isNullOrEmpty(videoInfo)) {
            // The duration comes from the first list entry only: it is rounded to zero decimal
            // places, parsed as a long count of seconds and formatted by DateUtil.
            tvDuration.setText(DateUtil.second2TimeSecond(Long.parseLong(MathUtil.round(videoInfo.get(0).getDuration(), 0))));
        } else {
            tvDuration.setText("");
        }
    }
}
