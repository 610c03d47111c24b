/*
 * Shows plain strings as selectable chips, highlighting the one equal to the current level string
 * and redrawing every chip when setSelectPosition changes it.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

public class CarParamTitleAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private String level;

    /**
     * Takes the selected text rather than an index. Matching is by exact string equality, so
     * duplicate strings would all be highlighted.
     */
    public void setSelectPosition(String str){
        this.level=str;
        notifyDataSetChanged();
    }

    public CarParamTitleAdapter(List<String> data,String val) {
        super(R.layout.item_car_sale_condition, data);
        this.level=val;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvView=helper.getView(R.id.tv_car);
        tvView.setText(item);

        if (TextUtils.equals(item,level)){
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            tvView.setBackgroundResource(R.drawable.shape_car_param_condition_check);
        }else {
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_ff666));
            tvView.setBackgroundResource(R.drawable.shape_car_param_condition_uncheck);
        }

    }


}
