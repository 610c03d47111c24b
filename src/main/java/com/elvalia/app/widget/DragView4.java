/*
 * A share button the user can drag; it inflates its layout and keeps no references to the
 * children. All of its behaviour comes from touch handling. dispatchTouchEvent claims every
 * gesture, and onTouchEvent moves the view within the parent's measured size and, when edge
 * snapping is on, glides it to the nearer side after a drag.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.elvalia.app.R;

public class DragView4 extends LinearLayout {

    private boolean customIsDrag;
    private boolean customIsAttach;

    public DragView4(Context context) {
        this(context, null);
    }

    public DragView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_ai_share, this);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Index 0 controls edge snapping and index 1 controls dragging; when neither is set, both
        // are on.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        //表示拖拽View是否要自动贴近边缘
        customIsAttach = ta.getBoolean(0, true);
        //表示拖拽View是否支持拖拽
        customIsDrag = ta.getBoolean(1, true);
        ta.recycle();
    }

    /**
     * 当前是否是拖拽状态
     */
    private boolean isDrug = false;
    private float mLastRawX;
    private float mLastRawY;


    /**
     * 父布局宽度
     */
    private int mRootMeasuredWidth = 0;
    /**
     * 父布局高度
     */
    private int mRootMeasuredHeight = 0;
    /**
     * 父布局距离顶部的高度
     */
    private int mRootTopY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super still dispatches to children and to onTouchEvent, but the true result keeps the
        // gesture here even when nothing below took the down.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            float currentX = event.getRawX();
            float currentY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // isDrug is reset at each down. It is not cleared on the up, so it keeps the
                    // last gesture's result until the next touch.
                    isDrug = false;
                    mLastRawX = currentX;
                    mLastRawY = currentY;

                    // The parent's measured width and height and its window top are sampled once
                    // per gesture, here at the down.
                    ViewGroup mParentView = (ViewGroup) getParent();
                    if (mParentView != null) {
                        int[] location = new int[2];
                        mParentView.getLocationInWindow(location);
                        mRootMeasuredHeight = mParentView.getMeasuredHeight();
                        mRootMeasuredWidth = mParentView.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The pointer must stay inside the parent: X is checked from 0 to the parent's
                    // width, and Y from mRootTopY to mRootTopY plus the parent's height.
                    if (currentX < 0 || currentX > mRootMeasuredWidth || currentY < mRootTopY || currentY > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }
                    float mDx = currentX - mLastRawX;
                    float mDy = currentY - mLastRawY;
                    if (!isDrug) {
                        // One step of 2 pixels or more marks a drag; smaller jitter leaves a tap
                        // as a tap.
                        isDrug = Math.sqrt(mDx * mDx + mDy * mDy) >= 2;
                    }

                    float mateX = getX();
                    float mateY = getY();

                    float mX = mateX + mDx;
                    float mY = mateY + mDy;

                    // When the view is 200 wide in a parent 1080 wide, X is held between 0 and
                    // 880.
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    if (mX < 0) {
                        mX = 0;
                    } else if (mX > maxX) {
                        mX = maxX;
                    }

                    if (mY < 0) {
                        mY = 0;
                    } else if (mY > maxY) {
                        mY = maxY;
                    }

                    setX(mX);
                    setY(mY);

                    mLastRawX = currentX;
                    mLastRawY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                    if (customIsAttach && isDrug) {    //默认往左右靠边
                        // Integer division: a parent 1080 wide splits at 540, and a last accepted
                        // X at or below that glides the view to the left edge in 300 ms.
                        float mCenterX = mRootMeasuredWidth / 2;
                        if (mLastRawX <= mCenterX) {
                            animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).x(0).start();
                        } else {
                            animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).x(mRootMeasuredWidth - getWidth()).start();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
        // A drag consumes the up; otherwise super decides, so a plain tap can still count as a
        // click.
        return isDrug || super.onTouchEvent(event);
    }
}
