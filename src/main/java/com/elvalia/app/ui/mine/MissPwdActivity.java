/*
 * Runs a two-step password recovery screen that swaps a verification-code fragment and a
 * new-password fragment in one container. Fragments report user actions through translate(message,
 * bundle). Message 1 checks the phone number, message 2 compares the entered code with the one
 * stored by onVerifyCode and moves to step two, and message 3 asks the presenter to reset the
 * password with the user id and session from loginSuccess. The presenter answers through the
 * IResetPwdView callbacks, and onSuccess offers to open the login screen. currentIndex records
 * which fragment is showing and decides what back does.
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
import com.elvalia.app.ui.mine.fragment.MissPwdFragment;
import com.elvalia.app.ui.mine.fragment.ResetPwdFragment;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;

public class MissPwdActivity
    extends BaseActivity<ResetPwdPresenter, ResetPwdContact.IResetPwdView, ResetPwdContact.IResetPwdModel>
    implements FragmentInteraction, ResetPwdContact.IResetPwdView {

  @BindView(R.id.tv_title) TextView tv_title;

  /**
   * Created or recovered by tag in changeFragment; it stays null until a switch needs it.
   */
  private MissPwdFragment vcodeFrg = null;

  private ResetPwdFragment pwdFrg = null;

  private FragmentTransaction transaction = null;

  /**
   * 0 while the code step is showing, 1 for the new-password step; set by changeFragment.
   */
  private int currentIndex = 0;

  /**
   * Set only by loginSuccess; step 3 refuses to reset the password while this is null.
   */
  private UserDetail userDetail;

  /**
   * verifyCode is the code reported through onVerifyCode; username is the number used by the later
   * code, login and reset requests.
   */
  private String verifyCode, username;

  @Override public Loader<ResetPwdPresenter> onCreateLoader(int id, Bundle args) {
    return new PresenterLoader<>(this, new PresenterFactory() {
      @Override public Presenter create() {
        return new ResetPwdPresenter(MissPwdActivity.this, new ResetPwdContact.IResetPwdModel());
      }
    });
  }

  @OnClick(R.id.iv_back) public void onClose() {
    // On the first step, back leaves the screen; on the second, it returns to the code step
    // instead of closing.
    if (currentIndex == 0) {
      AppManager.getInstance().finishActivity(this);
      finish();
    } else if (currentIndex == 1) {
      changeFragment(0);
    }
    currentIndex = 0;
  }

  @Override protected void initConfig() {
    super.initConfig();
    tv_title.setText("忘记密码");
    changeFragment(0);
  }

  @Override public int onLayoutRes() {
    return R.layout.activity_miss_pwd;
  }

  @Override public void clickListener(int viewId, View view) {

  }

  /**
   * 转换Fragment
   */

  public void changeFragment(int index) {
    // After re-creation the restored fragments are picked up by tag, so they are hidden and reused.
    if (vcodeFrg == null) {
      vcodeFrg = (MissPwdFragment) getSupportFragmentManager().findFragmentByTag("vcode");
    }
    if (pwdFrg == null) {
      pwdFrg = (ResetPwdFragment) getSupportFragmentManager().findFragmentByTag("pwd");
    }
    // A new transaction is needed for each switch, because a committed transaction cannot be
    // reused.
    transaction = getSupportFragmentManager().beginTransaction();
    // Hides both fragments first so that only the selected one is visible after this single
    // commit.
    hideFragments(transaction);
    switch (index) {
      case 0:
        currentIndex = 0;
        if (vcodeFrg == null) {
          // On the first visit the fragment is added with tag "vcode", the tag used to find it
          // again after recreation.
          vcodeFrg = new MissPwdFragment();
          transaction.add(R.id.fl_layout, vcodeFrg, "vcode");
        } else {
          transaction.show(vcodeFrg);
        }
        break;
      case 1:
        currentIndex = 1;
        if (pwdFrg == null) {
          pwdFrg = new ResetPwdFragment();
          transaction.add(R.id.fl_layout, pwdFrg, "pwd");
        } else {
          transaction.show(pwdFrg);
        }
        break;
      // Any other index commits a transaction that only hides both fragments and leaves
      // currentIndex unchanged.
      default:
        break;
    }
    // commit() is applied asynchronously, and it throws if the activity state has already been
    // saved.
    transaction.commit();
  }

  /**
   * 隐藏所有的Fragment
   */
  private void hideFragments(FragmentTransaction transaction) {
    if (vcodeFrg != null) {
      transaction.hide(vcodeFrg);
    }
    if (pwdFrg != null) {
      transaction.hide(pwdFrg);
    }
  }

  @Override public void translate(int message, Bundle bundle) {
    // Step 1: the fragment sends the number under "mobileNo", and it is kept as username for the
    // later calls.
    if (message == 1) {
      if (mPresenter != null) {
        username = bundle.getString("mobileNo");
        mPresenter.userExists(username);
      }
    } else if (message == 2) {
      // The checks run in order: first a missing stored code, then an empty entry, then a
      // mismatch; each reports with showError code 1 and stops.
      if (TextUtils.isEmpty(verifyCode)) {
        showError("请获取验证码", 1);
        return;
      }
      String vCode = bundle.getString("verifyCode");
      if (TextUtils.isEmpty(vCode)) {
        showError("请输入验证码", 1);
        return;
      }
      // Exact string comparison; for example, a stored "4821" and an entered "4821 " count as a
      // mismatch.
      if (!vCode.equals(verifyCode)) {
        showError("验证码错误", 1);
        return;
      }
      changeFragment(1);
    } else if (message == 3) {
      if (mPresenter != null) {
        // userDetail arrives through loginSuccess after the login call in onVerifyCode; without
        // it, no reset request is sent.
        if (userDetail == null) {
          ToastUtils.showToast(this, "服务器数据异常!");
          return;
        }
        String pwd = bundle.getString("pwd");
        // The trailing 4 is the same value this class passes to getMobileCode and login.
        mPresenter.resetPwd(username, pwd, userDetail.getUserid(), userDetail.getSessionID(), 4);
      }
    }
  }

  @Override public void loginSuccess(UserDetail userDetail) {
    // A null result keeps any earlier userDetail instead of erasing it.
    if (null != userDetail) {
      this.userDetail = userDetail;
    }
  }

  @Override public void onSuccess(String pwd) {
    CommonDialog dialog = new CommonDialog(MissPwdActivity.this);
    // The new password appears in the dialog text, and only the positive button navigates.
    dialog.setMessage("您的新密码是:" + pwd + " \r\n是否跳转登录？")
        .setTitle("提示")
        .setSingle(true)
        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
          @Override public void onPositiveClick() {
            dialog.dismiss();
            Intent intent = new Intent(MissPwdActivity.this, LoginActivity.class);
            // Hands the recovered number to LoginActivity under "mobile".
            intent.putExtra("mobile", username);
            startActivity(intent);
            // Removes this activity from AppManager's tracking as well as finishing it, as onClose
            // does.
            AppManager.getInstance().finishActivity(MissPwdActivity.this);
            finish();
          }

          @Override public void onNegtiveClick() {
            dialog.dismiss();
          }
        })
        .show();
  }

  @Override public void onMsgBus(String msg, int errorCode) {
    // Messages with errorCode 3 are dropped; every other code goes to showError.
    if (errorCode != 3) {
      showError(msg, errorCode);
    }
  }

  @Override public void getMobileCode() {
    if (mPresenter != null) {
      // vcodeFrg can be null if no fragment has been shown yet; the code request is still sent.
      if (vcodeFrg != null) {
        vcodeFrg.millTimer60();
      }
      // username comes from step 1 or from an earlier onVerifyCode.
      mPresenter.getMobileCode(username, 4);
    }
  }

  @Override public void onVerifyCode(String mobile, String verifyCode) {
    this.username = mobile;
    // Stored for the comparison in translate step 2.
    this.verifyCode = verifyCode;
    // Logs in with an empty password plus the code and type 4; loginSuccess is the callback that
    // supplies the id and session that step 3 needs.
    mPresenter.login(username, "", 4, verifyCode);
  }
}
