/*
 * Screen with a title bar and an X5WebView whose page is picked by the "pageIndex" intent extra,
 * read during initConfig. Values 1 to 4 load the user agreement, privacy terms, about us and
 * beginner guide pages and set the matching title. Any other value loads nothing and keeps the
 * layout's title; that includes the default 0 used when the extra is absent. Tapping the back icon
 * closes the screen.
 */
package com.elvalia.app.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.view.X5WebView;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.x5webview)
    X5WebView x5WebView;

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // 0 is the fallback when the extra is absent, and it matches no branch below.
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        if (pageIndex == 1) {
            x5WebView.loadUrl("https://www.app-host.example/h5_page/agreement.html");
            tv_title.setText("用户协议");
        } else if (pageIndex == 2) {
            x5WebView.loadUrl("https://www.app-host.example/h5_page/privacy.html");
            tv_title.setText("隐私条款");
        } else if (pageIndex == 3) {
            x5WebView.loadUrl("https://www.app-host.example/h5_page/about.html");
            tv_title.setText("关于我们");
        } else if (pageIndex == 4) {
            x5WebView.loadUrl("https://www.app-host.example/h5_page/guide.html");
            tv_title.setText("新手指南");
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Both finish and AppManager.finishActivity are called for this instance.
                finish();
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
