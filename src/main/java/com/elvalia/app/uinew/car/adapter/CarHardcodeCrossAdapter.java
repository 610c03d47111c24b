/*
 * Binds a flat list of series cards: one row per bean, with image, name, alias, price and labelled
 * spec rows. BaseQuickAdapter inflates the child layout for each item and calls convert to fill
 * it, so all per-row work happens in that one method. The rules match the child binding of the
 * grouped adapter, so the two stay visually identical.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarHardcodeCrossAdapter extends BaseQuickAdapter<CarHardcoreCrossBean, BaseViewHolder> {

    public CarHardcodeCrossAdapter(List<CarHardcoreCrossBean> data) {
        // Reuses the grouped adapter's child layout, so every view id looked up in convert must
        // exist in that layout.
        super(R.layout.item_car_hardcore_cross_child, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarHardcoreCrossBean carHardcoreCrossBean) {

        // The image field is a path joined to a fixed site prefix. The default series drawable is
        // handed to GlideUtils for rows without a usable image.
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, "https://www.carcatalog.example" + carHardcoreCrossBean.getImg(), imageView, R.drawable.icon_default_car_series);
        baseViewHolder.setText(R.id.tv_car_name, carHardcoreCrossBean.getSeries_name());
        baseViewHolder.setText(R.id.tv_car_series, carHardcoreCrossBean.getYueyechebiecheng());
        // Shows the no-price text only when min and max both round to "0.00". If either bound is
        // non-zero, getPrice is shown with the 万 unit appended.
        if (TextUtils.equals("0.00",MathUtil.round(carHardcoreCrossBean.getMinPrice(), 2)) && TextUtils.equals("0.00",MathUtil.round(carHardcoreCrossBean.getMaxPrice(), 2))) {
            baseViewHolder.setText(R.id.tv_car_price, "暂无价格");
        } else {
            baseViewHolder.setText(R.id.tv_car_price, carHardcoreCrossBean.getPrice() + "万");
        }

        // Missing values (null or empty) become "--", so each label is always followed by
        // something.
        baseViewHolder.setText(R.id.tv_jiejinjiao, "接近角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getJiejinjiao()) ? "--" : carHardcoreCrossBean.getJiejinjiao()));
        baseViewHolder.setText(R.id.tv_liqujiao, "离去角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getLiqujiao()) ? "--" : carHardcoreCrossBean.getLiqujiao()));
        baseViewHolder.setText(R.id.tv_tongguojiao, "通过角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZongxiangtongguojiao()) ? "--" : carHardcoreCrossBean.getZongxiangtongguojiao()));
        baseViewHolder.setText(R.id.tv_wendingjiao, "侧倾角：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidaceqingwendingjiao()) ? "--" : carHardcoreCrossBean.getZuidaceqingwendingjiao()));
        baseViewHolder.setText(R.id.tv_fendongxiangchibi, "分动箱：" + (TextUtils.isEmpty(carHardcoreCrossBean.getFendongxiangchibi()) ? "--" : carHardcoreCrossBean.getFendongxiangchibi()));
        baseViewHolder.setText(R.id.tv_papodu, "爬坡度：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidapapodupapojiaodu()) ? "--" : carHardcoreCrossBean.getZuidapapodupapojiaodu()));
        baseViewHolder.setText(R.id.tv_zhuanwanbanjing, "转弯半/直径：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuixiaozhuanwanbanjingm()) ? "--" : carHardcoreCrossBean.getZuixiaozhuanwanbanjingm()));
        baseViewHolder.setText(R.id.tv_beitaichicun, "备胎尺寸：" + (TextUtils.isEmpty(carHardcoreCrossBean.getBeitaichicun()) ? "--" : carHardcoreCrossBean.getBeitaichicun()));
        baseViewHolder.setText(R.id.tv_sheshuishendu, "涉水深度：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZuidasheshuishendumm()) ? "--" : carHardcoreCrossBean.getZuidasheshuishendumm()));
        baseViewHolder.setText(R.id.tv_lidijianxi, "离地间隙：" + (TextUtils.isEmpty(carHardcoreCrossBean.getLidijianxi()) ? "--" : carHardcoreCrossBean.getLidijianxi()));
        baseViewHolder.setText(R.id.tv_youxiangrongji, "油箱容积：" + (TextUtils.isEmpty(carHardcoreCrossBean.getYouxiangrongji()) ? "--" : carHardcoreCrossBean.getYouxiangrongji()));
        baseViewHolder.setText(R.id.tv_zhengbeizhiliang, "整备质量：" + (TextUtils.isEmpty(carHardcoreCrossBean.getZhengbeizhiliang()) ? "--" : carHardcoreCrossBean.getZhengbeizhiliang()));
    }
}
