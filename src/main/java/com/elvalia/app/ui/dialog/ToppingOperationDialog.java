/*
 * Bottom action sheet with a toggle button and a cancel button. isTopping is fixed at construction
 * and picks the toggle's label and colour: red "取消置顶" when already pinned, otherwise "置顶". The
 * caller registers an OnClickBottomListener, which receives onTopping after the toggle dismisses
 * the dialog.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

/**
 * 底部对话框，置顶/取消置顶按钮和取消按钮
 */
public class ToppingOperationDialog extends Dialog {

    private final Activity mContext;
    private OnClickBottomListener onClickBottomListener;
    private final boolean isTopping;

    public ToppingOperationDialog(Context context, boolean isTopping) {
        super(context, R.style.transcuteMiddstyle);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        mContext = (Activity) context;
        this.isTopping = isTopping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topping_operation);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Only the width is overridden; the height stays as the layout defines it.
            lp.width = StaticFeild.width;
            getWindow().setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        TextView tvTopping = findViewById(R.id.tv_topping);
        if (isTopping) {
            tvTopping.setTextColor(mContext.getResources().getColor(R.color.color_E80000));
            tvTopping.setText("取消置顶");
        } else {
            tvTopping.setTextColor(mContext.getResources().getColor(R.color.color_243356));
            tvTopping.setText("置顶");
        }
        tvTopping.setOnClickListener(v -> {
            // With no listener set, tapping the toggle does nothing, not even dismiss.
            if (onClickBottomListener != null) {
                dismiss();
                // 置顶
                onClickBottomListener.onTopping();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // 不操作
            dismiss();
        });
    }

    /**
     * Returns this so the listener can be chained onto the constructor before show.
     */
    public ToppingOperationDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onTopping();
    }
}
