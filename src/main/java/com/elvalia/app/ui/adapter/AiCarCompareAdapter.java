/*
 * Shows the KbCompare entries of an AiCarChooseBean in a BaseQuickAdapter list, one row per entry.
 * For each row, convert() sets the entry's name and a matching icon. It then sets the value, with
 * a direction arrow chosen by the entry's compare code.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;

import java.util.List;

public class AiCarCompareAdapter extends BaseQuickAdapter<AiCarChooseBean.KbCompare, BaseViewHolder> {

  public AiCarCompareAdapter(List<AiCarChooseBean.KbCompare> data) {
    super(R.layout.item_ai_car_compare, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AiCarChooseBean.KbCompare item) {
    ImageView ivImg = helper.getView(R.id.iv_img);
    TextView tvCarCompare = helper.getView(R.id.tv_car_compare);
    TextView tvCarScore = helper.getView(R.id.tv_car_score);

    tvCarCompare.setText(item.getName());

    // Only three names map to icons, and the labels must match exactly. An empty or null name
    // skips the switch, since switching on a null String would throw.
    if (!TextUtils.isEmpty(item.getName())) {
      switch (item.getName()) {
        case "性价比":
          ivImg.setImageResource(R.drawable.ai_cost);
          break;
        case "操控性":
          ivImg.setImageResource(R.drawable.ai_control);
          break;
        case "舒适性":
          ivImg.setImageResource(R.drawable.ai_comfortable);
          break;
        default:
      }
    }

    // Empty or "0" values are shown without an arrow. The compound drawable is cleared first,
    // so a recycled row does not keep the arrow of an earlier item.
    tvCarScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    if (TextUtils.isEmpty(item.getValue()) || TextUtils.equals("0", item.getValue())) {
      tvCarScore.setText(item.getValue());
    } else {
      tvCarScore.setText(item.getValue());
      if (!TextUtils.isEmpty(item.getCompare())) {
        // Codes "0", "1" and "2" put icon_down, icon_middle or icon_up to the right of the text.
        // For example, value "8.5" with compare "2" shows 8.5 followed by the up arrow. Any other
        // code leaves the row without an arrow because of the earlier reset.
        switch (item.getCompare()) {
          case "0":
            tvCarScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
            break;
          case "1":
            tvCarScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_middle, 0);
            break;
          case "2":
            tvCarScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up, 0);
            break;
        }
      }
    }
  }
}
