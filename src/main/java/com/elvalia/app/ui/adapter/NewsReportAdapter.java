/*
 * Lists report reasons from NewsReportBean, each with a title and a check image.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.NewsReportBean;

import java.util.List;

public class NewsReportAdapter extends BaseQuickAdapter<NewsReportBean, BaseViewHolder> {

    public NewsReportAdapter(List<NewsReportBean> Data) {
        super(R.layout.item_new_report, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsReportBean item) {
        helper.setText(R.id.tv_name, item.getReportTitle());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The image follows item.isSelect() only; the adapter never changes the flag, so the host
        // must update the bean and rebind to move the check.
        if(item.isSelect()){
            ivCheck.setImageResource(R.drawable.login_checked);
        }else {
            ivCheck.setImageResource(R.drawable.login_normal);
        }
    }
}
