package com.elvalia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Web view for the app's own H5 pages: JavaScript and DOM storage are on, links open inside the
 * view, and listeners added with addOnScrollChangeListener hear the page's scroll position.
 */
public class X5WebView extends WebView {

    private final List<OnScrollChangeListener> scrollListeners = new ArrayList<>();

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangeListener listener : scrollListeners) {
            listener.onScrollChange(l, t);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY);
    }
}
