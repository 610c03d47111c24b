/*
 * Binds dealer beans to selectable rows showing a check icon, short company name, address and a
 * call button. The check state is read from each bean's isSelect flag, so a selection change shows
 * only after the bean is updated and the row rebound.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.utils.PhoneUtils;

import java.util.List;

public class CarAgentSelectAdapter extends BaseQuickAdapter<CarDealer1Bean, BaseViewHolder> {


	public CarAgentSelectAdapter(List<CarDealer1Bean> data) {
		super(R.layout.item_car_agent_select, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CarDealer1Bean item) {

		ImageView ivStatus = helper.getView(R.id.iv_check_status);
		if (item.isSelect()) {
			// The checked or unchecked icon is set in both branches because recycled rows keep the
			// previous image.
			ivStatus.setImageResource(R.drawable.login_checked);
		} else {
			ivStatus.setImageResource(R.drawable.login_normal);
		}
		helper.setText(R.id.tv_agent_name, item.getCompanySimple());
		helper.setText(R.id.tv_agent_address, item.getAddress());

		View ivCall = helper.getView(R.id.iv_call_phone);
		ivCall.setOnClickListener(v -> {
			// An empty service phone makes the call button do nothing.
			if (!TextUtils.isEmpty(item.getServicePhone())) {
				PhoneUtils.jumpPhone(mContext, item.getServicePhone());
			}
		});
	}
}
