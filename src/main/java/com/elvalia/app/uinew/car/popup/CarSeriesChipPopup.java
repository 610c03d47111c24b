/*
 * Shows a small popup with high and low configuration options. The current one, given by isHigh,
 * is drawn with the color_FCEFEF background while the other gets white. Tapping either option
 * reports true for high or false for low to the listener; neither handler calls dismiss or changes
 * the highlight.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvalia.app.R;

/**
 * 车系页面配置高低popupwindow
 */
public class CarSeriesChipPopup extends PopupWindow {

    private final Context mContext;
    private final boolean isHigh;
    private final View popupView;

    public CarSeriesChipPopup(Context context, boolean isHigh) {
        mContext = context;
        this.isHigh = isHigh;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_series_chip, null);
        this.setContentView(popupView);
        // Unlike the condition popups, the width wraps its content instead of filling the screen.
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        initPopView();

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvHigh = popupView.findViewById(R.id.tv_high_config);
        TextView tvLow = popupView.findViewById(R.id.tv_low_config);

        tvHigh.setOnClickListener(v -> {
            // The listener must be set before either option is tapped.
            onSubmitInterface.onSubmit(true);
        });
        tvLow.setOnClickListener(v -> {
            onSubmitInterface.onSubmit(false);
        });

        // isHigh is final, so this highlight reflects only the value passed in and never follows
        // later taps.
        if (isHigh) {
            tvHigh.setBackgroundResource(R.color.color_FCEFEF);
            tvLow.setBackgroundResource(R.color.white);
        } else {
            tvLow.setBackgroundResource(R.color.color_FCEFEF);
            tvHigh.setBackgroundResource(R.color.white);
        }
    }

    private OnSubmitInterface onSubmitInterface;

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(boolean isHigh);
    }

}
