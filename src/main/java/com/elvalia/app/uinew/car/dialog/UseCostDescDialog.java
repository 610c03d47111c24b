/*
 * Shows a centred explanation dialog sized to StaticFeild.width and StaticFeild.height, each less
 * 50 dp. Back presses and outside touches are ignored, so the cancel view wired in onCreate is the
 * only way to close it.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.utils.DisplayUtil;

/**
 * 模型：Dialog
 * 描述：用车成本说明
 */
public class UseCostDescDialog extends Dialog {

    public UseCostDescDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_cost_desc);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = StaticFeild.width - DisplayUtil.dipToPx(50);
            layoutParams.height = StaticFeild.height - DisplayUtil.dipToPx(50);
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

}
