/*
 * Shows one of two modes chosen by the "register" extra. When true, it displays the avatar and
 * nickname of a passed UserDetail, and the button binds the token to that user through
 * loginBindUser. When false, it hides them, and the button calls loginSSOProduct with the token
 * and phone. Presenter replies arrive in onData: types 110 and 111 carry a LoginSSOBean whose user
 * goes to getUserInfo, and type 96 ends the flow by posting event 1045 and closing the login
 * screens.
 */
package com.elvalia.app.uinew.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定已有账号或注册新账号
 */
public class LoginChooseBindActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private Unbinder unbinder;
    /**
     * Read once in onCreate (default false) and used for display and click handling; when true
     * only mUserBean is filled, when false only phone, and the other stays null.
     */
    private boolean isRegister;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private UserDetail mUserBean;
    private String token;
    private String phone;

    /**
     * Stores the phone extra; the mode still comes from isRegister, so passing true here leaves
     * mUserBean null, the header empty and the button inert.
     */
    public static void start(Context from, boolean isRegister, String token,String phone) {
        Intent intent = new Intent(from, LoginChooseBindActivity.class);
        intent.putExtra("register",isRegister);
        intent.putExtra("token",token);
        intent.putExtra("phone",phone);
        from.startActivity(intent);
    }

    /**
     * The user is stored as a serializable extra and read back with getSerializableExtra in
     * onCreate.
     */
    public static void start(Context from, boolean isRegister, String token, UserDetail userBean) {
        Intent intent = new Intent(from, LoginChooseBindActivity.class);
        intent.putExtra("register",isRegister);
        intent.putExtra("token",token);
        intent.putExtra("userBean",userBean);
        from.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose_bind);
        unbinder = ButterKnife.bind(this);
        //白色状态栏，深色字体
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        token = getIntent().getStringExtra("token");
        isRegister = getIntent().getBooleanExtra("register",false);
        if (isRegister) {
            mUserBean = (UserDetail) getIntent().getSerializableExtra("userBean");
            if (mUserBean != null) {
                // Shows the default head drawable while loading or when the URL cannot be loaded.
                GlideUtils.loadImageView(this,mUserBean.getAvatarurl(),ivHead,R.drawable.icon_default_head_shadow);
                tvName.setText(mUserBean.getNickname());
            }
        } else {
            phone = getIntent().getStringExtra("phone");
        }
        //更新UI
        ivHead.setVisibility(isRegister?View.VISIBLE:View.INVISIBLE);
        tvName.setVisibility(isRegister?View.VISIBLE:View.INVISIBLE);
        tvCommit.setText(isRegister?"登录此账号":"使用通行证账号注册星途账号");
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit://确定登录
                if (isRegister) {
                    // With no presenter or no user the tap does nothing and shows no message.
                    if (mPresenter != null && mUserBean != null) {
                        mPresenter.loginBindUser(token,mUserBean.getUserid());
                    }
                } else {
                    if (mPresenter != null && !TextUtils.isEmpty(phone)) {
                        // An empty or missing phone silently ignores the tap.
                        mPresenter.loginSSOProduct(token,phone);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // Shows the success toast, posts event 1045 with no payload, closes the five listed
            // login screens through AppManager, then finishes itself.
            case Constant.REQUEST_USER_INFO: {//登录
                ToastUtils.showToast(this,"登录成功");
                EventBus.getDefault().post(new EventObj<>(EventKey.LOGIN_SUCCESS,null));
                AppManager.getInstance().finishActivity(LoginChoosePasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginChooseSmsActivity.class);
                AppManager.getInstance().finishActivity(LoginPasswordActivity.class);
                AppManager.getInstance().finishActivity(LoginSmsCodeActivity.class);
                AppManager.getInstance().finishActivity(LoginOneKeyActivity.class);
                finish();
            }
            break;
            case Constant.REQUEST_LOGIN_SSO1:
            // Both types are handled the same way: the result is cast to LoginSSOBean and its user
            // is passed on. A null bean or user stops here without feedback.
            case Constant.REQUEST_LOGIN_SSO2: {//通行证登录
                //将response转为可用类LoginSSOBean
                LoginSSOBean loginSSOBean = (LoginSSOBean) data;
                if (mPresenter != null && loginSSOBean != null && loginSSOBean.getUser() != null) {
                    mPresenter.getUserInfo(loginSSOBean.getUser());
                }
            }
            break;
            default:
                break;
        }
    }
}
