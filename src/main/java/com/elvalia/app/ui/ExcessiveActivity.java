/*
 * Entry screen with buttons that open registration or login, plus QQ, WeChat and Weibo sign-in
 * through the UMeng social SDK. Tapping a platform asks UMShareAPI for the user's info. The auth
 * listener copies the returned uid into registerParams and calls the presenter's checkUserExists.
 * The presenter answers through onLogin(int, boolean), which either logs in or registers from the
 * stored values; onRegister then logs in, and the no-argument onLogin opens MainActivity and
 * closes the activity stack. registerParams is the state these callbacks share, so onComplete must
 * fill it before any of them run.
 */
package com.elvalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.content.Loader;

import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.ThirdPartLoginContact;
import com.elvalia.app.dao.ThirdPartLoginPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 立即登录界面
 */

public class ExcessiveActivity extends BaseActivity<ThirdPartLoginPresenter, ThirdPartLoginContact.IThirdPartLoginView, ThirdPartLoginContact.ThirdPartLoginModel> implements ThirdPartLoginContact.IThirdPartLoginView {

    /**
     * Carries third-party account data from the auth callback to the presenter callbacks.
     * onComplete writes the keys weibo, qq, weixin, username, iconurl and logintype, and onLogin
     * and onRegister read them. Their toString calls throw if a key was never stored.
     */
    private Map<String, Object> registerParams = new HashMap<>();

    @Override
    protected void initConfig() {
        // Base setup runs first. After it, registerParams is emptied and a UMShareConfig that asks
        // for authorization when fetching user info is installed.
        super.initConfig();
        registerParams.clear();
        config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        // Must be assigned before any platform click, because qqLogin, weixinLogin and sinaLogin
        // call it without a null check.
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    public boolean darkTheme() {
        return false;
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_excessive;
    }

    @OnClick(R.id.btn_register)
    public void goRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The factory pairs a ThirdPartLoginPresenter with this view and a fresh
        // ThirdPartLoginModel, built inside the loader.
        return new PresenterLoader<>(mContext.get(), new PresenterFactory() {
            @Override
            public Presenter create() {
                return new ThirdPartLoginPresenter(ExcessiveActivity.this, new ThirdPartLoginContact.ThirdPartLoginModel());
            }
        });
    }

    /**
     * Receives the result of checkUserExists. An existing account logs in with the stored uid as
     * username. Otherwise register gets the uid plus the stored weibo, qq and weixin ids, two of
     * which are empty strings. i is passed on unchanged as the login type.
     */
    @Override
    public void onLogin(int i, boolean isExist) {
        // 第三方登录，根据用户是否存在选择登录或注册
        if (isExist) {
            mPresenter.pwdLogin(registerParams.get("username").toString(), "12345678", i, "123456");

        } else {
            // qq，微博，微信未注册
            mPresenter.register("12345678", registerParams.get("username").toString(), "12345678", "", registerParams.get("weibo").toString(), registerParams.get("qq").toString(), "", i, "", "", registerParams.get("weixin").toString(), "", registerParams.get("iconurl").toString());
        }
    }

    @Override
    public void onLogin() {
        // Success path: after the toast, MainActivity starts, this activity finishes, and
        // AppManager is asked to finish all activities, so Back does not return to the sign-in
        // screens.
        ToastUtils.showToast(mContext.get(),"登录成功");
        startActivity(new Intent(this, MainActivity.class));
        finish();
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void onRegister(int i) {
        // Called after a successful registration to log in at once with the same uid. The null
        // check skips this if no presenter is attached.
        if (mPresenter != null) {
            mPresenter.pwdLogin(registerParams.get("username").toString(), "12345678", i, "");
        }
    }

    /**
     * Assigned only in initConfig.
     */
    private UMShareConfig config;
    private UMShareAPI umShareAPI;

    /**
     * Both the QQ icon and its label start authorization, and the result arrives in
     * umAuthListener.
     */
    @OnClick({R.id.iv_qq, R.id.tv_QQ})
    public void qqLogin() {
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    @OnClick({R.id.iv_wechat, R.id.tv_wechat})
    public void weixinLogin() {
        // Same flow as qqLogin, for WeChat.
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick({R.id.iv_weibo, R.id.tv_weibo})
    public void sinaLogin() {
        // Same flow as qqLogin, for Weibo.
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Stays 1 when the platform is none of the three handled below.
            int loginType = 1;
            // The matching platform key gets the uid and the other two get empty strings, so
            // register never reads null for them. Example: QQ with uid u1 stores qq=u1, weibo="",
            // weixin="", logintype 3, then checks existence with type 3.
            if (share_media == SHARE_MEDIA.QQ) {
                registerParams.put("weibo", "");
                registerParams.put("qq", map.get("uid"));
                registerParams.put("weixin", "");
                loginType = 3;
                registerParams.put("logintype", loginType);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                registerParams.put("weibo", "");
                registerParams.put("qq", "");
                registerParams.put("weixin", map.get("uid"));
                loginType = 5;
                registerParams.put("logintype", loginType);
            } else if (share_media == SHARE_MEDIA.SINA) {
                registerParams.put("weibo", map.get("uid"));
                registerParams.put("qq", "");
                registerParams.put("weixin", "");
                registerParams.put("logintype", 2);
                loginType = 5;
            }
            // username and iconurl are set for every platform. An unhandled platform leaves the
            // weibo, qq and weixin keys as they were.
            registerParams.put("username", map.get("uid"));
            registerParams.put("iconurl", "");
            // The answer comes back through onLogin(int, boolean), which reads the values stored
            // above, so every put must happen before this call.
            mPresenter.checkUserExists(loginType, "qqhao", map.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // throwable may be null, in which case only the prefix is shown.
            ToastUtils.showToast(ExcessiveActivity.this, "授权失败：" + (throwable != null ? throwable.getMessage() : ""));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that platform authorization started from this screen
        // can reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
