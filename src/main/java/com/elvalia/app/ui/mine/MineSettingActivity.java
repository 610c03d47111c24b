/*
 * Settings screen that shows the cache size and handles logout, cache clearing, version checks and
 * links to the profile, password and about screens. An UpdatePresenter from a PresenterLoader runs
 * the version check when its row is tapped. It reports back through onUpdate, which either builds
 * an AppUtils update dialog or shows an up-to-date message. Logout and cache clearing first show a
 * two-button CommonDialog and act only on the positive button.
 */
package com.elvalia.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvidex.appupdateutils.appupdateutils.AppUtils;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.UpdateContact;
import com.elvalia.app.dao.UpdatePresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.ui.LoginActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.view.fragment.CustomDialogFragment;
import com.elvalia.app.utils.DataCleanManager;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.MineUserCenterActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineSettingActivity extends BaseActivity<UpdatePresenter, UpdateContact.IUpdateView, UpdateContact.IUpdateModel> implements UpdateContact.IUpdateView {
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;

    @Override
    public int onLayoutRes() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new PresenterLoader(this, new PresenterFactory<UpdatePresenter>() {
            @Override
            public UpdatePresenter create() {
                return new UpdatePresenter(MineSettingActivity.this, new UpdateContact.IUpdateModel());
            }
        });
    }

    @Override
    protected void initConfig() {
        super.initConfig();

        // The size is computed once when the screen is set up and again only after the cache is
        // cleared.
        tv_cache_size.setText(getCacheSize());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @OnClick({R.id.iv_close, R.id.rlt_clear_cache, R.id.rlt_edit_user, R.id.rlt_model,
            R.id.rlt_font_size, R.id.rlt_bind_account, R.id.rlt_pic_quality, R.id.rlt_new_user,
            R.id.rlt_edit_password, R.id.login_out, R.id.rlt_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: //关闭
                finish();
                // Besides finish, AppManager is also asked to finish this activity.
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.login_out: //退出登录
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage("点击退出登录后将跳转到登录页面\r\n是否继续退出？")
                        .setTitle("提示")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                //移除缓存
                                BaseApplication.getInstance().setUserDetail(null);
                                userDetail = null;

                                Intent intent = new Intent(MineSettingActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // LoginActivity is started before this activity finishes, and the
                                // dialog is dismissed last.
                                AppManager.getInstance().finishActivity(MineSettingActivity.this);
                                finish();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.rlt_edit_user: //编辑个人信息
                startActivity(new Intent(this, MineUserCenterActivity.class));
                break;
            case R.id.rlt_clear_cache: //清除缓存
                final CommonDialog dialog1 = new CommonDialog(this);
                dialog1.setMessage("数据清除后将无法恢复\r\n是否继续清除？")
                        .setTitle("提示")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // The size is read again after clearing so the label shows the new
                                // figure.
                                cleanCache();
                                tv_cache_size.setText(getCacheSize());
                                dialog1.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog1.dismiss();
                            }
                        }).show();

                break;
            case R.id.rlt_model: //模式切换
            case R.id.rlt_font_size: //字体大小
            case R.id.rlt_bind_account: //绑定账号
            case R.id.rlt_pic_quality: //图片质量
                // Four rows share this case and only show a toast.
                ToastUtils.showToast(mContext.get(), "功能拓展中,敬请期待...");
                break;
            case R.id.rlt_new_user: //新用户测试
                Intent intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pageIndex", 4);
                startActivity(intent);
                break;
            case R.id.rlt_edit_password: //修改密码
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.rlt_version: //检测版本
                // mPresenter may still be null, and in that case a tap on the row does nothing.
                if (mPresenter != null) {
                    mPresenter.onUpdate();
                }
                break;
        }
    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        // Starts as an empty string, so a failed size lookup leaves the label blank instead of
        // crashing the screen.
        String cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(BaseApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        DataCleanManager.clearAllCache(BaseApplication.getInstance());
    }

    @Override
    public void onUpdate(UpdateInfo info) {
        // An update is offered only when info is present and its versionCode is above 2; for
        // example, 3 builds the update dialog, while 2 or a null info shows the up-to-date
        // message.
        if(info != null && info.getVersionCode() > 2) {
            AppUtils appUtils = new AppUtils(this, null, "com.elvalia.app.fileprovider");
            StringBuffer buffer = new StringBuffer();
            // Every instruction is followed by "\r\n"; for example, ["a","b"] becomes
            // "a\r\nb\r\n", and a null or empty list gives "".
            if(info.getInstructions() != null && info.getInstructions().size() > 0) {
                for(String instruction : info.getInstructions()) {
                    buffer.append(instruction);
                    buffer.append("\r\n");
                }
            }
            // setForce is true for any nonzero force value, and the creation date is today's date
            // in yyyy-MM-dd format, not a value from info.
            appUtils.setApkURL(info.getApp_url())
                    .setAppName("神选车")
                    .setVersionCode(info.getVersionCode())
                    .setVersionName(info.getVersionName())
                    .setForce(info.getForce() != 0)
                    .setVersionInfo("V" + info.getVersionName())
                    .setApkSize(1024L)
                    .setAddContent(buffer.toString())
                    .setCancelContent("下次更新")
                    .setCreateDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                    .setFileName("release.apk")
                    .setNotificationTitle("神选车更新")
                    .setUpdateDialogFragment(new CustomDialogFragment())
                    .build();
        } else {
            // This single-button dialog dismisses itself from either callback.
            final CommonDialog dialog12 = new CommonDialog(this);
            dialog12.setMessage("当前版本已是最新版本 V1.0.1\r\n暂无新版本更新")
                    .setTitle("提示")
                    .setSingle(true)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog12.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog12.dismiss();
                        }
                    }).show();
        }

    }
}
