/*
 * Shows a news page in an X5WebView. initConfig stops any current load, loads a fixed page and
 * reloads it. When the fragment is hidden, it calls changeStatus(true, false, true) on
 * MainActivity.
 */
package com.elvalia.app.ui.news;

import butterknife.BindView;

import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.ui.view.X5WebView;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.x5webview)
    X5WebView x5webview;

    @Override
    public int onLayout() {
        return R.layout.frg_news;
    }

    @Override
    public void initConfig() {
        super.initConfig();
        if (null != x5webview) {
            x5webview.stopLoading();
        }
        x5webview.loadUrl("https://www.appsite.example/h5_page/zn/zixun.html?origin=h5");
        x5webview.reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The cast assumes MainActivity is the host; any other activity throws
            // ClassCastException here.
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.changeStatus(true, false, true);
        }
    }
}
