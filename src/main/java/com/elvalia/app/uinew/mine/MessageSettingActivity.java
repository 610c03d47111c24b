package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.mine.bean.MessageSetBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

/**
 * 消息设置
 * One switch row per subscription item of the signed-in user (getSubscriptionConfig: 137). A
 * toggle is sent at once (updateSubscriptionConfig: 138); when the server refuses it the rows are
 * read again, so every switch shows what the server holds.
 */
public class MessageSettingActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private LinearLayout llContent;
    private boolean loadFinished;
    /**
     * True while a switch change is on its way, so that only a refused change re-reads the rows.
     */
    private boolean updating;
    /**
     * Number of switch changes sent and not yet answered.
     */
    private int pendingUpdates;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        TitleBarView mTitleBarView = findViewById(R.id.title_bar);
        mTitleBarView.setTitle("消息设置");
        llContent = findViewById(R.id.ll_content);
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (loadFinished) {
            return;
        }
        loadFinished = true;
        // Settings belong to a user, so a visitor is offered the login first.
        if (BaseApplication.getInstance().isLogin(true)) {
            requestConfig();
        }
    }

    @Override
    public void initUIFromUserInfo() {
        super.initUIFromUserInfo();
        // Back from the login screens: read the settings of the user who just signed in.
        if (llContent.getChildCount() == 0) {
            requestConfig();
        }
    }

    private void requestConfig() {
        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
            mPresenter.getSubscriptionConfig(mUserDetail);
        }
    }

    private void showConfig(MessageSetBean bean) {
        llContent.removeAllViews();
        if (bean == null || ListUtil.isNullOrEmpty(bean.getList())) {
            return;
        }
        for (MessageSetBean.Item item : bean.getList()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_message_setting, llContent, false);
            TextView tvName = row.findViewById(R.id.tv_name);
            Switch switchButton = row.findViewById(R.id.switch_button);
            tvName.setText(item.getName());
            // The state is set before the listener, so drawing the rows sends nothing.
            switchButton.setChecked(item.isValue());
            switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setValue(isChecked);
                if (mPresenter != null) {
                    updating = true;
                    pendingUpdates++;
                    mPresenter.updateSubscriptionConfig(item.getId(), item.getCode(), isChecked);
                }
            });
            llContent.addView(row);
        }
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        // A refused change leaves a switch in a state the server does not hold: read them again.
        if (updating) {
            updating = false;
            pendingUpdates = 0;
            requestConfig();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_MESSAGE_CONFIG:
                showConfig((MessageSetBean) data);
                break;
            case Constant.REQUEST_MESSAGE_UPDATE_CONFIG:
                // 已保存
                if (--pendingUpdates <= 0) {
                    pendingUpdates = 0;
                    updating = false;
                }
                break;
            default:
                break;
        }
    }
}
