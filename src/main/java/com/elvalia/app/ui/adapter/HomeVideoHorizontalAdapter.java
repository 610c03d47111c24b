/*
 * Binds horizontal video cards, each made of a rounded image from img_url, a count text taken from
 * the mark's value, and the title.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.itheima.roundedimageview.RoundedImageView;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeVideoHorizontalAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeVideoHorizontalAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_video_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        RoundedImageView ivImage = helper.getView(R.id.iv_img);
        // Unlike the vertical video cards, the image is loaded straight into the view with no
        // styling based on its shape.
        GlideUtils.loadImageView(mContext, item.getImg_url(), ivImage);
        // The mark's position is not read here; only its value is shown.
        HomeCustomBean.Mark mark = item.getMark();
        // The count is set when the mark has a value and cleared otherwise, so recycled text does not stay.
        if (mark != null && !TextUtils.isEmpty(mark.getValue())) {
            helper.setText(R.id.tv_video_count, mark.getValue());
        } else {
            helper.setText(R.id.tv_video_count, "");
        }
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
