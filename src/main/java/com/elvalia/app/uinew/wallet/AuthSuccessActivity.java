/*
 * Shows the authentication success screen, whose button only closes it. onCreate posts an EventMsg
 * with code 1004 on the default EventBus. Subscribers to that code are notified as soon as the
 * screen opens, not when the user taps the button.
 */
package com.elvalia.app.uinew.wallet;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class AuthSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
        EventBus.getDefault().post(new EventMsg(1004L));
    }
}
