// Stand-in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar): a horizontal bar with two thumbs that
// select a range between a minimum and a maximum. The range and the smallest distance between the
// thumbs come from setRange; a layout can give them with the attributes rsb_min, rsb_max and
// rsb_min_interval (floats) when the app declares those attributes; otherwise the range is 0 to
// 100. The tick mark texts are spread evenly under the bar, ends included. While a thumb is
// dragged its value is shown above it in the indicator format. Dragging calls the listener with
// isFromUser true; setProgress calls it with false.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;

public class RangeSeekBar extends View {

    private static final int COLOR_TRACK = Color.rgb(0xD7, 0xD7, 0xD7);
    private static final int COLOR_PROGRESS = Color.rgb(0x36, 0x63, 0xFD);
    private static final int COLOR_TEXT = Color.rgb(0x99, 0x99, 0x99);

    private float mMin = 0f;
    private float mMax = 100f;
    private float mMinInterval = 0f;
    private float mLeftValue;
    private float mRightValue;
    private CharSequence[] mTickMarkTexts;
    private DecimalFormat mIndicatorFormat;
    private OnRangeChangedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mTextSize;
    private final float mGap;
    /** Which thumb the current drag moves: 0 none, 1 left, 2 right. */
    private int mDragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = dp(11);
        mTrackHeight = dp(3);
        mTextSize = dp(12);
        mGap = dp(6);
        readAttributes(context, attrs);
        mLeftValue = mMin;
        mRightValue = mMax;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Reads rsb_min, rsb_max and rsb_min_interval when the app's resources declare them. */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String[] names = {"rsb_min", "rsb_max", "rsb_min_interval"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        if (sorted[sorted.length - 1] == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < sorted.length; i++) {
                if (sorted[i] == 0 || !a.hasValue(i)) {
                    continue;
                }
                float value = a.getFloat(i, 0f);
                if (sorted[i] == ids[0]) {
                    mMin = value;
                } else if (sorted[i] == ids[1]) {
                    mMax = value;
                } else {
                    mMinInterval = value;
                }
            }
        } finally {
            a.recycle();
        }
        if (mMax <= mMin) {
            mMax = mMin + 1f;
        }
    }

    public void setRange(float min, float max, float minInterval) {
        // Where max is not above min, the range is widened to one unit past min, and below
        // minInterval is cut to lie between 0 and max - min. The library's setRange instead throws
        // IllegalArgumentException for a max not greater than min, a negative interval, or an
        // interval not less than max - min.
        if (max <= min) {
            max = min + 1f;
        }
        mMin = min;
        mMax = max;
        mMinInterval = Math.max(0f, Math.min(minInterval, max - min));
        setProgress(mLeftValue, mRightValue);
    }

    /** Moves the thumbs to the values, kept inside the range and at least the minimum interval apart. */
    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        if (right - left < mMinInterval) {
            right = Math.min(mMax, left + mMinInterval);
            left = right - mMinInterval;
        }
        mLeftValue = left;
        mRightValue = right;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
        }
    }

    public void setTickMarkTextArray(CharSequence[] texts) {
        mTickMarkTexts = texts;
        requestLayout();
        invalidate();
    }

    /** The pattern (as for DecimalFormat) the dragged thumb's value is shown in. */
    public void setIndicatorTextDecimalFormat(String pattern) {
        mIndicatorFormat = new DecimalFormat(pattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float trackY() {
        return getPaddingTop() + mTextSize + mGap + mThumbRadius;
    }

    private float toX(float value) {
        return trackLeft() + (value - mMin) / (mMax - mMin) * (trackRight() - trackLeft());
    }

    private float toValue(float x) {
        float width = trackRight() - trackLeft();
        return width <= 0 ? mMin : clamp(mMin + (x - trackLeft()) / width * (mMax - mMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + mTextSize + mGap + 2 * mThumbRadius + mGap + mTextSize
                + mGap + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float leftX = toX(mLeftValue);
        float rightX = toX(mRightValue);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_TRACK);
        canvas.drawRect(trackLeft(), y - mTrackHeight / 2, trackRight(), y + mTrackHeight / 2, mPaint);
        mPaint.setColor(COLOR_PROGRESS);
        canvas.drawRect(leftX, y - mTrackHeight / 2, rightX, y + mTrackHeight / 2, mPaint);

        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        if (mTickMarkTexts != null && mTickMarkTexts.length > 0) {
            mPaint.setColor(COLOR_TEXT);
            float baseline = y + mThumbRadius + mGap - fm.ascent;
            int n = mTickMarkTexts.length;
            for (int i = 0; i < n; i++) {
                float x = n == 1 ? trackLeft() : trackLeft() + i * (trackRight() - trackLeft()) / (n - 1);
                canvas.drawText(String.valueOf(mTickMarkTexts[i]), x, baseline, mPaint);
            }
        }

        drawThumb(canvas, leftX, y);
        drawThumb(canvas, rightX, y);
        if (mDragging != 0) {
            float value = mDragging == 1 ? mLeftValue : mRightValue;
            String text = mIndicatorFormat != null ? mIndicatorFormat.format(value) : String.valueOf(value);
            mPaint.setColor(COLOR_PROGRESS);
            canvas.drawText(text, mDragging == 1 ? leftX : rightX, y - mThumbRadius - mGap - fm.descent, mPaint);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(COLOR_TRACK);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float dl = Math.abs(x - toX(mLeftValue));
                float dr = Math.abs(x - toX(mRightValue));
                // When both thumbs sit together, the side of the touch decides which one moves.
                boolean left = dl < dr || (dl == dr && x < toX(mLeftValue));
                mDragging = left ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, left);
                }
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragging != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    boolean left = mDragging == 1;
                    mDragging = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this, left);
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        float value = toValue(x);
        if (mDragging == 1) {
            mLeftValue = Math.min(value, mRightValue - mMinInterval);
            mLeftValue = Math.max(mMin, mLeftValue);
        } else {
            mRightValue = Math.max(value, mLeftValue + mMinInterval);
            mRightValue = Math.min(mMax, mRightValue);
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
        }
    }
}
