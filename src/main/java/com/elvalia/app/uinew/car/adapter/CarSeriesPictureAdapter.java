package com.elvalia.app.uinew.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

import car.network.base.NetworkApi;

/**
 * Picture grid where the images are loaded cropped.
 */
public class CarSeriesPictureAdapter extends BaseQuickAdapter<CarSeriesPictureBean.Img, BaseViewHolder> {

    public CarSeriesPictureAdapter(List<CarSeriesPictureBean.Img> data) {
        super(R.layout.item_car_series_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesPictureBean.Img img) {
        ImageView imageView = holder.getView(R.id.image);
        // The normal image path is appended to the image host, so it must be a path starting at the
        // site root.
        GlideUtils.loadImageViewCrop(mContext, NetworkApi.host("https://www.autopick.example") + img.getNormal(), imageView, R.drawable.icon_default_car_series);
    }
}
