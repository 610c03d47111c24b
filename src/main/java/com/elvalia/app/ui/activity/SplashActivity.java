/*
 * Runs the splash screen as a small message-driven state machine on a Handler that is created only
 * once the presenter loader finishes. About one second later the first-start flag stored in MMKV
 * is checked: on a first run, consent dialogs must be accepted, and declining both kills the
 * process. Once the user is through, a countdown ticks once a second on tv_timer and then opens
 * MainActivity. Tapping tv_timer skips what is left of the countdown. Presenter replies arrive in
 * onData, where they can mark the user's status, show a start-page image with the skip control,
 * and cache the home tab data.
 */
package com.elvalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.BannerList;
import com.elvalia.app.bean.HomeTabBean;
import com.elvalia.app.bean.LoginStatus;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.ProtoSchame1Dialog;
import com.elvalia.app.ui.dialog.ProtoSchameDialog;
import com.elvalia.app.ui.widget.imageview.CusImageView;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.common.MMKVUtils;

public class SplashActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView, Handler.Callback, View.OnClickListener {

    /**
     * Stays null until loaderFinish runs, so every message and every path that posts to it depends
     * on the loader having finished first.
     */
    private Handler mHandler = null;

    private TextView tv_timer;

    private CusImageView icon_splash;

    /**
     * Countdown value in seconds, which only message 2 decrements; the skip click sets it to 0 to
     * end the countdown early.
     */
    private int timer = 3;

