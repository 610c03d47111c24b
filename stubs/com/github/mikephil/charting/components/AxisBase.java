// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.AxisBase): what the x
// and y axes share: the formatter of their labels, axis line and grid lines, how many labels and
// how far apart, and a fixed minimum or maximum. computeLabels picks the label positions: the
// span divided by the label count, rounded up to 1, 2, 2.5, 3, 4 or 5 times a power of ten (never
// below the granularity), at multiples of that step inside the span; with centred labels each label
// moves half a step to sit between two steps.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = Utils.convertDpToPixel(1f);
    private int mGridColor = Color.rgb(220, 220, 220);
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCenterAxisLabels;
    private Float mAxisMinimum;
    private Float mAxisMaximum;
    /** Step between the labels of the last computeLabels call, for the default formatting. */
    private float mLastInterval = 1f;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float widthDp) {
        mAxisLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly over the span, ends included. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public boolean hasAxisMinimum() {
        return mAxisMinimum != null;
    }

    public float getAxisMinimum() {
        return mAxisMinimum == null ? 0f : mAxisMinimum;
    }

    public boolean hasAxisMaximum() {
        return mAxisMaximum != null;
    }

    public float getAxisMaximum() {
        return mAxisMaximum == null ? 0f : mAxisMaximum;
    }

    /** The label positions between min and max. */
    public List<Float> computeLabels(float min, float max) {
        List<Float> labels = new ArrayList<>();
        float range = max - min;
        if (!(range > 0f)) {
            labels.add(min);
            mLastInterval = 1f;
            return labels;
        }
        if (mForceLabels) {
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                labels.add(min + i * step);
            }
            mLastInterval = step;
            return labels;
        }
        float interval = niceStep(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        mLastInterval = interval;
        float shift = mCenterAxisLabels ? interval / 2f : 0f;
        double first = Math.ceil(min / interval) * interval;
        float epsilon = interval / 1000f;
        for (double v = first; v <= max + epsilon; v += interval) {
            float pos = (float) v + shift;
            if (pos <= max + epsilon) {
                labels.add(pos);
            }
        }
        return labels;
    }

    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double[] factors = {1, 2, 2.5, 3, 4, 5, 10};
        for (double f : factors) {
            if (f * magnitude >= raw) {
                return (float) (f * magnitude);
            }
        }
        return (float) (10 * magnitude);
    }

    /** The label text for a value: the set formatter, or the number with as many decimals as the step needs. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        int decimals = 0;
        if (mLastInterval < 1f) {
            decimals = (int) Math.ceil(-Math.log10(mLastInterval));
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
