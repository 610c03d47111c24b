/*
 * Shows one checkable row per commercial insurance item, with its name, an optional chosen value,
 * a price and a check icon. Tapping a row toggles the item's select flag under dependency rules
 * that find the other items by exact name string in mData, which is the list shared by all rows.
 * Tapping the price of three of the items opens CarInsureConditionDialog to pick a value. Every
 * accepted change writes straight into the beans and then calls onRefreshPrice. No click handler
 * touches the views, so icons and values change only when the rows are bound again.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.bean.CarInsureBean;
import com.elvalia.app.uinew.car.dialog.CarInsureConditionDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Described: 新车-试算-商业保险
 */
public class CarBusinessInsureAdapter extends BaseQuickAdapter<CarInsureBean, BaseViewHolder> {
    /**
     * The list passed in becomes mData. The click rules both scan and change that list, so other
     * rows' beans are changed in place.
     */
    public CarBusinessInsureAdapter(List<CarInsureBean> data) {
        super(R.layout.item_car_business_insure, data);
    }

    /**
     * Called for each visible row, including recycled ones. It overwrites every view it uses and
     * sets new click listeners, so no state carries over from the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CarInsureBean item) {
        RelativeLayout rlView = helper.getView(R.id.rl_view);
        ImageView ivInsure = helper.getView(R.id.iv_insure);
        ImageView ivInsureRight = helper.getView(R.id.iv_insure_right);
        TextView tvInsureValue = helper.getView(R.id.tv_insure_value);
        TextView tvInsurePrice = helper.getView(R.id.tv_insure_price);
        helper.setText(R.id.tv_insure_name, item.getInsureName());
        // The value line is used only by items that have a chosen value; GONE removes it from the
        // layout when the value is empty or null.
        if (!TextUtils.isEmpty(item.getInsureValue())) {
            tvInsureValue.setVisibility(View.VISIBLE);
            tvInsureValue.setText(item.getInsureValue());
        } else {
            tvInsureValue.setVisibility(View.GONE);
        }
        tvInsurePrice.setText(item.getInsurePrice());
        // The typeface is read from the app assets on every bind, and the asset file must exist
        // under fonts/.
        tvInsurePrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf"));
        if (item.isSelect()) {
            ivInsure.setImageResource(R.drawable.insure_check);
        } else {
            ivInsure.setImageResource(R.drawable.insure_uncheck);
        }

        // The switch dispatches on the exact item name; a name not listed in any case makes the
        // tap do nothing. setOnClickInsureListener must be called before the first tap, because
        // every accepted branch calls the listener with no null check.
        rlView.setOnClickListener(v -> {
            switch (item.getInsureName()) {
                // Unchecking 车辆损失险 also unchecks 车身划痕险 and 全车盗抢险, since each of those may be
                // checked only while it is checked. Checking it has no side effects. The price
                // refresh runs in both directions.
                case "车辆损失险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        // 车辆损失险和车身划痕险选择关系
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if (TextUtils.equals(dataBean.getInsureName(), "车身划痕险") || TextUtils.equals(dataBean.getInsureName(), "全车盗抢险")) {
                                dataBean.setSelect(false);
                            }
                        }
                    } else {
                        item.setSelect(true);
                    }
                    mOnClickInsureListener.onRefreshPrice();
                    break;

                // Unchecking is always allowed. Checking needs a checked 车辆损失险 somewhere in the
                // list; the scan stops at the first match. For example, if 车辆损失险 is unchecked, the
                // tap shows the toast, the item stays unchecked and no refresh runs.
                case "车身划痕险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        mOnClickInsureListener.onRefreshPrice();
                    } else {
                        // 车辆损失险和车身划痕险选择关系
                        boolean isFind = false;
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if (TextUtils.equals(dataBean.getInsureName(), "车辆损失险") && dataBean.isSelect()) {
                                item.setSelect(true);
                                isFind = true;
                                break;
                            }
                        }
                        if (isFind) {
                            mOnClickInsureListener.onRefreshPrice();
                        } else {
                            ToastUtils.showToast(mContext, "请先勾选车辆损失险");
                        }
                    }
                    break;
                // Follows the same gate as 车身划痕险: it can be checked only while 车辆损失险 is checked,
                // and otherwise the tap shows a toast without refreshing.
                case "全车盗抢险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        mOnClickInsureListener.onRefreshPrice();
                    } else {
                        // 全车盗抢险和车辆损失险选择关系
                        boolean isFind1 = false;
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if (TextUtils.equals(dataBean.getInsureName(), "车辆损失险") && dataBean.isSelect()) {
                                item.setSelect(true);
                                isFind1 = true;
                                break;
                            }
                        }
                        if (isFind1) {
                            mOnClickInsureListener.onRefreshPrice();
                        } else {
                            ToastUtils.showToast(mContext, "请先勾选车辆损失险");
                        }
                    }
                    break;
                // Unchecking 第三者责任险 clears both of its dependants, whether or not 车辆损失险 is still
                // checked. That matters for 不计免赔特约险, which could otherwise stay checked through
                // 车辆损失险.
                case "第三者责任险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        // 第三者责任险和不计免赔、无过责任险选择关系
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if (TextUtils.equals(dataBean.getInsureName(), "不计免赔特约险") || TextUtils.equals(dataBean.getInsureName(), "无过责任险")) {
                                dataBean.setSelect(false);
                            }
                        }
                    } else {
                        item.setSelect(true);
                    }
                    mOnClickInsureListener.onRefreshPrice();
                    break;
                // Can be checked only while 第三者责任险 is checked. Unchecking needs no check of the
                // list.
                case "无过责任险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        mOnClickInsureListener.onRefreshPrice();
                    } else {
                        // 无过责任险和第三者责任险选择关系
                        boolean isFind2 = false;
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if (TextUtils.equals(dataBean.getInsureName(), "第三者责任险") && dataBean.isSelect()) {
                                item.setSelect(true);
                                isFind2 = true;
                                break;
                            }
                        }
                        if (isFind2) {
                            mOnClickInsureListener.onRefreshPrice();
                        } else {
                            ToastUtils.showToast(mContext, "请先勾选第三者责任险");
                        }
                    }
                    break;
                // Either parent is enough. For example, with only 车辆损失险 checked and 第三者责任险
                // unchecked, the scan matches 车辆损失险, so the item becomes checked and the price
                // refreshes.
                case "不计免赔特约险":
                    if (item.isSelect()) {
                        item.setSelect(false);
                        mOnClickInsureListener.onRefreshPrice();
                    } else {
                        // 不计免赔特约险和第三者责任险或车辆损失险选择关系
                        boolean isFind3 = false;
                        for (int i = 0; i < mData.size(); i++) {
                            CarInsureBean dataBean = mData.get(i);
                            if ((TextUtils.equals(dataBean.getInsureName(), "第三者责任险") || TextUtils.equals(dataBean.getInsureName(), "车辆损失险")) && dataBean.isSelect()) {
                                item.setSelect(true);
                                isFind3 = true;
                                break;
                            }
                        }
                        if (isFind3) {
                            mOnClickInsureListener.onRefreshPrice();
                        } else {
                            ToastUtils.showToast(mContext, "请先勾选车辆损失险或第三者责任险");
                        }
                    }
                    break;
                // These four items have no dependencies, so a tap just flips the flag and
                // refreshes.
                case "涉水险":
                case "自燃损失险":
                case "玻璃单独破碎险":
                case "车上人员责任险":
                    item.setSelect(!item.isSelect());
                    mOnClickInsureListener.onRefreshPrice();
                    break;
            }
        });

        // The right arrow marks the three items whose price opens a value dialog. INVISIBLE hides
        // the arrow but keeps its space in the row.
        if (TextUtils.equals(item.getInsureName(), "第三者责任险")) {
            ivInsureRight.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getInsureName(), "玻璃单独破碎险")) {
            ivInsureRight.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getInsureName(), "车身划痕险")) {
            ivInsureRight.setVisibility(View.VISIBLE);
        } else {
            ivInsureRight.setVisibility(View.INVISIBLE);
        }
        // The price tap does something only for the three names that show the arrow. Each case
        // loads its options from its own string array resource and passes the current value to the
        // dialog. When a value is accepted, the chosen string replaces the bean's value and the
        // price refresh runs.
        tvInsurePrice.setOnClickListener(v -> {
            switch (item.getInsureName()) {
                case "第三者责任险":
                    List<String> dataRes1 = Arrays.asList(mContext.getResources().getStringArray(R.array.insure1));
                    new CarInsureConditionDialog(mContext, dataRes1, "赔付额度", item.getInsureValue())
                            .setOnClickBottomListener(data1 -> {
                                item.setInsureValue(data1);
                                mOnClickInsureListener.onRefreshPrice();
                            }).show();
                    break;
                case "玻璃单独破碎险":
                    List<String> dataRes2 = Arrays.asList(mContext.getResources().getStringArray(R.array.insure2));
                    new CarInsureConditionDialog(mContext, dataRes2, "国产/进口", item.getInsureValue())
                            .setOnClickBottomListener(data1 -> {
                                item.setInsureValue(data1);
                                mOnClickInsureListener.onRefreshPrice();
                            }).show();
                    break;
                case "车身划痕险":
                    List<String> dataRes3 = Arrays.asList(mContext.getResources().getStringArray(R.array.insure3));
                    new CarInsureConditionDialog(mContext, dataRes3, "赔付额度", item.getInsureValue())
                            .setOnClickBottomListener(data1 -> {
                                item.setInsureValue(data1);
                                mOnClickInsureListener.onRefreshPrice();
                            }).show();
                    break;
            }
        });
    }

    /**
     * Receives the callback after every accepted selection or value change. It is shared by all
     * rows.
     */
    private OnClickInsureListener mOnClickInsureListener;

    /**
     * Fires with no arguments; the receiver reads the new state from the beans.
     */
    public interface OnClickInsureListener {
        void onRefreshPrice();
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnClickInsureListener(OnClickInsureListener onClickInsureListener) {
        mOnClickInsureListener = onClickInsureListener;
    }
}
