package com.elvalia.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view with extra space between letters, given in dp.
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    public ChangeTextViewSpace(Context context) {
        this(context, null);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Letter spacing is measured in ems, so the dp value is divided by the text size in pixels.
     */
    public void setSpacing(int spacingDp) {
        float spacingPx = spacingDp * getResources().getDisplayMetrics().density;
        setLetterSpacing(spacingPx / getTextSize());
    }
}
