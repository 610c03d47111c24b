/*
 * Binds followed car series into rows. Each row shows the series image, name and level, and a
 * price range set in a font loaded from the app's assets.
 */
package com.elvalia.app.uinew.mine.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class MineFollowCarAdapter extends BaseQuickAdapter<CarSeries1Bean, BaseViewHolder> {
  public MineFollowCarAdapter(List<CarSeries1Bean> data) {
    super(R.layout.item_mine_follow_car, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CarSeries1Bean item) {
    ImageView ivCarImage = helper.getView(R.id.iv_car_image);
    GlideUtils.loadImageView(mContext, item.getSeriesImg(), ivCarImage, R.drawable.icon_default_brand);

    // The font is read from assets on every bind, and createFromAsset throws if the file is not
    // found under fonts.
    Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
    TextView tvCarPrice = helper.getView(R.id.tv_car_price);
    tvCarPrice.setTypeface(typeFace);
    // When both prices give "0.00" at two decimals, the row shows 即将上市. If either price differs,
    // for example a min of 0 and a max of 12.5, the range is printed from the getter values, not
    // the rounded strings.
    if (TextUtils.equals("0.00",MathUtil.round(item.getMinPrice(),2) )
        && TextUtils.equals("0.00",MathUtil.round(item.getMaxPrice(),2) )){
      tvCarPrice.setText("即将上市");
    }else{
      tvCarPrice.setText(String.format("%s-%s万", item.getMinPrice(), item.getMaxPrice()));
    }

    helper.setText(R.id.tv_car_name, item.getSeriesName());
    helper.setText(R.id.tv_car_level, item.getLevelName());
  }
}
