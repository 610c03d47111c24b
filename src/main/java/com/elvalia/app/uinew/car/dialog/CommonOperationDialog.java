/*
 * Shows a bottom sheet with two actions, take a photo or pick from the album, and forwards the tap
 * to a listener. Each action dismisses the dialog before calling its callback. Without a listener
 * set, taps do nothing and the sheet stays open.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

/**
 * 功能：通用拍照、相册操作 Dialog
 */
public class CommonOperationDialog extends Dialog {

    /**
     * Set by casting the constructor's Context, so the caller must pass an Activity.
     */
    private Activity mContext;

    private CommonOperationDialog.OnClickBottomListener onClickBottomListener;

    public CommonOperationDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_operation);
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

        findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onTakePhoto();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onAlbum();
            }
        });

    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public CommonOperationDialog setOnClickBottomListener(CommonOperationDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {

        void onTakePhoto();

        void onAlbum();
    }

}
