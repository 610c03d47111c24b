/*
 * Shows the account name, a password entry and which linked product accounts are bound, and lets
 * the user open the password screen or unbind a linked account. Bind info is fetched once after
 * the presenter loader finishes, again after an unbind reply, and again when a PASS_PASSWORD event
 * arrives. Each bind-info reply replaces passBindBean, which the click handlers read. Until the
 * first reply arrives, taps on the three click targets do nothing because passBindBean is still
 * null.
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
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.mine.bean.PassBindBean;
import com.elvalia.app.utils.ListUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePassActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_password)
    TextView tvPassword;

    @BindView(R.id.tv_bind_account)
    TextView tv_bind_account;

    @BindView(R.id.tv_xcw)
    TextView tv_xcw;
    @BindView(R.id.tv_sxc)
    TextView tv_sxc;

    @BindView(R.id.rlt_bind_xcw)
    RelativeLayout rlt_bind_xcw;
    @BindView(R.id.rlt_bind_sxc)
    RelativeLayout rlt_bind_sxc;
    private Unbinder unbinder;
    /**
     * Latest bind info from the server; it stays null until the first REQUEST_PASS_BIND_INFO reply
     * and goes back to null if a reply carries none.
     */
    private PassBindBean passBindBean;

    /**
     * Lets loaderFinish issue the initial request only once.
     */
    private boolean loadFinished;

    /**
     * Account whose bindings are shown; it is read from the start extra and sent with every
     * presenter call here.
     */
    private String accountId;

    public static void start(Activity activity, String accountId) {
        Intent intent = new Intent(activity, MinePassActivity.class);
        intent.putExtra("accountId", accountId);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pass);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        accountId = getIntent().getStringExtra("accountId");
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // If the presenter is missing on this call, the flag stays false, so a later call still
        // loads.
        if (!loadFinished && mPresenter != null) {
            mPresenter.getAccountBindInfo(mUserDetail, accountId);
            loadFinished = true;
        }
    }

    @OnClick({R.id.rlt_edit_password, R.id.tv_bind_xcw, R.id.tv_bind_sxc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_edit_password:
                if (passBindBean != null) {
                    // Passes the account id and the current password flag to the next screen.
                    MinePassPasswordActivity.start(this, accountId, passBindBean.isSetPassoword());
                }
                break;
            case R.id.tv_bind_xcw:
                if (passBindBean != null) {
                    // Scans every linked entry, skipping null ones, and sends an unbind request
                    // for each entry whose product name matches this row, using its UID as a
                    // string.
                    for (int i = 0; i < passBindBean.getList().size(); i++) {
                        PassBindBean.Data data = passBindBean.getList().get(i);
                        if (data == null) {
                            continue;
                        }
                        // Uses an exact match against the same literal that onData uses to show
                        // this row.
                        if (TextUtils.equals("选车网", data.getProductName())) {
                            if (mPresenter != null) {
                                mPresenter.unBindAccount(mUserDetail.getUserid(), accountId, String.valueOf(data.getUID()));
                            }
                        }
                    }
                }
                break;
            case R.id.tv_bind_sxc:
                if (passBindBean != null) {
                    for (int i = 0; i < passBindBean.getList().size(); i++) {
                        PassBindBean.Data data = passBindBean.getList().get(i);
                        if (data == null) {
                            continue;
                        }
                        if (TextUtils.equals("神选车", data.getProductName())) {
                            if (mPresenter != null) {
                                mPresenter.unBindAccount(mUserDetail.getUserid(), accountId, String.valueOf(data.getUID()));
                            }
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        // Other event codes are ignored; this one triggers a fresh bind-info load so the password
        // label updates.
        if (obj.getEventCode() == EventKey.PASS_PASSWORD) {
            if (mPresenter != null) {
                mPresenter.getAccountBindInfo(mUserDetail, accountId);
            }
        }
    }

    @Override
    public void onData(int type, Object object) {
        switch (type) {
            // account unbound, reload bind info
            case Constant.REQUEST_PASS_UNBIND:
                // Nothing in the unbind reply is used here; reloading the bind info is what hides
                // the removed row.
                if (mPresenter != null) {
                    mPresenter.getAccountBindInfo(mUserDetail, accountId);
                }
                break;
            // account bind info
            case Constant.REQUEST_PASS_BIND_INFO:
                passBindBean = (PassBindBean) object;
                if (passBindBean != null) {
                    tvAccount.setText(passBindBean.getAccount());
                    // The flag picks between two labels, and the same flag is passed on when the
                    // password screen is opened.
                    tvPassword.setText(passBindBean.isSetPassoword() ? "设置密码" : "修改密码");
                    if (!ListUtil.isNullOrEmpty(passBindBean.getList())) {
                        tv_bind_account.setVisibility(View.VISIBLE);
                        // Both rows are hidden first and shown again only for an entry present in
                        // the list, so a product missing from the reply loses its row.
                        rlt_bind_xcw.setVisibility(View.GONE);
                        rlt_bind_sxc.setVisibility(View.GONE);
                        for (int i = 0; i < passBindBean.getList().size(); i++) {
                            PassBindBean.Data data = passBindBean.getList().get(i);
                            if (data == null) {
                                continue;
                            }
                            // Entries with any other product name match no case and are ignored.
                            switch (data.getProductName()) {
                                case "神选车":
                                    rlt_bind_sxc.setVisibility(View.VISIBLE);
                                    // Example: an entry with UID 12345 appears as its product name
                                    // followed by "（UID:12345）".
                                    tv_sxc.setText(String.format("%s（UID:%d）",
                                            data.getProductName(), data.getUID()));
                                    break;
                                case "选车网":
                                    rlt_bind_xcw.setVisibility(View.VISIBLE);
                                    tv_xcw.setText(String.format("%s（UID:%d）",
                                            data.getProductName(), data.getUID()));
                                    break;
                            }
                        }
                    } else {
                        // An empty or missing list hides the heading and both rows.
                        tv_bind_account.setVisibility(View.GONE);
                        rlt_bind_xcw.setVisibility(View.GONE);
                        rlt_bind_sxc.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
