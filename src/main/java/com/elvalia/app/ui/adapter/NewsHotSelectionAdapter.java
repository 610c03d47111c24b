/*
 * Shows each SelectionBean as a checkbox and keeps the checked items in selectList, which the host
 * reads through getSelectList.
 */
package com.elvalia.app.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;

import java.util.ArrayList;
import java.util.List;

public class NewsHotSelectionAdapter extends BaseQuickAdapter<SelectionBean, BaseViewHolder> {

    /**
     * Shared selection state; getSelectList returns this same list, not a copy.
     */
    private List<SelectionBean> selectList=new ArrayList<>();

    public List<SelectionBean> getSelectList(){
        return selectList;
    }

    public NewsHotSelectionAdapter(List<SelectionBean> Data) {
        super(R.layout.item_news_hot_selection, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionBean item) {
        CheckBox checkBox = helper.getView(R.id.tv_car);
        checkBox.setText(item.getName());
        // The listener is cleared first so that setChecked on a recycled box does not fire the
        // previous item's listener and alter selectList.
        checkBox.setOnCheckedChangeListener(null);
        // Checked state comes from contains, which relies on SelectionBean.equals.
        checkBox.setChecked(selectList.contains(item));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                selectList.add(item);
            }else {
                selectList.remove(item);
            }

        });
    }
}
