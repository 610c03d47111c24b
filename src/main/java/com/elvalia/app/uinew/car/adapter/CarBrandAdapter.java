/*
 * Feeds an indexable brand list that has two row kinds: letter headers and brand entries. The
 * indexable base adapter decides which rows are headers and passes each its index title. Content
 * rows show the brand name and, when the brand has an icon path, the icon loaded from that path on
 * a fixed host.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.utils.GlideUtils;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CarBrandAdapter extends IndexableAdapter<CarBrandBean> {

	private final Context mContext;
	private final LayoutInflater mInflater;


	public CarBrandAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Header rows only show the index letter the base adapter passes to onBindTitleViewHolder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
		View view = mInflater.inflate(R.layout.item_brand_title, parent, false);
		return new IndexVH(view);
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
		View view = mInflater.inflate(R.layout.item_brand_content, parent, false);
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
		// An empty icon path hides the image; the visible branch shows it again, because a
		// recycled row may have been hidden before.
		if (TextUtils.isEmpty(entity.getIcon())) {
			contentVH.brandImg.setVisibility(View.GONE);
		} else {
			contentVH.brandImg.setVisibility(View.VISIBLE);
			// The icon field holds a path only, so the host is prepended; failed loads show the
			// default brand icon.
			GlideUtils.loadImageView(mContext, "https://www.autoportal.example" + entity.getIcon(), contentVH.brandImg, R.drawable.icon_default_brand);
		}

		contentVH.brandName.setText(entity.getBrand_name());
	}

	/**
	 * Caches the header's letter view so binding avoids repeated lookups.
	 */
	private static class IndexVH extends RecyclerView.ViewHolder {
		TextView letter;

		IndexVH(View itemView) {
			super(itemView);
			letter = (TextView) itemView.findViewById(R.id.tv_letter);
		}

	}

	/**
	 * Caches the brand image and name views for content rows.
	 */
	private static class ContentVH extends RecyclerView.ViewHolder {
		ImageView brandImg;
		TextView brandName;

		ContentVH(View view) {
			super(view);
			brandImg = (ImageView) view.findViewById(R.id.iv_brand_img);
			brandName = (TextView) view.findViewById(R.id.tv_brand_name);

		}

	}
}
