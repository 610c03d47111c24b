// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.BarChart): draws each bar
// entry as a rectangle of the data's bar width centred on its x, from zero to its value, in its
// set's colour, optionally over a grey shadow the full plot height. The values are written above
// the bar or just inside its top. The x span is widened by half a bar on each side; without a
// fixed y minimum the y axis starts at zero for positive data. A touch highlights the bar under
// it (darkened) and shows the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float[] dataXRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected float[] yAxisRange() {
        float[] range = super.yAxisRange();
        if (!mAxisLeft.hasAxisMinimum() && mData.getYMin() >= 0f) {
            range[0] = 0f;
        }
        return range;
    }

    private RectF barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float top = toPixelY(Math.max(e.getY(), 0f) * mPhaseY);
        float bottom = toPixelY(Math.min(e.getY(), 0f) * mPhaseY);
        return new RectF(toPixelX(e.getX() - half), top, toPixelX(e.getX() + half), bottom);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                RectF r = barRect(set.getEntryForIndex(i));
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(r.left, mContent.top, r.right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(r, mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float gap = Utils.convertDpToPixel(4f);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(e);
                if (r.centerX() < mContent.left || r.centerX() > mContent.right) {
                    continue;
                }
                boolean up = e.getY() >= 0f;
                float y;
                if (mDrawValueAboveBar) {
                    y = up ? r.top - gap - fm.descent : r.bottom + gap - fm.ascent;
                } else {
                    y = up ? r.top + gap - fm.ascent : r.bottom - gap - fm.descent;
                }
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), r.centerX(), y, mTextPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        Entry e = entryFor(h);
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (e == null || !set.isHighlightEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(barRect((BarEntry) e), mPaint);
    }

    /**
     * Only a bar whose centre lies within half a bar width of the touched x can be picked, so a
     * tap in the gap between bars highlights nothing. MPAndroidChart highlights the bar nearest
     * the touch.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float value = toValueX(x);
        float half = mData.getBarWidth() / 2f;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - value);
                if (d <= half && d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight h, Entry e) {
        RectF r = barRect((BarEntry) e);
        return new float[]{r.centerX(), e.getY() >= 0f ? r.top : r.bottom};
    }
}
