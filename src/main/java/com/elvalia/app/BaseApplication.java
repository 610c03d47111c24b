/*
 * Sets up process-wide services when the app process starts and holds the app's shared state in
 * static fields: the running instance, the open activities, and the current user. Screen metrics
 * are copied into StaticFeild during onCreate. The user is cached in mUserDetail and saved to MMKV
 * as JSON under the key "userDetail". The login checks treat only status 2 as logged in. When the
 * user is not logged in, they use the most recently registered activity to ask for login or to
 * open a login screen.
 */
package com.elvalia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import car.network.NetworkConfig;
import car.network.base.NetworkApi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.listener.AppLifeCycleCallback;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.uinew.user.LoginOneKeyActivity;
import com.elvalia.app.uinew.user.LoginSmsCodeActivity;
import com.elvalia.app.umeng.UmHelper;
import com.elvalia.app.utils.CrashHandler;
import com.elvalia.app.utils.SystemUtil;
import com.elvalia.app.utils.common.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @Description: 应用入口
 */
public class BaseApplication<P> extends Application {
    public static final String TAG = "BaseApplication";
    public BaseApplication() {
    }
    /**
     * Returns the instance stored by onCreate. Before that, it returns a newly constructed object
     * that the system has not attached to any context.
     */
    public static BaseApplication getInstance() {
        if(application!=null){
            return application;
        }else{
            return new BaseApplication<>();
        }
    }
    public static BaseApplication application;
    public static float videoProgress;
    public static int videoTimer=300;
    public static float newsProgress;
    public static int newsTimer=300;
    public static List<String> articleId=new ArrayList<>();

    static {
        //设置夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed before any class from a
     * secondary dex file is needed.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
    /**
     * Kept in the order activities were added, so getLast gives the most recently registered one.
     * The list stays null until onCreate creates it.
     */
    private static LinkedList<BaseActivity> activities;

    public static UserDetail mUserDetail;

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }
    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The list is created here, so addActivity or removeActivity called before onCreate would
        // hit a null list.
        activities = new LinkedList<BaseActivity>();
        // The instance is stored before initData runs, because initData reads every value through
        // application.
        application = this;
        MultiDex.install(this);
        //屏幕数据
        initData();
        //初始化MMKV
        MMKV.initialize(this);
        // MMKV is initialized on the line above, before getUser_2 and setUserDetail read or write
        // through MMKVUtils.
        NetworkApi.init(new NetworkConfig(application, SystemUtil.getAppVersionName(application), SystemUtil.getAppVersionCode(application)));
        //友盟
        UmHelper.preInit(this);
        //捕获系统异常
        CrashHandler.getInstance().init(this);

        //初始化APP前台状态监听
        registerActivityLifecycleCallbacks(new AppLifeCycleCallback());

        LitePal.initialize(this);

        //下载库
        FileDownloader.setup(this);
    }
    private void initData() {
        StaticFeild.packageName = application.getPackageName();
        // Width and height are in pixels from the default display.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) application.getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        StaticFeild.width = dm.widthPixels;
        StaticFeild.height = dm.heightPixels;
        StaticFeild.density = dm.density;

        Resources resources = application.getResources();
        DisplayMetrics dm2 = resources.getDisplayMetrics();
        // scaledDensity is density multiplied by the user's font scale. For example, a density of
        // 3.0 with a font scale of 1.15 stores 3.45.
        StaticFeild.fontScale = dm2.scaledDensity;
    }

    /**
     * "-1" is the default that marks a missing entry. When the entry is missing or empty, any user
     * already in memory is kept. The JSON must be an object, or getAsJsonObject throws.
     */
    public UserDetail getUser_2() {
        String userDetailJson = MMKVUtils.getInstance().decodeString("userDetail", "-1");
        if (!TextUtils.isEmpty(userDetailJson) && !"-1".equals(userDetailJson)) {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject2 = parser.parse(userDetailJson).getAsJsonObject();
            Gson gson2 = new Gson();
            mUserDetail = gson2.fromJson(jsonObject2, UserDetail.class);
        }
        // Callers never get null. With nothing stored, they get a placeholder whose username,
        // userid and sessionID are empty strings.
        if (mUserDetail == null) {
            mUserDetail = new UserDetail();
            mUserDetail.setUsername("");
            mUserDetail.setUserid("");
            mUserDetail.setSessionID("");
        }
        return mUserDetail;
    }

    /**
     * Passing null deletes the saved JSON, so getUser_2 can no longer restore a user from MMKV.
     */
    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
        if (mUserDetail != null) {
            MMKVUtils.getInstance().encode("userDetail", new Gson().toJson(mUserDetail));
        } else {
            MMKVUtils.getInstance().remove("userDetail");
        }
    }

    /**
     * Reads only the user in memory and does not reload from MMKV. The "umVerify" flag chooses
     * one-key login over SMS-code login.
     */
    public boolean isLogin(boolean showDialog) {
        if (mUserDetail != null && mUserDetail.getStatus() == 2) {
            return true;
        }
        // getLast throws NoSuchElementException if no activity has been registered.
        final Activity activity = activities.getLast();
        if(activity!=null){
            if(showDialog){
                final CommonDialog dialog = new CommonDialog(activity);
                dialog.setTitle("提示").setMessage("您还未登录\n是否立即登录？")
                        .setPositive("登录").setNegtive("取消")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                if (MMKVUtils.getInstance().decodeBool("umVerify", false)) {
                                    LoginOneKeyActivity.start(activity);
                                } else {
                                    LoginSmsCodeActivity.start(activity);
                                }
                            }
                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }else{
                if (MMKVUtils.getInstance().decodeBool("umVerify", false)) {
                    LoginOneKeyActivity.start(activity);
                } else {
                    LoginSmsCodeActivity.start(activity);
                }
            }
        }
        // Returns false even after a login screen has been opened, so callers must check again
        // once login finishes.
        return false;
    }

    public boolean isLogin() {
        if (mUserDetail != null && mUserDetail.getStatus() == 2) {
            return true;
        }
        return false;
    }
}
