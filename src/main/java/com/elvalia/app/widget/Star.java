/*
 * Draws a five-star rating: onMeasure asks for five 14dp stars with 3dp gaps, and onDraw sizes the
 * stars from the real space, builds one path with buildStar and stamps it at each position, grey
 * first and then orange clipped to the share of the mark that star covers. setMark clamps the mark
 * to 0..5 and redraws.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row showing a mark out of 5: whole stars are filled, the star holding the
 * fraction is filled up to that fraction from the left, the rest stay grey.
 */
public class Star extends View {

    private static final int COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int fillColor = Color.parseColor("#FF9717");
    private final int emptyColor = Color.parseColor("#E5E5E5");
    private float mark;

    public Star(Context context) {
        this(context, null);
    }

    public Star(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMark(float mark) {
        this.mark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (14 * density);
        int gap = (int) (3 * density);
        int width = resolveSize(COUNT * size + (COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A star takes the full height, unless five of them with gaps of a fifth would not fit.
        float size = Math.min(height, width / (COUNT + (COUNT - 1) * 0.2f));
        // Spare width is spread over the four gaps but capped at half a star, leaving any surplus
        // empty on the right: at 300 × 40 pixels, size is 40, the spread gap 25 is capped to 20,
        // and the row ends at 280.
        float gap = COUNT > 1 ? (width - COUNT * size) / (COUNT - 1) : 0;
        gap = Math.min(gap, size * 0.5f);
        buildStar(size);
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            // The filled share of star i: a mark of 3.4 gives 1 for stars 0 to 2, 0.4 for star 3
            // and 0 for star 4.
            float filled = Math.max(0, Math.min(1, mark - i));
            if (filled > 0) {
                // The clip is in the translated space, so only the left part of this star is
                // filled; restore then drops both the clip and the translation.
                canvas.clipRect(0, 0, size * filled, size);
                paint.setColor(fillColor);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star inside a size x size square, point up.
     */
    private void buildStar(float size) {
        starPath.reset();
        float cx = size / 2;
        // The centre sits 5% lower because the lower points reach only about 0.81 of the radius
        // below it; the shift leaves roughly equal room above and below.
        float cy = size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.45f;
        // Ten vertices 36 degrees apart starting at the top, alternating the outer radius and an
        // inner radius of 0.45 of it.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
