/*
 * Shows a grid of picked picture paths followed by an add cell, which takes the position after the
 * last path while the list holds fewer than selectMax entries. Picture cells show a rounded
 * thumbnail and a delete icon. The delete icon removes the path from the list and tells the
 * RecyclerView which rows moved. Taps on the add cell go to OnAddPicClickListener, and taps on a
 * picture go to OnItemClickListener with the picture's adapter position. The list is stored by
 * reference, so the caller and the adapter edit the same paths.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.utils.glide.ImageLoader;

import java.util.List;

public class EasyNewsPicAdapter extends RecyclerView.Adapter<EasyNewsPicAdapter.ViewHolder> {

    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE marks a thumbnail, and both types inflate
     * the same layout.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;


    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnAddPicClickListener mOnAddPicClickListener;
    private List<String> list;
    private int selectMax;
    /**
     * Height in pixels that ViewHolder forces onto every picture view.
     */
    private int columnHeight;
    private Context mContext;


    public EasyNewsPicAdapter(Context context, List<String> list, int selectMax, int columnHeight) {
        this.mContext = context;
        this.list = list;
        this.selectMax = selectMax;
        this.columnHeight = columnHeight;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list without any notify call, so the caller has to refresh the view
     * itself.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnAddPicClickListener(OnAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    @Override
    public int getItemCount() {
        // For example, selectMax 9 with 3 paths gives 4 items, the fourth being the add cell,
        // while 9 paths give 9 items and no add cell.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_easy_news_picture, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The add cell sits exactly one past the last path, a position that exists only when
     * getItemCount added it.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.ivPicture.setImageResource(R.drawable.publish_image_add);
            holder.ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            // The add listener is called without a null check, so it must be set before the add
            // cell can be tapped.
            holder.ivPicture.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, because earlier
                // deletions shift the rows.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full list shows no add cell, so it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds every row from the removed index to the new end, so each later row
                    // shows its shifted path.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            });
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
            //设置图片
            ImageLoader.loadRound(holder.ivPicture, list.get(position), 5);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.iv_pic);
            ivDelete = view.findViewById(R.id.iv_delete_pic);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
            layoutParams.height = columnHeight;
            ivPicture.setLayoutParams(layoutParams);
        }

    }


}
