// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.WheelTime): the date and time
// wheels of a time picker, built into the given LinearLayout as one NumberPicker per field that
// the type array switches on (year, month, day, hour, minute, second), each followed by its label
// when one is set. setRangDate bounds the year, month and day wheels (1900 to 2100 without
// bounds); the month and day wheels follow the picked year and month. getTime returns the picked
// moment as text in dateFormat. This stand-in draws NumberPickers, so line spacing, label
// centring and text gravity have no effect on the look.
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final LinearLayout mView;
    private final boolean[] mType;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final TextView[] mLabels = new TextView[6];
    private Calendar mStart;
    private Calendar mEnd;

    public WheelTime(LinearLayout view, boolean[] type, int gravity, int textSize) {
        mView = view;
        mType = type == null || type.length < 6 ? new boolean[]{true, true, true, true, true, true} : type;
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(view.getContext());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        view.getResources().getDisplayMetrics()));
            }
            TextView label = new TextView(view.getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            label.setVisibility(android.view.View.GONE);
            mWheels[i] = wheel;
            mLabels[i] = label;
            if (mType[i]) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                mView.addView(wheel, lp);
                mView.addView(label);
            }
        }
        mWheels[0].setOnValueChangedListener((p, oldVal, newVal) -> updateBounds());
        mWheels[1].setOnValueChangedListener((p, oldVal, newVal) -> updateBounds());
        mWheels[2].setOnValueChangedListener((p, oldVal, newVal) -> updateBounds());
        mWheels[3].setMinValue(0);
        mWheels[3].setMaxValue(23);
        mWheels[4].setMinValue(0);
        mWheels[4].setMaxValue(59);
        mWheels[5].setMinValue(0);
        mWheels[5].setMaxValue(59);
        mWheels[0].setMinValue(DEFAULT_START_YEAR);
        mWheels[0].setMaxValue(DEFAULT_END_YEAR);
        updateBounds();
    }

    /** Labels shown after the year, month, day, hour, minute and second wheels; null for none. */
    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] texts = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            mLabels[i].setText(texts[i]);
            mLabels[i].setVisibility(texts[i] == null || texts[i].isEmpty()
                    ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        mStart = startDate;
        mEnd = endDate;
        mWheels[0].setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR);
        mWheels[0].setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR);
        updateBounds();
    }

    /** Selects the moment; month is 0-based as in Calendar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        mWheels[0].setValue(year);
        updateBounds();
        mWheels[1].setValue(month + 1);
        updateBounds();
        mWheels[2].setValue(day);
        updateBounds();
        mWheels[3].setValue(h);
        mWheels[4].setValue(m);
        mWheels[5].setValue(s);
    }

    /** Kept for the API: NumberPickers have a fixed row height. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /** Kept for the API: each label stands once beside its wheel. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : mWheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** The picked moment, as text in dateFormat. */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        return dateFormat.format(c.getTime());
    }

    /** Limits the month and day wheels to the months and days inside the range for the picked year and month. */
    private void updateBounds() {
        int year = mWheels[0].getValue();
        int minMonth = 1;
        int maxMonth = 12;
        if (mStart != null && year == mStart.get(Calendar.YEAR)) {
            minMonth = mStart.get(Calendar.MONTH) + 1;
        }
        if (mEnd != null && year == mEnd.get(Calendar.YEAR)) {
            maxMonth = mEnd.get(Calendar.MONTH) + 1;
        }
        setBounds(mWheels[1], minMonth, Math.max(minMonth, maxMonth));
        int month = mWheels[1].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mStart != null && year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1) {
            minDay = mStart.get(Calendar.DAY_OF_MONTH);
        }
        if (mEnd != null && year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, mEnd.get(Calendar.DAY_OF_MONTH));
        }
        setBounds(mWheels[2], minDay, Math.max(minDay, maxDay));
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
