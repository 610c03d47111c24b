/*
 * Renders one comparison metric as "name：value" in a single TextView. A drawable on the right
 * marks how the value stands according to the item's compare code. A missing or "0" value shows
 * "--" and sets no drawable.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;

import java.util.List;

public class AiCarKouBeiCompareAdapter extends BaseQuickAdapter<AiCarChooseBean.KbCompare, BaseViewHolder> {
    public AiCarKouBeiCompareAdapter(@Nullable List<AiCarChooseBean.KbCompare> data) {
        super(R.layout.item_ai_car_koubei_compare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarChooseBean.KbCompare item) {
        TextView textView = helper.getView(R.id.tv_car_compare);
        // TextUtils.isEmpty treats null and "" alike, so either one, like the literal "0", counts
        // as no data.
        if (TextUtils.isEmpty(item.getValue()) || TextUtils.equals("0", item.getValue())) {
            textView.setText(String.format("%s：%s", item.getName(), "--"));
        } else {
            textView.setText(String.format("%s：%s", item.getName(), item.getValue()));
            if (!TextUtils.isEmpty(item.getCompare())) {
                // Only the codes "0", "1" and "2" choose a drawable; any other code leaves the
                // TextView's drawables untouched.
                switch (item.getCompare()) {
                    case "0"://低于同级均值  下降
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down, 0);
                        break;
                    case "1"://持平
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_middle, 0);
                        break;
                    case "2"://高于同级均值  上升
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up, 0);
                        break;
                }
            }
        }
    }
}
