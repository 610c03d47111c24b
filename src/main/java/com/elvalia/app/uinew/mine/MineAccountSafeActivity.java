/*
 * Shows the account-security screen: the masked bound phone number, WeChat and QQ link buttons,
 * and an optional pass-check row. Local data comes from mUserDetail in onCreate. Once the
 * presenter loader finishes, loaderFinish requests the bound-account list and the base account
 * info, and these arrive in onBindInfo and onData. onBindInfo stores the WeChat and QQ maps in wx
 * and qq, which onClick later reads to choose between unbinding and starting third-party
 * authorisation. A successful authorisation comes back through onCallback, and a successful bind
 * or unbind triggers a fresh fetch of the bound-account list.
 */
package com.elvalia.app.uinew.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.listener.IThirdPartCallback;
import com.elvalia.app.mvp.contact.BindUserInfoContact;
import com.elvalia.app.mvp.presenter.BindUserInfoPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.service.ThirdPartService;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.bean.PassInfoBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class MineAccountSafeActivity extends BaseActivity<BindUserInfoPresenter, BindUserInfoContact.IBindUserInfoView, BindUserInfoContact.IBindUserInfoModel> implements BindUserInfoContact.IBindUserInfoView, IThirdPartCallback {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_wx)
    TextView tv_wx;

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @BindView(R.id.tv_bind_wx)
    TextView tv_bind_wx;

    @BindView(R.id.tv_bind_qq)
    TextView tv_bind_qq;

    @BindView(R.id.rlt_pass_check)
    RelativeLayout rlt_pass_check;

    @BindView(R.id.tv_choose_auto)
    TextView tv_choose_auto;

    @BindView(R.id.tv_pass_check)
    TextView tv_pass_check;

    /**
     * Unmasked bound number, assigned only in onCreate. It stays null when the user detail has no
     * number, and the bind, password and cancel actions check this before going further.
     */
    private String phone;
    /**
     * Raw WeChat entry from onBindInfo, read through the keys "isbind" and "nickname". It stays
     * null until the list arrives, and until then the WeChat button does nothing.
     */
    private Map<String, Object> wx;
    private Map<String, Object> qq;
    /**
     * Filled by the REQUEST_PASS_INFO response in onData. The pass-check row opens only after this
     * is set.
     */
    private PassInfoBean passInfoBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineAccountSafeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_safe);

        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // The number is masked as its first three digits, four asterisks and its last four digits,
        // so "12345678901" shows as "123****8901". The dialogs in onClick apply the same format to
        // phone.
        if (!TextUtils.isEmpty(mUserDetail.getShouji())) {
            phone = mUserDetail.getShouji();
            tvPhone.setText(String.format("%s****%s", mUserDetail.getShouji().substring(0, 3), mUserDetail.getShouji().substring(mUserDetail.getShouji().length() - 4)));
        }
    }

    @Override
    public Loader<BindUserInfoPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new BindUserInfoPresenter(this, new BindUserInfoContact.BindUserInfoModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (mPresenter != null) {
            // Both requests need mPresenter, which exists only once the loader has delivered it,
            // so they are made here and not in onCreate.
            mPresenter.getUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID());
            mPresenter.getAccountBaseInfo(mUserDetail);
        }
    }

    @OnClick({R.id.rlt_bind_account, R.id.rlt_edit_password, R.id.rlt_pass_check, R.id.rlt_logout_account, R.id.tv_bind_wx, R.id.tv_bind_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_pass_check:
                // Taps made before the pass info has arrived are ignored.
                if (passInfoBean != null) {
                    // The numeric account id is turned into a String by concatenation, because the
                    // start method takes a String.
                    MinePassActivity.start(this, passInfoBean.getAccountId() + "");
                }
                break;
            case R.id.rlt_bind_account:
                // All three phone-based actions run only when isLogin(false) returns true, and
                // then only when phone is non-empty. An empty phone shows a toast instead of a
                // dialog.
                if (BaseApplication.getInstance().isLogin(false)) {
                    if (!TextUtils.isEmpty(phone)) {
                        CommonDialog commonDialog = new CommonDialog(this).setTitle("更换已绑定的手机号？");
                        commonDialog.setMessage("当前绑定的手机号码为" + String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4))).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // The positive button moves on to the rebind screen; the negative
                                // button only closes the dialog.
                                MineRebindMobileActivity.start(MineAccountSafeActivity.this);
                            }

                            @Override
                            public void onNegtiveClick() {

                            }
                        }).show();
                    } else {
                        ToastUtils.showCustomToast("绑定手机号为空");
                    }
                }
                break;
            case R.id.rlt_edit_password:
                if (BaseApplication.getInstance().isLogin(false)) {
                    if (!TextUtils.isEmpty(phone)) {
                        CommonDialog commonDialog = new CommonDialog(this).setTitle("修改登录密码");
                        commonDialog.setMessage("将给手机" + String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4)) + "发送验证码").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                MineResetPwdActivity.start(MineAccountSafeActivity.this);
                            }

                            @Override
                            public void onNegtiveClick() {

                            }
                        }).show();
                    } else {
                        ToastUtils.showCustomToast("绑定手机号为空");
                    }
                }
                break;
            case R.id.rlt_logout_account:
                if (BaseApplication.getInstance().isLogin(false)) {
                    if (!TextUtils.isEmpty(phone)) {
                        MineCancelAccountActivity.start(this);
                    } else {
                        ToastUtils.showCustomToast("绑定手机号为空");
                    }
                }
                break;
            case R.id.tv_bind_qq:
                // A null qq means the bound-account list has not arrived, so the tap is ignored.
                if (qq != null) {
                    // "True" means the account is already linked, so the tap unbinds it under the
                    // field name "qqhao". Any other value starts QQ authorisation, with this
                    // activity as the callback, and the result comes back in onCallback.
                    if ("True".equals(qq.get("isbind"))) {
                        if (mPresenter != null) {
                            mPresenter.deleteUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID(), "qqhao");
                        }
                    } else {
                        ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.QQ, this, this);
                    }
                }
                break;
            case R.id.tv_bind_wx:
                if (wx != null) {
                    if ("True".equals(wx.get("isbind"))) {
                        if (mPresenter != null) {
                            mPresenter.deleteUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID(), "weixinhao");
                        }
                    } else {
                        ThirdPartService.getInstance().callThirdPart(SHARE_MEDIA.WEIXIN, this, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onCallback(SHARE_MEDIA share_media, Map<String, String> map) {
        if (mPresenter != null) {
            mPresenter.updateUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID(), map.get("fieldname"), map.get("uid"), map.get("nickName"));
        }
    }

    @Override
    public void onBindInfo(List<Map<String, Object>> thirds) {
        // Entries are matched by their "name" value. An entry whose "isbind" is neither "True" nor
        // "False" is still stored in wx or qq, but its row is left unchanged. If a name appears
        // twice, the last entry wins.
        if (thirds != null) {
            if (thirds.size() > 0) {
                for (Map<String, Object> third : thirds) {
                    if ("微信".equals(third.get("name"))) {
                        // wx is assigned before changeTextViewStatus is called, because that
                        // method reads the nickname from this field.
                        wx = third;
                        if ("True".equals(third.get("isbind"))) {
                            changeTextViewStatus(true, 1, "取消绑定");
                        } else if ("False".equals(third.get("isbind"))) {
                            changeTextViewStatus(false, 1, "绑定");
                        }
                    } else if ("QQ".equals(third.get("name"))) {
                        qq = third;
                        if ("True".equals(third.get("isbind"))) {
                            changeTextViewStatus(true, 2, "取消绑定");
                        } else if ("False".equals(third.get("isbind"))) {
                            changeTextViewStatus(false, 2, "绑定");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindThirdSuccess() {
        // Rather than editing wx or qq locally, this fetches the list again, so the stored maps
        // and the buttons follow the server's answer.
        if (mPresenter != null) {
            mPresenter.getUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID());
        }
    }

    @Override
    public void deleteBindSuccess() {
        if (mPresenter != null) {
            mPresenter.getUserBindAccount(mUserDetail.getUserid(), mUserDetail.getUsername(), mUserDetail.getSessionID());
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // pass (account) info response
            case Constant.REQUEST_PASS_INFO:
                // The cast assumes the presenter delivers a PassInfoBean for this request type.
                passInfoBean = (PassInfoBean) data;
                if (passInfoBean != null) {
                    // The hint text and the pass-check row are shown only for accounts where
                    // isAccount() is true. The label text is set either way.
                    tv_choose_auto.setVisibility(passInfoBean.isAccount() ? View.VISIBLE : View.GONE);
                    rlt_pass_check.setVisibility(passInfoBean.isAccount() ? View.VISIBLE : View.GONE);
                    tv_pass_check.setText(String.format("通行证（%s）", passInfoBean.getMobile()));
                }
                break;
        }
    }

    /**
     * mode 1 updates the WeChat row and mode 2 the QQ row; any other value changes nothing. A
     * bound row shows the nickname, dark text and the outlined background, while an unbound row
     * shows white text on the filled background. bingText becomes the button label.
     */
    private void changeTextViewStatus(boolean isBind, int mode, String bingText) {
        if (mode == 1) {
            tv_wx.setText(isBind ? ("微信(" + wx.get("nickname") + ")") : ("微信"));
            tv_bind_wx.setText(bingText);
            tv_bind_wx.setTextColor(isBind ? getResources().getColor(R.color.color_243356) : getResources().getColor(R.color.white));
            tv_bind_wx.setBackgroundResource(isBind ? R.drawable.shape_c6cad3_stroke_360 : R.drawable.shape_3663fd_corner_360);
        } else if (mode == 2) {
            tv_qq.setText(isBind ? ("QQ(" + qq.get("nickname") + ")") : ("QQ"));
            tv_bind_qq.setText(bingText);
            tv_bind_qq.setTextColor(isBind ? getResources().getColor(R.color.color_243356) : getResources().getColor(R.color.white));
            tv_bind_qq.setBackgroundResource(isBind ? R.drawable.shape_c6cad3_stroke_360 : R.drawable.shape_3663fd_corner_360);
        }
    }
}
