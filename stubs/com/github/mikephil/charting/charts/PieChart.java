// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.charts.PieChart): draws the
// slices of its one data set clockwise from the rotation angle (0 is three o'clock), each slice's
// sweep its share of the total, with a hole and a half-transparent ring around it, the centre
// text in the hole, each entry's label on its slice, and the values inside the slices or outside
// them at the end of a line. With percent values on, the values handed to the formatter are the
// slices' shares of the total in percent. A tap highlights the slice under it (drawn moved out by
// the selection shift); with rotation enabled, dragging turns the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A simpler pie than the library's: some of the set's value and label placement options and the
 * rotation fling are not carried out here.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    /** Geometry of the last draw, for touches. */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mTouchStartAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the ring around the hole in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Angle in degrees the first slice starts at, clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Kept for the API: this stand-in always draws slices with straight ends. */
    public void setDrawRoundedSlices(boolean enabled) {
    }

    private float[] sweeps(PieDataSet set, float total) {
        float[] sweeps = new float[set.getEntryCount()];
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = total == 0f ? 0f : set.getEntryForIndex(i).getValue() / total * 360f * mPhaseY;
        }
        return sweeps;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float[] sweeps = sweeps(set, total);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        mTextPaint.setTextSize(set.getValueTextSize());
        // The leader line is a fixed 12dp per part here, unlike the library, whose two value-line
        // parts scale with the pie's radius through the set's value line part lengths and offset.
        float lineLength = Utils.convertDpToPixel(12f);
        float outsideRoom = outside ? lineLength * 2f + Utils.calcTextHeight(mTextPaint) : 0f;
        mCenterX = area.centerX();
        mCenterY = area.centerY();
        mRadius = Math.min(area.width(), area.height()) / 2f - set.getSelectionShift() - outsideRoom;
        if (mRadius <= 0f) {
            return;
        }
        float holeRadius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;

        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            float r = mRadius + (isHighlighted(i) ? set.getSelectionShift() : 0f);
            RectF oval = new RectF(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
            float gap = sweeps.length > 1 ? (float) Math.toDegrees(set.getSliceSpace() / r) : 0f;
            float sweep = Math.max(0f, sweeps[i] - gap);
            mPaint.setColor(set.getColor(i));
            if (sweep >= 360f) {
                canvas.drawCircle(mCenterX, mCenterY, r, mPaint);
            } else if (sweep > 0f) {
                canvas.drawArc(oval, angle + gap / 2f, sweep, true, mPaint);
            }
            angle += sweeps[i];
        }

        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
            if (mDrawCenterText && mCenterText.length() > 0) {
                drawCenterText(canvas);
            }
        }

        drawLabelsAndValues(canvas, set, sweeps, total, holeRadius, lineLength);
    }

    private void drawCenterText(Canvas canvas) {
        mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        String[] lines = mCenterText.toString().split("\n");
        float lineHeight = Utils.calcTextHeight(mTextPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float top = mCenterY - lines.length * lineHeight / 2f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], mCenterX, top + i * lineHeight - fm.ascent, mTextPaint);
        }
    }

    private void drawLabelsAndValues(Canvas canvas, PieDataSet set, float[] sweeps, float total,
                                     float holeRadius, float lineLength) {
        Paint.FontMetrics fm;
        float angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = angle + sweeps[i] / 2f;
            angle += sweeps[i];
            if (sweeps[i] <= 0f) {
                continue;
            }
            double rad = Math.toRadians(mid);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
            float inner = (holeRadius + mRadius) / 2f + shift;
            float value = mUsePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
            String valueText = set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(value) : null;
            // Only the y value position is read: entry labels are always drawn inside the slice in
            // this stub, whereas the library can also place labels outside through the set's x
            // value position.
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
            mTextPaint.setColor(Color.WHITE);
            fm = mTextPaint.getFontMetrics();
            String label = e.getLabel();
            boolean valueInside = valueText != null && !outside;
            if (label != null && !label.isEmpty()) {
                float y = mCenterY + sin * inner - (valueInside ? fm.descent : (fm.ascent + fm.descent) / 2f);
                canvas.drawText(label, mCenterX + cos * inner, y, mTextPaint);
            }
            if (valueText == null) {
                continue;
            }
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setColor(set.getValueTextColor(i));
            fm = mTextPaint.getFontMetrics();
            if (valueInside) {
                boolean withLabel = label != null && !label.isEmpty();
                float y = mCenterY + sin * inner - (withLabel ? fm.ascent : (fm.ascent + fm.descent) / 2f);
                canvas.drawText(valueText, mCenterX + cos * inner, y, mTextPaint);
            } else {
                float r = mRadius + shift;
                float x1 = mCenterX + cos * r;
                float y1 = mCenterY + sin * r;
                float x2 = mCenterX + cos * (r + lineLength);
                float y2 = mCenterY + sin * (r + lineLength);
                float x3 = x2 + (cos >= 0 ? lineLength : -lineLength);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mPaint.setColor(set.getValueLineColor());
                canvas.drawLine(x1, y1, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float gap = Utils.convertDpToPixel(2f) * (cos >= 0 ? 1 : -1);
                canvas.drawText(valueText, x3 + gap, y2 - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    private boolean isHighlighted(int index) {
        return mHighlight != null && (int) mHighlight.getX() == index;
    }

    /** Angle of the point around the centre, in degrees clockwise from three o'clock. */
    private float angleOf(float x, float y) {
        double deg = Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
        return (float) ((deg + 360.0) % 360.0);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        if (Math.hypot(x - mCenterX, y - mCenterY) > mRadius + set.getSelectionShift()) {
            return null;
        }
        float touch = ((angleOf(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        float[] sweeps = sweeps(set, mData.getYValueSum());
        float start = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            if (touch >= start && touch < start + sweeps[i]) {
                return new Highlight(i, 0);
            }
            start += sweeps[i];
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] markerPosition(Highlight h, Entry e) {
        PieDataSet set = mData.getDataSet();
        float[] sweeps = sweeps(set, mData.getYValueSum());
        float angle = mRotationAngle;
        int index = (int) h.getX();
        for (int i = 0; i < index; i++) {
            angle += sweeps[i];
        }
        double mid = Math.toRadians(angle + sweeps[index] / 2f);
        return new float[]{mCenterX + (float) Math.cos(mid) * mRadius * 0.75f,
                mCenterY + (float) Math.sin(mid) * mRadius * 0.75f};
    }

    @Override
    protected void onChartDown(MotionEvent event) {
        mTouchStartAngle = angleOf(event.getX(), event.getY()) - mRotationAngle;
        if (mRotationEnabled) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onChartMove(MotionEvent event) {
        if (mRotationEnabled && mMovedSinceDown) {
            mRotationAngle = (angleOf(event.getX(), event.getY()) - mTouchStartAngle + 360f) % 360f;
            invalidate();
        }
    }

    @Override
    protected void onChartUp(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
