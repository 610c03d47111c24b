/*
 * Drives the "mine" profile page: a header that switches between logged-in and logged-out layouts,
 * a four-column tool grid, the current city, cache size, app version and a set of settings rows.
 * onCreate registers with EventBus and builds the two presenters, and initEvents later uses them
 * to request the tool list and an update check. Their answers come back through onSearch and
 * onUpdate, which fill the shared fields read by the click handlers: allList, selectList,
 * updateInfo and hasNewVersion. City changes arrive as EventBus events and are stored in MMKV, and
 * onDestroy undoes the registration and detaches both presenters.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.mvp.contact.SearchCarContact;
import com.elvalia.app.mvp.contact.UpdateContact;
import com.elvalia.app.mvp.presenter.SearchCarPresenter;
import com.elvalia.app.mvp.presenter.UpdatePresenter;
import com.elvalia.app.service.ApsLocationService;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.adapter.MineFunctionAdapter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.dialog.UpdateContentDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.mine.MessageSettingActivity;
import com.elvalia.app.uinew.mine.MineAboutUsActivity;
import com.elvalia.app.uinew.mine.MineAccountSafeActivity;
import com.elvalia.app.uinew.mine.MineCollectActivity;
import com.elvalia.app.uinew.mine.MineCommentActivity;
import com.elvalia.app.uinew.mine.MineFollowActivity;
import com.elvalia.app.uinew.mine.MineScanActivity;
import com.elvalia.app.uinew.mine.MineToolActivity;
import com.elvalia.app.uinew.mine.MineUserCenterActivity;
import com.elvalia.app.uinew.mine.QuestionFeedBackActivity;
import com.elvalia.app.uinew.mine.QuestionListActivity;
import com.elvalia.app.utils.DataCleanManager;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements SearchCarContact.ISearchCarView, UpdateContact.IUpdateView{

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.head_image)
    CircleImageView head_image;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_user_center)
    TextView tvUserCenter;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_unread_num)
    TextView tvNum;
    @BindView(R.id.tv_version)
    TextView tvVersion;//当前版本号
    @BindView(R.id.tv_city)
    TextView tvCity;//当前城市

    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;//缓存数据大小
    @BindView(R.id.login_out)
    TextView login_out;//退出登录按钮
    @BindView(R.id.ll_set)
    LinearLayout ll_set;//设置模块

    @BindView(R.id.recycler_view2)
    RecyclerView recyclerViewFunc;

    private MineFunctionAdapter mFuncGridAdapter;

    private boolean hasNewVersion = false;//是否有新版本

    private UpdatePresenter mUpdatePresenter;//检查是否新版本的Presenter
    private UpdateInfo updateInfo;//新版本的信息
    private SearchCarPresenter mSearchCarPresenter;//查询数据的Presenter

    /**
     * Both lists stay null until onSearch receives a non-empty result, so the "view all" tools
     * screen can be opened with null lists.
     */
    private ArrayList<FunDataBean> allList;
    private ArrayList<FunDataBean> selectList;


    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    public void initUIFromUserInfo() {
        super.initUIFromUserInfo();
        // The isLoadMore flag is ignored by initData here; this only redraws the header from the
        // current mUserDetail.
        initData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //关闭定位
        ApsLocationService.getInstance().freeClient();

        // Pairs with the register call in onCreate; without it EventBus would keep delivering city
        // events to a destroyed fragment and its stale views.
        EventBus.getDefault().unregister(this);

        // Each presenter is detached from this view and its reference dropped, so late network
        // results are not routed back to a dead fragment.
        if (mSearchCarPresenter != null) {
            mSearchCarPresenter.onDetachView();
            mSearchCarPresenter = null;
        }

        if (mUpdatePresenter != null) {
            mUpdatePresenter.onDetachView();
            mUpdatePresenter = null;
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mine_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenters must exist before initEvents runs, because initEvents calls
        // getFunctionList and onUpdate on them directly.
        mUpdatePresenter = new UpdatePresenter(this, new UpdateContact.IUpdateModel());
        mSearchCarPresenter = new SearchCarPresenter(this, new SearchCarContact.SearchCarModel());
    }

    @Override
    protected void initEvents() {
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();
        // Reads the same "city" key that onGetMessage writes, so a city picked earlier is shown on
        // the next launch.
        tvCity.setText(MMKVUtils.getInstance().decodeString("city"));

        // The label is empty if getCacheSize caught an exception while measuring.
        tv_cache_size.setText(getCacheSize());
        // Shown as a fixed string; onUpdate compares remote version codes against the matching
        // integer 125.
        tvVersion.setText("1.2.5");

        // The adapter starts empty and is filled by onSearch with selectList. A tap passes the
        // tapped FunDataBean to JumpPageUtil.jump3, which picks the destination.
        mFuncGridAdapter = new MineFunctionAdapter(null);
        mFuncGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunDataBean bean = (FunDataBean) adapter.getItem(position);
            JumpPageUtil.jump3(mContext.get(), bean);
        });
        recyclerViewFunc.setAnimation(null);
        recyclerViewFunc.setNestedScrollingEnabled(false);
        // Four columns with 15dp white dividers, and nested scrolling is turned off so the grid
        // scrolls with the page.
        recyclerViewFunc.setLayoutManager(new GridLayoutManager(mContext.get(), 4));
        recyclerViewFunc.addItemDecoration(
                new GridDividerItemDecoration(DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        recyclerViewFunc.setAdapter(mFuncGridAdapter);
        // The result arrives asynchronously in onSearch, and the update check's result arrives in
        // onUpdate.
        mSearchCarPresenter.getFunctionList();

        mUpdatePresenter.onUpdate();//检查更新
    }

    @Override
    protected void initData(boolean isLoadMore) {
        setUserInfo();
    }

    //根据登录状态显示用户的信息
    private void setUserInfo() {
        // Only status 2 counts as logged in; a null detail or any other status, such as the 1 set
        // on logout, shows the guest layout.
        if (mUserDetail == null || mUserDetail.getStatus() != 2) {
            head_image.setImageResource(R.drawable.icon_default_head_shadow);//未登录，默认头像
            tvNickname.setText("登录/注册");//昵称
            tvUserCenter.setText("登录后可以感受更多精彩内容哦~");
            llLogin.setVisibility(View.GONE);
            login_out.setVisibility(View.GONE);

            // With the logout button hidden, the settings block gets the 120dp bottom margin so
            // the page still ends with that gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(120));
            ll_set.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(DisplayUtil.dipToPx(15), 0, DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15));
            login_out.setLayoutParams(layoutParams2);
        } else {
            GlideUtils.loadImageView(mContext.get(), mUserDetail.getAvatarurl(), head_image,
                    R.drawable.icon_default_head_shadow);
            tvNickname.setText(mUserDetail.getNickname());
            // An empty or null summary falls back to the placeholder text.
            if (TextUtils.isEmpty(mUserDetail.getSummary())) {
                tvUserCenter.setText("这个人很神秘，什么都没有写");
            } else {
                tvUserCenter.setText(mUserDetail.getSummary());
            }
            llLogin.setVisibility(View.VISIBLE);
            login_out.setVisibility(View.VISIBLE);

            // Logged in, the settings block keeps a 15dp bottom margin and the 120dp gap moves
            // below the now visible logout button.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(15));
            ll_set.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.setMargins(DisplayUtil.dipToPx(15), 0, DisplayUtil.dipToPx(15), DisplayUtil.dipToPx(120));
            login_out.setLayoutParams(layoutParams3);
        }
    }

    @OnClick({R.id.tv_nickname, R.id.head_image, R.id.login_out,
            R.id.rlt_edit_user, R.id.rlt_account_safe, R.id.rlt_message_set, R.id.rlt_about,
            R.id.rlt_clear_cache, R.id.rlt_check_version,
            R.id.rlt_common_problem, R.id.rlt_feedback, R.id.iv_back, R.id.tv_all, R.id.tv_city
            , R.id.tv_message, R.id.tv_focus, R.id.tv_comment, R.id.tv_collect, R.id.tv_history})
    public void onClick(View view) {
        // Rows that need an account check BaseApplication.isLogin(true) first and navigate only
        // when it returns true.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_nickname://登录/注册
            // The nickname and avatar share the "login/register" action; the result of
            // isLogin(false) is not used here.
            case R.id.head_image:
                BaseApplication.getInstance().isLogin(false);
                break;
            case R.id.tv_all://查看全部工具
                // Passes both lists as they stand, which may still be null if onSearch has not yet
                // produced data.
                MineToolActivity.start(mContext.get(),allList,selectList,false);
                break;
            case R.id.tv_city://切换城市
                CitySelectActivity.start(mContext.get(),false);
                break;
            case R.id.tv_focus: //关注
                if(BaseApplication.getInstance().isLogin(true)){
                    // Relies on mUserDetail being non-null once isLogin(true) has returned true.
                    MineFollowActivity.start(mContext.get(),mUserDetail.getUserid());
                }
                break;
            case R.id.tv_comment://评论
                if(BaseApplication.getInstance().isLogin(true)){
                    MineCommentActivity.start(mContext.get());
                }
                break;
            case R.id.tv_collect://收藏
                if(BaseApplication.getInstance().isLogin(true)){
                    MineCollectActivity.start(mContext.get());
                }
                break;
            case R.id.tv_history://浏览历史
                if(BaseApplication.getInstance().isLogin(true)){
                    MineScanActivity.start(mContext.get());
                }
                break;
            case R.id.tv_message://消息
                if(BaseApplication.getInstance().isLogin(true)){
                    // Even when logged in, messages only show a "not yet available" toast.
                    ToastUtils.showToast(mContext.get(),"功能尚未开放，敬请期待");
                }
                break;
            case R.id.login_out://退出登录
                // isLogin(false) gates the confirmation dialog, and nothing else happens when it
                // returns false.
                if(BaseApplication.getInstance().isLogin(false)){
                    new CommonDialog(mContext.get()).setMessage("是否继续退出？")
                            .setTitle("提示")
                            .setSingle(false)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Logout edits the shared user detail in place: status 1 plus
                                    // empty id, session and username. It is pushed back to
                                    // BaseApplication, and setUserInfo then shows the guest layout
                                    // because the status is no longer 2.
                                    mUserDetail.setStatus(1);
                                    mUserDetail.setUserid("");
                                    mUserDetail.setSessionID("");
                                    mUserDetail.setUsername("");
                                    BaseApplication.getInstance().setUserDetail(mUserDetail);
                                    setUserInfo();
                                }

                                @Override
                                public void onNegtiveClick() {

                                }
                            })
                            .show();
                }
                break;
            case R.id.rlt_account_safe://账户安全
                if(BaseApplication.getInstance().isLogin(true)){
                    MineAccountSafeActivity.start(mContext.get());
                }
                break;
            case R.id.rlt_edit_user://编辑资料
                if(BaseApplication.getInstance().isLogin(true)){
                    MineUserCenterActivity.start(mContext.get());
                }
                break;
            case R.id.rlt_message_set://消息设置
                MessageSettingActivity.start(mContext.get());
                break;

            case R.id.rlt_clear_cache://清理缓存
                // Clearing runs only after the user confirms in the dialog.
                new CommonDialog(mContext.get())
                        .setTitle("确定要删除缓存数据吗？")
                        .setMessage("删除后离线图片和数据将被删除")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                cleanCache();
                                // The cached "pkCarsInfoListJson" entry lives in MMKV rather than
                                // in the cache files, so it is removed separately, and the size
                                // label is recomputed afterwards.
                                MMKVUtils.getInstance().remove("pkCarsInfoListJson");
                                tv_cache_size.setText(getCacheSize());
                            }

                            @Override
                            public void onNegtiveClick() {
                            }
                        })
                        .show();
                break;
            case R.id.rlt_check_version://检测新版本
                // hasNewVersion stays false until onUpdate reports a newer code, so tapping before
                // the check returns shows "already latest".
                if (hasNewVersion) {
                    // The update dialog is built only inside the permission callback, so it
                    // appears only after the permission utility runs that callback.
                    SXPermissionsUtils.getPermissions(mContext.get(), new String[]{"android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                        UpdateContentDialog dialog = new UpdateContentDialog(mContext.get(), updateInfo);
                        dialog.show();
                    });
                } else {
                    ToastUtils.showToast(mContext.get(), "当前已是最新版");
                }
                break;
            case R.id.rlt_common_problem://常见问题
                QuestionListActivity.start(mContext.get());
                break;
            case R.id.rlt_feedback://意见反馈
                QuestionFeedBackActivity.start(mContext.get());
                break;
            case R.id.rlt_about://关于我们
                MineAboutUsActivity.start(mContext.get());
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread so the city label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> event) {
        // Only CAR_CITY events are handled, and their payload is cast to CityBean; other event
        // codes are ignored.
        if (event.getEventCode() == EventKey.CAR_CITY) {
            CityBean cityBean = (CityBean) event.getO();
            // A null payload changes neither the label nor the stored values.
            if (cityBean != null) {
                tvCity.setText(cityBean.getShortname());
                // Stores the short name, city code, province name and province code under four
                // separate keys. initEvents reads only "city" back on the next launch.
                MMKVUtils.getInstance().encode("city", cityBean.getShortname());
                MMKVUtils.getInstance().encode("cityCode", cityBean.getCode());
                MMKVUtils.getInstance().encode("pName", cityBean.getP_name());
                MMKVUtils.getInstance().encode("pCode", cityBean.getP_code());
            }
        }

    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        // Any exception from measuring the cache is printed and swallowed, so callers get an empty
        // string instead of a failure.
        String cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(BaseApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 清理缓存
     */
    private void cleanCache() {
        // Clears the application-level cache through the BaseApplication instance, not through
        // this fragment's context.
        DataCleanManager.clearAllCache(BaseApplication.getInstance());
    }


    /**
     * Both loading callbacks are empty, so the presenter calls show no progress indicator.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onUpdate(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        // Any code above 125 counts as newer: 126 sets the flag, while 125, a lower code or a null
        // info clears it.
        hasNewVersion = updateInfo != null && updateInfo.getVersionCode() > 125;
    }

    @Override
    public void onSearch(List<SearchCarInfo> carsInfoList) {
        // A null or empty result leaves both lists and the grid as they were.
        if (!ListUtil.isNullOrEmpty(carsInfoList)) {
            // Only the first element is read, and its data is cast to a Gson JsonObject. The
            // "list" array becomes allList, and the "tool_box" array becomes selectList, the items
            // shown in the grid.
            JsonObject jsonObject = (JsonObject) carsInfoList.get(0).getData();
            allList = new Gson().fromJson(
                    jsonObject.getAsJsonArray("list"),
                    new TypeToken<ArrayList<FunDataBean>>() {}.getType()
            );
            selectList = new Gson().fromJson(
                    jsonObject.getAsJsonArray("tool_box"),
                    new TypeToken<ArrayList<FunDataBean>>() {}.getType()
            );
            // Only the tool_box items go into the grid; allList is used only by the "view all"
            // screen.
            mFuncGridAdapter.setNewData(selectList);
        }

    }

    @Override
    public void onData(int type, Object data) {

    }
}
