/*
 * Shows a grid of picked image paths, each with a delete button, followed by one add cell while
 * fewer than selectMax images are held. getItemCount and getItemViewType both measure against
 * list.size(), so the add cell always sits at index list.size(). onBindViewHolder wires that cell
 * to the add listener. It binds every other cell to its image and to a delete handler that removes
 * from the shared list and notifies the RecyclerView.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class QuestionPicAdapter extends RecyclerView.Adapter<QuestionPicAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell; both types inflate the same layout and differ only in
     * how they are bound.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> list;

    /**
     * Only swaps the reference without notifying, so a notify call must follow; deletions later
     * edit this same list object, which the caller also sees.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Upper bound on images; once the list reaches it the add cell is dropped.
     */
    private int selectMax;

    public QuestionPicAdapter(Context context, List<String> list, int selectMax) {
        this.mContext = context;
        this.list = list;
        this.selectMax = selectMax;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemCount() {
        // With selectMax 9, three images give 4 items (add cell at 3), while nine images give 9
        // items and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_easy_news_picture, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 判断是否展示添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            holder.ivPicture.setImageResource(R.drawable.publish_image_add);
            holder.ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener field is read at tap time, so setOnAddPicClickListener must have been
            // called before the add cell is tapped.
            holder.ivPicture.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                // getAdapterPosition() 有时会返回-1，直接使用会造成下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full list shows no add cell, so it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds every row from the removed index to the end, so holders that shifted
                    // down are bound again at their new positions.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            });
            // Image rows always have position below list.size(), since the add cell owns index
            // list.size().
            ImageLoader.loadRound(holder.ivPicture, list.get(position), 5);
        }
    }

    public void setOnAddPicClickListener(OnAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    private OnAddPicClickListener mOnAddPicClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture, ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_pic);
            ivDelete = itemView.findViewById(R.id.iv_delete_pic);
        }
    }
}
