/*
 * Shows questions as numbered collapsible rows: tapping the title expands or collapses an answer
 * panel and turns an arrow, and two buttons report the row as useful or useless. The open state
 * lives in a view tag on the panel. Each bind resets that tag to collapsed before wiring the click
 * handlers, and all feedback goes to one OnSinglerClickListener.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseRVAdapter;
import com.elvalia.app.listener.OnSinglerClickListener;
import com.elvalia.app.bean.GenerateQuestion;

import java.util.List;

public class GenerateQuestionAdapter extends BaseRVAdapter<GenerateQuestion, GenerateQuestionAdapter.Holder> {


    public GenerateQuestionAdapter(Context mContext, List<GenerateQuestion> mData) {
        super(mContext, mData);
    }

    @Override
    public Holder onRVHolder(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_question_list_layout, parent, false));
    }

    @Override
    public void onRVBind(final Holder holder, final int pos) {
        // Numbering is 1-based, so position 0 shows "1".
        holder.tv_index.setText(String.valueOf(pos + 1));
        holder.tv_title.setText(mData.get(pos).getTitle());
        holder.tv_content.setText(mData.get(pos).getContent());
        // The resource id serves only as the tag key; a value of 1 means expanded and 2 means
        // collapsed.
        holder.csl.setTag(R.drawable.ic_launcher, 2);
        holder.csl.setVisibility(View.GONE);
        // Cancelling any running rotation before zeroing it stops a recycled row's arrow from
        // finishing a turn started for its previous item.
        holder.iv_dir_view.animate().cancel();
        holder.iv_dir_view.setRotation(0);
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag counts as collapsed, so the first tap expands: the panel shows,
                // the tag becomes 1 and the arrow turns to 180 degrees. The next tap restores 2,
                // hides the panel and turns the arrow back to 0.
                int anim = 0;
                Object tag = holder.csl.getTag(R.drawable.ic_launcher);
                // The tag is reset on every bind, so a reused row starts collapsed.
                if (tag != null && ((int) tag) == 1) {
                    holder.csl.setTag(R.drawable.ic_launcher, 2);
                    holder.csl.setVisibility(View.GONE);
                } else {
                    anim = 180;
                    holder.csl.setTag(R.drawable.ic_launcher, 1);
                    holder.csl.setVisibility(View.VISIBLE);
                }
                holder.iv_dir_view.animate().rotation(anim);
            }
        });
        // "useful" and "useless" are the action strings the listener receives, each along with the
        // bind-time position.
        holder.btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSinglerClick(pos, "useful");
            }
        });
        holder.btn_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSinglerClick(pos, "useless");
            }
        });
    }

    @Override
    public int onEmptyLayout() {
        return R.layout.item_empty_question_layout;
    }

    @Override
    public String onEmptyText() {
        return "暂无任何问题";
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_dir_view)
        ImageView iv_dir_view;
        @BindView(R.id.csl)
        ConstraintLayout csl;

        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.btn_pre)
        Button btn_pre;
        @BindView(R.id.btn_nav)
        Button btn_nav;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnSinglerClickListener<String> listener) {
        this.listener = listener;
    }

    private OnSinglerClickListener<String> listener;
}
