/*
 * Shows a bottom-anchored sheet with two card actions, set-default and relieve, and forwards the
 * chosen one to a caller-supplied OnClickBottomListener. The constructor stores the default flag,
 * onCreate sizes the window and builds the views, and that flag decides whether the set-default
 * action appears. Each tap dismisses the dialog before calling back, and taps do nothing while no
 * listener is set.
 */
package com.elvalia.app.uinew.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

public class BankOperationDialog extends Dialog {

    private Activity mContext;
    private OnClickBottomListener onClickBottomListener;
    private String isDefaultCard;

    public BankOperationDialog(Context context, String isDefaultCard) {
        super(context, R.style.transcuteMiddstyle);
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException at construction.
        this.mContext = (Activity) context;
        this.isDefaultCard = isDefaultCard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_operation);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width comes from the shared StaticFeild.width value rather than from the dialog
            // theme, so the sheet spans that stored width.
            params.width = StaticFeild.width;
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        TextView operationDefault = findViewById(R.id.tv_default);
        TextView operationRelieve = findViewById(R.id.tv_relieve);
        // Only the exact string "1" hides the set-default action; null, empty or any other value
        // leaves it visible.
        if (!TextUtils.isEmpty(isDefaultCard) && TextUtils.equals(isDefaultCard, "1")) {
            operationDefault.setVisibility(View.GONE);
        }

        operationDefault.setOnClickListener(v -> {
            if (null != onClickBottomListener) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closed; without a listener the tap neither dismisses nor calls anything.
                dismiss();
                onClickBottomListener.onDefaultClick();
            }
        });

        operationRelieve.setOnClickListener(v -> {
            if (null != onClickBottomListener) {
                dismiss();
                onClickBottomListener.onRelieveClick();
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor; the listeners read the field at
     * click time, so it only has to be set before the user taps.
     */
    public BankOperationDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onDefaultClick();

        void onRelieveClick();
    }
}
