/*
 * Shows a fixed-width prompt that cannot be cancelled. Its message contains two tappable spans,
 * each opening a web page in WebActivity, and two buttons that report the choice to a listener and
 * then close. Back press and outside touch are disabled, so the buttons are the only way out. They
 * dismiss only once setOnClickBottomListener has supplied a listener.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvalia.app.R;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.utils.DisplayUtil;

public class ProtoSchame1Dialog extends Dialog {

    private final Context mContext;

    public ProtoSchame1Dialog(Context context) {
        super(context, R.style.loadingDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schame1);
        if (getWindow() != null) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Makes the window 90 dp, converted to pixels, narrower than StaticFeild.width.
            attr.width = StaticFeild.width - DisplayUtil.dipToPx(90);
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Buttons are wired by id: the positive view calls onPositiveClick and the negtive view
        // calls onNegtiveClick, each followed by dismiss.
        TextView tvSure = findViewById(R.id.negtive);
        TextView tvCancel = findViewById(R.id.positive);
        tvCancel.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
                dismiss();
            }
        });
        tvSure.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
                dismiss();
            }
        });
    }

    private void initView() {
        TextView tvMessage1 = findViewById(R.id.message1);
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.splash_tips10));
        // Offsets are character positions in the splash_tips10 text with an exclusive end, so 5 to
        // 11 covers characters 5 through 10. If the string is edited or translated the offsets
        // must move with it, and text shorter than 18 characters makes setSpan throw.
        spannableString.setSpan(new TextClick(0), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick(1), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage1.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // would only be styled.
        tvMessage1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public ProtoSchame1Dialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Maps span index 0 and 1 to the two fixed pages; any other index opens nothing.
     */
    private class TextClick extends ClickableSpan {
        private int index;

        public TextClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (index == 0) {
                WebActivity.start(mContext, "https://www.app.example/h5_page/public/service_agreement.html");
            } else if (index == 1) {
                WebActivity.start(mContext, "https://www.app.example/h5_page/public/privacy_policy.html");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link colour with color_3663FD and removes the underline that
            // ClickableSpan draws by default.
            ds.setColor(mContext.getResources().getColor(R.color.color_3663FD));
            ds.setUnderlineText(false);
        }
    }
}
