package com.elvalia.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown on the "send SMS code" text: while it runs the text shows the seconds left
 * and cannot be clicked; when it finishes the text asks to send again and is clickable. The
 * context is not used.
 */
public class TimeCountTimer1 extends CountDownTimer {

    private final TextView mTextView;

    public TimeCountTimer1(Context context, TextView textView) {
        super(60 * 1000, 1000);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText(String.format("%ds后重新获取", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }
}
