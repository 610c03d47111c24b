/*
 * Shows car series records as rows of image, name and price range, and reports row taps by
 * position. It plugs into BaseRVAdapter through onRVHolder and onRVBind, and supplies a layout and
 * a message through onEmptyLayout and onEmptyText.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseRVAdapter;
import com.elvalia.app.model.pojo.CarRecorderBean;

import java.util.List;

public class CarRecoderAdapter extends BaseRVAdapter<CarRecorderBean, CarRecoderAdapter.Holder> {

    public CarRecoderAdapter(Context mContext, List<CarRecorderBean> mData) {
        super(mContext, mData);
    }

    @Override
    public Holder onRVHolder(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_car_recoder_layout, parent, false));
    }

    @Override
    public void onRVBind(Holder holder, final int pos) {
        // Glide skips both the memory and the disk cache here, so the image is fetched again on
        // every bind.
        Glide.with(mContext)
                .load(mData.get(pos).getImg())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.iv_car);
        // TextUtils.isEmpty treats null and "" alike, and either one shows the "未设置" text instead
        // of a name.
        holder.tv_car_name.setText(TextUtils.isEmpty(mData.get(pos).getSeries_name()) ? "未设置" : mData.get(pos).getSeries_name());
        // The range joins both bounds with the 万 unit; for example, min 8 and max 12 give
        // "8万-12万".
        holder.tv_car_price.setText(mData.get(pos).getMinPrice() + "万-" + mData.get(pos).getMaxPrice() + "万");
        // A tap anywhere on the row reports only the bind-time position, and taps are ignored
        // while no listener is set.
        holder.rootClv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onClick(pos);
                }
            }
        });
    }

    @Override
    public int onEmptyLayout() {
        // Same layout as both question adapters in this package.
        return R.layout.item_empty_question_layout;
    }

    @Override
    public String onEmptyText() {
        return "暂无浏览记录";
    }

    public void setOnItenClickListener(OnItenClickListener mOnItenClickListener) {
        this.mOnItenClickListener = mOnItenClickListener;
    }

    /**
     * Set through setOnItenClickListener; it holds one listener at a time.
     */
    private OnItenClickListener mOnItenClickListener;

    public interface OnItenClickListener {
        void onClick(int pos);
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_car;
        TextView tv_car_name;
        TextView tv_car_price;
        ConstraintLayout rootClv;

        public Holder(View itemView) {
            super(itemView);
            iv_car = itemView.findViewById(R.id.iv_car);
            tv_car_name = itemView.findViewById(R.id.tv_car_name);
            tv_car_price = itemView.findViewById(R.id.tv_car_price);
            rootClv = itemView.findViewById(R.id.rootClv);
        }
    }
}
