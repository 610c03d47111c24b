/*
 * Binds a horizontal video row in the car news list. The base provider's convert fills the shared
 * fields first. This provider then loads the cover image into the video view, with the default
 * brand drawable as placeholder, and shows the first video's duration. The adapter matches items
 * to this provider through viewType and inflates layout for its rows.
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

public class CarRimVideoLandProvider extends CarRimBaseProvider {

    public CarRimVideoLandProvider(CarRimNewsAdapter.ItemExtendCallback itemExtendCallback, boolean isPreferred, boolean isSmallImg, boolean isNews) {
        super(itemExtendCallback, isPreferred, isSmallImg, isNews);
    }

    @Override
    public int viewType() {
        return CarRimNewsAdapter.TYPE_NEWS_VIDEO_HORIZONTAL;
    }

    @Override
    public int layout() {
        return R.layout.item_car_rim_video_land;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsBean data, int position) {
        super.convert(helper, data, position);

        ImageView ivVideo = helper.getView(R.id.iv_video);
        TextView tvDuration = helper.getView(R.id.tv_video_count);
        GlideUtils.loadImageView(mContext, data.getCoverUrl(), ivVideo, R.drawable.icon_default_brand);
        List<VideoBean> videoInfo = data.getVideoInfo();
        // With no video info the duration text is cleared, so a recycled row does not keep the
        // previous item's duration.
        if (!ListUtil.isNullOrEmpty(videoInfo)) {
            // Only the first video's duration is used: MathUtil.round to zero decimal places gives
            // a string that Long.parseLong turns into the seconds passed to DateUtil.
            tvDuration.setText(DateUtil.second2TimeSecond(Long.parseLong(MathUtil.round(videoInfo.get(0).getDuration(), 0))));
        } else {
            tvDuration.setText("");
        }
    }
}
