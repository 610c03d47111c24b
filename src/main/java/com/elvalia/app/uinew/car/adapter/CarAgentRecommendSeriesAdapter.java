/*
 * Binds recommended car series to rows showing an image, the series name and a base-price button.
 * Stop-sale status decides whether the button can be used. A tap on the button opens a price
 * dialog for that series with no dealer attached.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarAgentRecommendSeriesAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {


	public CarAgentRecommendSeriesAdapter(List<CarSeriesBean> data) {
		super(R.layout.item_car_agent_recommend_series, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CarSeriesBean item) {
		ImageView ivImg = helper.getView(R.id.iv_car_image);
		// Rows without a usable image fall back to the default series icon.
		GlideUtils.loadImageView(mContext, item.getImg(), ivImg, R.mipmap.icon_default_series);
		helper.setText(R.id.tv_car_name, item.getSeries_name());


		TextView tvBasePrice = helper.getView(R.id.tv_base_price);
		// A stop_sale of "1" disables the button and gives it the paler background; both branches
		// set both values because rows are reused.
		if (TextUtils.equals("1", item.getStop_sale())) {
			tvBasePrice.setEnabled(false);
			tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
		} else {
			tvBasePrice.setEnabled(true);
			tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
		}

		// The listener is set on every bind, but a disabled button does not fire clicks, so
		// stop-sale rows never open the dialog.
		tvBasePrice.setOnClickListener(v -> new CarBasePriceDialog(mContext, item.getSeries_name(), item.getSeries_id(), "0", null).show());
	}
}
