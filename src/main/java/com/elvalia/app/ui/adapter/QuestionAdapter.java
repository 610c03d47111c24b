/*
 * Shows numbered questions, each with a title and content, and two buttons passed to the
 * item-child click listener.
 */
package com.elvalia.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.GenerateQuestion;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<GenerateQuestion, BaseViewHolder> {
    public QuestionAdapter(List<GenerateQuestion> Data) {
        super(R.layout.item_question_list_layout, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GenerateQuestion item) {
        // Numbering is the holder's adapter position plus one, so the first row reads 1：title.
        helper.setText(R.id.tv_title, (helper.getAdapterPosition() + 1) + "：" + item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.addOnClickListener(R.id.btn_pre);
        helper.addOnClickListener(R.id.btn_nav);
    }
}
