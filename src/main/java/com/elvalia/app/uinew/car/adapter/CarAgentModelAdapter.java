/*
 * Binds car model beans to selection rows, showing the model name and its guide price.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelBean;

import java.util.List;

public class CarAgentModelAdapter extends BaseQuickAdapter<CarModelBean, BaseViewHolder> {


	public CarAgentModelAdapter(List<CarModelBean> data) {
		super(R.layout.item_car_model_select, data);
	}
	@Override
	protected void convert(BaseViewHolder helper, CarModelBean item) {
		helper.setText(R.id.tv_car_name, item.getModel_name());
		// A price of "-" is shown as it is; any other value gets the 万 suffix, e.g. "12.5" shows
		// "12.5万".
		if (!TextUtils.equals("-", item.getGuide_price())) {
			helper.setText(R.id.tv_car_price, item.getGuide_price() + "万");
		} else {
			helper.setText(R.id.tv_car_price, item.getGuide_price());
		}
	}
}
