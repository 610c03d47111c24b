/*
 * A floating panel the user can drag with a finger; it holds a round progress bar, a text and an
 * image, and drives the bar with a stepped countdown. Touch handling moves the view inside its
 * parent, clamped to the parent's measured size, and on release can glide it to the nearer side
 * edge. The countdown is a Runnable that posts itself again on a Handler. initDragView restores
 * progress and counter from BaseApplication and starts it, removeHandler saves them back and stops
 * it, and postHandler restarts it. At every fiftieth step it waits for setScroll(true), and after
 * a full cycle it notifies the listener and begins again.
 */
package com.elvalia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;

public class DragView1 extends LinearLayout {

    public RoundProgressBar arcProgress;
    public TextView tvShow;
    public ImageView ivShow1;

    private boolean customIsDrag;
    private boolean customIsAttach;
    /**
     * Value shown on arcProgress; each step adds progress to it, and it returns to 0 after a full
     * cycle. Starting fresh from 0 with timer at 300, curProgress plus timer stays 300, so timer
     * 250 means progress 50.
     */
    private float curProgress;
    private final Handler handler;
    private Runnable runnable;
    /**
     * Steps left in the cycle, counting down from 300; each value below 300 that divides by 50
     * (250, 200, 150, 100, 50) is a checkpoint where the runnable pauses.
     */
    private int timer;
    private final float progress;  //每次进度增量
    /**
     * One-shot pass for the next checkpoint: the runnable sets it back to false when it uses it,
     * so each checkpoint needs its own setScroll(true).
     */
    private boolean isScroll;
    private OnDraggableClickListener mOnDraggableClickListener;

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    private boolean isCountDown;

    /**
     * initDragView must have run first so that runnable exists. After a checkpoint stop or
     * removeHandler nothing is pending, and this call schedules the next step one second later.
     */
    public void postHandler() {
        handler.postDelayed(runnable, 1000);
    }

    /**
     * State is copied to BaseApplication before the pending step is cancelled, so the next
     * initDragView resumes from this progress and counter instead of from zero.
     */
    public void removeHandler() {
        BaseApplication.newsProgress = curProgress;
        BaseApplication.newsTimer = timer;
        handler.removeCallbacks(runnable);
    }

    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        mOnDraggableClickListener = listener;
    }

    public interface OnDraggableClickListener {
        void onReadingGold();
    }


    public DragView1(Context context) {
        this(context, null);
    }

    public DragView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DragView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
        timer = 300;  //倒计时计数
        progress = 1f;
        isScroll = false;
        isCountDown = true;
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_login_progress, this);
        arcProgress = rootView.findViewById(R.id.progressBar);
        tvShow = rootView.findViewById(R.id.tv_show);
        ivShow1 = rootView.findViewById(R.id.iv_show1);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        customIsAttach = ta.getBoolean(0, true);
        customIsDrag = ta.getBoolean(1, true);
        ta.recycle();
    }


    /**
     * 当前是否是拖拽状态
     */
    private boolean isDrug = false;
    /**
     * Raw screen position of the last accepted pointer sample. Moves outside the parent do not
     * update it, so the next accepted move measures its delta from the last point that was inside.
     */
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
        // Super still routes the event to children and onTouchEvent, but returning true keeps this
        // view receiving the rest of the gesture even when nothing consumed the down.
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
                    isDrug = false;
                    mLastRawX = currentX;
                    mLastRawY = currentY;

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
                    if (currentX < 0 || currentX > mRootMeasuredWidth || currentY < mRootTopY || currentY > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }
                    float mDx = currentX - mLastRawX;
                    float mDy = currentY - mLastRawY;
                    if (!isDrug) {
                        // Once a single step reaches 2 pixels, the gesture counts as a drag until
                        // the next down. A step of (1, 1) measures about 1.41 and does not count.
                        isDrug = Math.sqrt(mDx * mDx + mDy * mDy) >= 2;
                    }

                    float mateX = getX();
                    float mateY = getY();

                    float mX = mateX + mDx;
                    float mY = mateY + mDy;

                    // The clamp keeps the whole view inside the parent. With a parent 1080 wide
                    // and a view 200 wide, maxX is 880, so getX 870 plus dx 30 becomes 880.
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
                        // This is integer division, so a parent 1081 wide gives 540. The side is
                        // chosen from the last accepted raw X, not from the up event's position.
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
        // A drag swallows the up so a click handler does not fire. A tap that never stepped 2
        // pixels, or any touch with dragging off, falls to the default handling.
        return isDrug || super.onTouchEvent(event);
    }


    public void initDragView() {
        curProgress = BaseApplication.newsProgress;
        timer = BaseApplication.newsTimer;
        runnable = new Runnable() {
            @Override
            public void run() {
                // At timer 1 the bar is first forced to 300 so that it shows full. Then the
                // listener is told, and the cycle restarts at 300 and 0 after a one-second delay.
                if (timer == 1) {// 基数为1就要重置
                    arcProgress.setProgress(300);//先加这一步
                    if (null != mOnDraggableClickListener) {
                        mOnDraggableClickListener.onReadingGold();
                    }
                    timer = 300;
                    curProgress = 0;
                    arcProgress.setProgress(curProgress);
                    handler.postDelayed(this, 1000);
                } else {
                    // 300 is excluded from the checkpoint test so the first step of a cycle never
                    // waits.
                    if (timer != 300 && timer % 50 == 0) {// 每走50次就要暂停，等待滑动后继续
                        if (isScroll) {
                            isCountDown = true;
                            isScroll = false;
                            curProgress += progress; // 累加
                            arcProgress.setProgress(curProgress);
                            timer--; // 基数自减
                            handler.postDelayed(this, 100);//表示100毫秒动画走一次
                        } else {
                            // There is no repost on this path, so the chain stays stopped until
                            // runnable is posted again, for example by postHandler. The next run
                            // checks isScroll afresh.
                            isCountDown = false;
                        }

                    } else {
                        isCountDown = true;
                        curProgress += progress; // 累加
                        arcProgress.setProgress(curProgress);
                        timer--; // 基数自减
                        handler.postDelayed(this, 100);//表示100毫秒动画走一次
                    }
                }
            }
        };
        handler.postDelayed(runnable, 1000); // 1秒后开始执行
    }

}
