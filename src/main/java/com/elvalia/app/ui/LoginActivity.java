/*
 * Login screen that hosts either a password-login or a verification-code-login fragment, and
 * drives phone and third-party sign-in through LoginPresenter. Fragments send requests to
 * translate with a numeric code. translate either swaps fragments via changeFragment, or stores
 * values in loginParams and asks the presenter whether the user exists. The presenter's
 * onLogin(int, boolean) then uses loginParams to choose password login, requesting a code, or
 * third-party login or registration, and onLogin() finishes the flow. QQ, WeChat and Weibo results
 * from the UMeng SDK feed the same loginParams and checkUserExists path.
 */
package com.elvalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;
import android.view.View;

import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.LoginContact;
import com.elvalia.app.dao.LoginPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.mine.fragment.PasswordLoginFragment;
import com.elvalia.app.ui.mine.fragment.VerfiLoginFragment;
import com.elvalia.app.ui.widget.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity<LoginPresenter, LoginContact.ILoginView, LoginContact.ILoginModel> implements FragmentInteraction, LoginContact.ILoginView {

    /**
     * Current fragment instances, kept so hideFragments can hide them. After recreation they are
     * looked up again by tag.
     */
    private PasswordLoginFragment pwdFrg = null;
    private VerfiLoginFragment veriFrg = null;
    private FragmentTransaction transaction = null;
    /**
     * Shared by translate, onVerifyCode, the auth listener and onLogin. Its logintype entry
     * decides which branch onLogin takes. Null until initConfig runs.
     */
    private Map<String, Object> loginParams = null;

    @Override
    protected void initConfig() {
        super.initConfig();
        // Must be created before changeFragment and any callback, because translate and onLogin
        // use it without a null check.
        loginParams = new HashMap<>();
        // 默认加载密码登录界面
        changeFragment(0);
        config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public Loader<LoginPresenter> onCreateLoader(int id, Bundle args) {
        // The factory pairs a LoginPresenter with this view and a new LoginModel.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public Presenter create() {
                return new LoginPresenter(LoginActivity.this, new LoginContact.LoginModel());
            }
        });
    }

    @Override
    public void translate(int targetFragment, Bundle bundle) {
        // Codes: 0 and 5 show the password fragment, 2 shows the code fragment, 1 and 3 store
        // input and check existence, 4 logs in with the stored code, 6 closes. Any other code does
        // nothing. bundle must be non-null for codes 1 and 3.
        if (targetFragment == 0) {
            // 从手机验证码登录界面跳到密码登录界面
            changeFragment(0);
        } else if (targetFragment == 1) {
            // 密码登录
            loginParams.clear();
            // Code 1 clears earlier entries first, so leftovers from a third-party attempt cannot
            // reach onLogin.
            String mobile = bundle.getString("mobile");
            String pwd = bundle.getString("pwd");
            loginParams.put("mobile", mobile);
            loginParams.put("pwd", pwd);
            loginParams.put("logintype", 1);
            // Answered in onLogin(int, boolean), which sees logintype 1 and logs in with the
            // stored mobile and pwd.
            mPresenter.checkUserExists(1, "username", mobile);
        } else if (targetFragment == 2) {
            // 切到验证码登录界面
            changeFragment(1);
        } else if (targetFragment == 3) {
            // 验证码登录
            String mobile = bundle.getString("mobile");
            // Nothing is cleared here, so an earlier mobileCode stays until onVerifyCode replaces
            // it.
            loginParams.put("mobile", mobile);
            loginParams.put("logintype", 4);
            // onLogin sees logintype 4 and requests a verification code instead of logging in.
            mPresenter.checkUserExists(4, "shouji", mobile);
        } else if (targetFragment == 4) {
            // 执行验证码登录
            mPresenter.pwdLogin(loginParams.get("mobile").toString(), "", 4, loginParams.get("mobileCode").toString());
        } else if (targetFragment == 4) {
            mPresenter.pwdLogin(loginParams.get("mobile").toString(), "", 4, loginParams.get("mobileCode").toString());
        } else if (targetFragment == 5) {
            // 切回密码登录界面
            changeFragment(0);
        } else if (targetFragment == 6) {
            // 关闭登录界面
            finish();
            // Also asks AppManager to finish this activity after finish().
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * 切换fragment
     *
     * @param targetIndex 索引 0：密码 1：验证码
     */
    public void changeFragment(int targetIndex) {
        // 重建后先取回恢复的fragment，以便隐藏
        if (pwdFrg == null)
            pwdFrg = (PasswordLoginFragment) getSupportFragmentManager().findFragmentByTag("pwd");
        // Only looked up while the field is null, so on a normal run the field keeps the instance
        // set below.
        if (veriFrg == null)
            veriFrg = (VerfiLoginFragment) getSupportFragmentManager().findFragmentByTag("veri");
        // 获取fragment的管理器
        transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        // Each call adds a new instance under its tag and replaces the field, while the earlier
        // instance stays in the container, hidden by the step above. Any index other than 0 or 1
        // adds nothing but still commits the hide.
        switch (targetIndex) {
            case 0:
                pwdFrg = new PasswordLoginFragment();
                transaction.add(R.id.frame_layout, pwdFrg, "pwd");
                transaction.show(pwdFrg);
                break;
            case 1:
                veriFrg = new VerfiLoginFragment();
                transaction.add(R.id.frame_layout, veriFrg, "veri");
                transaction.show(veriFrg);
                break;
        }
        // 提交更改
        transaction.commit();
    }

    /**
     * Hides whichever fragments the fields currently reference; null fields are skipped, as on the
     * first call.
     */
    private void hideFragments(FragmentTransaction ft) {
        // 隐藏所有fragment
        if (pwdFrg != null)
            ft.hide(pwdFrg);
        if (veriFrg != null)
            ft.hide(veriFrg);
    }

    @Override
    public void onErrorMsg(int i, String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void onVerifyCode(String code, String code2) {
        // The first argument is stored as the code and the second as the mobile; translate code 4
        // reads both.
        loginParams.put("mobileCode", code);
        loginParams.put("mobile", code2);
    }

    @Override
    public void getVerifyCode(String s) {
    }

    @Override
    public void onLogin(int i, boolean isExist) {
        // The unboxing cast throws if logintype was never stored.
        int loginType = (int) loginParams.get("logintype");
        String mobile = (String) loginParams.get("mobile");
        // Type 1 logs in with the stored password. Type 4 calls millTime60 on the code fragment
        // and requests a code with the type sent as the string "4". Any other type takes the
        // third-party branch. Example: after QQ auth, logintype 3 reaches the else branch.
        if (loginType == 1) {
            String pwd = (String) loginParams.get("pwd");
            mPresenter.pwdLogin(mobile, pwd, loginType, "");
        } else if (loginType == 4) {
            if (veriFrg != null) {
                veriFrg.millTime60();
            }
            String mobile2 = (String) loginParams.get("mobile");
            mPresenter.getVerifyCode(mobile2, String.valueOf(loginType));
        } else { // 微博，qq，微信登录（第三方登录）
            // 根据用户是否存在选择登录或注册
            if (isExist) {
                // An existing third-party account logs in with the platform uid as username. An
                // unknown one is registered with the stored ids, and onRegister then logs in.
                mPresenter.pwdLogin(loginParams.get("username").toString(), "12345678", i, "123456");

            } else {
                // qq，微博，微信未注册
                mPresenter.register("12345678", loginParams.get("username").toString(), "12345678", "", loginParams.get("weibo").toString(), loginParams.get("qq").toString(), "", i, "", "", loginParams.get("weixin").toString(), "", loginParams.get("iconurl").toString());
            }
         }
    }

    @Override
    public void onLogin() {
        // After the toast, MainActivity starts, this activity finishes, and AppManager is asked to
        // finish all activities.
        ToastUtils.showToast(this, "登录成功");
        startActivity(new Intent(this, MainActivity.class));
        finish();
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void onRegister(int i) {
        // Logs in straight after registration with the same stored username; the call is skipped
        // when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.pwdLogin(loginParams.get("username").toString(), "12345678", i, "");
        }
    }

    /**
     * Assigned only in initConfig, before any click can reach the handlers below.
     */
    private UMShareConfig config;
    private UMShareAPI umShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so platform authorization can report to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_qq, R.id.tv_QQ})
    public void qqLogin() {
        // Both the QQ icon and its label start authorization; the answer arrives in
        // umAuthListener.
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

    @Override
    public void clickListener(int i, View view) {
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            int loginType = 1;
            // username and iconurl are set for every platform. Each branch below then stores the
            // uid under its own key, blanks the other two, and checks existence with its own field
            // name.
            loginParams.put("username", map.get("uid"));
            loginParams.put("iconurl", "");
            if (share_media == SHARE_MEDIA.QQ) {
                loginParams.put("weibo", "");
                loginParams.put("qq", map.get("uid"));
                loginParams.put("weixin", "");
                loginType = 3;
                loginParams.put("logintype", loginType);
                // Example: Weibo uid w9 takes the SINA branch and stores weibo=w9 and logintype 2,
                // then calls checkUserExists(2, "weibohao", "w9"). Any other platform triggers no
                // check.
                mPresenter.checkUserExists(loginType, "qqhao", map.get("uid"));
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                loginParams.put("weibo", "");
                loginParams.put("qq", "");
                loginParams.put("weixin", map.get("uid"));
                loginType = 5;
                loginParams.put("logintype", loginType);
                mPresenter.checkUserExists(loginType, "weixinhao", map.get("uid"));
            } else if (share_media == SHARE_MEDIA.SINA) {
                loginParams.put("weibo", map.get("uid"));
                loginParams.put("qq", "");
                loginParams.put("weixin", "");
                loginType = 2;
                loginParams.put("logintype", loginType);
                mPresenter.checkUserExists(loginType, "weibohao", map.get("uid"));
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // throwable may be null, in which case only the prefix is shown.
            ToastUtils.showToast(LoginActivity.this, "授权失败：" + (throwable != null ? throwable.getMessage() : ""));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

}
