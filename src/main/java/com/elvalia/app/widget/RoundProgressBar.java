/*
 * Draws a circular progress ring: the constructor fixes the stroke width and the maximum,
 * setProgress clamps the value and requests a redraw, and onDraw paints the full grey track and
 * then the coloured arc for progress / max of the circle.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey circle with the done part drawn over it as an arc clockwise from the top.
 * The maximum is 100 unless the layout gives app:max.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private final int ringColor = Color.parseColor("#E5E5E5");
    private int cricleProgressColor = Color.parseColor("#3663FD");
    private final float max;
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three dp in pixels; the same value also insets the oval in onDraw.
        ringWidth = 3 * getResources().getDisplayMetrics().density;
        max = maxAttr(attrs, 100);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ringWidth);
    }

    public void setCricleProgressColor(int color) {
        this.cricleProgressColor = color;
        invalidate();
    }

    /**
     * Values outside 0..max are clamped. Safe to call from any thread.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller content side and is centred along the other.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        float half = ringWidth / 2;
        // Insetting by half the stroke keeps the stroke inside the square: on a 100 × 100 view
        // with a 6-pixel ring the oval runs from 3 to 97.
        oval.set(left + half, top + half, left + size - half, top + size - half);

        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (progress > 0) {
            paint.setColor(cricleProgressColor);
            // Starts at -90 degrees, the top, and sweeps clockwise; with max 100, progress 25
            // sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
        }
    }

    /**
     * The layout's max attribute (app:max), whatever its namespace, or the default.
     */
    private static int maxAttr(AttributeSet attrs, int defaultMax) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max".equals(attrs.getAttributeName(i))) {
                    int value = attrs.getAttributeIntValue(i, 0);
                    // A value of 0 or below falls back to the default, so max stays positive and
                    // the sweep in onDraw never divides by zero.
                    return value > 0 ? value : defaultMax;
                }
            }
        }
        return defaultMax;
    }
}
