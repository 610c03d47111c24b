/*
 * Shows AiCarChooseBean entries as selectable car rows. Each row has an image, the series name,
 * the level, a price range and a check mark that reflects isSelect().
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class AiCarContrastAdapter extends BaseQuickAdapter<AiCarChooseBean, BaseViewHolder> {

  public AiCarContrastAdapter(List<AiCarChooseBean> data) {
    super(R.layout.item_ai_car_contrast, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AiCarChooseBean item) {
    ImageView iv_check = helper.getView(R.id.iv_check);
    ImageView iv_car_img = helper.getView(R.id.iv_car_img);
    TextView tv_car_name = helper.getView(R.id.tv_car_name);
    TextView tv_car_type = helper.getView(R.id.tv_car_type);
    TextView tv_car_price = helper.getView(R.id.tv_car_price);

    GlideUtils.loadImageView(mContext, item.getImg(), iv_car_img, R.drawable.icon_default_car_series);
    tv_car_name.setText(item.getSeries_name());
    tv_car_type.setText(item.getLevel_name());
    // Joins the two prices with a dash and appends 万, so a min of 10 and a max of 15 shows as
    // 10-15万. The values are inserted as returned, with no rounding.
    tv_car_price.setText(String.format("%s-%s万", item.getMin_price(), item.getMax_price()));
    // Both branches set an image, so a recycled row never keeps the previous item's mark.
    if (item.isSelect()) {
      iv_check.setImageResource(R.drawable.ai_car_check);
    } else {
      iv_check.setImageResource(R.drawable.ai_car_uncheck);
    }
  }
}
