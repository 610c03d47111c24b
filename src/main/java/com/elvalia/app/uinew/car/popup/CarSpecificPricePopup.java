/*
 * Shows a dropdown where the user picks a car price range, either by tapping one of eight preset
 * cells in a four-column grid or by dragging the two thumbs of a range seek bar. Both paths write
 * into the one current SelectionBean and refresh the price label, and the submit button hands that
 * bean to the registered callback. The bean passed in must be non-null, and setOnSubmitInterface
 * must be called before the user can tap submit.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarSelectPriceAdapter;
import com.elvalia.app.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 大车详细筛选 车款的选择弹框
 */
public class CarSpecificPricePopup extends PopupWindow {

    private final Context mContext;
    private final View popupView;
    /**
     * Six tick labels spread across the seek bar; the listener below treats 125 as the bar's open
     * upper end.
     */
    private final String[] seeks = {"0", "25", "50", "75", "100", "不限"};
    private RangeSeekBar seekBar;
    private SelectionBean selectionBean;
    private CarSelectPriceAdapter carSelectPriceAdapter;
    private OnSubmitInterface onSubmitInterface;
    private TextView tvShowPrice;
    private String priceSection;
    /**
     * Starts empty and is only reassigned when the user drags a thumb.
     */
    private String price = "";

    public CarSpecificPricePopup(Context context, SelectionBean bean) {
        mContext = context;
        selectionBean = bean;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_price_condition, null);
        setContentView(popupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopView();
        this.setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {

        List<SelectionBean> priceBrand = new ArrayList<>();
        // The first preset has an empty value and spans the full 0 to 125, the same result a
        // full-width drag produces.
        priceBrand.add(new SelectionBean("不限价格", "price", "", 0f, 125f));
        priceBrand.add(new SelectionBean("10万以下", "price", "0-10", 0f, 10f));

        priceBrand.add(new SelectionBean("10-15万", "price", "10-15", 10f, 15f));

        priceBrand.add(new SelectionBean("15-20万", "price", "15-20", 15f, 20f));

        priceBrand.add(new SelectionBean("20-25万", "price", "20-25", 20f, 25f));
        priceBrand.add(new SelectionBean("25-30万", "price", "25-30", 25f, 30f));
        priceBrand.add(new SelectionBean("30-50万", "price", "30-50", 30f, 50f));
        priceBrand.add(new SelectionBean("50万以上", "price", "50-125", 50f, 125f));
        // The adapter receives the current bean's value so it can mark the preset with the same
        // value string.
        carSelectPriceAdapter = new CarSelectPriceAdapter(priceBrand, selectionBean.getValue());
        carSelectPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectionBean item = (SelectionBean) adapter.getItem(position);
            // A copy of the clicked preset replaces the current bean, so a later drag leaves the
            // grid's entry as defined; submitting returns the copy.
            selectionBean = item == null ? null : new SelectionBean(item.getName(), item.getParam(), item.getValue(), item.getMinPrice(), item.getMaxPrice());
            if (item != null) {
                tvShowPrice.setText(item.getName());
                carSelectPriceAdapter.setSelectPosition(selectionBean.getValue());
                seekBar.setProgress(selectionBean.getMinPrice(), selectionBean.getMaxPrice());
            }
        });

        RecyclerView mRecyclerView = popupView.findViewById(R.id.recycler_view);
        // Four columns lay the eight presets out in two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        //设置分割线
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(carSelectPriceAdapter);

        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        // This reads the callback field when tapped, so a callback registered after construction
        // still applies.
        tvSubmit.setOnClickListener(v -> onSubmitInterface.onSubmit(selectionBean));

        tvShowPrice = popupView.findViewById(R.id.tv_price);
        tvShowPrice.setText(selectionBean.getName());

        seekBar = popupView.findViewById(R.id.seek_bar);
        seekBar.setTickMarkTextArray(seeks);
        // The thumbs start at the bean's stored bounds, for example 10 and 15 for the "10-15"
        // preset.
        seekBar.setProgress(selectionBean.getMinPrice(), selectionBean.getMaxPrice());
        seekBar.setIndicatorTextDecimalFormat("0");

        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    // Thumb values are truncated to whole numbers: left 0 and right 60.7 give
                    // "0-60" and "60万以下", left 20 and right 125 give "20-125" and "20万以上", and
                    // left 10 and right 30 give "10-30" and "10-30万". A pair that fits none of the
                    // four cases keeps the previous priceSection and price.
                    if (leftValue == 0 && rightValue < 125) {
                        priceSection = "0" + "-" + (int) rightValue;
                        price = (int) rightValue + "万以下";
                    } else if (leftValue > 0 && rightValue == 125) {
                        priceSection = (int) leftValue + "-" + 125;
                        price = (int) leftValue + "万以上";
                    } else if (leftValue > 0 && rightValue < 125) {
                        priceSection = (int) leftValue + "-" + (int) rightValue;
                        price = (int) leftValue + "-" + (int) rightValue + "万";
                    } else if (leftValue == 0 && rightValue == 125) {
                        priceSection = "";
                        price = "价格不限";
                    }
                    tvShowPrice.setText(price);
                    // This mutates whichever bean is current: the one handed in, or the copy of
                    // the last preset clicked.
                    selectionBean.setMinPrice(leftValue);
                    selectionBean.setMaxPrice(rightValue);
                    // Values follow the presets' "min-max" form, so dragging to exactly 10 and 15
                    // yields the same "10-15" value as that preset.
                    selectionBean.setValue(priceSection);
                    selectionBean.setName(price);

                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The string passed here equals none of the preset values defined above, so once a
                // thumb is grabbed the grid's selection no longer points at any preset.
                carSelectPriceAdapter.setSelectPosition("priceSection");
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    /**
     * The listener receives the current bean, which may be the constructor's argument or a copy of
     * a clicked preset.
     */
    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(SelectionBean bean);
    }
}
