// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.Chart): the base View of
// the charts. It keeps the chart data, the description, legend and x axis, the marker and the
// highlighted value; it lays out the legend, lets the subclass draw the data in the area left
// over, and draws the marker over the highlighted value. Touching a value highlights it (a tap on
// the highlighted value again clears it); animateXY grows the drawing in over the given times.
// Sizes given in dp are kept in pixels.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private static final float DEFAULT_HEIGHT_DP = 250f;

    protected T mData;
    /**
     * Nothing in this stub's onDraw draws the description text, while MPAndroidChart draws an
     * enabled description (by default "Description Label") in the chart's bottom right corner.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    protected boolean mMovedSinceDown;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Extra space in dp around the chart, inside the padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    public void setExtraTopOffset(float top) {
        mExtraTop = Utils.convertDpToPixel(top);
        invalidate();
    }

    public void setExtraBottomOffset(float bottom) {
        mExtraBottom = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    /**
     * Kept for the API; this stand-in has no momentum after a drag, so the friction changes
     * nothing that is drawn.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** Highlights the first of the given values, or clears the highlight for null or none. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, so at most one marker is drawn; MPAndroidChart keeps
        // every highlight it is given and draws a marker for each.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Grows the drawing in: x from left to right over durationX ms, y from the base over durationY ms. */
    public void animateXY(int durationX, int durationY) {
        // No interpolator is set, so both phases follow ValueAnimator's default ease in and out
        // curve, while MPAndroidChart runs animateXY with linear easing.
        ValueAnimator ax = ValueAnimator.ofFloat(0f, 1f);
        ax.setDuration(durationX);
        ax.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator ay = ValueAnimator.ofFloat(0f, 1f);
        ay.setDuration(durationY);
        ay.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        ax.start();
        ay.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the height is exact, this stub falls back to 250 dp of height and leaves the
        // width to getDefaultSize. MPAndroidChart resolves both sides against a 50 dp default and
        // keeps at least the suggested minimum size.
        int defaultHeight = (int) Utils.convertDpToPixel(DEFAULT_HEIGHT_DP);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height = mode == MeasureSpec.EXACTLY ? size
                : mode == MeasureSpec.AT_MOST ? Math.min(size, defaultHeight) : defaultHeight;
        setMeasuredDimension(width, height);
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + mExtraLeft, getPaddingTop() + mExtraTop,
                getWidth() - getPaddingRight() - mExtraRight, getHeight() - getPaddingBottom() - mExtraBottom);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLegend.isEnabled()) {
            collectLegendEntries(labels, colors);
        }
        RectF legendBox = labels.isEmpty() ? null : placeLegend(area, labels);
        drawChart(canvas, area);
        if (legendBox != null) {
            drawLegend(canvas, legendBox, labels, colors);
        }
        if (mHighlight != null && mDrawMarkers && mMarker != null) {
            Entry e = entryFor(mHighlight);
            float[] pos = e == null ? null : markerPosition(mHighlight, e);
            if (pos != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /** Draws the data, axes and values into the area left after the legend. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The value under the touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight h);

    /** Where on the view the marker for the highlighted entry is anchored. */
    protected abstract float[] markerPosition(Highlight h, Entry e);

    /** One legend entry per data set that has a label. */
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    /** Lays the legend out inside area, takes its room from area unless drawn inside, and returns its box. */
    private RectF placeLegend(RectF area, List<String> labels) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        float lineHeight = Math.max(Utils.calcTextHeight(mTextPaint), mLegend.getFormSize());
        float space = mLegend.getEntrySpace();
        float width;
        float height;
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            width = 0f;
            for (String label : labels) {
                width = Math.max(width, mLegend.getFormSize() + space + Utils.calcTextWidth(mTextPaint, label));
            }
            height = labels.size() * lineHeight;
        } else {
            int lines = legendLines(labels, area.width()).size();
            width = 0f;
            for (List<String> line : legendLines(labels, area.width())) {
                width = Math.max(width, rowWidth(line));
            }
            height = lines * lineHeight;
        }
        float offset = mLegend.getOffset();
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                left = area.centerX() - width / 2f;
                break;
            case RIGHT:
                left = area.right - offset - width;
                break;
            default:
                left = area.left + offset;
                break;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = area.top + offset;
                break;
            case CENTER:
                top = area.centerY() - height / 2f;
                break;
            default:
                top = area.bottom - offset - height;
                break;
        }
        RectF box = new RectF(left, top, left + width, top + height);
        if (!mLegend.isDrawInsideEnabled()) {
            boolean sideways = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    && mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER;
            if (sideways && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                area.left = box.right + offset;
            } else if (sideways && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                area.right = box.left - offset;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.top = box.bottom + offset;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                area.bottom = box.top - offset;
            }
        }
        return box;
    }

    private float entryWidth(String label) {
        return mLegend.getFormSize() + mLegend.getEntrySpace() / 2f + Utils.calcTextWidth(mTextPaint, label);
    }

    private float rowWidth(List<String> row) {
        float w = 0f;
        for (int i = 0; i < row.size(); i++) {
            w += entryWidth(row.get(i)) + (i > 0 ? mLegend.getEntrySpace() : 0f);
        }
        return w;
    }

    private List<List<String>> legendLines(List<String> labels, float maxWidth) {
        List<List<String>> lines = new ArrayList<>();
        List<String> line = new ArrayList<>();
        float w = 0f;
        for (String label : labels) {
            float ew = entryWidth(label) + (line.isEmpty() ? 0f : mLegend.getEntrySpace());
            if (!line.isEmpty() && w + ew > maxWidth) {
                lines.add(line);
                line = new ArrayList<>();
                ew = entryWidth(label);
                w = 0f;
            }
            line.add(label);
            w += ew;
        }
        lines.add(line);
        return lines;
    }

    private void drawLegend(Canvas canvas, RectF box, List<String> labels, List<Integer> colors) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(Utils.calcTextHeight(mTextPaint), mLegend.getFormSize());
        List<List<String>> lines = new ArrayList<>();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            for (String label : labels) {
                List<String> single = new ArrayList<>();
                single.add(label);
                lines.add(single);
            }
        } else {
            lines = legendLines(labels, Math.max(box.width(), getWidth()));
        }
        boolean rtl = mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int index = 0;
        float y = box.top;
        for (List<String> line : lines) {
            float x = rtl ? box.right : box.left;
            float centerY = y + lineHeight / 2f;
            for (String label : line) {
                float textWidth = Utils.calcTextWidth(mTextPaint, label);
                float form = mLegend.getFormSize();
                float formLeft = rtl ? x - form : x;
                float textLeft = rtl ? formLeft - mLegend.getEntrySpace() / 2f - textWidth
                        : formLeft + form + mLegend.getEntrySpace() / 2f;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(index));
                canvas.drawRect(formLeft, centerY - form / 2f, formLeft + form, centerY + form / 2f, mPaint);
                canvas.drawText(label, textLeft, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                float w = entryWidth(label) + mLegend.getEntrySpace();
                x = rtl ? x - w : x + w;
                index++;
            }
            y += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMovedSinceDown = false;
                onChartDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mMovedSinceDown = true;
                }
                onChartMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onChartUp(event);
                if (!mMovedSinceDown) {
                    if (mHighlightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        mHighlight = h == null || h.equalTo(mHighlight) ? null : h;
                        invalidate();
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onChartUp(event);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected void onChartDown(MotionEvent event) {
    }

    protected void onChartMove(MotionEvent event) {
    }

    protected void onChartUp(MotionEvent event) {
    }
}
