package com.elvalia.app.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view that shows a local chart page: JavaScript and file access are on so the page can run
 * its chart script and take data through javascript: calls, and scroll bars are hidden.
 */
public class EChartWebView extends WebView {

    public EChartWebView(Context context) {
        this(context, null);
    }

    public EChartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
