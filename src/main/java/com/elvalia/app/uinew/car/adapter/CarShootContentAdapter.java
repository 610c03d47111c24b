/*
 * Binds the user's uploaded car shoot entries: a rounded cover image, the model name as title, the
 * upload time, and a review status taken from the state code. The view, like and comment counters
 * of the shared news layout are hidden for these rows. Only state 2, rejected, shows the more
 * button, the rejection badge and the reason text.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

/**
 * 拍车内容列表
 */
public class CarShootContentAdapter extends BaseQuickAdapter<CarShootBean, BaseViewHolder> {

    public CarShootContentAdapter(List<CarShootBean> data) {
        super(R.layout.item_news_manager_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarShootBean data) {

        ImageView ivCover = helper.getView(R.id.cover_image);
        ImageView ivWeitongguo = helper.getView(R.id.iv_weitongguo);
        ImageView ivMore = helper.getView(R.id.iv_more);

        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvRejectReason = helper.getView(R.id.tv_reject_reason);

        helper.setText(R.id.tv_title, data.getModel_name());
        helper.setText(R.id.tv_time, data.getUploadtime());
        // setGone with false hides the view, so these three counters never appear in this list.
        helper.setGone(R.id.tv_scan, false);
        helper.setGone(R.id.tv_zan, false);
        helper.setGone(R.id.tv_comment, false);

        //加载图片
        ImageLoader.loadRound(ivCover, data.getFilename(), 5, R.drawable.icon_default_image_video);
        // States 1, 2 and 5 set these views; any other value clears them so a recycled row
        // shows nothing from its last item.
        switch (data.getState()) {
            // State 1 is under review and shows only the status text.
            case 1:
                tvStatus.setText("审核中");
                ivMore.setVisibility(View.GONE);
                ivWeitongguo.setVisibility(View.GONE);
                tvRejectReason.setVisibility(View.GONE);
                break;
            // State 2 is rejected. The reason comes from getReject, and the more button becomes
            // visible and tappable.
            case 2:
                tvStatus.setText("审核未通过");
                ivMore.setVisibility(View.VISIBLE);
                ivWeitongguo.setVisibility(View.VISIBLE);
                tvRejectReason.setVisibility(View.VISIBLE);
                tvRejectReason.setText(data.getReject());
                break;
            // State 5 is approved and looks like state 1 apart from its text.
            case 5:
                tvStatus.setText("审核通过");
                ivMore.setVisibility(View.GONE);
                ivWeitongguo.setVisibility(View.GONE);
                tvRejectReason.setVisibility(View.GONE);
                break;
            default:
                tvStatus.setText("");
                ivMore.setVisibility(View.GONE);
                ivWeitongguo.setVisibility(View.GONE);
                tvRejectReason.setVisibility(View.GONE);
                break;
        }

        // The more button is registered as a child click on every row, but it is visible only in
        // state 2. So taps arrive only for rejected entries.
        helper.addOnClickListener(R.id.iv_more);
    }
}
