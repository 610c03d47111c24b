/*
 * Lists car shoot drafts with a cover, title and upload time. A check icon appears only while the
 * adapter-wide check mode is on.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

/**
 * 拍车草稿箱
 */
public class CarShootDraftAdapter extends BaseQuickAdapter<CarShootBean, BaseViewHolder> {

    /**
     * Shared by all rows. setCheckMode rebinds every row, so the icons show or hide together.
     */
    private boolean checkMode;

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public CarShootDraftAdapter(List<CarShootBean> data) {
        super(R.layout.item_news_manager_draft, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CarShootBean data) {

        ImageView ivCheck = helper.getView(R.id.iv_check_status);
        ImageView ivCover = helper.getView(R.id.cover_image);

        helper.setText(R.id.tv_title, data.getModel_name());
        helper.setText(R.id.tv_time, data.getUploadtime());

        //加载图片
        ImageLoader.loadRound(ivCover, data.getFilename(), 5, R.drawable.icon_default_image_video);

        if (checkMode) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }

        // The icon image follows the bean's select flag even while hidden, so turning check mode
        // on shows current selections. The flag is changed by the owner, not here.
        if (data.isSelect()) {
            ivCheck.setImageResource(R.drawable.manager_check);
        } else {
            ivCheck.setImageResource(R.drawable.manager_uncheck);
        }

    }
}
