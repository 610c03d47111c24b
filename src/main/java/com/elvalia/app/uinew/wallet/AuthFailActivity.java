/*
 * Shows the authentication failure screen. The first button also closes any AuthActivity that
 * AppManager tracks, so the user leaves the flow. The second closes only this screen, which
 * returns the user to the still-open AuthActivity to retake the photos.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.utils.AppManager;

public class AuthFailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_fail);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            AppManager.getInstance().finishActivity(AuthActivity.class);
            finish();
        });
        findViewById(R.id.tv_try).setOnClickListener(v -> finish());
    }
}
