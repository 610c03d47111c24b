/*
 * Builds a payment-password pad in code: a title, a row of six boxes and a three-column key grid.
 * Each digit key appends to a shared buffer through input, and the wide key removes the last digit
 * through deleteLast. Both redraw the boxes from the buffer with refreshBoxes, as clearInput does,
 * so the dots match its length. When the buffer reaches six, the registered OnFinishInput is told;
 * more digits are ignored until a deletion or clearInput shortens it.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit payment password entry: a title, six boxes that show a dot for each digit typed and
 * a number pad below them. When the sixth digit is typed OnFinishInput is called; the digits stay
 * until clearInput.
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView tvPassTitle;
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds the typed digits; its length, between 0 and LENGTH, decides how many boxes show a dot.
     */
    private final StringBuilder password = new StringBuilder();
    private OnFinishInput onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        tvPassTitle = new TextView(context);
        tvPassTitle.setTextColor(Color.parseColor("#333333"));
        tvPassTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvPassTitle.setPadding(0, dp(30), 0, dp(20));
        addView(tvPassTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.parseColor("#C5C5C5"));
            box.setBackground(border);
            LayoutParams params = new LayoutParams(dp(45), dp(45));
            // Only the first box has no left margin, so the row is 6 × 45dp plus 5 × 5dp, 295dp
            // wide.
            params.leftMargin = i == 0 ? 0 : dp(5);
            boxRow.addView(box, params);
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        // Twelve keys fill four rows of three; the empty key leaves a blank cell with no listener,
        // and the only key longer than one character deletes.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // Each key takes a third of the screen width, not of this view's: on a 1080-pixel-wide
        // screen every key is 360 pixels wide.
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : keys) {
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
            keyView.setTextColor(Color.parseColor("#333333"));
            GradientDrawable cell = new GradientDrawable();
            cell.setColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#F2F2F2"));
            cell.setStroke(1, Color.parseColor("#E5E5E5"));
            keyView.setBackground(cell);
            if (key.length() == 1) {
                // Each lambda captures its own key, so a tap passes that key's single character to
                // input.
                keyView.setOnClickListener(v -> input(key.charAt(0)));
            } else if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> deleteLast());
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = keyWidth;
            params.height = dp(54);
            keypad.addView(keyView, params);
        }
        LayoutParams keypadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keypadParams.topMargin = dp(40);
        addView(keypad, keypadParams);
    }

    public void setTvPassTitle(String title) {
        tvPassTitle.setText(title);
    }

    public void setOnFinishInput(OnFinishInput onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * The digits typed so far; all six once OnFinishInput has been called.
     */
    public String getStrPassword() {
        return password.toString();
    }

    public void clearInput() {
        password.setLength(0);
        refreshBoxes();
    }

    private void input(char digit) {
        // A seventh digit is dropped, so the buffer never exceeds LENGTH and one fill cannot fire
        // the finish callback twice.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        refreshBoxes();
        // The callback runs after the boxes are redrawn, so the sixth dot is already shown when
        // the listener reads the password; deleting a digit and typing it again fires it once
        // more.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    private void deleteLast() {
        if (password.length() > 0) {
            password.setLength(password.length() - 1);
            refreshBoxes();
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            // Rewrites all six boxes each time, so dots past the buffer's length are cleared after
            // a deletion or clearInput.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to nearest: with density 2.625, dp(45) is 118.125 + 0.5,
        // truncated to 118.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnFinishInput {
        void inputFinish();
    }
}
