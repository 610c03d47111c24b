/*
 * Runs a two-step phone registration screen in which a verification-code fragment and a user-info
 * fragment share one container; changeFragment swaps the visible one and currentIndex records the
 * step. Values gathered along the way (mobile, code, avatar path, third-party uid and login type)
 * build up in registerParams and are read back when the presenter's register or login is called.
 * Photo picking goes through a TakePhoto instance bound to this activity for permission checks,
 * and the activity forwards its lifecycle, result and permission callbacks to it. The QQ, WeChat
 * and Weibo buttons fetch platform user info through UMShareAPI, store it, and ask the presenter
 * whether that user already exists. View callbacks such as getVerifyCode, onRegister and onLogin
 * then choose the next presenter call or screen.
 */
package com.elvalia.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.RegisterContact;
import com.elvalia.app.dao.RegisterPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.mine.fragment.RegisterForUserInfoFragment;
import com.elvalia.app.ui.mine.fragment.RegisterForVerificationCodeFragment;
import com.elvalia.app.ui.view.CustomHelper;
import com.elvalia.app.ui.view.dialog.ActionSheetDialog;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterContact.IRegisterView, RegisterContact.IRegisterModel> implements RegisterContact.IRegisterView, FragmentInteraction, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Cached step fragments; changeFragment first tries to recover them by tag, so instances
     * already in the fragment manager are reused rather than added a second time.
     */
    private RegisterForVerificationCodeFragment vcodeFrg = null;
    private RegisterForUserInfoFragment userFrg = null;
    private FragmentTransaction transaction = null;
    /**
     * 0 means the verification-code step and 1 the user-info step; onClose reads it to decide
     * between closing and going back.
     */
    private int currentIndex = 0;

    /**
     * Stays null until initConfig runs, so every put and get below depends on initConfig having
     * run first.
     */
    Map<String, String> registerParams = null;

    private TakePhoto takePhoto;//图片tag
    /**
     * Labels for the photo-source sheet; one listener is attached per label.
     */
    private String[] sheetMenu = new String[]{"拍照", "图库"};
    /**
     * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * that same call.
     */
    private InvokeParam invokeParam;

    private UMShareAPI umShareAPI;
    private UMShareConfig config;


    @Override
    protected void initConfig() {
        super.initConfig();
        tv_title.setText("手机号注册");
        // Returns the instance onCreate already created through getTakePhoto.
        takePhoto = getTakePhoto();
        registerParams = new HashMap<>();
        changeFragment(0);

        config = new UMShareConfig();
        // The flag goes into the config before the API instance is stored, so later
        // getPlatformInfo calls run with it.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        umShareAPI = UMShareAPI.get(this);
    }

    @OnClick(R.id.iv_back)
    public void onClose() {
        // On step 0 the screen closes; on step 1 it returns to step 0 instead of closing. Any
        // other value does nothing.
        if (currentIndex == 0) {
            AppManager.getInstance().finishActivity(this);
            finish();
        } else if (currentIndex == 1) {
            changeFragment(0);
        }
    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, Bundle args) {
        // The factory delays building the presenter and its model until the loader asks for one.
        return new PresenterLoader<RegisterPresenter>(RegisterActivity.this, new PresenterFactory() {
            @Override
            public Presenter create() {
                return new RegisterPresenter(RegisterActivity.this,
                        new RegisterContact.RegisterModel());
            }
        });
    }

    @Override
    public void translate(int toFragment, Bundle bundle) {
        // Ignores both arguments and always moves to the user-info step.
        changeFragment(1);
    }

    @Override
    public void clickListener(int clickType, View view) {
        // 1: the header image was clicked
        if (clickType == 1) {
            showDefaultActionSheet();
        }
    }

    /**
     * Hides whatever exists, then adds the requested fragment on first use or shows it again.
     * Example: the first call with 1 hides vcodeFrg, creates userFrg, adds it under tag "user" and
     * sets currentIndex to 1. An index other than 0 or 1 commits a transaction with only the
     * hides, so nothing is shown and currentIndex stays as it was.
     */
    public void changeFragment(int index) {
        if (vcodeFrg == null) {
            vcodeFrg = (RegisterForVerificationCodeFragment) getSupportFragmentManager().findFragmentByTag("vcode");
        }
        if (userFrg == null) {
            userFrg = (RegisterForUserInfoFragment) getSupportFragmentManager().findFragmentByTag("user");
        }
        // A fresh transaction each call, since a transaction that has been committed cannot be
        // committed again.
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                currentIndex = 0;
                if (vcodeFrg == null) {
                    vcodeFrg = new RegisterForVerificationCodeFragment();
                    transaction.add(R.id.frame_layout, vcodeFrg, "vcode");
                } else {
                    transaction.show(vcodeFrg);
                }
                break;
            case 1:
                currentIndex = 1;
                if (userFrg == null) {
                    userFrg = new RegisterForUserInfoFragment();
                    transaction.add(R.id.frame_layout, userFrg, "user");
                } else {
                    transaction.show(userFrg);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (vcodeFrg != null) {
            transaction.hide(vcodeFrg);
        }
        if (userFrg != null) {
            transaction.hide(userFrg);
        }
    }

    private void showDefaultActionSheet() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        for (int i = 0; i < sheetMenu.length; i++) {
            // Every item gets the same handler, and both of its branches make the same
            // CustomHelper call with the which value it receives.
            actionSheetDialog.addSheetItem(sheetMenu[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (which == 1) {
                        CustomHelper.of().onClick(which, 1, takePhoto);
                    } else if (which == 2) {
                        CustomHelper.of().onClick(which, 1, takePhoto);
                    }
                }
            });

        }
        actionSheetDialog.show();
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Lazily wraps TakePhotoImpl through TakePhotoInvocationHandler with this activity as the
        // InvokeListener, so the wrapped calls pass through invoke for permission checks. Later
        // calls return the same instance.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * CustomHelper --> onClick
     */
    @Override
    public void takeSuccess(TResult result) {
        // The original path updates the avatar view only if the user-info fragment exists, but it
        // is always stored under "iconPath".
        String iconPath = result.getImage().getOriginalPath();
        if (userFrg != null) {
            userFrg.setHeadeViewPhoto(iconPath);
        }
        registerParams.put("iconPath", iconPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void takeCancel() {
        ToastUtils.showToast(this, "取消选择");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions that the requested TakePhoto method needs.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto restores its saved state and exists before the
        // base class setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both TakePhoto and UMShareAPI receive every activity result, which lets photo picking
        // and third-party authorization each finish.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type and resumes the invokeParam saved in
        // invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void initPermission() {
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
    }


    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 是否有不再允许的权限。
            if (AndPermission.hasAlwaysDeniedPermission(RegisterActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(RegisterActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    @Override
    public void getVerifyCode(int destType, String mobileNo, String mobileCode) {
        // Type 4 starts the fragment's countdown (when the fragment exists) and requests a code
        // for "reg" using mobileCode. Other types treat mobileCode as a flag: "1" logs in, "0"
        // registers with the stored third-party fields, and any other value does nothing.
        if (destType == 4) {
            if (vcodeFrg != null)
                vcodeFrg.millTimer60();
            mPresenter.getVerifyCode(mobileCode, "reg");
        } else {
            if ("1".equals(mobileCode)) {
                // Integer.parseInt throws NumberFormatException if "logintype" was never stored,
                // so this path needs a completed third-party authorization first.
                mPresenter.login(registerParams.get("username"), "12345678", Integer.parseInt(registerParams.get("logintype")), "");
            } else if ("0".equals(mobileCode)) {
                mPresenter.register("12345678", registerParams.get("username"),
                        "12345678", "", registerParams.get("weibo"),
                        registerParams.get("qq"), "",
                        Integer.parseInt(registerParams.get("logintype")),
                        "", "", registerParams.get("weixin"), "", registerParams.get("iconurl"));
            }
        }
    }

    @Override
    public void onErrorMsg(int destType, String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onVerifyCode(String mobileCode, String mobileNo) {
        // Kept for the later phone registration, which reads both keys back.
        registerParams.put("mobileCode", mobileCode);
        registerParams.put("mobile", mobileNo);
    }

    @Override
    public void onRegister(int loginType) {
        // Login types 2, 3 and 5 come from third-party authorization and log in right away with
        // the stored username. All other types ask whether to go to the login screen.
        if (loginType == 2 || loginType == 3 || loginType == 5) {
            mPresenter.login(registerParams.get("username"), "12345678",
                    loginType, "");
        } else {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage("注册成功，是否跳转登录？")
                    .setTitle("提示")
                    .setSingle(true)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            // Passes the verified mobile number along to LoginActivity.
                            intent.putExtra("mobile", registerParams.get("mobile"));
                            startActivity(intent);
                            AppManager.getInstance().finishActivity(RegisterActivity.this);
                            finish();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    @Override
    public void onLogin() {
        startActivity(new Intent(this, EasySearchActivity.class));
        finish();
        AppManager.getInstance().finishActivity(this);
    }


    @OnClick({R.id.iv_qq, R.id.tv_QQ})
    public void qqLogin() {
        // The result arrives in umAuthListener, and the same listener serves all three platforms.
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    @OnClick({R.id.iv_wechat, R.id.tv_wechat})
    public void weixinLogin() {
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick({R.id.iv_weibo, R.id.tv_weibo})
    public void sinaLogin() {
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //返回用户数据
            int logintype = 1;
            if (platform == SHARE_MEDIA.QQ) {
                logintype = 3;

                // Each branch writes all three platform-id keys and clears the two unused ones, so
                // a later register call never mixes uids from an earlier authorization.
                registerParams.put("weibo", "");
                registerParams.put("qq", data.get("uid"));
                registerParams.put("weixin", "");
                registerParams.put("logintype", "3");//其他第三方登录
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                logintype = 5;

                registerParams.put("weibo", "");
                registerParams.put("qq", "");
                registerParams.put("weixin", data.get("uid"));
                registerParams.put("logintype", "5");//其他第三方登录
            } else if (platform == SHARE_MEDIA.SINA) {
                logintype = 5;

                registerParams.put("weibo", data.get("uid"));
                registerParams.put("qq", "");
                registerParams.put("weixin", "");
                registerParams.put("logintype", "2");//其他第三方登录
            }
            // The platform uid also serves as the username; it is null if the returned data has no
            // "uid" entry.
            registerParams.put("username", data.get("uid"));
            registerParams.put("iconurl", "");

            // The local logintype is passed here, while the map keeps its own string code for
            // later parsing.
            mPresenter.checkUserExists(logintype, "qqhao", data.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A null throwable gives just the prefix, with an empty message.
            ToastUtils.showToast(RegisterActivity.this, "授权失败：" + (t != null ? t.getMessage() : ""));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
}
