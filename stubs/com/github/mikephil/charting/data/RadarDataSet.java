// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.data.RadarDataSet): the values of
// a radar chart, one per spoke, drawn as a polygon outlined in the set's colour and optionally
// filled.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {

    private boolean mDrawFilled;
    private Integer mFillColor;
    private int mFillAlpha = 85;
    private final float mLineWidth = Utils.convertDpToPixel(2f);
    private boolean mDrawHighlightCircle;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** The fill colour; the outline colour until one is set. */
    public int getFillColor() {
        return mFillColor == null ? getColor() : mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    /** Outline width in pixels. */
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircle = enabled;
    }

    public boolean isDrawHighlightCircleEnabled() {
        return mDrawHighlightCircle;
    }
}
