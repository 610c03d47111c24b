/*
 * Runs a two-step password reset in which a code-check fragment and a new-password fragment share
 * one container. changeFragment switches between them, and currentIndex records which one is
 * shown. The fragments report through translate, and the activity asks a loader-built presenter to
 * check the number, send a code, log in with the code and reset the password. Order matters: step
 * 2 passes only after onVerifyCode has stored a code, and step 3 sends only after loginSuccess has
 * stored userDetail. On success a dialog shows the new password and can open the login screen.
 */
package com.elvalia.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.ResetPwdContact;
import com.elvalia.app.dao.ResetPwdPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.LoginActivity;
import com.elvalia.app.ui.mine.fragment.ResetPwdVerifyFragment;
import com.elvalia.app.ui.mine.fragment.UpdatePwdFragment;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;

/**
 * 忘记密码
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter,ResetPwdContact.IResetPwdView,ResetPwdContact.IResetPwdModel> implements FragmentInteraction,ResetPwdContact.IResetPwdView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    private ResetPwdVerifyFragment vcodeFrg=null;
    private UpdatePwdFragment pwdFrg=null;
    /**
     * Every changeFragment call overwrites this with the transaction it begins.
     */
    private FragmentTransaction transaction=null;
    /**
     * Step 1 and onVerifyCode both set username; verifyCode is the code received in onVerifyCode,
     * and step 2 compares the typed code against it.
     */
    private String username,verifyCode;
    /**
     * 0 while the code fragment is shown and 1 for the password fragment; onClose reads it to
     * choose between leaving and stepping back.
     */
    private int currentIndex=0;

    @Override
    public Loader<ResetPwdPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public Presenter create() {
                // Builds the presenter with this activity as its view and a new model.
                return new ResetPwdPresenter(ResetPwdActivity.this,new ResetPwdContact.IResetPwdModel());
            }
        });
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        tv_title.setText("修改密码");
        changeFragment(0);
    }

    @OnClick(R.id.iv_back)
    public void onClose() {
        // Back on the first step closes the screen; on the second step it returns to the code
        // fragment, which was only hidden and so is shown again as it was left.
        if(currentIndex==0){
            AppManager.getInstance().finishActivity(this);
            finish();
        }else if(currentIndex==1){
            changeFragment(0);
        }
        currentIndex=0;
    }

    public void changeFragment(int index){
        // Fragments the manager kept after recreation are found again by the same tags used when
        // adding them.
        if(vcodeFrg==null){
            vcodeFrg=(ResetPwdVerifyFragment) getSupportFragmentManager().findFragmentByTag("vcode");
        }
        if(pwdFrg==null){
            pwdFrg=(UpdatePwdFragment) getSupportFragmentManager().findFragmentByTag("pwd");
        }
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // An index other than 0 or 1 only hides both fragments and leaves currentIndex unchanged.
        switch (index){
            case 0:
                currentIndex=0;
                if(vcodeFrg==null){
                    vcodeFrg=new ResetPwdVerifyFragment();
                    transaction.add(R.id.fl_layout,vcodeFrg,"vcode");
                }else{
                    transaction.show(vcodeFrg);
                }
                break;
            case 1:
                currentIndex=1;
                if(pwdFrg==null){
                    pwdFrg=new UpdatePwdFragment();
                    transaction.add(R.id.fl_layout,pwdFrg,"pwd");
                }else {
                    transaction.show(pwdFrg);
                }
                break;
        }
        // Unlike commitAllowingStateLoss, a plain commit throws if called after the activity's
        // state has been saved.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction){
        if (vcodeFrg != null) {
            transaction.hide(vcodeFrg);
        }
        if(pwdFrg!=null){
            transaction.hide(pwdFrg);
        }
    }

    @Override
    public void clickListener(int viewId, View view) {

    }

    @Override
    public int onLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Fragment callbacks. 1 checks that the mobile number exists. 2 moves to the password step
     * only if a code has been requested and the typed code matches it. 3 sends the new password
     * with the session of the user logged in by code.
     */
    @Override
    public void translate(int type, Bundle bundle) {
        // Example: with a stored code of "1234", a typed "1234" moves to the password fragment and
        // "1243" shows the mismatch error; with no stored code, the request-code error shows
        // whatever was typed.
        if(type==1&&mPresenter!=null){
            username=bundle.getString("mobileNo");
            mPresenter.userExists(username);
        }else if(type==2){
            if(TextUtils.isEmpty(verifyCode)){
                showError("请获取验证码",1);
            }else{
                String s=bundle.getString("verifyCode");
                if(TextUtils.isEmpty(s)) {
                    showError("请输入验证码", 1);
                }else if(!s.equals(verifyCode)){
                    showError("验证码错误", 1);
                }else{
                    changeFragment(1);
                }
            }
        }else if(type==3&&mPresenter!=null){
            // userDetail comes from loginSuccess after the login by code; without it there is no
            // user id or session to send.
            if(userDetail==null){
                ToastUtils.showToast(this,"服务器数据异常!");
            }else{
                mPresenter.resetPwd(username,bundle.getString("pwd"),userDetail.getUserid(),userDetail.getSessionID(),4);
            }
        }
    }

    @Override
    public void loginSuccess(UserDetail userDetail) {
        // A null result keeps any user stored earlier.
        if(userDetail!=null){
            this.userDetail=userDetail;
        }
    }

    @Override
    public void onSuccess(final String newPwd) {
        CommonDialog dialog=new CommonDialog(this);
        dialog.setMessage("您的新密码是:"+newPwd+" \r\n是否跳转登录？").setTitle("提示").setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // Passes the number to LoginActivity under the key mobile, then closes this screen
                // through both AppManager and finish.
                Intent intent=new Intent(ResetPwdActivity.this,LoginActivity.class);
                intent.putExtra("mobile",username);
                startActivity(intent);
                AppManager.getInstance().finishActivity(ResetPwdActivity.this);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onMsgBus(String msg, int code) {
        // Messages with code 3 are dropped, and every other code is passed to showError.
        if(code!=3){
            showError(msg,code);
        }
    }

    @Override
    public void getMobileCode() {
        if(mPresenter!=null){
            // The fragment's timer starts before the code is requested. username holds whatever
            // step 1 stored, so step 1 must run first.
            if(vcodeFrg!=null){
                vcodeFrg.millTimer60();
            }
            mPresenter.getMobileCode(username,4);
        }
    }

    @Override
    public void onVerifyCode(String username, String verifyCode) {
        this.username=username;
        this.verifyCode=verifyCode;
        // Logs in with an empty password plus the code, and loginSuccess then provides the
        // userDetail that step 3 needs.
        mPresenter.login(this.username,"",4,this.verifyCode);
    }

    public UserDetail getUserInfo() {
        initUser();
        return userDetail;
    }
}
