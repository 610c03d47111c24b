/*
 * Binds dealer beans to rows of the item_car_agent layout, showing each dealer's name and address.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarAgentBean;

import java.util.List;

public class CarAgentAdapter extends BaseQuickAdapter<CarAgentBean, BaseViewHolder> {


	public CarAgentAdapter(List<CarAgentBean> data) {
		super(R.layout.item_car_agent, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CarAgentBean item) {
		helper.setText(R.id.tv_agent_name, item.getName());
		helper.setText(R.id.tv_agent_address, item.getAddress());
	}
}
