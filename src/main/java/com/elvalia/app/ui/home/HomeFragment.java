/*
 * Fragment that loads a fixed web page into its X5WebView during initConfig and asks MainActivity
 * to change its status whenever the fragment is hidden.
 */
package com.elvalia.app.ui.home;

import butterknife.BindView;

import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.ui.view.X5WebView;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.x5webview)
    X5WebView x5webview;

    @Override
    public int onLayout() {
        return R.layout.frg_home;
    }

    @Override
    public void initConfig() {
        super.initConfig();
        if (x5webview != null) {
            x5webview.stopLoading();
        }
        x5webview.loadUrl("https://www.app-host.example/h5_page/ct/home.html");
        x5webview.reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding triggers the call, and the host activity must be a MainActivity or the cast
        // throws.
        if (hidden) {
            ((MainActivity) getActivity()).changeStatus(true, false, true);
        }
    }
}
