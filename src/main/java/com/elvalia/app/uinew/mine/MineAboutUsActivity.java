/*
 * A static page with no presenter and no state: the version line is filled once at creation from
 * the package manager, and four rows each hand one fixed H5 address constant to WebActivity
 * through a single click handler.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.widget.TitleBarView;

/**
 * 关于我们
 * Shows the installed version and opens the app's introduction, user agreement, privacy policy and
 * licence pages in WebActivity.
 */
public class MineAboutUsActivity extends BaseActivity {

    /**
     * Takes no extras, so what the screen shows depends only on the package info and the H5
     * constants.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineAboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_us);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        TitleBarView mTitleBarView = findViewById(R.id.title_bar);
        mTitleBarView.setTitle("关于我们");

        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // The version name comes from this app's own PackageInfo and is shown after a literal
            // V prefix.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(String.format("当前版本 V%s", versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // On a lookup failure the label is blanked rather than left showing a bare V or the
            // layout's text.
            tvVersion.setText("");
        }

        // All four rows share one handler that dispatches on view id, so a new row needs both a
        // listener here and a case in onClick.
        findViewById(R.id.rlt_introduce).setOnClickListener(this::onClick);
        findViewById(R.id.rlt_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.rlt_privacy).setOnClickListener(this::onClick);
        findViewById(R.id.rlt_licence).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        // An id with no case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.rlt_introduce:
                WebActivity.start(this, Constant.H5_ABOUT_US);
                break;
            case R.id.rlt_agreement:
                WebActivity.start(this, Constant.H5_USER_AGREEMENT);
                break;
            case R.id.rlt_privacy:
                WebActivity.start(this, Constant.H5_PRIVACY_POLICY);
                break;
            case R.id.rlt_licence:
                WebActivity.start(this, Constant.H5_LICENCE);
                break;
            default:
                break;
        }
    }
}
