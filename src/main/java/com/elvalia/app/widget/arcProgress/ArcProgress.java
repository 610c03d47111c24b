package com.elvalia.app.widget.arcProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Open arc gauge: a grey 270-degree arc with its gap at the bottom, and the progress drawn over
 * it from the left end. The maximum is 500 (a score out of 5 times 100, as the callers pass it)
 * unless the layout gives app:max.
 */
public class ArcProgress extends View {

    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private final int max;
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        max = maxAttr(attrs, 500);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - strokeWidth;
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        oval.set(left, top, left + size, top + size);

        paint.setColor(Color.parseColor("#E8ECF7"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(Color.parseColor("#3663FD"));
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / max, false, paint);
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
                    return value > 0 ? value : defaultMax;
                }
            }
        }
        return defaultMax;
    }
}
