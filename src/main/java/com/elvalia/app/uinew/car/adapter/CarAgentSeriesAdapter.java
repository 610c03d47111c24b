/*
 * Binds car series to rows showing an image, name, guide-price range, discount and a base-price
 * button. The dealer set through setCarDealerBean is passed into the price dialog each button
 * opens. Stop-sale status decides whether the button can be used.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.bean.CarDealerBean;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarAgentSeriesAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

	/**
	 * Stays null until setCarDealerBean is called; rows bound before that open the dialog with no
	 * dealer.
	 */
	private CarDealerBean carDealerBean;

	public void setCarDealerBean(CarDealerBean carDealerBean) {
		this.carDealerBean = carDealerBean;
	}

	public CarAgentSeriesAdapter(List<CarSeriesBean> data) {
		super(R.layout.item_car_agent_series, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CarSeriesBean item) {
		ImageView ivImg = helper.getView(R.id.iv_car_image);
		GlideUtils.loadImageView(mContext, item.getImg(), ivImg, R.drawable.icon_default_car_series);
		helper.setText(R.id.tv_car_name, item.getSeries_name());
		// Needs at least two guide prices; the first two are divided by 10000 to two decimals,
		// e.g. 123400 and 158800 give "12.34-15.88万". With fewer values the price text is cleared.
		if (!ListUtil.isNullOrEmpty(item.getGuide_price()) && item.getGuide_price().size() > 1) {
			helper.setText(R.id.tv_car_price, MathUtil.div(item.getGuide_price().get(0), "10000", 2)
			+ "-" + MathUtil.div(item.getGuide_price().get(1), "10000", 2) + "万");
		} else {
			helper.setText(R.id.tv_car_price, "");
		}

		// The discount uses the same division by 10000 to two decimals, without the 万 suffix; an
		// empty value clears the text.
		if (!TextUtils.isEmpty(item.getDiscounts())) {
			helper.setText(R.id.tv_car_reduce, MathUtil.div(item.getDiscounts(), "10000", 2));
		} else {
			helper.setText(R.id.tv_car_reduce, "");
		}

		TextView tvBasePrice = helper.getView(R.id.tv_base_price);
		// A stop_sale of "1" disables the button and gives it the paler background; the other
		// branch restores both values on reused rows.
		if (TextUtils.equals("1", item.getStop_sale())) {
			tvBasePrice.setEnabled(false);
			tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
		} else {
			tvBasePrice.setEnabled(true);
			tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
		}

		// The dealer field is read when the button is tapped, not when the row is bound, so a
		// later setCarDealerBean call reaches rows that are already shown.
		tvBasePrice.setOnClickListener(v -> new CarBasePriceDialog(mContext, item.getSeries_name(), item.getSeries_id(), "0", carDealerBean).show());
	}
}
