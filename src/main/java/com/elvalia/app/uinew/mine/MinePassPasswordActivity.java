/*
 * Drives a screen that either sets a first password or changes an existing one for the account id
 * passed to start. onCreate reads the mode, hides the old-password field in set mode, and adds
 * three text watchers that recolour and enable the commit button once the required fields hold at
 * least six characters. onClick checks the inputs and calls the presenter's setPassword or
 * updatePassword. The presenter answers through onData with loading states and success results. On
 * success it posts a PASS_PASSWORD event and closes the screen.
 */
package com.elvalia.app.uinew.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view: the ApiPresenter built in onCreateLoader receives this activity
 * and reports every loading state and result back through onData.
 */
public class MinePassPasswordActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_again_password)
    EditText et_again_password;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Holds the binding made in onCreate so onDestroy can release the view references and click
     * listener.
     */
    private Unbinder unbinder;
    private String accountId;
    /**
     * The button's layout text, captured so it can be restored after the loading state blanks it.
     */
    private CharSequence commitLabel;

    /**
     * Read from the "setPassword" extra and false when the extra is absent, so a bare launch opens
     * change mode.
     */
    private boolean isSetPassword;//true设置密码  false修改密码

    /**
     * The extra keys "accountId" and "setPassword" must match the keys onCreate reads, or the
     * screen gets a null account id and change mode.
     */
    public static void start(Activity context, String accountId, boolean isSetPassword) {
        Intent intent = new Intent(context, MinePassPasswordActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("setPassword", isSetPassword);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding throws IllegalStateException if it is unbound twice, so it is only unbound
        // when binding actually took place.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pass_password);
        // Binding has to follow setContentView, because the views are looked up from the window's
        // content, and it has to precede every use of the bound fields below.
        unbinder = ButterKnife.bind(this);
        // Read before any request starts, while the button still shows its layout text.
        commitLabel = tvCommit.getText();
        accountId = getIntent().getStringExtra("accountId");
        isSetPassword = getIntent().getBooleanExtra("setPassword", false);

        // GONE rather than INVISIBLE, so the field also gives up its space in set mode.
        et_old_password.setVisibility(isSetPassword ? View.GONE : View.VISIBLE);

        //根据输入框内容是否完整切换确定按钮的颜色和可用状态
        et_old_password.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button only when all three fields hold six or more characters. For
                // example, old "abc123", new "abcdef" and repeat "abcde" (5 chars) keep it
                // disabled.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6 &&
                        !TextUtils.isEmpty(CommonUtils.getText(et_new_password)) && CommonUtils.getText(et_new_password).length() >= 6 &&
                        !TextUtils.isEmpty(CommonUtils.getText(et_again_password)) && CommonUtils.getText(et_again_password).length() >= 6) {
                    // The first drawable goes with the enabled state and the second with the
                    // disabled state, in all three watchers.
                    tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        et_new_password.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Always requires the new and repeat fields to hold six or more characters, and
                // adds the old-field check only in change mode, where that field is visible.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6 &&
                        !TextUtils.isEmpty(CommonUtils.getText(et_again_password)) && CommonUtils.getText(et_again_password).length() >= 6) {
                    if (!isSetPassword) {
                        //修改密码时，需要填写原密码
                        if (!TextUtils.isEmpty(CommonUtils.getText(et_old_password)) && CommonUtils.getText(et_old_password).length() >= 6) {
                            tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                            tvCommit.setEnabled(true);
                        }
                    } else {
                        //设置密码时，不需要原密码
                        tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                        tvCommit.setEnabled(true);
                    }
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
        et_again_password.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the new-password watcher with the two fields swapped, so editing either
                // field re-evaluates the same rule.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6 &&
                        !TextUtils.isEmpty(CommonUtils.getText(et_new_password)) && CommonUtils.getText(et_new_password).length() >= 6) {
                    if (!isSetPassword) {
                        //修改密码时，需要填写原密码
                        if (!TextUtils.isEmpty(CommonUtils.getText(et_old_password)) && CommonUtils.getText(et_old_password).length() >= 6) {
                            tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                            tvCommit.setEnabled(true);
                        }
                    } else {
                        //设置密码时，不需要原密码
                        tvCommit.setBackgroundResource(R.drawable.shape_3663fd_corner_360);
                        tvCommit.setEnabled(true);
                    }
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_360);
                    tvCommit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int i, Bundle bundle) {
        // The loader supplies the presenter and hands it this activity as its view, so results
        // reach onData.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        // Drops a second tap that comes too soon, so one press cannot send two password requests.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commit:
                // All three fields are read in both modes, but the old password is only checked
                // and sent in change mode.
                String oldPassword = CommonUtils.getText(et_old_password);
                String newPassword = CommonUtils.getText(et_new_password);
                String againPassword = CommonUtils.getText(et_again_password);
                // Checks run in order (old in change mode only, then new, repeat and match), and
                // the first failure shows its toast and stops.
                if (!isSetPassword) {
                    if (TextUtils.isEmpty(oldPassword)) {
                        ToastUtils.showCustomToast("请输入原密码");
                        return;
                    }
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showCustomToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(againPassword)) {
                    ToastUtils.showCustomToast("请再次输入密码");
                    return;
                }
                // Only equality is checked here, so the six-character minimum is kept only by the
                // button's enabled state.
                if (!TextUtils.equals(newPassword, againPassword)) {
                    ToastUtils.showCustomToast("两次输入的密码不一致");
                    return;
                }
                // With no presenter yet, a valid submit does nothing and shows no message.
                if (mPresenter != null) {
                    if (isSetPassword) {
                        mPresenter.setPassword(accountId, newPassword);
                    } else {
                        mPresenter.updatePassword(accountId, oldPassword, newPassword);
                    }
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SHOW_LOADING:
                //请求中，显示加载
                rlLoading.setVisibility(View.VISIBLE);
                // The text is blanked while the loading overlay shows and restored from
                // commitLabel when loading ends.
                tvCommit.setText("");
                break;
            case Constant.REQUEST_HIDE_LOADING:
                //请求结束，隐藏加载
                rlLoading.setVisibility(View.GONE);
                tvCommit.setText(commitLabel);
                break;
            case Constant.REQUEST_PASS_SET_PASSWORD:
                ToastUtils.showCustomToast("设置密码成功");
                // Both success cases post the same key with a null payload, so listeners cannot
                // tell a set from a change.
                EventBus.getDefault().post(new EventObj<>(EventKey.PASS_PASSWORD, null));
                this.finish();
                break;
            case Constant.REQUEST_PASS_UPDATE_PASSWORD:
                ToastUtils.showCustomToast("修改密码成功");
                EventBus.getDefault().post(new EventObj<>(EventKey.PASS_PASSWORD, null));
                this.finish();
                break;
        }
    }
}
