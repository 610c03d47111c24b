/*
 * Shows a wrap-content confirmation popup from pop_home_delete with cancel and OK buttons. OK
 * calls the OnSubmitInterface and then dismisses; cancel only dismisses.
 */
package com.elvalia.app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvalia.app.R;

public class HomeDeletePopup extends PopupWindow {

    private final View popupView;
    private final Context mContext;
    /**
     * Must be set through setOnSubmitInterface before the popup is shown, since the OK button
     * calls it without checking for null.
     */
    private OnSubmitInterface onSubmitInterface;

    public HomeDeletePopup(Context mContext) {
        this.mContext = mContext;
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_home_delete, null);
        setContentView(popupView);
        // 设置宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        initPopView();

        // 点击外部消失
        setFocusable(true);
        setTouchable(true);
        // With focus, outside touches and a background drawable, a tap outside or the back key
        // closes the popup like cancel does, without calling the callback.
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);
        TextView tv_ok = popupView.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, while the popup is still showing.
        tv_ok.setOnClickListener(v -> {
            onSubmitInterface.onSubmit();
            dismiss();
        });
    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit();
    }

}
