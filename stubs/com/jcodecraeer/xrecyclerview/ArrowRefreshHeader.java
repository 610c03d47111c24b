// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the pull-to-refresh header row of an
// XRecyclerView. Its height follows the pull; it shows an arrow and "下拉刷新", then "释放立即刷新"
// once pulled past its full height, a spinner with "正在刷新..." while refreshing and "刷新完成" at
// the end, and below that "上次更新时间：" with the time of the last completed refresh.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final LinearLayout mContainer;
    private final TextView mArrowView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final LinearLayout mTimeLayout;
    private final TextView mHeaderTimeView;

    private int mState = STATE_NORMAL;
    private int mMeasuredHeight;
    private long mLastRefreshTime = System.currentTimeMillis();

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        int padding = dp(12);
        mContainer.setPadding(0, padding, 0, padding);

        // The arrow here is a text glyph that setState swaps between down and up at once.
        // XRecyclerView's own header rotates an arrow image with an animation.
        mArrowView = new TextView(context);
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mArrowView.setText("\u2193");
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        mContainer.addView(mArrowView, new LayoutParams(iconParams));
        mContainer.addView(mProgressBar, new LayoutParams(iconParams));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatusTextView = new TextView(context);
        mStatusTextView.setText("下拉刷新");
        texts.addView(mStatusTextView);

        mTimeLayout = new LinearLayout(context);
        mTimeLayout.setOrientation(HORIZONTAL);
        TextView timeLabel = new TextView(context);
        timeLabel.setText("上次更新时间：");
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeLayout.addView(timeLabel);
        mTimeLayout.addView(mHeaderTimeView);
        mTimeLayout.setVisibility(View.GONE);
        texts.addView(mTimeLayout);
        mContainer.addView(texts);

        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        measureContent();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void measureContent() {
        mContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMeasuredHeight = mContainer.getMeasuredHeight();
    }

    /** Shows or hides the "上次更新时间：" line. */
    public void setRefreshTimeVisible(boolean show) {
        mTimeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mHeaderTimeView.setText(friendlyTime(mLastRefreshTime));
        measureContent();
    }

    int getState() {
        return mState;
    }

    private void setState(int state) {
        if (state == mState) {
            return;
        }
        mArrowView.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mArrowView.setText("\u2191");
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                mArrowView.setText("\u2193");
                mStatusTextView.setText("下拉刷新");
                break;
        }
        mHeaderTimeView.setText(friendlyTime(mLastRefreshTime));
        mState = state;
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** Follows a pull of delta pixels (negative when pushed back up). */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Ends a pull; returns true when it starts a refresh. */
    boolean releaseAction() {
        boolean startRefresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return startRefresh;
    }

    /** Shows "刷新完成" briefly, then folds the header away. */
    void refreshComplete() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        mLastRefreshTime = System.currentTimeMillis();
        setState(STATE_DONE);
        postDelayed(() -> {
            smoothScrollTo(0);
            postDelayed(() -> setState(STATE_NORMAL), 300);
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        animator.start();
    }

    private static String friendlyTime(long time) {
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
