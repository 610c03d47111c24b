/*
 * Shows city search results with the search key highlighted: setKey stores the key, and each bound
 * row colours the first match of that key inside the city name.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;

import java.util.List;

public class CitySearchListAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * Must be non-null whenever rows bind, because convert calls indexOf and length on it.
     */
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public CitySearchListAdapter(List<CityBean> data) {
        super(R.layout.item_search_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        String content = item.getName();
        // A null or empty name skips setText entirely, so tv_name is left untouched for that row.
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // Only the first occurrence is coloured: for the name "Newport" and the key "port", st
            // is 3 and the span covers 3 to 7.
            int st = content.indexOf(key);
            if (st != -1) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#3663FD")), st, st + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定部分字体颜色
            }
            helper.setText(R.id.tv_name, style);
        }
    }
}
