/*
 * Lists question categories as rows of icon and title, and reports a tapped row's position and id
 * string to one OnSinglerClickListener. Rows are created and bound through the BaseRVAdapter
 * hooks, and ButterKnife attaches the holder views.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseRVAdapter;
import com.elvalia.app.listener.OnSinglerClickListener;
import com.elvalia.app.bean.GQuestionType;

import java.util.List;

public class GQuestionTypesAdapter extends BaseRVAdapter<GQuestionType, GQuestionTypesAdapter.Holder> {


    public GQuestionTypesAdapter(Context mContext, List<GQuestionType> mData) {
        super(mContext, mData);
    }

    @Override
    public Holder onRVHolder(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_question_types_layout, parent, false));
    }

    @Override
    public void onRVBind(Holder holder, final int pos) {
        // The icon is chosen by exact match on the category name, and two of the names share
        // icon_opration.
        if ("操作相关".equals(mData.get(pos).getName())) {
            Glide.with(mContext).load(R.mipmap.icon_opration).into(holder.iv_icon);
        } else if ("账号相关".equals(mData.get(pos).getName())) {
            Glide.with(mContext).load(R.mipmap.icon_question_rel).into(holder.iv_icon);
        } else if ("结果相关".equals(mData.get(pos).getName())) {
            Glide.with(mContext).load(R.mipmap.icon_hot_rel).into(holder.iv_icon);
        } else if ("热门问题".equals(mData.get(pos).getName())) {
            Glide.with(mContext).load(R.mipmap.icon_opration).into(holder.iv_icon);
        } else {
            // Any other name cancels Glide's pending load on the recycled view and drops its
            // drawable, so an icon from an earlier row cannot linger.
            Glide.with(mContext).clear(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_title.setText(mData.get(pos).getName());
        holder.llt_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id is passed as text through String.valueOf, to match the listener's
                    // String type argument.
                    listener.onSinglerClick(pos, String.valueOf(mData.get(pos).getId()));
                }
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

    /**
     * ButterKnife.bind fills the three annotated fields through
     * GQuestionTypesAdapter$Holder_ViewBinding, which is why those fields cannot be private.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.llt_result)
        LinearLayout llt_result;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener at a time; a later call replaces it, and taps do nothing until one is set.
     */
    public void setListener(OnSinglerClickListener<String> listener) {
        this.listener = listener;
    }

    private OnSinglerClickListener<String> listener;
}
