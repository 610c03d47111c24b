/*
 * Collects a line of text, such as a reply, in a full-width dialog at the bottom of the screen and
 * hands the trimmed text to a CommentSendListener. show opens the dialog only when BaseApplication
 * reports a login, then focuses the input and raises the keyboard. The input is looked up in
 * onCreate, which the first super.show() triggers, so getEtComment returns null until the dialog
 * has been shown once.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ToastUtils;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NewsDanmuDialog extends Dialog {

    private final Context activity;
    private ImageView ivSend;
    private CommentSendListener listener;
    private EditText etComment;

    public NewsDanmuDialog(Context activity, CommentSendListener listener) {
        super(activity, R.style.bottomInFullWidthDialog);
        this.activity = activity;
        this.listener = listener;
    }

    public EditText getEtComment() {
        return etComment;
    }

    @Override
    public void show() {
      if (BaseApplication.getInstance().isLogin(true)) {
        super.show();
        // The 200 ms delay lets the window come up before focus is requested and the keyboard
        // shown.
        new Handler().postDelayed(() -> {
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            UIUtil.showKeyboard(getContext(), etComment);
        }, 200);
      }
    }

    /**
     * Replaces the listener given to the constructor; with null, send closes the dialog without
     * reporting the text.
     */
    public void setListener(CommentSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_danmu);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getWindow().setAttributes(attributes);
        }
        initView();
    }

    private void initView() {
        etComment = findViewById(R.id.et_comment);
        ivSend = findViewById(R.id.iv_send);

        ivSend.setOnClickListener(v -> {
            String content = etComment.getText().toString().trim();
            // Whitespace-only input counts as empty: a toast appears and the dialog stays open.
            // Otherwise the listener gets the text before the keyboard is hidden and the dialog
            // closed.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCustomToast("请输入内容");
                return;
            }
            if (listener != null) {
                listener.onSendComment(content);
            }
            UIUtil.hideKeyboard(ivSend.getContext(), ivSend);
            dismiss();
        });
    }

    public interface CommentSendListener {
        void onSendComment(String comment);
    }
}
