/*
 * Shortens text to fit a TextView in maxLines lines and, when it had to be cut, appends a suffix
 * drawn in a given color. With isExpand set, the full text is shown instead. toggleEllipsize does
 * this in a one-shot layout listener so the view's width is known. toggleEllipsize1 does the same
 * work at once and depends on the view already being laid out.
 */
package com.elvalia.app.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextUtil {
    public static void toggleEllipsize(Context context, TextView textView, int maxLines,
                                       String originText, String append, int appendColorId, boolean isExpand) {
        // Empty or null text leaves the view unchanged.
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        // The listener fires on the next layout pass, when getWidth() returns the real width.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();
                    // Estimates the suffix width as text size times character count, e.g. 14px
                    // text and a 4-character suffix reserve 56px.
                    float appendWidth = textView.getTextSize() * append.length();
                    // E.g. 300px wide, 20px total padding, 2 lines and 56px reserved give 280 * 2
                    // - 56 = 504px.
                    float widthInLine = (textView.getWidth() - paddingLeft - paddingRight) * maxLines - appendWidth;
                    CharSequence charSequence = TextUtils.ellipsize(originText, paint, widthInLine, TextUtils.TruncateAt.MARQUEE);
                    // A shorter result means the text was cut, and only then is the suffix added.
                    if (charSequence.length() < originText.length()) {
                        charSequence = charSequence + append;
                        SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
                        // The span covers exactly the appended suffix, from its first character to
                        // the end.
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(appendColorId)),
                                charSequence.length() - append.length(),
                                charSequence.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(style);
                    } else {
                        textView.setText(originText);
                    }
                }
                // Removing itself makes the listener run once; otherwise it would rerun and reset
                // the text on every layout.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public static void toggleEllipsize1(Context context, TextView textView, int maxLines,
                                        String originText, String append, int appendColorId, boolean isExpand) {
        if (TextUtils.isEmpty(originText)) {
            return;
        }

        if (isExpand) {
            textView.setText(originText);
        } else {
            int paddingLeft = textView.getPaddingLeft();
            int paddingRight = textView.getPaddingRight();
            TextPaint paint = textView.getPaint();
            float appendWidth = textView.getTextSize() * append.length();
            // getWidth() is 0 until the view has been laid out, which makes this width negative.
            float widthInLine = (textView.getWidth() - paddingLeft - paddingRight) * maxLines - appendWidth;
            CharSequence charSequence = TextUtils.ellipsize(originText, paint, widthInLine, TextUtils.TruncateAt.MARQUEE);
            if (charSequence.length() < originText.length()) {
                charSequence = charSequence + append;
                SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(appendColorId)),
                        charSequence.length() - append.length(),
                        charSequence.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(style);
            } else {
                textView.setText(originText);
            }
        }
    }
}
