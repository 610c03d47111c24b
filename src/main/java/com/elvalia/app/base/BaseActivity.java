/*
 * Base for the app's MVP screens. onCreate binds the layout and toolbar, starts a loader whose
 * delivered presenter reaches onLoadFinished, and registers the screen with the application and
 * AppManager lists, push and EventBus. It then loads the current user and calls the subclass hooks
 * in a fixed order. onResume and onPause keep a static pointer to the foreground screen and reload
 * the user on each later return, and onDestroy undoes the registrations and detaches the
 * presenter. Image and video pickers report back through onActivityResult to overridable
 * callbacks, and taps outside a focused EditText close the soft keyboard.
 */
package com.elvalia.app.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.ExcessiveActivity;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.presenter.base.Presenter;
import com.elvalia.app.mvp.view.base.IBaseView;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.dialog.LoadingDialog;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.statusbar.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

public abstract class BaseActivity<P extends Presenter, V extends IBaseView, M extends IBaseModel> extends
        AppCompatActivity implements IBaseView, LoaderManager.LoaderCallbacks<P>, UMShareListener {
    /**
     * Built from the runtime subclass name, so each screen logs under its own name.
     */
    protected final String TAG = "------" + this.getClass().getSimpleName() + "--->";
    /**
     * Request code for chooseVideo; onActivityResult tests PictureConfig.CHOOSE_REQUEST first, so
     * this value must differ from it or video results would reach the photo branch.
     */
    protected static final int CHOOSE_VIDEO = 200;
    /**
     * Taken from the first non-null presenter onLoadFinished receives and nulled again in
     * onLoaderReset and onDestroy, so subclasses must allow for it being null.
     */
    public P mPresenter;
    protected LoadingDialog mLoadingDialog;
    protected Toolbar mToolbar;
    /**
     * The screen in front: set in onCreate and onResume and cleared in onPause, so it is null
     * while no screen of this base is resumed.
     */
    public static BaseActivity activity;

    public UserDetail mUserDetail;
    /** The same user under the name the older screens read. */
    public UserDetail userDetail;
    public WeakReference<Activity> mContext;

    /**
     * True from onCreate until the first onPause, so the onResume that directly follows onCreate
     * does not reload the user a second time.
     */
    private boolean hasFirstRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = new WeakReference<>(this);
        // Older screens name their layout in onLayoutRes and get it bound here.
        if (onLayoutRes() != 0) {
            setContentView(onLayoutRes());
            ButterKnife.bind(this);
        }

        if (hasPresenter()) {
            // Loader id 0 with this activity as callbacks: the loader manager calls
            // onCreateLoader, and whatever that loader delivers arrives in onLoadFinished, where
            // the presenter is taken.
            getSupportLoaderManager().initLoader(0, null, this);
        }

        BaseApplication.getInstance().addActivity(this);
        AppManager.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();

        hasFirstRun = true;
        mLoadingDialog = new LoadingDialog(this);

        // The user is loaded first so that init, initConfig and initUI can read mUserDetail; init
        // also registers with EventBus, which doFreeResource undoes.
        initUser();
        init();
        initConfig();
        initUI(savedInstanceState);
    }

    /** The layout of an older screen, set and bound in onCreate; 0 for screens that set their own. */
    public int onLayoutRes() {
        return 0;
    }

    /** Older screens' hook: after the views are bound and the user is loaded. */
    protected void initConfig() {
    }

    /** Older screens' hook, run after initConfig. */
    public void initUI(Bundle savedInstanceState) {
    }

    /** Older screens' hook, run once when the presenter first arrives, with the intent's extras. */
    public void init(Bundle extras) {
    }

    public boolean isLogin() {
        return BaseApplication.getInstance().isLogin();
    }

    /** Opens the older version's sign-in choice (login, register, third-party login). */
    public void goExcessive() {
        startActivity(new Intent(this, ExcessiveActivity.class));
    }

    public void showError(String msg, int state) {
        ToastUtils.showToast(this, msg);
    }

    // 始终使用默认配置，不随系统字体缩放
    @Override
    public Resources getResources() {
        // Each call resets the whole configuration to defaults, not only the font scale, so any
        // other change applied to these Resources is lost on the next call.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        activity = this;
        // Example: create, resume (skipped), pause, resume (user reloaded and initUIFromUserInfo
        // called), and so on for every later resume.
        if (!hasFirstRun) {
            initUser();
            initUIFromUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        activity = null;
        hasFirstRun = false;
    }

    /*
     * 初始化
     */
    private void init() {
        initData();
        initEvents();
        // Subclasses returning false from isInitSystemBar keep the orientation and status bar as
        // the system set them.
        if (this.isInitSystemBar()) {
            initSystemBar(this);
        }

        // Must run once per instance, as EventBus rejects registering the same subscriber twice;
        // onMessageEvent gives every subclass the subscriber method EventBus requires.
        EventBus.getDefault().register(this);
    }

    public void initUIFromUserInfo() {

    }

    public void initUser() {
        mUserDetail = BaseApplication.getInstance().getUser_2();
        userDetail = mUserDetail;
    }

    /**
     * 初始化Data数据
     */
    protected void initData() {
    }

    /**
     * 初始化界面事件
     */
    protected void initEvents() {
    }

    public boolean isFitSystemWin() {
        return true;
    }

    public boolean darkTheme() {
        return true;
    }

    public boolean fullScreenMode() {
        return true;
    }

    public boolean needManagerKeybord() {
        return true;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected boolean isInitSystemBar() {
        return true;
    }

    //初始化状态栏颜色
    private void initSystemBar(Activity activity) {
        // Locks the screen to portrait, then styles the status bar through the darkTheme,
        // isFitSystemWin and fullScreenMode hooks, each true by default.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.statusBarUtils(activity, darkTheme(), isFitSystemWin());
        StatusBarUtil.process(activity, fullScreenMode());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(view -> finish());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resources are released before the presenter is detached, and mPresenter is nulled so
        // later reads of it see null.
        doFreeResource();

        if (null != mPresenter) {
            mPresenter.onDetachView();
            mPresenter = null;
        }

    }

    /**
     * 释放资源
     */
    public void doFreeResource() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.hideLoading();
            mLoadingDialog = null;
        }
        // Pairs with the register in init(); EventBus, the application list and AppManager all
        // drop this screen here.
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().removeActivity(this);
        AppManager.getInstance().finishActivity(this);
    }

    @NonNull
    @Override
    public Loader<P> onCreateLoader(int id, @Nullable Bundle args) {
        // A plain Loader bound to this activity; onLoadFinished gets only what this loader
        // delivers.
        return new Loader<>(BaseActivity.this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<P> loader, P data) {
        // first holds only when no presenter was held and a non-null one arrives, so init(Bundle)
        // runs once even if the loader delivers again, while each delivery reattaches the held
        // presenter.
        boolean first = mPresenter == null && data != null;
        if (mPresenter == null) {
            mPresenter = data;
        }

        if (mPresenter != null) {
            // 绑定view
            mPresenter.onAttachedView(BaseActivity.this);
        }
        if (first) {
            init(getIntent().getExtras());
        }

        loaderFinish();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<P> loader) {
        mPresenter = null;
    }

    public void loaderFinish() {

    }

    public boolean hasPresenter() {
        return true;
    }

    @Override
    public void showLoading(String message) {
        // A dialog already on screen only gets its title changed instead of a second one being
        // opened.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.setCustomTitle(message);
            } else {
                mLoadingDialog.showLoading(message);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoading();
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(BaseActivity.this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg msg) {

    }

    /**
     * 打开拍照
     *
     * @param context
     */
    public void chooseCamera(Context context) {
        // The photo comes back under CHOOSE_REQUEST in onActivityResult, where its compressed path
        // is handed to onPhotoCallback.
        PictureSelector.create(BaseActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(50)
                .minimumCompressSize(200)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相册多选
     *
     * @param context
     * @param maxCount
     */
    public void choosePicture(Context context, int maxCount) {
        // A four-column grid with a camera tile, selecting one up to maxCount images; results take
        // the same CHOOSE_REQUEST path as chooseCamera.
        PictureSelector.create(BaseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(50)
                .minimumCompressSize(200)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相册多选视频
     *
     * @param maxCount
     */
    public void chooseVideo(int maxCount) {
        // Selects one up to maxCount clips of 5 to 600 seconds, with recording capped at 600
        // seconds; results return under CHOOSE_VIDEO to onVideoCallback.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .imageSpanCount(4)
                .videoMinSecond(5)
                .videoMaxSecond(600)
                .recordVideoSecond(600)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .forResult(CHOOSE_VIDEO);
    }

    /**
     * Receives one compressed path per selected image; never called with an empty list.
     */
    public void onPhotoCallback(List<String> imgPaths) {

    }

    public void onVideoCallback(List<LocalMedia> videos) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code before the picker checks, so the Umeng share API also
        // gets its results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Read whatever resultCode is; a null or empty selection skips the callback.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ListUtil.isNullOrEmpty(selectList)) {
                List<String> paths = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    Log.e(TAG, "CompressPath--->" + localMedia.getCompressPath());
                    paths.add(localMedia.getCompressPath());
                }

                onPhotoCallback(paths);
            }
        } else if (requestCode == CHOOSE_VIDEO) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (!ListUtil.isNullOrEmpty(mediaList)) {
                onVideoCallback(mediaList);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Subclasses returning false from needManagerKeybord get the platform's touch dispatch
        // unchanged.
        if (needManagerKeybord()) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            // For events other than a press: the window's views get the event first, and this
            // activity's onTouchEvent only when none consumed it.
            return onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside it. Example: an
     * EditText at (100, 200), 300 wide and 80 high, spans x 100 to 400 and y 200 to 280; a touch
     * at (150, 240) gives false, one at (50, 240) gives true. The tests are strict, so a touch
     * exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        //当焦点在输入框的时候才拦截
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * Umeng share callbacks: the start shows a fixed text, while success, failure and cancel show
     * toasts that name the platform.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtils.showToast(this, "开始分享");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    private boolean isAppBackground() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(this.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
