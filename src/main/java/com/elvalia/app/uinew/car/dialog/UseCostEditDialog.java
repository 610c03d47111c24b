/*
 * A bottom-anchored, full-width dialog with one numeric field and a send icon. Showing it waits
 * 200 ms, then focuses the field and opens the soft keyboard. Tapping send trims the text and
 * rejects empty input with a toast. Otherwise it hands the text to the listener, hides the
 * keyboard and dismisses. The listener can be given in the constructor or replaced later through
 * setListener.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ToastUtils;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class UseCostEditDialog extends Dialog {

    private EditText etComment;
    private ImageView ivSend;
    private final Context activity;
    private UseCostEditListener listener;

    public UseCostEditDialog(Context activity, UseCostEditListener listener) {
        super(activity, R.style.bottomInFullWidthDialog);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void show() {
        // Dialog runs onCreate, and so initView, on its first show, so etComment is only assigned
        // after super.show() returns; the posted task depends on that.
        super.show();
        /*
         * 弹出键盘
         */
        new Handler().postDelayed(() -> {
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            UIUtil.showKeyboard(getContext(), etComment);
        }, 200);
    }

    public void setListener(UseCostEditListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_cost_edit);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        initView();
    }

    private void initView() {
        etComment = findViewById(R.id.et_comment);
        // Digits with an optional decimal point; without the signed flag the keyboard offers no
        // minus sign.
        etComment.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ivSend = findViewById(R.id.iv_send);
        ivSend.setOnClickListener(v -> {
            String content = etComment.getText().toString().trim();
            // Trimming first means input of only spaces is treated as empty and the dialog stays
            // open.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCustomToast("请输入内容");
                return;
            }
            // With no listener the text is dropped, but the keyboard is still hidden and the
            // dialog still closes.
            if (listener != null) {
                listener.onSendContent(content);
            }
            UIUtil.hideKeyboard(ivSend.getContext(), ivSend);
            dismiss();
        });
    }

    public interface UseCostEditListener {
        void onSendContent(String content);
    }
}
