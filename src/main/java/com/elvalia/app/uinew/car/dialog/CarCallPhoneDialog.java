/*
 * Bottom sheet that shows one phone number: tapping the number hands it to PhoneUtils.jumpPhone,
 * and the cancel text closes the sheet.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.PhoneUtils;

public class CarCallPhoneDialog extends Dialog {
    private final Activity mContext;
    private final String phone;

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException at
     * construction.
     */
    public CarCallPhoneDialog(Context context, String phone) {
        super(context, R.style.transcutestyle);
        this.mContext = (Activity) context;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_call_phone);
        // Anchored to the bottom edge and stretched to the stored screen width.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = StaticFeild.width;//窗体的宽度
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(phone);
        tvPhone.setOnClickListener(view -> PhoneUtils.jumpPhone(mContext, phone));
    }
}
