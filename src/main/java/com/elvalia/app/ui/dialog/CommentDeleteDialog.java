/*
 * Shows a bottom sheet with delete and cancel actions for a comment. The window sits at the bottom
 * with the width kept in StaticFeild, and a tap outside or the back key closes it. The caller sets
 * a listener through the chained setter; delete reports to that listener, while cancel only closes
 * the sheet.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;

public class CommentDeleteDialog extends Dialog {

    private OnClickBottomListener onClickBottomListener;

    private Context mContext;

    public CommentDeleteDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_comment_delete);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = StaticFeild.width;
            getWindow().setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        // Delete does nothing at all, not even closing, while no listener is set. With one, the
        // sheet is dismissed before onDelete runs, so it is already closing when the listener
        // opens its next dialog, as the reply list does with its confirmation.
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                    dismiss();
                    onClickBottomListener.onDelete();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Cancel closes the sheet whether or not a listener is set.
            dismiss();
        });
    }


    public interface OnClickBottomListener {
        void onDelete();
    }

    public CommentDeleteDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