    /**
     * Set the first time loaderFinish runs, so the handler and the delayed start check are created
     * at most once.
     */
    private boolean loadFinished;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        tv_timer = findViewById(R.id.tv_timer);
        tv_timer.setOnClickListener(this);
        icon_splash = findViewById(R.id.icon_splash);

    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the factory that pairs an ApiPresenter with a new ApiModel and this activity as
        // its view.
        return new PresenterLoader<>(this, () -> new ApiPresenter(SplashActivity.this, new ApiConstact.ApiModel()));
    }


    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mHandler = new Handler(this);
            // The first-start check runs one second after the loader finishes.
            mHandler.sendEmptyMessageDelayed(1, 1000);
            loadFinished = true;
        }
    }

    // 1: check first start, 2: countdown tick, 3: jump to main page
    @Override
    public boolean handleMessage(Message msg) {


        if (msg.what == 1) {
            // 判断是否是第一次开启进入APP
            checkedFirstLoadApp();

        } else if (msg.what == 2) {
            if (tv_timer == null) {
                // Returning false leaves the message to Handler's own handleMessage, so this tick
                // is dropped and no further tick is scheduled.
                return false;
            }
            // Example: after the first tick is posted at 10 ms, timer goes from 3 to 2, then 1,
            // then 0 at one-second steps, and the next tick (about 3 s in) takes the else branch
            // and queues message 3 at 20 ms.
            if (timer > 0) {
                timer--;
                mHandler.sendEmptyMessageDelayed(2, 1000);

            } else {
                // Clears any tick still queued, so the countdown cannot send message 3 twice.
                if (mHandler.hasMessages(2)) {
                    mHandler.removeMessages(2);
                }
                tv_timer.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(3, 20);
            }

        } else if (msg.what == 3) {
            MainActivity.start(this);
            finish();
        }
        return true;
    }

    private void checkedFirstLoadApp() {
        // A missing key reads as true, so a fresh install always takes the consent path.
        boolean isFirstLoadApp = MMKVUtils.getInstance().decodeBool("firstStart", true);
        if (isFirstLoadApp) {
            ProtoSchameDialog dialog = new ProtoSchameDialog(SplashActivity.this);
            dialog.setOnClickBottomListener(new ProtoSchameDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // The flag is cleared only on acceptance, so the dialog shows again on the
                    // next launch if the app is closed before this.
                    MMKVUtils.getInstance().encode("firstStart", false);
                    // Data is requested only when both the presenter and mUserDetail exist; the
                    // countdown starts either way.
                    if (null != mPresenter) {
                        if (mUserDetail != null) {
                            mPresenter.getActivityList();
                            mPresenter.getHomeTabList();
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(2, 10);
                }

                @Override
                public void onNegtiveClick() {
                    ProtoSchame1Dialog dialog1 = new ProtoSchame1Dialog(SplashActivity.this);
                    dialog1.setOnClickBottomListener(new ProtoSchame1Dialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            MMKVUtils.getInstance().encode("firstStart", false);
                            if (null != mPresenter) {
                                if (mUserDetail != null) {
                                    mPresenter.getActivityList();
                                    mPresenter.getHomeTabList();
                                }
                            }
                            mHandler.sendEmptyMessageDelayed(2, 10);
                        }

                        @Override
                        public void onNegtiveClick() {
                            // Declining the second dialog closes every tracked activity and ends
                            // the process, so the app cannot be used without consent.
                            AppManager.getInstance().finishAllActivity();
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    dialog1.show();
                }
            });
            dialog.show();
        } else {
            if (null != mPresenter) {
                if (mUserDetail != null) {
                    // Unlike the first-run path, this path also asks the presenter for the session
                    // status, which comes back to onData as REQUEST_LOGIN_STATUS.
                    mPresenter.getUserSessionIdStatus(mUserDetail);
                    mPresenter.getActivityList();
                    mPresenter.getHomeTabList();
                }
            }
            mHandler.sendEmptyMessageDelayed(2, 10);
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_timer) {
            // Skipping drops any queued tick and sends one with timer at 0, which goes straight to
            // message 3 after about 30 ms.
            if (mHandler.hasMessages(2)) {
                mHandler.removeMessages(2);
            }
            tv_timer.setVisibility(View.GONE);
            timer = 0;
            mHandler.sendEmptyMessageDelayed(2, 10);

        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending message, so a queued message 3 cannot open
            // MainActivity after this activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }



    @Override
    public void onData(int type, Object data) {
        //处理登录状态
        if (Constant.REQUEST_LOGIN_STATUS == type) {
            LoginStatus loginStatus = (LoginStatus) data;
            // Any non-empty status other than "login" sets the user's status to 1 and stores the
            // updated user on the application instance.
            if (loginStatus != null && !TextUtils.isEmpty(loginStatus.getStatus()) && !"login".equals(loginStatus.getStatus())) {
                mUserDetail.setStatus(1);
                BaseApplication.getInstance().setUserDetail(mUserDetail);
            }


        }  else if (type == Constant.REQUEST_ACTIVITY_LIST) {

            BannerList list = (BannerList) data;
            // The skip control is shown only when the response has at least one start page entry;
            // the image is loaded only when its URL is non-empty.
            if (list != null && !ListUtil.isNullOrEmpty(list.getStartPage())) {
                if (!TextUtils.isEmpty(list.getStartPage().get(0).getImg()))
                    GlideUtils.loadImageView(this, list.getStartPage().get(0).getImg(), icon_splash);

                tv_timer.setVisibility(View.VISIBLE);
            }else{
                tv_timer.setVisibility(View.GONE);
            }

        } else if (type == Constant.REQUEST_HOME_TAB_LIST) {
            HomeTabBean bean = (HomeTabBean) data;
            // The home tab data is cached as JSON under "homeTab", written when no cache exists or
            // when the cached and new versions compare unequal; for example, cached version 3 and
            // new version 4 cause a rewrite, while equal versions leave the cache as it is.
            String s = MMKVUtils.getInstance().decodeString("homeTab");
            if (!TextUtils.isEmpty(s)) {
                HomeTabBean tabBean =JsonUtils.parseJson(s,HomeTabBean.class);
                if(bean != null && tabBean != null && bean.getVersion() != tabBean.getVersion()){
                    MMKVUtils.getInstance().encode("homeTab",JsonUtils.toJson(bean));
                }
            } else {
                if(bean != null){
                    MMKVUtils.getInstance().encode("homeTab",JsonUtils.toJson(bean));
                }

            }
        }
    }
}
