/*
 * Sets the screen title. When the bind button is tapped, it configures UMShareAPI to require
 * authorisation before fetching user info, then asks it for the WeChat profile. Results that reach
 * onActivityResult are passed on to UMShareAPI, which reports the outcome to umAuthListener.
 */
package com.elvalia.app.ui.mine;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Starts a WeChat login to get the user's profile. The result is only logged; a failure is also
 * shown as a toast.
 */
public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    private UMShareAPI umShareAPI;
    private UMShareConfig config;

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        tv_title.setText("账号绑定");
    }

    @OnClick(R.id.btn_bind_weichat)
    public void onClick() {
        // A new config is built on every tap and installed on the instance UMShareAPI.get returns,
        // before that same instance is asked for the profile.
        config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the SDK complete the request started in onClick and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initialised together with the instance, so it already exists before onClick can pass it to
     * getPlatformInfo.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reads the keys uid, name, iconurl and gender from the returned map; a key that is
            // missing is logged as null.
            Log.e("----", "openid: " + data.get("uid"));
            Log.e("-----", "昵称: " + data.get("name"));
            Log.e("-----", "头像: " + data.get("iconurl"));
            Log.e("-----", "性别: " + data.get("gender"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("-----", "绑定失败", t);
            ToastUtils.showToast(BindAccountActivity.this, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
}
