/*
 * Builds a prompt that cannot be cancelled, with two messages that each carry two tappable spans
 * opening one of two fixed web pages in WebActivity. Two buttons forward the user's choice to a
 * listener. onCreate sizes the window and then runs initView before initEvent. Back press and
 * outside taps are disabled, and the buttons close the dialog only after a listener is set.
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

public class ProtoSchameDialog extends Dialog {

    private final Context mContext;

    public ProtoSchameDialog(Context context) {
        super(context, R.style.loadingDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schame);
        if (getWindow()!=null){
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Width is StaticFeild.width minus 90 dp in pixels; height is left as the layout and
            // style give it.
            attr.width = StaticFeild.width -DisplayUtil.dipToPx(90);
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        TextView tvSure = findViewById(R.id.negtive);
        TextView tvCancel = findViewById(R.id.positive);
        // Each press notifies the listener first and then dismisses; with no listener set, the
        // press is ignored.
        tvCancel.setOnClickListener(view -> {
            if (onClickBottomListener!=null){
                onClickBottomListener.onPositiveClick();
                dismiss();
            }
        });
        tvSure.setOnClickListener(view -> {
            if (onClickBottomListener!=null){
                onClickBottomListener.onNegtiveClick();
                dismiss();
            }
        });
    }

    private void initView() {
        TextView tvMessage1 = findViewById(R.id.message1);
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.splash_tips2));
        // Offsets count characters of splash_tips2 with an exclusive end, so 30 to 36 marks six
        // characters and 37 to 43 the next six after a one-character gap.
        spannableString.setSpan(new TextClick(0), 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextClick(1), 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage1.setText(spannableString);
        tvMessage1.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvMessage2 = findViewById(R.id.message2);
        SpannableString spannableString2 = new SpannableString(mContext.getResources().getString(R.string.splash_tips8));
        // The same link pair is placed on splash_tips8 at 14 to 20 and 21 to 27. Each range must
        // stay inside the resource text or setSpan throws, and must be updated whenever the text
        // changes.
        spannableString2.setSpan(new TextClick(0), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new TextClick(1), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage2.setText(spannableString2);
        // Each TextView needs LinkMovementMethod separately for its own spans to receive taps.
        tvMessage2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public ProtoSchameDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Shared span type for both messages: index 0 opens the first fixed page and index 1 the
     * second, so the same two pages are reachable from either message.
     */
    private class TextClick extends ClickableSpan {
        private int index;

        public TextClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (index==0){
                WebActivity.start(mContext, "https://www.app.example/h5_page/public/service_agreement.html");
            }else if (index ==1){
                WebActivity.start(mContext, "https://www.app.example/h5_page/public/privacy_policy.html");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in color_3663FD without the underline ClickableSpan would otherwise
            // add.
            ds.setColor(mContext.getResources().getColor(R.color.color_3663FD));
            ds.setUnderlineText(false);
        }
    }
}
