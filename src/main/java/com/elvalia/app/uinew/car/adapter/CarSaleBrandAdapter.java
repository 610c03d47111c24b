/*
 * Feeds an alphabetically indexed brand list, for which the index library requests letter title
 * rows and brand content rows that this adapter inflates and binds. Each brand row loads its logo,
 * shows its name and shades itself when its id equals brandId. The row also shows a select button
 * whose taps go to OnSelectClick, unless flag is 1. brandId and flag are the state read at bind
 * time, and setBrandId refreshes all rows to move the highlight.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.utils.GlideUtils;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CarSaleBrandAdapter  extends IndexableAdapter<CarBrandBean> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Display mode fixed at construction. A value of 1 hides the select button on every brand row;
     * any other value shows it.
     */
    private int flag;
    /**
     * Id of the highlighted brand. Null highlights no row unless a brand also has a null id.
     */
    private String brandId;
    private OnSelectClick mOnSelectClick;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
        notifyDataSetChanged();
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        mOnSelectClick = onSelectClick;
    }

    public CarSaleBrandAdapter(Context context, int flag) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_brand_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_car_sale_brand_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        indexVH.letter.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarBrandBean entity) {
        ContentVH contentVH = (ContentVH) holder;
        // The icon field holds a path that is appended to a fixed base address, with the default
        // brand icon passed as the placeholder drawable.
        GlideUtils.loadImageView(mContext, "https://www.autoguide.example" + entity.getIcon(), contentVH.brandImg, R.drawable.icon_default_brand);
        contentVH.brandName.setText(entity.getBrand_name());
        // Set on every bind so a recycled row reports the brand it currently shows.
        contentVH.tvSelect.setOnClickListener(view -> {
            mOnSelectClick.selectClick(entity);
        });
        // Both colors are set explicitly so a recycled row loses any highlight from its previous
        // brand.
        if (TextUtils.equals(entity.getBrand_id(), brandId)) {
            contentVH.rlView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F4F4F4));
        } else {
            contentVH.rlView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (flag == 1) {
            contentVH.tvSelect.setVisibility(View.GONE);
        } else {
            contentVH.tvSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for letter title rows, caching the letter text view.
     */
    private static class IndexVH extends RecyclerView.ViewHolder {

        TextView letter;

        IndexVH(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.tv_letter);
        }
    }

    /**
     * Holder for brand rows, caching their views once so binding avoids repeated lookups.
     */
    private static class ContentVH extends RecyclerView.ViewHolder {
        RelativeLayout rlView;
        ImageView brandImg;
        TextView brandName;
        TextView tvSelect;

        ContentVH(View itemView) {
            super(itemView);
            rlView = itemView.findViewById(R.id.rl_view);
            brandImg = itemView.findViewById(R.id.iv_brand_img);
            brandName = itemView.findViewById(R.id.tv_brand_name);
            tvSelect = itemView.findViewById(R.id.tv_select);
        }
    }

    /**
     * Implemented by the host to receive the brand whose select button was tapped.
     */
    public interface OnSelectClick {
        void selectClick(CarBrandBean carBrandBean);
    }
}
