// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.RadarChart): one spoke per
// entry index, the first pointing up and the rest clockwise at equal angles. The web is the spokes
// (web colour and width) and a polygon at each y axis step (inner web colour); the y axis runs
// from its minimum (or the data's) at the centre to its maximum (or the data's plus its top space)
// at the spoke ends. Each data set is a polygon through its values, outlined in its colour and
// optionally filled. The x axis formatter labels the spokes with their index; values are written
// at the corners when drawn. A tap highlights the spoke nearest to it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class RadarChart extends Chart<RadarData> {

    private static final float START_ANGLE = 270f;

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = Utils.convertDpToPixel(1.5f);
    /**
     * Fixed here, with no setter, while the library lets setWebLineWidthInner change it.
     */
    private final float mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
    private int mWebColor = 0xFF7A7A7A;
    private int mWebColorInner = 0xFF7A7A7A;
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;

    /** Geometry of the last draw, for touches and the marker. */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mYMin;
    private float mYMax;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float widthDp) {
        mWebLineWidth = Utils.convertDpToPixel(widthDp);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    private int spokeCount() {
        int n = 0;
        for (RadarDataSet set : mData.getDataSets()) {
            n = Math.max(n, set.getEntryCount());
        }
        return n;
    }

    private float spokeAngle(int index, int count) {
        return START_ANGLE + index * 360f / count;
    }

    private float[] point(int index, int count, float value) {
        double rad = Math.toRadians(spokeAngle(index, count));
        float r = (value - mYMin) / (mYMax - mYMin) * mRadius * mPhaseY;
        // Values below the axis minimum sit at the centre here. The library does not clamp, so it
        // draws such a value past the centre on the opposite side.
        r = Math.max(0f, r);
        return new float[]{mCenterX + (float) Math.cos(rad) * r, mCenterY + (float) Math.sin(rad) * r};
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        int n = spokeCount();
        if (n == 0) {
            return;
        }
        float[] range = mYAxis.calculateRange(
                mYAxis.hasAxisMinimum() ? mYAxis.getAxisMinimum() : mData.getYMin(), mData.getYMax());
        mYMin = range[0];
        mYMax = range[1];

        mTextPaint.setTextSize(mXAxis.getTextSize());
        float labelWidth = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (int i = 0; i < n; i++) {
                labelWidth = Math.max(labelWidth, Utils.calcTextWidth(mTextPaint, mXAxis.getFormattedLabel(i)));
            }
        }
        float labelHeight = labelWidth > 0f ? Utils.calcTextHeight(mTextPaint) : 0f;
        float offset = mXAxis.getOffset();
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        mRadius = Math.min(area.width() / 2f - labelWidth - offset, area.height() / 2f - labelHeight - offset);
        if (mRadius <= 0f) {
            return;
        }

        List<Float> levels = mYAxis.computeLabels(mYMin, mYMax);
        if (mDrawWeb) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mWebLineWidth);
            mPaint.setColor(mWebColor);
            mPaint.setAlpha(mWebAlpha);
            for (int i = 0; i < n; i++) {
                float[] end = point(i, n, mYMax);
                canvas.drawLine(mCenterX, mCenterY, end[0], end[1], mPaint);
            }
            mPaint.setStrokeWidth(mInnerWebLineWidth);
            mPaint.setColor(mWebColorInner);
            mPaint.setAlpha(mWebAlpha);
            for (float level : levels) {
                if (level <= mYMin) {
                    continue;
                }
                Path web = new Path();
                for (int i = 0; i < n; i++) {
                    float[] p = point(i, n, level);
                    if (i == 0) {
                        web.moveTo(p[0], p[1]);
                    } else {
                        web.lineTo(p[0], p[1]);
                    }
                }
                web.close();
                canvas.drawPath(web, mPaint);
            }
            mPaint.setAlpha(255);
        }

        for (RadarDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float[] p = point(i, n, set.getEntryForIndex(i).getY());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
        }

        drawTexts(canvas, n, levels);

        if (mHighlight != null) {
            RadarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            Entry e = entryFor(mHighlight);
            // Only the circle is drawn here, at a fixed 4 dp radius with a 2 dp stroke. The
            // library also draws the set's highlight lines and takes the circle's radii, colours
            // and stroke from the set.
            if (set != null && e != null && set.isHighlightEnabled() && set.isDrawHighlightCircleEnabled()) {
                float[] p = point((int) mHighlight.getX(), n, e.getY());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                mPaint.setColor(set.getColor());
                canvas.drawCircle(p[0], p[1], Utils.convertDpToPixel(4f), mPaint);
            }
        }
    }

    private void drawTexts(Canvas canvas, int n, List<Float> levels) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            mTextPaint.setColor(mXAxis.getTextColor());
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            for (int i = 0; i < n; i++) {
                double rad = Math.toRadians(spokeAngle(i, n));
                float cos = (float) Math.cos(rad);
                float sin = (float) Math.sin(rad);
                float r = mRadius + mXAxis.getOffset();
                float x = mCenterX + cos * r;
                float y = mCenterY + sin * r;
                mTextPaint.setTextAlign(Math.abs(cos) < 0.2f ? Paint.Align.CENTER
                        : cos > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float baseline = y - (fm.ascent + fm.descent) / 2f + sin * (fm.descent - fm.ascent) / 2f;
                canvas.drawText(mXAxis.getFormattedLabel(i), x, baseline, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mYAxis.getTextSize());
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (float level : levels) {
                float[] p = point(0, n, level);
                canvas.drawText(mYAxis.getFormattedLabel(level), p[0] + mYAxis.getOffset(), p[1], mTextPaint);
            }
        }
        for (RadarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getY();
                float[] p = point(i, n, value);
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getFormattedValue(value), p[0],
                        p[1] - Utils.convertDpToPixel(4f), mTextPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int n = spokeCount();
        if (n == 0 || mRadius <= 0f) {
            return null;
        }
        double deg = Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        float step = 360f / n;
        float fromStart = (float) (((deg - START_ANGLE) % 360.0 + 360.0) % 360.0);
        int index = Math.round(fromStart / step) % n;
        // Only the first data set is hit here. The library's radar highlighter checks each set at
        // that index and picks the value whose point is nearest the touch.
        RadarDataSet set = mData.getDataSetByIndex(0);
        if (set == null || index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, 0);
    }

    @Override
    protected Entry entryFor(Highlight h) {
        RadarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] markerPosition(Highlight h, Entry e) {
        return point((int) h.getX(), spokeCount(), e.getY());
    }
}
