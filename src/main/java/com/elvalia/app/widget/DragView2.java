/*
 * A floating menu button the user can drag; its inflated layout has tool, clear and share icons,
 * each present twice. A click on either copy closes the menu and then calls the matching listener
 * callback. openMenu and closeMenu swap the floating icon's image and show or hide the second copy
 * of each icon, and isMenuOpen records which state is current. While the menu is open, touch moves
 * are ignored. After a drag the view can glide to the nearer side edge, and isMenuTop records
 * whether it was released in the upper half of the parent.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvalia.app.R;

public class DragView2 extends LinearLayout implements View.OnClickListener {

    private ImageView ivFloat;
    private ImageView ivTool1;
    private ImageView ivTool2;
    private ImageView ivDelete1;
    private ImageView ivDelete2;
    private ImageView ivShare1;
    private ImageView ivShare2;
    private LinearLayout llContent;

    private boolean customIsDrag;
    private boolean customIsAttach;
    private OnDraggableClickListener mOnDraggableClickListener;

    public void setOnDraggableClickListener(OnDraggableClickListener listener) {
        mOnDraggableClickListener = listener;
    }

    /**
     * Each callback runs only after closeMenu, and two icons lead to each one.
     */
    public interface OnDraggableClickListener {
        void openTool();

        void openClear();

        void openShare();
    }

    public DragView2(Context context) {
        this(context, null);
    }

    public DragView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DragView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initTopView(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Index 0 and index 1 of the DragView styleable are read by position; both default to true
        // when the attribute is not set.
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


    private Context mContext;

    private void initTopView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_ai_menu, this);

        llContent = rootView.findViewById(R.id.ll_content);
        ivFloat = rootView.findViewById(R.id.iv_float);
        ivTool1 = rootView.findViewById(R.id.iv_tool1);
        ivTool2 = rootView.findViewById(R.id.iv_tool2);
        ivDelete1 = rootView.findViewById(R.id.iv_delete1);
        ivDelete2 = rootView.findViewById(R.id.iv_delete2);
        ivShare1 = rootView.findViewById(R.id.iv_share1);
        ivShare2 = rootView.findViewById(R.id.iv_share2);
        ivTool1.setOnClickListener(this);
        ivTool2.setOnClickListener(this);
        ivDelete1.setOnClickListener(this);
        ivDelete2.setOnClickListener(this);
        ivShare1.setOnClickListener(this);
        ivShare2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each handled id closes the menu before the callback. With no listener set, the click
        // does nothing and the menu stays as it is.
        switch (v.getId()) {
            case R.id.iv_tool1:
            case R.id.iv_tool2:
                if (null != mOnDraggableClickListener) {
                    closeMenu(isMenuTop);    //点击子菜单回弹
                    mOnDraggableClickListener.openTool();
                }
                break;
            case R.id.iv_delete1:
            case R.id.iv_delete2:
                if (null != mOnDraggableClickListener) {
                    closeMenu(isMenuTop);    //点击子菜单回弹
                    mOnDraggableClickListener.openClear();
                }
                break;
            case R.id.iv_share1:
            case R.id.iv_share2:
                if (null != mOnDraggableClickListener) {
                    closeMenu(isMenuTop);    //点击子菜单回弹
                    mOnDraggableClickListener.openShare();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true after super keeps the whole gesture, including moves and the up, coming
        // to this view even if no child consumed the down.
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
                    // These raw screen coordinates are the base for the first move delta. They are
                    // replaced only by accepted moves.
                    mLastRawY = currentY;

                    // The parent's size and window top are taken once per gesture, at the down,
                    // and bound every move until the next down.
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
                    // While the menu is open no move is applied and isDrug stays false. The up
                    // then neither snaps nor swallows the event, so the default handling runs.
                    if (!isMenuOpen) {    //菜单打开时不允许拖动
                        if (currentX < 0 || currentX > mRootMeasuredWidth || currentY < mRootTopY || currentY > mRootTopY + mRootMeasuredHeight) {
                            break;
                        }
                        float mDx = currentX - mLastRawX;
                        float mDy = currentY - mLastRawY;
                        if (!isDrug) {
                            // The gesture turns into a drag as soon as one step reaches 2 pixels,
                            // and it stays a drag until the next down.
                            isDrug = Math.sqrt(mDx * mDx + mDy * mDy) >= 2;
                        }

                        float mateX = getX();
                        float mateY = getY();

                        float mX = mateX + mDx;
                        float mY = mateY + mDy;

                        // With a parent 1080 wide and a view 200 wide, maxX is 880, so a target of
                        // 900 is held at 880 and a target of -15 at 0.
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
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (customIsAttach && isDrug) {    //默认往左右靠边
                        // Integer division: a parent 1081 wide gives 540. A last accepted raw X of
                        // 540 or less snaps to the left edge.
                        float mCenterX = mRootMeasuredWidth / 2;
                        if (mLastRawX <= mCenterX) {
                            animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).x(0).start();
                        } else {
                            animate().setInterpolator(new DecelerateInterpolator()).setDuration(300).x(mRootMeasuredWidth - getWidth()).start();
                        }
                        // isMenuTop is compared against the parent's middle in raw screen Y,
                        // offset by mRootTopY.
                        float mTopY = mRootTopY + mRootMeasuredHeight / 2;
                        // With the parent at window Y 100 and 1600 tall, the midpoint is 900; a
                        // release at raw Y 900 or less sets isMenuTop true.
                        if (mLastRawY <= mTopY) {
                            isMenuTop = true;
                        } else {
                            isMenuTop = false;
                        }
                    }

                    break;
                default:
                    break;
            }
        }
        // True after a drag so the up is not treated as a click; otherwise the default handling
        // decides.
        return isDrug || super.onTouchEvent(event);
    }

    /**
     * Both flags are public. isMenuOpen also blocks drag moves, and isMenuTop changes only after a
     * drag that ends with edge snapping.
     */
    public boolean isMenuOpen = false;
    public boolean isMenuTop = false;

    /**
     * Only ivTool2, ivDelete2 and ivShare2 are made visible; the first copy of each icon is left
     * untouched.
     */
    public void openMenu(boolean isTop) {
        ivFloat.setImageResource(R.drawable.ai_close);
        doAnimateOpen(ivTool2, -200);
        doAnimateOpen(ivDelete2, -350);
        doAnimateOpen(ivShare2, -500);
        isMenuOpen = true;
    }

    private void doAnimateOpen(View view, int start) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE takes the three icons out of layout, so the view can shrink back to the size it had
     * before openMenu.
     */
    public void closeMenu(boolean isTop) {
        ivFloat.setImageResource(R.drawable.ai_float);
        doAnimateClose(ivTool2, -200);
        doAnimateClose(ivDelete2, -350);
        doAnimateClose(ivShare2, -500);
        isMenuOpen = false;
    }

    private void doAnimateClose(View view, int start) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

}
