// Stand-in for StateView (com.github.nukc.stateview): a view laid over a container that shows a
// loading, empty or retry screen in place of the container's content, or nothing (showContent).
// The empty and retry screens come from the layouts set with setEmptyResource/setRetryResource, or
// else from simple built-in views; tapping the retry screen shows the loading screen and calls the
// OnRetryClickListener.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public class StateView extends FrameLayout {

    private int mEmptyResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        // While a state screen shows, it takes the taps meant for the content below.
        setClickable(true);
    }

    /**
     * Lays a new StateView over parent. A RelativeLayout or a FrameLayout that is not a scroll
     * container gets it as its top child; any other parent is first wrapped, in its own parent,
     * in a FrameLayout that then holds both.
     */
    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        boolean scrollContainer = parent instanceof ScrollView || parent instanceof HorizontalScrollView
                || parent instanceof NestedScrollView;
        if (parent instanceof RelativeLayout || (parent instanceof FrameLayout && !scrollContainer)) {
            parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return stateView;
        }
        if (!(parent.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("StateView.inject needs a parent that has a parent to wrap it in");
        }
        ViewGroup grandParent = (ViewGroup) parent.getParent();
        int index = grandParent.indexOfChild(parent);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        grandParent.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(parent.getContext());
        wrapper.addView(parent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grandParent.addView(wrapper, index, params);
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        mEmptyResource = emptyResource;
        removeStateView(mEmptyView);
        mEmptyView = null;
    }

    public void setRetryResource(int retryResource) {
        mRetryResource = retryResource;
        removeStateView(mRetryView);
        mRetryView = null;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    /** Hides the state screens so the content shows. */
    public void showContent() {
        setVisibility(View.GONE);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = centered(progressBar);
            addView(mLoadingView);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = mEmptyResource != 0 ? inflate(mEmptyResource) : centered(message("暂无数据"));
            addView(mEmptyView);
        }
        show(mEmptyView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = mRetryResource != 0 ? inflate(mRetryResource) : centered(message("加载失败，点击重试"));
            mRetryView.setOnClickListener(v -> {
                if (mRetryClickListener != null) {
                    showLoading();
                    mRetryClickListener.onRetryClick();
                }
            });
            addView(mRetryView);
        }
        show(mRetryView);
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    private void removeStateView(View view) {
        if (view != null) {
            removeView(view);
        }
    }

    private View inflate(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    private TextView message(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        return textView;
    }

    private View centered(View view) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        return frame;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
