/*
 * Shows a bottom sheet with a two-thumb range seek bar for a price range and returns the chosen
 * bounds on submit. User drags update minPrice and maxPrice and rebuild a text label for the
 * heading. Submit dismisses the dialog and passes the two floats to the listener, not the label.
 * If the thumbs are never moved, submit returns the defaults 0 and 100.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

public class CarSalePriceDialog extends Dialog {

    private final Activity mContext;

    private OnClickBottomListener onClickBottomListener;
    /**
     * Eleven tick labels spread over the 0 to 100 range; the last one marks the unbounded top end.
     */
    private String[] seeks = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "不限"};
    /**
     * These defaults match the setProgress(0, 100) call below, so an untouched bar reports the
     * full range.
     */
    private float minPrice = 0, maxPrice = 100;
    private String price = "";

    public CarSalePriceDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_sale_price);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = StaticFeild.width;
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        RangeSeekBar rangeSeekBar = (RangeSeekBar) findViewById(R.id.seek_bar);
        tvCancel.setOnClickListener(v -> dismiss());
        // With no listener set, tapping submit does nothing and the dialog stays open.
        tvSubmit.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onSubmitClick(minPrice, maxPrice);
            }
        });

        rangeSeekBar.setTickMarkTextArray(seeks);
        rangeSeekBar.setProgress(0, 100);
        rangeSeekBar.setIndicatorTextDecimalFormat("0");
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only user drags count. Programmatic changes such as setProgress leave the fields
                // and the heading untouched.
                if (isFromUser) {
                    // The four branches split on whether each thumb sits at its end of the range,
                    // where left 0 or right 100 means that side is open. Example: left 20 and
                    // right 60 take the third branch and give "20-60" plus its suffix, while left
                    // 0 and right 100 give the no-limit label. The (int) casts affect only the
                    // label, and the floats are kept as they are. If no branch matches, price
                    // keeps its previous text.
                    if (leftValue == 0 && rightValue < 100) {
                        minPrice = leftValue;
                        maxPrice = rightValue;
                        price = (int) maxPrice + "万以下";
                    } else if (leftValue > 0 && rightValue == 100) {
                        minPrice = leftValue;
                        maxPrice = rightValue;
                        price = (int) minPrice + "万以上";
                    } else if (leftValue > 0 && rightValue < 100) {
                        minPrice = leftValue;
                        maxPrice = rightValue;
                        price = (int) minPrice + "-" + (int) maxPrice + "万";
                    } else if (leftValue == 0 && rightValue == 100) {
                        minPrice = leftValue;
                        maxPrice = rightValue;
                        price = "价格不限";
                    }
                    tvTitle.setText(String.format("已选择：%s", price));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    public CarSalePriceDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onSubmitClick(float minPrice, float maxPrice);
    }
}
