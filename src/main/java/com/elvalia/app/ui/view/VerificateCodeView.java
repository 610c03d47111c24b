/*
 * Builds the whole widget in code. First comes a row of six equal boxes; then, added after it so
 * it lies on top, an EditText of the same 48dp height with transparent text, no background and no
 * cursor. Every text change in that field calls refreshBoxes, which copies digit i into box i and
 * redraws all the borders. getPhoneCode reads the field directly.
 */
package com.elvalia.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code entry: six boxes, each showing one digit. The digits go into an invisible field
 * stretched over the boxes, so a tap anywhere opens the number keyboard and backspace works as
 * usual.
 */
public class VerificateCodeView extends FrameLayout {

    /**
     * LENGTH sets both the number of boxes and the input's length limit, so changing it keeps the
     * two in step.
     */
    private static final int LENGTH = 6;

    private final EditText etCode;
    private final TextView[] boxes = new TextView[LENGTH];

    public VerificateCodeView(Context context) {
        this(context, null);
    }

    public VerificateCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            // A width of 0 with weight 1 splits the row evenly; the 8dp margin goes between boxes,
            // not before the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1);
            params.leftMargin = i == 0 ? 0 : dp(8);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps code.length() at most LENGTH, so refreshBoxes never reads past
        // the boxes.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        etCode.setBackground(null);
        etCode.setCursorVisible(false);
        // The typed digits are hidden here because the boxes show them.
        etCode.setTextColor(Color.TRANSPARENT);
        // Turning off long-click keeps the selection and paste menu from appearing over the boxes.
        etCode.setLongClickable(false);
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshBoxes();
            }
        });
        // A tap asks the input method to show the keyboard for the field.
        etCode.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etCode, 0);
            }
        });
        // The first call draws six empty boxes, with the first one marked.
        refreshBoxes();
    }

    /**
     * The digits typed so far.
     */
    public String getPhoneCode() {
        return etCode.getText().toString();
    }

    private void refreshBoxes() {
        String code = etCode.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Example: for "123", boxes 0 to 2 show 1, 2 and 3, box 3 gets the blue border and
            // boxes 4 and 5 grey; with all six digits, no box is blue.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Each box gets its own new drawable on every change, because the stroke colour
            // differs from box to box.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            // The box the next digit goes into is marked in blue.
            border.setStroke(dp(1), i == code.length() ? Color.parseColor("#3663FD") : Color.parseColor("#C5C5C5"));
            boxes[i].setBackground(border);
        }
    }

    private int dp(float value) {
        // The value is rounded to the nearest pixel: 4dp at density 2.625 is 10.5, plus 0.5, which
        // truncates to 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
