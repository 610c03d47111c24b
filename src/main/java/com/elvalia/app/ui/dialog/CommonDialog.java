/*
 * Builds a confirm dialog whose texts can be set before or after it is shown. Each setter stores
 * its value and calls refreshView, which does nothing until onCreate has looked up the views.
 * onCreate then calls refreshView itself, so values set earlier still appear. Both buttons dismiss
 * the dialog first and then call the optional listener, which may be null.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;

/**
 * Centred confirm dialog with an optional title, a message and one or two buttons. The setters
 * chain and may be called before show(); both buttons dismiss the dialog before calling back.
 */
public class CommonDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvNegtive;
    private TextView tvPositive;
    private View columnLine;

    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean isSingle;

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        if (getWindow() != null) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Makes the dialog four fifths of the screen width; a 1080-pixel screen gives 1080 * 4
            // / 5 = 864 pixels. The multiplication comes first, so integer division does not drop
            // a fraction early.
            attr.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(attr);
        }
        // Touching outside does not close the dialog; it closes through the buttons.
        setCanceledOnTouchOutside(false);
        // initView must run before refreshView, because refreshView returns early while tvTitle is
        // still null.
        initView();
        refreshView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.title);
        tvMessage = findViewById(R.id.message);
        tvNegtive = findViewById(R.id.negtive);
        tvPositive = findViewById(R.id.positive);
        columnLine = findViewById(R.id.column_line);
        // dismiss runs before the callback, so the dialog closes whatever the listener does, and
        // with no listener a tap simply closes it.
        tvPositive.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        tvNegtive.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Copies the stored texts into the views; an empty title hides the title line, and single
     * mode keeps only the positive button.
     */
    private void refreshView() {
        // The views are null before onCreate; the stored values are applied later when onCreate
        // calls this method again.
        if (tvTitle == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // An empty message leaves the layout's own text in place rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        // Null or empty button texts fall back to the built-in labels on every refresh, so setting
        // an empty string brings the default back.
        tvPositive.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        tvNegtive.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        // Single mode hides the negative button and columnLine together, leaving only the positive
        // button.
        tvNegtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        refreshView();
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        refreshView();
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        refreshView();
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        refreshView();
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        refreshView();
        return this;
    }

    /**
     * Unlike the other setters this one needs no refresh, because the click handlers read the
     * field when the click happens.
     */
    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
