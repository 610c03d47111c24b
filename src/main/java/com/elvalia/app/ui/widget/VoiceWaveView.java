package com.elvalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice input wave: a row of rounded vertical bars centred on the middle line. Header and footer
 * bars keep their height; while started, the body bars move one place to the right every
 * duration milliseconds, so the wave runs along the row. Heights are percentages of the view's
 * height.
 */
public class VoiceWaveView extends View {

    private static final int[] DEFAULT_BODIES = {10, 30, 55, 80, 100, 80, 55, 30, 10, 40, 70, 40};

    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> bodies = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int duration = 200;
    private int step;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            if (running) {
                postDelayed(this, duration);
            }
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3663FD"));
    }

    /**
     * The default body heights, for callers that add them one by one.
     */
    public int[] getBodies() {
        return DEFAULT_BODIES.clone();
    }

    public void setDuration(int duration) {
        this.duration = Math.max(16, duration);
    }

    public void addHeader(int height) {
        headers.add(height);
        invalidate();
    }

    public void addBody(int height) {
        bodies.add(height);
        invalidate();
    }

    public void addFooter(int height) {
        footers.add(height);
        invalidate();
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(tick, duration);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        step = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = headers.size() + bodies.size() + footers.size();
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / count;
        float barWidth = slot / 2;
        float centerY = getPaddingTop() + height / 2;
        for (int i = 0; i < count; i++) {
            int percent;
            if (i < headers.size()) {
                percent = headers.get(i);
            } else if (i < headers.size() + bodies.size()) {
                int index = i - headers.size();
                // Shifted by the step count, so each tick moves the wave one bar to the right.
                int shifted = ((index - step) % bodies.size() + bodies.size()) % bodies.size();
                percent = bodies.get(shifted);
            } else {
                percent = footers.get(i - headers.size() - bodies.size());
            }
            float barHeight = Math.max(barWidth, height * Math.min(100, percent) / 100f);
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            bar.set(left, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2);
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint);
        }
    }
}
