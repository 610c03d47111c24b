// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.BarLineChartBase): the
// base of the charts drawn on an x axis and a left and right y axis. It fits the x span of the
// data (or the axis's fixed ends) and the y span from the left axis to the plot area left after
// the axis labels, draws grid background, grid lines, axis lines and labels, lets the subclass
// draw the data clipped to the plot, and draws the values' text. Both y axes share the left
// axis's scale. With dragging enabled, a finger moved over the plot moves the highlight with it;
// this stand-in does not zoom or pan, so the scale and pinch settings are kept but change nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawBorders;
    /**
     * The grid background is on by default here, while MPAndroidChart leaves it off until
     * setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;

    /** The plot area and the spans drawn in it, set on each draw. */
    protected final RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept for the API: this stand-in does not zoom. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** Kept for the API: this stand-in does not zoom. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Kept for the API: this stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The x span of the data before the axis's fixed ends apply. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** The y axis ends: the left axis's range for the data's y span. */
    protected float[] yAxisRange() {
        return mAxisLeft.calculateRange(mData.getYMin(), mData.getYMax());
    }

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float toValueX(float px) {
        return mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the values' text of the data sets. */
    protected abstract void drawValues(Canvas canvas);

    /** Draws the highlight of the value h points at. */
    protected abstract void drawHighlight(Canvas canvas, Highlight h);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float[] xr = dataXRange();
        mXMin = mXAxis.hasAxisMinimum() ? mXAxis.getAxisMinimum() : xr[0];
        mXMax = mXAxis.hasAxisMaximum() ? mXAxis.getAxisMaximum() : xr[1];
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax = mXMin + 1f;
        }
        float[] range = yAxisRange();
        mYMin = range[0];
        mYMax = range[1];

        List<Float> xLabels = mXAxis.computeLabels(mXMin, mXMax);
        List<Float> yLabels = mAxisLeft.computeLabels(mYMin, mYMax);

        // Room for the labels outside the plot.
        mContent.set(area);
        // Only the label room and half a line are taken from the area here, while MPAndroidChart
        // keeps a minimum offset of 15 dp on each side of its plot area.
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        if (outsideLabels(mAxisLeft)) {
            mContent.left += maxLabelWidth(mAxisLeft, yLabels) + 2 * mAxisLeft.getOffset();
        }
        mTextPaint.setTextSize(mAxisRight.getTextSize());
        if (outsideLabels(mAxisRight)) {
            mContent.right -= maxLabelWidth(mAxisRight, yLabels) + 2 * mAxisRight.getOffset();
        }
        float xLabelHeight = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            float h = Utils.calcTextHeight(mTextPaint);
            double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
            float w = maxLabelWidth(mXAxis, xLabels);
            xLabelHeight = (float) (Math.abs(Math.sin(angle)) * w + Math.abs(Math.cos(angle)) * h)
                    + mXAxis.getOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mContent.bottom -= xLabelHeight;
            } else {
                mContent.top += xLabelHeight;
            }
        }
        // Half a line of space so the top and bottom labels are not cut.
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        float half = Utils.calcTextHeight(mTextPaint) / 2f;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xLabelHeight == 0f) {
            mContent.top += half;
        }
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || xLabelHeight == 0f) {
            mContent.bottom -= half;
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.7f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float x : xLabels) {
                float px = toPixelX(x);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
        }
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(gridAxis.getGridColor());
            for (float y : yLabels) {
                float py = toPixelY(y);
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
        }

        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        if (mHighlight != null) {
            save = canvas.save();
            canvas.clipRect(mContent);
            drawHighlight(canvas, mHighlight);
            canvas.restoreToCount(save);
        }

        drawAxisLines(canvas);
        drawXLabels(canvas, xLabels);
        drawYLabels(canvas, mAxisLeft, yLabels);
        drawYLabels(canvas, mAxisRight, yLabels);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawRect(mContent, mPaint);
        }
    }

    private boolean outsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(com.github.mikephil.charting.components.AxisBase axis, List<Float> values) {
        float w = 0f;
        for (float v : values) {
            w = Math.max(w, Utils.calcTextWidth(mTextPaint, axis.getFormattedLabel(v)));
        }
        return w;
    }

    private void drawAxisLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
    }

    private void drawXLabels(Canvas canvas, List<Float> labels) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float angle = mXAxis.getLabelRotationAngle();
        for (float x : labels) {
            float px = toPixelX(x);
            if (px < mContent.left - 1 || px > mContent.right + 1) {
                continue;
            }
            String text = mXAxis.getFormattedLabel(x);
            if (angle == 0f) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? mContent.bottom + mXAxis.getOffset() - fm.ascent
                        : mContent.top - mXAxis.getOffset() - fm.descent;
                canvas.drawText(text, px, y, mTextPaint);
            } else {
                // Turned about the label's end nearest the axis.
                float y = bottom ? mContent.bottom + mXAxis.getOffset() : mContent.top - mXAxis.getOffset();
                boolean endAtAxis = bottom == (angle < 0f);
                mTextPaint.setTextAlign(endAtAxis ? Paint.Align.RIGHT : Paint.Align.LEFT);
                int save = canvas.save();
                canvas.rotate(angle, px, y);
                canvas.drawText(text, px, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> labels) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContent.left - axis.getOffset() : mContent.left + axis.getOffset();
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContent.right + axis.getOffset() : mContent.right - axis.getOffset();
        }
        for (float y : labels) {
            float py = toPixelY(y);
            canvas.drawText(axis.getFormattedLabel(y), x, py - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    protected void onChartDown(MotionEvent event) {
        if (mDragEnabled) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onChartMove(MotionEvent event) {
        if (mDragEnabled && mMovedSinceDown) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null) {
                mHighlight = h;
                invalidate();
            }
        }
    }

    @Override
    protected void onChartUp(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
