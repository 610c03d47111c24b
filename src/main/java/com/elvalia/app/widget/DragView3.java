/*
 * A login prompt the user can drag: it inflates a layout with one text view and lets the user move
 * the whole view with a finger inside its parent. The move is clamped to the parent's measured
 * size, and on release the view can glide to the nearer side edge. Two DragView attributes switch
 * dragging and snapping, and showHide passes the text view to AnimationUtils.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.utils.common.AnimationUtils;

public class DragView3 extends LinearLayout {

    TextView tvLogin;

    private boolean customIsDrag;
    private boolean customIsAttach;

    public DragView3(Context context) {
        this(context, null);
    }

    public DragView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DragView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_login_not_progress, this);
        tvLogin = rootView.findViewById(R.id.tv_login);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attribute values are read by index, 0 and 1, and both default to true when not set.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.elvalia.app.R.styleable.DragView);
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
        // The return value is always true, so this view keeps getting the moves and the up of
        // every gesture it saw start.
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
                    // A new gesture starts as a non-drag. Only a later move of 2 pixels or more
                    // can change that.
                    isDrug = false;
                    mLastRawX = currentX;
                    mLastRawY = currentY;

                    // Bounds come from the parent as it is measured at the down. A view without a
                    // parent keeps the previous values, which start at 0.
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
                    // A sample outside the parent is skipped without updating mLastRawX and
                    // mLastRawY, so the next accepted move jumps by the full distance from the
                    // last inside point.
                    if (currentX < 0 || currentX > mRootMeasuredWidth || currentY < mRootTopY || currentY > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }
                    float mDx = currentX - mLastRawX;
                    float mDy = currentY - mLastRawY;
                    if (!isDrug) {
                        // The test uses the single-step distance: a step of (3, 0) starts a drag,
                        // while (1, 1) at about 1.41 does not.
                        isDrug = Math.sqrt(mDx * mDx + mDy * mDy) >= 2;
                    }

                    float mateX = getX();
                    float mateY = getY();

                    float mX = mateX + mDx;
                    float mY = mateY + mDy;

                    // With a parent 1920 tall and a view 120 tall, maxY is 1800, so a target Y of
                    // 1850 is held at 1800.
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
                        // Integer division: a parent 1081 wide gives 540. Releasing with a last
                        // accepted X of 600 glides the view to the right edge at parent width
                        // minus view width.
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
        // Returning true after a drag keeps the up from reaching the click handling; taps still go
        // to super.
        return isDrug || super.onTouchEvent(event);
    }

    public void showHide() {
        AnimationUtils.showHide(tvLogin);
    }
}
