/*
 * Binds SearchCarInfo entries to card rows showing a series picture, name and price, and sizes
 * each card from the screen width. Every card is the screen width minus dip2px(50) wide. The first
 * and last cards get dip2px(25) on their outer edge, and every card gets dip2px(8) on each inner
 * side, so neighbours sit two 8-unit margins apart. A tap on a card reports its position to the
 * listener with type 1.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvalia.app.R;
import com.elvalia.app.listener.OnItemClickListener;
import com.elvalia.app.model.pojo.SearchCarInfo;
import com.elvalia.app.utils.UIutils;

import java.util.List;

public class SearchCarResultAdapter extends RecyclerView.Adapter<SearchCarResultAdapter.CarHolder> {
    private Context mContext;
    private List<SearchCarInfo> datas;
    /**
     * Stays 0 until the first holder is created; onCreateViewHolder refreshes it before any bind
     * reads it.
     */
    private int screenWidth = 0;

    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SearchCarResultAdapter(Context mContext, List<SearchCarInfo> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        screenWidth = UIutils.getScreenWidth(mContext);
        View view = inflater.inflate(R.layout.ietm_search_car_result_layout, parent, false);
        CarHolder holder = new CarHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CarHolder holder, final int position) {
        if (datas == null || datas.size() <= 0)
            return;
        Glide.with(mContext).load(datas.get(position).getSeries_pic()).into(holder.iv_car_view);
        holder.cartype.setText(datas.get(position).getSeries_name());
        holder.price.setText(datas.get(position).getPrice());
        holder.cv_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, 1);
                }
            }
        });
        // The cast needs cv_root to be the item's root view, because only then do its layout
        // params come from the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cv_root.getLayoutParams();
        // If getScreenWidth returns 1080 and dip2px(50) returns 150, every card is 930 wide.
        params.width = screenWidth - UIutils.dip2px(50, mContext);
        // Position 0 is checked first, so in a one-item list the only card gets 25 on its left and
        // 8 on its right.
        if (position == 0) {
            params.leftMargin = UIutils.dip2px(25, mContext);
            params.rightMargin = UIutils.dip2px(8, mContext);
        } else if (position == getItemCount() - 1) {
            params.leftMargin = UIutils.dip2px(8, mContext);
            params.rightMargin = UIutils.dip2px(25, mContext);
        } else {
            params.leftMargin = UIutils.dip2px(8, mContext);
            params.rightMargin = UIutils.dip2px(8, mContext);
        }
        // Setting the params back applies the new width and margins; until this runs, a recycled
        // holder keeps the margins of its previous position.
        holder.cv_root.setLayoutParams(params);
        holder.cv_root.invalidate();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class CarHolder extends RecyclerView.ViewHolder {
        CardView cv_root;
        ImageView iv_car_view;
        TextView cartype, carprice, price;

        public CarHolder(View itemView) {
            super(itemView);
            cv_root = itemView.findViewById(R.id.cv_root);
            iv_car_view = itemView.findViewById(R.id.iv_car_view);
            cartype = itemView.findViewById(R.id.cartype);
            carprice = itemView.findViewById(R.id.carprice);
            price = itemView.findViewById(R.id.price);
        }
    }
}
