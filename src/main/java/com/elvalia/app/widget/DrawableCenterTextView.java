package com.elvalia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text and its left (or else right) drawable are centred together as one block,
 * so a chip with an arrow keeps the arrow right beside the centred text.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        Drawable drawable = left != null ? left : right;
        if (drawable != null) {
            float contentWidth = getPaint().measureText(getText().toString())
                    + drawable.getBounds().width() + getCompoundDrawablePadding();
            float free = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth);
            // The text is laid out against the drawable's edge, then the whole block is moved by
            // half the free space towards the middle.
            int gravity = (left != null ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
            if (getGravity() != gravity) {
                setGravity(gravity);
            }
            canvas.translate(left != null ? free / 2 : -free / 2, 0);
        } else if (getGravity() != Gravity.CENTER) {
            setGravity(Gravity.CENTER);
        }
        super.onDraw(canvas);
    }
}
