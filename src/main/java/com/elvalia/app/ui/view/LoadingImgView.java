package com.elvalia.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view showing how far something has loaded: the part not yet loaded is covered from the
 * top by a dark veil and the percentage is written in the middle. At 1 (100%) nothing is drawn
 * over the image.
 */
public class LoadingImgView extends AppCompatImageView {

    private final Paint veilPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float per = 1f;

    public LoadingImgView(Context context) {
        this(context, null);
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param per the part loaded, from 0 to 1
     */
    public void setPer(float per) {
        this.per = Math.max(0, Math.min(1, per));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (per >= 1) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight() * (1 - per), veilPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(per * 100) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
