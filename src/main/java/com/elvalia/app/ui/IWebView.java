/*
 * Extends WebView so pages get JavaScript, DOM storage and automatic image loading, and so the
 * page can share gestures with scrolling ancestors. A touch-down walks up the parents to the
 * nearest scrolling container, or to the first parent that is not a View, and stops it
 * intercepting. When a horizontal scroll is clamped at an edge, that same ancestor may intercept
 * again, so for example a ViewPager can take over the swipe.
 */
package com.elvalia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

public class IWebView extends WebView {
    public IWebView(Context context) {
        super(context);
        initSetting();
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting();
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting();
    }

    /**
     * Run by every constructor, so each instance gets the same settings whether it is built in
     * code or from a layout.
     */
    public void initSetting() {
        WebSettings settings = getSettings();
        //如果访问的页面中有JavaScript，则webView必须设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
    }

    // 点击，滑动事件拦截
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event claims the gesture; later move and up events pass straight to
        // WebView.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = findViewParentIfNeeds(this);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    // 横向滑到边界时交还父控件拦截
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX) {
            ViewParent parent = findViewParentIfNeeds(this);
            parent.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Recurses upward one parent at a time; returns null only when a view in the chain has no
     * parent, as for a detached view.
     */
    private ViewParent findViewParentIfNeeds(View view) {
        ViewParent parent = view.getParent();
        if (parent == null)
            return null;
        if (parent instanceof ViewPager ||
                parent instanceof AbsListView ||
                parent instanceof ScrollView ||
                parent instanceof HorizontalScrollView ||
                parent instanceof GridView ||
                parent instanceof NestedScrollView ||
                !(parent instanceof View))
            return parent;
        return findViewParentIfNeeds((View) parent);
    }
}
