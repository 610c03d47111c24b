/*
 * Lists NCAP test videos, each as a poster image plus a title. When built with isShowStroke, the
 * item whose title equals the one set through setTitle gets the stroke background and matching
 * text colour, and its iv_image view is hidden. The other items get no background, white text and
 * a visible iv_image. Without isShowStroke, no item is highlighted and all use the dark text
 * colour.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPVideoBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSeriesNCAPVideoAdapter extends BaseQuickAdapter<CarSeriesNCAPVideoBean, BaseViewHolder> {

    /**
     * setTitle only stores the title; rows pick it up on their next bind.
     */
    private String title;
    private final boolean isShowStroke;

    public void setTitle(String title) {
        this.title = title;
    }

    public CarSeriesNCAPVideoAdapter(List<CarSeriesNCAPVideoBean> data, boolean isShowStroke) {
        super(R.layout.item_ncap_video, data);
        this.isShowStroke = isShowStroke;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesNCAPVideoBean bean) {
        RelativeLayout videoLayout = holder.getView(R.id.rl_video);
        TextView titleView = holder.getView(R.id.tv_title);
        ImageView imageView = holder.getView(R.id.iv_video);
        ImageView cardView = holder.getView(R.id.iv_image);

        titleView.setText(bean.getTitle());
        GlideUtils.loadImageView(mContext, bean.getPoster(), imageView, R.drawable.icon_default_image_video);

        if (isShowStroke) {
            // Matching is by exact title text, so two videos with the same title are both
            // highlighted.
            if (TextUtils.equals(bean.getTitle(), title)) {
                videoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff9717_stroke_3));
                titleView.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
                cardView.setVisibility(View.GONE);
            } else {
                videoLayout.setBackground(null);
                titleView.setTextColor(mContext.getResources().getColor(R.color.white));
                cardView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.setBackground(null);
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
