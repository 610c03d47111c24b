// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.ComponentBase): what
// every chart component (axes, legend, description) has: whether it is drawn, and its text size
// (given in dp, kept in pixels) and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mTextSize = Utils.convertDpToPixel(10f);
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float sizeDp) {
        mTextSize = Utils.convertDpToPixel(sizeDp);
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Space in pixels between the component and what it labels. */
    public float getOffset() {
        return Utils.convertDpToPixel(5f);
    }
}
