/*
 * Lists recommendation criteria, one titled row each. The row titled "指定品牌" shows a button that
 * opens CarCommonBrandActivity and displays the item's name or "选择品牌". Every other row shows its
 * options in a LabelsView and records the user's choices in the item's select-options list.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiRecommendBean;
import com.elvalia.app.uinew.car.CarCommonBrandActivity;

import java.util.List;

public class AiRecommendAdapter extends BaseQuickAdapter<AiRecommendBean, BaseViewHolder> {
    public AiRecommendAdapter(@Nullable List<AiRecommendBean> data) {
        super(R.layout.item_ai_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiRecommendBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // Each branch shows its own view and hides the other, since rows are recycled.
        if (TextUtils.equals("指定品牌", item.getTitle())) {
            helper.getView(R.id.labelsView).setVisibility(View.GONE);
            TextView textView = helper.getView(R.id.tv_add);
            textView.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind, and the three boolean flags are passed to
            // CarCommonBrandActivity.start as given.
            textView.setOnClickListener(v -> {
                //选择品牌
                CarCommonBrandActivity.start(mContext, true, false, false);
            });
            // The button shows the item's name once it is non-empty, so a chosen brand appears
            // only after it is stored on the item and the row is bound again.
            if (TextUtils.isEmpty(item.getName())) {
                textView.setText("选择品牌");
            } else {
                textView.setText(item.getName());
            }
        } else {
            helper.getView(R.id.tv_add).setVisibility(View.GONE);
            LabelsView labelsView = helper.getView(R.id.labelsView);
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(item.getOptions());
            // Selections are written straight into the item's list, so they survive rebinding; a
            // label that is selected again is stored only once.
            labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                if (isSelect) {
                    if (!item.getSelectOptions().contains((String) data)) {
                        item.getSelectOptions().add((String) data);
                    }
                } else {
                    // Deselecting removes the first equal entry; a label that isn't in the list
                    // changes nothing.
                    item.getSelectOptions().remove((String) data);
                }
            });
        }
    }
}
