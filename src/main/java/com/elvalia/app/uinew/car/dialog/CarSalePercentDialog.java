/*
 * Shows a centred notice that cannot be dismissed by back or an outside touch, with its width set
 * to StaticFeild.width less 80 dp.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.DisplayUtil;

public class CarSalePercentDialog extends Dialog {

    public CarSalePercentDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_sale_percent);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = StaticFeild.width - DisplayUtil.dipToPx(80);
            getWindow().setAttributes(layoutParams);
        }
        // Because back presses and outside touches are ignored, the tv_cancel view is the only way
        // out and must exist in the layout.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
    }
}
