/*
 * Renders a grouped list of car models. Each entry in groupList becomes a header showing its name,
 * followed by one child row per model in its model list, and groups have no footers. Child rows
 * show the name and price, and switch the compare button's color and icon on the model's added
 * state. They can also reveal a base-price button that opens CarBasePriceDialog, and they forward
 * compare, purchase-calculation and parameter taps to the OnTextClick callback. The list and the
 * isShow flag are held here and read on every bind.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarModelAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Top-level groups. May be null, in which case getGroupCount reports zero groups and nothing
     * is drawn.
     */
    private List<CarModelData.CarModelChild> groupList;
    /**
     * Controls the base-price button on child rows. It is read only at bind time, so a change
     * shows up after the next rebind.
     */
    private boolean isShow;
    private OnTextClick onTextClick;

    public List<CarModelData.CarModelChild> getGroupList() {
        return groupList;
    }

    /**
     * Does not refresh the list itself, so call setGroupList or another notify afterwards for
     * visible rows to pick up the new value.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setGroupList(List<CarModelData.CarModelChild> groupList) {
        this.groupList = groupList;
        // Rebuilds the grouped structure so header and child positions are recomputed from the new
        // list.
        notifyDataChanged();
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        this.onTextClick = onTextClick;
    }

    public CarModelAdapter(Context context, List<CarModelData.CarModelChild> groupList) {
        super(context);
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }


    @Override
    public int getChildrenCount(int i) {
        // A group whose model list is null counts as having no children, so only its header
        // appears.
        List<CarModelBean> modelBeans = groupList.get(i).getModel_list();
        return modelBeans == null ? 0 : modelBeans.size();
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.item_car_model_group;
    }

    @Override
    public int getFooterLayout(int i) {
        return 0;
    }

    @Override
    public int getChildLayout(int i) {
        return R.layout.item_car_model_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
        baseViewHolder.setText(R.id.tv_model_title, groupList.get(groupPosition).getName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        CarModelBean modelBean = groupList.get(groupPosition).getModel_list().get(childPosition);
        //名称
        baseViewHolder.setText(R.id.tv_car_name, modelBean.getModel_name());
        //价格
        TextView tvPrice = baseViewHolder.get(R.id.tv_car_price);
        // The price is rounded to two decimals and compared as text. A price of 0 gives "0.00" and
        // shows the fixed upcoming label, while 12.5 shows "12.5万" because the unrounded value is
        // what gets formatted.
        if (TextUtils.equals("0.00", MathUtil.round(modelBean.getPrice(), 2))) {
            tvPrice.setText("即将上市");
        } else {
            tvPrice.setText(String.format("%s万", modelBean.getPrice()));
        }
        //对比
        TextView tvAdd = baseViewHolder.get(R.id.tv_add_model);
        if (modelBean.isAdd()) {
            tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_C6CAD3));
            tvAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_cancel_model, 0, 0, 0);
        } else {
            tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_243356));
            tvAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_add_model, 0, 0, 0);
        }
        //降多少
        TextView back_price = baseViewHolder.get(R.id.tv_base_price);
        if (isShow) {
            back_price.setVisibility(View.VISIBLE);
            // The listener captures this row's model, so the dialog opens for the series and model
            // of the row that was tapped.
            back_price.setOnClickListener(view -> {
                CarBasePriceDialog dialog = new CarBasePriceDialog(mContext, modelBean.getSeries_name(), modelBean.getSeries_id(), modelBean.getModel_id(), null);
                dialog.show();
            });
        } else {
            back_price.setVisibility(View.GONE);
            // Clearing the listener matters because row views are recycled; otherwise a hidden
            // button could keep a handler from an earlier row.
            back_price.setOnClickListener(null);
        }

        // Listeners are reassigned on every bind for the same recycling reason, so each tap
        // reports the model currently shown in that row.
        baseViewHolder.get(R.id.tv_add_model).setOnClickListener(view -> {
            onTextClick.onAddContrast(modelBean);
        });
        //购车计算
        baseViewHolder.get(R.id.tv_bug_calculation).setOnClickListener(view -> {
            onTextClick.onBuyCalculation(modelBean);
        });
        //参数配置
        baseViewHolder.get(R.id.tv_car_param).setOnClickListener(view -> {
            onTextClick.onCarModelParam(modelBean);
        });

    }


    /**
     * Callback through which the host screen handles the three child-row actions; each method
     * receives the tapped model.
     */
    public interface OnTextClick {
        void onAddContrast(CarModelBean modelBean);

        void onBuyCalculation(CarModelBean modelBean);

        void onCarModelParam(CarModelBean modelBean);
    }
}
