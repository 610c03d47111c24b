/*
 * Binds video cards whose image styling depends on the shape of the loaded picture, along with an
 * optional mark icon and a title. The image is loaded as a bitmap at its source size so the
 * callback can measure it. The callback then picks the scale type and corner radius before setting
 * the bitmap. The mark's position code decides whether the left or the right icon view shows, and
 * both are hidden when there is no mark.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.itheima.roundedimageview.RoundedImageView;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeVideoAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        RoundedImageView ivImage = helper.getView(R.id.iv_img);
        ImageView ivLeft = helper.getView(R.id.iv_left);
        ImageView ivRight = helper.getView(R.id.iv_right);
        // Target.SIZE_ORIGINAL keeps the decoded bitmap at its source size, so the width and
        // height compared in the callback belong to the image rather than to the view.
        Glide.with(mContext).asBitmap().load(item.getImg_url()).override(Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(ivImage) {
            // Overriding onResourceReady replaces the target's own bitmap handling, so the image
            // appears only through the setImageBitmap call at the end.
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //获得图片的宽高
                int width = resource.getWidth();
                int height = resource.getHeight();
                if (width > height) {
                    //宽图 把图片宽度铺满父布局，高度自适应
                    ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ivImage.setCornerRadius(0);
                } else {
                    // For example, on a screen where 200dp is 600px, a 400x500 image fits without
                    // cropping, while a 400x900 image is cropped with rounded corners; square
                    // images also land in this branch.
                    if (height < DisplayUtil.dipToPx(200)) {
                        //扁图 图片等比自适应
                        ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ivImage.setCornerRadius(0);
                    } else {
                        //竖图 居中裁剪铺满，加圆角
                        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivImage.setCornerRadius(DisplayUtil.dipToPx(10));
                    }
                }
                ivImage.setImageBitmap(resource);
            }
        });
        HomeCustomBean.Mark mark = item.getMark();
        // Without a mark both mark icons are hidden.
        if (mark != null && !TextUtils.isEmpty(mark.getPosition())) {
            // Any non-empty position other than "lt" puts the icon on the right.
            if (TextUtils.equals(mark.getPosition(), "lt")) {
                ivLeft.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                GlideUtils.loadImageView(mContext, mark.getIcon_url(), ivLeft);
            } else {
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, mark.getIcon_url(), ivRight);
            }
        } else {
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
