/*
 * Builds the home screen as a vertical stack of server-configured modules, each inflated into
 * rlContent and filled first from a list cached in MMKV under its module id, then refreshed by its
 * own network request. The presenter delivers the page layout to onData, which reconciles it with
 * the copy stored under "homePage" and passes the result to addView; addView dispatches each
 * visible module by type to an addViewN builder and then appends the custom-sort footer. Closing a
 * module marks it in the shared HomePageBean and rewrites "homePage", so later loads keep it
 * hidden. mCancelSubject is emitted before every rebuild and on destroy, which ends every module
 * request chained with takeUntil. Newbie guides start after the ranking module loads and when the
 * scroll view reaches its bottom.
 */
package com.elvalia.app.ui.fragment;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itheima.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.HomeCustomSortActivity;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.ui.adapter.HomeFunctionAdapter;
import com.elvalia.app.ui.adapter.HomeLikeAdapter;
import com.elvalia.app.ui.adapter.HomeNewsAdapter;
import com.elvalia.app.ui.adapter.HomeRankingAdapter;
import com.elvalia.app.ui.adapter.HomeSelectionAdapter;
import com.elvalia.app.ui.adapter.HomeSeriesAdapter;
import com.elvalia.app.ui.adapter.HomeToolsAdapter;
import com.elvalia.app.ui.adapter.HomeVideoAdapter;
import com.elvalia.app.ui.adapter.HomeVideoHorizontalAdapter;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.ui.popup.HomeDeletePopup;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.ui.widget.marqueeEffect.MarqueeRecyclerViews;
import com.elvalia.app.ui.widget.webview.WebViewCallback;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.common.MMKVUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 首页
 */
public class HomeFragment extends BaseFragment implements ApiConstact.IApiView,
        ApiConstact.IApiModel{
    /**
     * Filled by ButterKnife from the inflated fragment_home root. It is null-checked in onData
     * before finishRefresh, while initEvents uses it directly.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Vertical container that holds every module view. addView clears it before rebuilding, each
     * close handler removes only its own module view, and addBottomView appends the footer last.
     */
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    /**
     * Scroll view whose scroll position initEvents watches to detect the bottom and start the
     * second guide.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    /**
     * Host for the StateView injected in initData, which switches between the loading, retry and
     * content states.
     */
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    /**
     * Marquee rows filled by initView5. Only addView51 assigns them, so they stay null until that
     * builder runs, and startAnimation and stopAnimation check the first row for null before using
     * it.
     */
    private MarqueeRecyclerViews marqueeRecyclerView1, marqueeRecyclerView2, marqueeRecyclerView3;

    /**
     * Created in onCreate and cleared in onDestroy. requestData sends nothing while it is null.
     */
    private ApiPresenter mPresenter;
    /**
     * Created in initData. onData calls it without a null check, so a presenter result must not
     * arrive before initData has run.
     */
    private StateView mStateView;

    /**
     * Refers to the most recent close-confirmation popup. Each close tap that needs confirmation
     * replaces it with a new instance.
     */
    private HomeDeletePopup mHomeDeletePopup;

    /**
     * Cancellation signal shared by every module request through takeUntil. One emission ends all
     * streams subscribed up to that moment. A request subscribed later is untouched by earlier
     * emissions and waits for the next one.
     */
    private final PublishSubject<Object> mCancelSubject = PublishSubject.create();

    /**
     * Root of the ranking module, kept so firstGuide can highlight it. When the layout has several
     * ranking modules, the last one built is the one stored here.
     */
    private View mRankingView;

    /**
     * Factory that returns a fresh fragment with no arguments bundle.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    /**
     * Restarts the first marquee row each time the fragment resumes, paired with stopAnimation in
     * onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
    }

    /**
     * Pauses the first marquee row while the fragment is not visible. onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }

    /**
     * Teardown order matters here: cancel the running module requests, leave EventBus, then detach
     * the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emitting first ends every module request still in flight, so no response reaches views
        // that are being destroyed and no late reply rewrites a module cache.
        mCancelSubject.onNext(Boolean.TRUE);
        // Pairs with the register call in onCreate. Without it EventBus would keep a reference to
        // this fragment and keep delivering HOME_REFRESH events to it after destruction.
        EventBus.getDefault().unregister(this);

        // Detaching and nulling the presenter turns any later requestData call, such as a queued
        // pull-to-refresh, into a no-op.
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }

    }

    /**
     * Registers with EventBus before any view exists, so a HOME_REFRESH event can arrive at any
     * point until onDestroy. The presenter receives this fragment as both its view and its model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onGetMessage calls addView, which uses rlContent, so an event posted before the view is
        // bound would reach a null container.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
    }


    /**
     * The layout is inflated with attachToRoot false, so the container only supplies layout
     * params. The result is stored in the inherited mRootView field.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Wires scroll and pull-to-refresh behaviour after the base class has set up its events.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        // View.setOnScrollChangeListener exists only from API 23, so older devices never run the
        // bottom check and never start the second guide from here. The bottom is detected when
        // scrollY equals the child's measured height minus the viewport height; for example, 3000
        // px of content in an 1800 px viewport reaches it at scrollY 1200. The check runs on every
        // scroll change, so secondGuide can be called many times; its guide label is created with
        // alwaysShow(false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android M 版本
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //判断滚动状态的位置，可以实现各种效果
                //判断滚动到底部
                if (scrollY == (((NestedScrollView) v).getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // 设置新手引导第二步
                    secondGuide();
                }

            });
        }

        // The refresh header and footer are built from the context held by the base class.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext.get()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext.get()));
        // Load more is disabled, so only pull-to-refresh is active. Each refresh re-requests the
        // whole page layout, and onData stops the spinner when the result arrives.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
    }

    /**
     * Set to true when the user taps skip in the first guide. onRemoved reads it to decide whether
     * to hand over to the activity's guide. Nothing in this class sets it back to false.
     */
    boolean isSkip=false;
    @Override
    protected void initData(boolean isPrepared) {

        // A loading placeholder covers mRelativeLayout until onData switches it to content or to
        // the retry layout. Tapping the retry layout repeats the same request.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.showLoading();
        mStateView.setRetryResource(R.layout.layout_home_retry);
        mStateView.setOnRetryClickListener(() -> requestData());

        // The first layout request. Its result arrives asynchronously in onData.
        requestData();
    }


    /**
     * 请求数据
     */
    private void requestData() {
        // The presenter answers through onData with either REQUEST_HOME_PAGE_LIST and a
        // HomePageBean, or REQUEST_HOME_PAGE_LIST_FAIL.
        if (mPresenter != null) {
            mPresenter.getHomePageList();
        }
    }



    /**
     * Runs on the main thread because it rebuilds views. A HOME_REFRESH event carries a ready
     * HomePageBean that is drawn as it is, skipping the version comparison and cache writes done
     * in onData. A null payload and any other event code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        switch (eventObj.getEventCode()) {
            case EventKey.HOME_REFRESH:
                HomePageBean homePageBeans = (HomePageBean) eventObj.getO();
                if (homePageBeans != null) {
                    addView(homePageBeans);
                }
                break;
            default:
        }
    }



    /**
     * Handles the presenter's layout result. Both result codes stop the pull-to-refresh spinner
     * first. Success shows the content state and then decides which copy of the layout to draw.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_HOME_PAGE_LIST:
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                mStateView.showContent();
                // The raw result is cast without a type check. It may be null, and the branches
                // below handle that case.
                HomePageBean homePageBean = (HomePageBean) data;

                // "homePage" holds the layout as the user last left it, including the is_close
                // flags set by close taps. "homePageF" receives each server copy that is accepted.
                String homePage = MMKVUtils.getInstance().decodeString("homePage");
                if (!TextUtils.isEmpty(homePage)) {
                    HomePageBean homePageBeanHas = JsonUtils.parseJson(homePage, HomePageBean.class);
                    // When either bean is null in this branch, nothing is redrawn and rlContent
                    // keeps whatever modules it already shows.
                    if (homePageBean!=null&&homePageBeanHas!=null) {
                        // A different version means the server layout has changed. The server copy
                        // is stored in homePageF and drawn, but first the user's closed flags are
                        // copied onto it from the cached layout. The homePage key itself is not
                        // rewritten in this branch.
                        if (homePageBean.getVersion() != homePageBeanHas.getVersion()) {
                            MMKVUtils.getInstance().encode("homePageF", JsonUtils.toJson(homePageBean));
                            List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                            List<HomePageBean.Modules> modulesListHas = homePageBeanHas.getModules();
                            if (!ListUtil.isNullOrEmpty(modulesList) && !ListUtil.isNullOrEmpty(modulesListHas)) {
                                // Nested scan that matches modules by id across both lists. A new
                                // module with no cached counterpart keeps the is_close value the
                                // server sent. If the cache holds duplicate ids, the last matching
                                // cached module decides the flag. Example: cache has m2 closed,
                                // server sends m1, m2, m3; server m2 gets is_close true and
                                // addView skips it.
                                for (HomePageBean.Modules modulesBeanNew : modulesList) {
                                    for (HomePageBean.Modules modulesBeanHas : modulesListHas) {
                                        if (TextUtils.equals(modulesBeanNew.getMoudle_id(), modulesBeanHas.getMoudle_id())) {
                                            modulesBeanNew.setIs_close(modulesBeanHas.isIs_close());
                                        }
                                    }
                                }

                            }
                            addView(homePageBean);
                        } else {
                            addView(homePageBeanHas);
                        }
                    }
                } else {
                    // No cached layout yet: the server copy seeds both homePageF and homePage and
                    // is then drawn. A null result draws nothing and leaves the StateView on
                    // content.
                    if (homePageBean != null) {
                        MMKVUtils.getInstance().encode("homePageF", JsonUtils.toJson(homePageBean));
                        MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                        addView(homePageBean);
                    }
                }
                break;
            // Failure keeps the current modules and shows the retry layout, whose tap calls
            // requestData again.
            case Constant.REQUEST_HOME_PAGE_LIST_FAIL:
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                mStateView.showRetry();
            default:
        }
    }

    /**
     * 添加模块
     *
     * @param homePageBean
     */
    private void addView(HomePageBean homePageBean) {
        //移除所有的view
        mCancelSubject.onNext(Boolean.TRUE);
        // Fired just before this line, the cancel signal ends every module request started for the
        // previous layout, so their callbacks cannot fill the views removed here or overwrite
        // caches with stale replies.
        rlContent.removeAllViews();
        // Modules are built in list order, so the server's ordering is the on-screen ordering. A
        // null or empty list leaves rlContent empty and skips the footer as well.
        List<HomePageBean.Modules> moudles = homePageBean.getModules();
        if (!ListUtil.isNullOrEmpty(moudles)) {
            for (HomePageBean.Modules modulesBean : moudles) {

                // Only modules whose android list contains the string "125" are built. A module
                // with a null or empty list is skipped.
                List<String> platforms = modulesBean.getAndroid();
                if (ListUtil.isNullOrEmpty(platforms)||!platforms.contains("125")) {
                    continue;
                }

                // is_close comes either from the server or from a close tap that was saved, in
                // onData, into the copy being drawn.
                if (modulesBean.isIs_close()) {
                    //此模块隐藏
                    continue;
                }
                // Each case calls a builder that appends one view to rlContent. A type without a
                // case adds nothing, and the loop moves on.
                switch (modulesBean.getType()) {
                    case 1:
                        //banner模块
                        addView1(modulesBean, homePageBean);
                        break;
                    case 2:
                        //榜单模块
                        addView2(modulesBean, homePageBean);
                        break;
                    case 3:
                        //车系模块
                        addView3(modulesBean, homePageBean);
                        break;
                    case 4:
                        //精选模块
                        addView4(modulesBean, homePageBean);
                        break;
                    case 5:
                        //猜你喜欢模块
                        addView5(modulesBean, homePageBean);
                        break;
                    case 6:
                        //资讯模块
                        addView6(modulesBean, homePageBean);
                        break;
                    case 7:
                        //视频模块
                        addView7(modulesBean, homePageBean);
                        break;
                    case 8:
                        //常用工具模块
                        addView8(modulesBean, homePageBean);
                        break;
                    case 9:
                        //活动模块
                        addView9(modulesBean, homePageBean);
                        break;
                    case 10:
                        //职能服务模块
                        addView10(modulesBean, homePageBean);
                        break;
                    case 11:
                        //横向视频
                        addView11(modulesBean, homePageBean);
                        break;
                    case 100:
                        //webview加载H5
                        addView100(modulesBean, homePageBean);
                        break;
                }
            }

            //添加自定义模块
            addBottomView();
        }
    }


    /**
     * 添加type为1的模块，banner
     */
    private void addView1(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Every module builder follows one pattern: inflate its layout with no parent, hide the
        // title row for fixed modules, wire the close button, add the view to rlContent, draw any
        // list cached under the module id, then request api_url and cache and redraw on success.
        // Because of the null parent, attributes on the layout root are dropped and rlContent
        // supplies default LinearLayout params. This builder shows a carousel with dot indicators.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_banner, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // Fixed modules hide the whole title row. Other modules show their title here.
        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // The persisted homeIsClose flag chooses between two close paths. Once the user has
        // confirmed a close, later closes in any module happen at once. Before that, a
        // confirmation popup is shown, and confirming sets the flag.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                // Direct path: the view is removed, every module with this id in the shared
                // homePageBean is marked closed, and the whole bean is saved to homePage. The
                // analytics call then reports the module title.
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());

            } else {
                // A new popup is built on each tap. Its dismiss listener calls
                // MainActivity.switchHide, and switchShow is called right after showing it. Both
                // casts go through requireNonNull, which throws if the fragment has lost its
                // activity.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                // Confirming repeats the direct path's removal, marking, save and analytics
                // report, and also stores homeIsClose as true so later closes skip this popup.
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                // Anchored below the close icon and shifted 180dp to the left. update applies any
                // size change made after showing.
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        // The banner and its dot row are looked up before the view is added, so cached and network
        // data can target them later.
        Banner mBanner = view.findViewById(R.id.banner);
        LinearLayout indicatorLayout = view.findViewById(R.id.indicator);
        rlContent.addView(view);

        //加载本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached items are drawn at once so the carousel is not empty while the request runs. An
        // empty cache string or an empty parsed list leaves the carousel blank until a non-empty
        // reply arrives.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeBannerBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            if (!ListUtil.isNullOrEmpty(mHomeBannerBeans)) {
                initBanner1(mHomeBannerBeans, mBanner, indicatorLayout);
            }
        }

        // The request subscribes on the io scheduler, observes on the main thread and then applies
        // the shared scheduler transformer. takeUntil ends it if the layout is rebuilt or the
        // fragment is destroyed. onFail is empty, so after a failure any cached images stay on
        // screen.
        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // Only a successful, non-empty banner list overwrites the cache and
                        // rebuilds the carousel. An empty reply keeps the previous images and the
                        // previous cache.
                        if (ResponseParser.isSuccess(response)) {
                            List<HomeCustomBean> result = response.getData();
                            if (!ListUtil.isNullOrEmpty(result)) {
                                MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(result));
                                //初始化banner
                                initBanner1(result, mBanner, indicatorLayout);
                            }
                        }
                    }


                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });

    }

    /**
     * 初始化banner
     *
     * @param mHomeBannerBeans
     * @param bannerHome
     * @param indicatorLayout
     */
    private void initBanner1(List<HomeCustomBean> mHomeBannerBeans, Banner bannerHome, LinearLayout indicatorLayout) {
        // banner指示器集合
        List<ImageView> indicatorImages = new ArrayList<>();
        // banner上一个位置
        int[] lastPosition = {0};

        //每次查询数据的时候都会调用此方法，先移除所有的view，再去添加轮播图，以免重复添加
        indicatorLayout.removeAllViews();
        //banner初始化
        bannerHome.setBannerStyle(0)
                .setAutoPlay(true)
                .setLoop(true)
                .setDelayTime(4000).setPages(mHomeBannerBeans, new ImageHolder1()).start();

        //轮播图切换监听
        bannerHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll progress and scroll state are not used. Only page selection moves the
            // indicator.
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Resets the dot of the previously selected page and highlights the dot of the new
            // page. Adding the size before the modulo keeps the index non-negative and folds
            // positions past the end back in: with 3 images, position 4 gives (4+3)%3 = 1 and
            // position 0 gives 0. lastPosition is a one-element array so the anonymous listener
            // can update it. Callers pass only non-empty lists, so the modulo never divides by
            // zero.
            @Override
            public void onPageSelected(int i) {
                //页面跳转时
                indicatorImages.get((lastPosition[0] + mHomeBannerBeans.size()) % mHomeBannerBeans.size()).setBackgroundResource(R.drawable.indicator_normal);
                indicatorImages.get((i + mHomeBannerBeans.size()) % mHomeBannerBeans.size()).setBackgroundResource(R.drawable.indicator_current);
                lastPosition[0] = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //添加小圆点的点
        for (int i = 0; i < mHomeBannerBeans.size(); i++) {
            // One dot per image, the first highlighted to match the starting page. The margins of
            // 3 are raw pixels, not dp. indicatorLayout was cleared above, so drawing cached data
            // and then fresh data does not double the dots.
            ImageView indicatorViews = new ImageView(mContext.get());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 3;
            layoutParams.rightMargin = 3;
            if (i == 0) {
                indicatorViews.setBackgroundResource(R.drawable.indicator_current);
            } else {
                indicatorViews.setBackgroundResource(R.drawable.indicator_normal);
            }
            indicatorImages.add(indicatorViews);
            indicatorLayout.addView(indicatorViews, layoutParams);
        }
    }


    /**
     * 实现轮播图功能的内部类
     */
    class ImageHolder1 implements BannerViewHolder<HomeCustomBean> {

        /**
         * Builds one full-size, centre-cropped image per banner item. A tap opens the item's
         * page_url through JumpPageUtil using the host activity. icon_default_banner is passed to
         * the image loader as the fallback drawable.
         */
        @Override
        public View createView(Context context, int position, HomeCustomBean data) {
            RoundedImageView mImageView = new RoundedImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mImageView.setOnClickListener(v -> JumpPageUtil.jump2(getActivity(), data.getPage_url()));

            GlideUtils.loadImageView(context, data.getImg_url(), mImageView, R.drawable.icon_default_banner);
            return mImageView;
        }
    }

    /**
     * 添加type为2的模块，榜单
     */
    private void addView2(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Ranking module: the same structure as the banner builder, but its body is a horizontal
        // list, and every successful reply also starts the first newbie guide. The root is stored
        // in mRankingView so that guide can highlight it.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_ranking, null);
        mRankingView = view;
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // The close logic is the same as in addView1. A change to the close rules must be made in
        // every builder, because each carries its own copy.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        // The adapter starts with no data. The cached list and then the network reply replace its
        // contents through setNewData.
        HomeRankingAdapter mHomeRankingAdapter = new HomeRankingAdapter(null);

        RecyclerView rcvHorizontal = view.findViewById(R.id.recycler_view);
        rcvHorizontal.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        rcvHorizontal.setAdapter(mHomeRankingAdapter);

        // A tap logs a rank_count analytics event before navigating. uid is the user id only when
        // mUserDetail exists and has status 2; otherwise it is "0". rank_type carries the item
        // title.
        mHomeRankingAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                //item 点击事件
                Map<String, Object> keys = new HashMap<>();
                keys.put("uid", mUserDetail != null ? mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0" : "0");
                keys.put("rank_type", item.getTitle());
                MobclickAgent.onEventObject(mContext.get(), "rank_count", keys);

                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Unlike the banner, the cached ranking list is passed on even when it parses to an empty
        // list.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeRankingBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeRankingAdapter.setNewData(mHomeRankingBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // Any successful reply is cached and shown, even an empty one. firstGuide
                        // runs after each success; its guide label is created with
                        // alwaysShow(false).
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeRankingAdapter.setNewData(response.getData());
                            firstGuide();
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为3的模块，车系
     */
    private void addView3(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Series module shown as a four-column grid with 5dp white gaps. Taps only navigate and
        // log no analytics event.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_series, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same two-path close handling as the banner module: immediate when homeIsClose is stored,
        // otherwise confirmed through the popup.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path: showing it calls switchShow, dismissing it calls switchHide, and
                // confirming it removes the module and sets homeIsClose.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeSeriesAdapter mHomeSeriesAdapter = new HomeSeriesAdapter(null);

        RecyclerView rcvGridview = view.findViewById(R.id.recycler_view);
        // Four spans in the default vertical orientation give four columns. The divider adds 5dp
        // white spacing between cells.
        rcvGridview.setLayoutManager(new GridLayoutManager(mContext.get(), 4));
        rcvGridview.addItemDecoration(new GridDividerItemDecoration(
                DisplayUtil.dipToPx(5), getResources().getColor(R.color.white)
        ));
        rcvGridview.setAdapter(mHomeSeriesAdapter);

        // The item can be null if the position no longer matches the adapter data, so the null
        // check avoids navigating with no target.
        mHomeSeriesAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached series items appear right away, and the reply below replaces them.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeSeriesBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeSeriesAdapter.setNewData(mHomeSeriesBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // The reply replaces both the cache and the adapter data, so what is shown
                        // always matches what was last stored.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeSeriesAdapter.setNewData(response.getData());
                        }
                    }
                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为4的模块，精选
     */
    private void addView4(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Selection module, a four-column grid like the series module but with 15dp gaps.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_selection, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Close handling is the same as in the other modules; confirming through the popup also
        // sets homeIsClose.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {

                // A new popup instance replaces mHomeDeletePopup each time confirmation is needed.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeSelectionAdapter mHomeSelectionAdapter = new HomeSelectionAdapter(null);

        // Four columns with 15dp white spacing between cells.
        RecyclerView rcvGridview = view.findViewById(R.id.recycler_view);
        rcvGridview.setLayoutManager(new GridLayoutManager(mContext.get(), 4));
        rcvGridview.addItemDecoration(new GridDividerItemDecoration(
                DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)
        ));
        rcvGridview.setAdapter(mHomeSelectionAdapter);

        // Taps open the item's page_url and log no analytics event.
        mHomeSelectionAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // The cached grid is drawn before the request so the module has content at once when a
        // cache exists.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeSelectionBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeSelectionAdapter.setNewData(mHomeSelectionBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply overwrites the cache for this module id and redraws
                        // the grid.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeSelectionAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                    }
                });
    }


    /**
     * 添加type为5的模块，猜你喜欢
     */
    private void addView5(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Guess-you-like module shown as a sideways-scrolling staggered grid of three rows. Taps
        // are logged to analytics.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_like, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules, including the analytics report of the module
        // title.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path for users who have never confirmed a close.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeLikeAdapter mHomeLikeAdapter = new HomeLikeAdapter(null);

        RecyclerView rcvStaggeredVertical = view.findViewById(R.id.recycler_view);
        // With HORIZONTAL orientation, the span count of 3 sets rows rather than columns, and the
        // list scrolls sideways. The two dividers add 15dp white gaps in both directions.
        rcvStaggeredVertical.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        rcvStaggeredVertical.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvStaggeredVertical.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvStaggeredVertical.setAdapter(mHomeLikeAdapter);

        // Logs guess_you_like with the same uid rule as the ranking module and the "postion" key
        // set to the fixed home-page label, then opens the item's page_url.
        mHomeLikeAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                Map<String, Object> keys = new HashMap<>();
                keys.put("uid", mUserDetail != null ? mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0" : "0");
                keys.put("postion", "首页");
                MobclickAgent.onEventObject(mContext.get(), "guess_you_like", keys);

                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });
        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached items fill the grid before the network reply arrives.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeLikeBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeLikeAdapter.setNewData(mHomeLikeBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // The reply overwrites the cache and the adapter contents.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeLikeAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    private void addView51(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Marquee variant of the guess-you-like module. Its close handler does not report the
        // close to analytics. Its network reply only refreshes the cache, so new items appear the
        // next time this builder reads that cache.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_like1, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same two-path close logic, minus the anaLyzeHomeClose call that the other builders make.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
            } else {
                // Popup path without an analytics report on confirm.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        // An adapter with a click listener that opens the tapped item's page_url.
        HomeLikeAdapter mHomeLikeAdapter = new HomeLikeAdapter(null);
        mHomeLikeAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        // The three marquee rows are kept in fields so initView5 can fill them and onResume and
        // onStop can control the first row.
        marqueeRecyclerView1 = view.findViewById(R.id.recycler_view1);
        marqueeRecyclerView2 = view.findViewById(R.id.recycler_view2);
        marqueeRecyclerView3 = view.findViewById(R.id.recycler_view3);

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Only the cached list drives the marquee. initView5 splits it across the three rows and
        // starts them.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeLikeBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            initView5(mHomeLikeBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply only updates the cache for this module id. The rows
                        // already on screen are not redrawn.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * Spreads items round-robin across the three marquee rows by index modulo 3: with seven items,
     * indices 0, 3, 6 go to row one, 1 and 4 to row two, and 2 and 5 to row three. Each row opens
     * the tapped item's page_url, and all three rows start animating. A null or empty list changes
     * nothing.
     */
    private void initView5(List<HomeCustomBean> mHomeLikeBeans) {
        if (!ListUtil.isNullOrEmpty(mHomeLikeBeans)) {
            List<HomeCustomBean> mHomeLikeBeans1 = new ArrayList<>();
            List<HomeCustomBean> mHomeLikeBeans2 = new ArrayList<>();
            List<HomeCustomBean> mHomeLikeBeans3 = new ArrayList<>();
            //数据分解
            for (int i = 0; i < mHomeLikeBeans.size(); i++) {
                if (i % 3 == 0) {
                    mHomeLikeBeans1.add(mHomeLikeBeans.get(i));
                } else if (i % 3 == 1) {
                    mHomeLikeBeans2.add(mHomeLikeBeans.get(i));
                } else {
                    mHomeLikeBeans3.add(mHomeLikeBeans.get(i));
                }
            }
            // The three marquee fields must already be assigned by addView51, because they are
            // used here without null checks.
            marqueeRecyclerView1.setData(mHomeLikeBeans1, (position, item) -> {
                HomeCustomBean result = (HomeCustomBean) item;
                if (result != null) {
                    JumpPageUtil.jump2(mContext.get(), result.getPage_url());
                }
            });
            marqueeRecyclerView2.setData(mHomeLikeBeans2, (position, item) -> {
                HomeCustomBean result = (HomeCustomBean) item;
                if (result != null) {
                    JumpPageUtil.jump2(mContext.get(), result.getPage_url());
                }
            });
            marqueeRecyclerView3.setData(mHomeLikeBeans3, (position, item) -> {
                HomeCustomBean result = (HomeCustomBean) item;
                if (result != null) {
                    JumpPageUtil.jump2(mContext.get(), result.getPage_url());
                }
            });

            // All rows start here, while the lifecycle helpers later pause and resume only the
            // first.
            marqueeRecyclerView1.startAnimation();
            marqueeRecyclerView2.startAnimation();
            marqueeRecyclerView3.startAnimation();
        }
    }


    /**
     * 添加type为6的模块，资讯
     */
    private void addView6(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // News module shown as a plain vertical list with no dividers.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_news, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Confirmation popup path, which sets homeIsClose when confirmed.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeNewsAdapter mHomeNewsAdapter = new HomeNewsAdapter(null);

        RecyclerView rcvVertical = view.findViewById(R.id.recycler_view);
        // A LinearLayoutManager with only a context defaults to vertical orientation.
        rcvVertical.setLayoutManager(new LinearLayoutManager(mContext.get()));
        rcvVertical.setAdapter(mHomeNewsAdapter);

        // Taps open the item's page_url and log no analytics event.
        mHomeNewsAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });
        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached news items are drawn first.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeNewsBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeNewsAdapter.setNewData(mHomeNewsBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply replaces both the cache and the visible list.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeNewsAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为7的模块，精彩视频
     */
    private void addView7(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Video module shown as a horizontal list with 15dp gaps.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_video, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeVideoAdapter mHomeVideoAdapter = new HomeVideoAdapter(null);

        RecyclerView rcvHorizontal = view.findViewById(R.id.recycler_view);
        // A horizontal layout manager without reverse layout, so items run left to right.
        rcvHorizontal.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        rcvHorizontal.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvHorizontal.setAdapter(mHomeVideoAdapter);

        // Taps open the item's page_url only.
        mHomeVideoAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached videos are shown first.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeVideoBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeVideoAdapter.setNewData(mHomeVideoBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply updates the cache and the list.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeVideoAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为8的模块，常用工具
     */
    private void addView8(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Tools module shown as a two-row horizontal grid. Taps are logged to analytics.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_tools, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeToolsAdapter mHomeToolsAdapter = new HomeToolsAdapter(null);

        RecyclerView rcvStaggeredHorizontal = view.findViewById(R.id.recycler_view);
        // Two spans with HORIZONTAL orientation lay items out in two rows filled column by column:
        // items 0 and 1 form the first column, 2 and 3 the second, and the grid scrolls sideways.
        rcvStaggeredHorizontal.setLayoutManager(new GridLayoutManager(mContext.get(), 2, GridLayoutManager.HORIZONTAL, false));
        rcvStaggeredHorizontal.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvStaggeredHorizontal.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvStaggeredHorizontal.setAdapter(mHomeToolsAdapter);

        mHomeToolsAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                // Logs function_count with the uid rule and the tool title as function_name before
                // navigating.
                Map<String, Object> keys = new HashMap<>();
                keys.put("uid", mUserDetail != null ? mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0" : "0");
                keys.put("function_name", item.getTitle());
                MobclickAgent.onEventObject(mContext.get(), "function_count", keys);

                JumpPageUtil.jump2(mContext.get(), item.getPage_url());

            }
        });
        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached tools are shown first.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeToolsBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeToolsAdapter.setNewData(mHomeToolsBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply updates the cache and the grid.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeToolsAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为9的模块，活动
     */
    private void addView9(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Activity module: a carousel built like the banner module, but its images come from
        // ImageHolder9, which rounds their corners.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_activity, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        // The carousel and its dot row are resolved before the view is added, so the cached list
        // and the reply can both target them.
        Banner mBanner = view.findViewById(R.id.banner);
        LinearLayout indicatorLayout = view.findViewById(R.id.indicator);
        rlContent.addView(view);

        //加载本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Like the banner, only a non-empty cached list builds the carousel.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeBannerBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            if (!ListUtil.isNullOrEmpty(mHomeBannerBeans)) {
                initBanner9(mHomeBannerBeans, mBanner, indicatorLayout);
            }
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // Only a non-empty successful reply is cached and rebuilds the carousel.
                        // An empty reply leaves the previous images and cache in place.
                        if (ResponseParser.isSuccess(response)) {
                            List<HomeCustomBean> result = response.getData();
                            if (!ListUtil.isNullOrEmpty(result)) {
                                MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(result));
                                //初始化banner
                                initBanner9(result, mBanner, indicatorLayout);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });

    }

    /**
     * 初始化banner
     *
     * @param mHomeBannerBeans
     * @param bannerHome
     * @param indicatorLayout
     */
    private void initBanner9(List<HomeCustomBean> mHomeBannerBeans, Banner bannerHome, LinearLayout indicatorLayout) {
        // banner指示器集合
        List<ImageView> indicatorImages = new ArrayList<>();
        // banner上一个位置
        int[] lastPosition = {0};

        //每次查询数据的时候都会调用此方法，先移除所有的view，再去添加轮播图，以免重复添加
        indicatorLayout.removeAllViews();
        //banner初始化
        bannerHome.setBannerStyle(0)
                .setAutoPlay(true)
                .setLoop(true)
                .setDelayTime(4000)
                .setPages(mHomeBannerBeans, new ImageHolder9())
                .start();

        //轮播图切换监听
        bannerHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll progress is not used here.
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Same wrap-around dot update as initBanner1: with 5 images and position 7, (7+5)%5 =
            // 2 is highlighted. lastPosition starts at 0 for each call, matching the first dot
            // highlighted in the loop below.
            @Override
            public void onPageSelected(int i) {
                //页面跳转时
                indicatorImages.get((lastPosition[0] + mHomeBannerBeans.size()) % mHomeBannerBeans.size()).setBackgroundResource(R.drawable.indicator_normal);
                indicatorImages.get((i + mHomeBannerBeans.size()) % mHomeBannerBeans.size()).setBackgroundResource(R.drawable.indicator_current);
                lastPosition[0] = i;
            }

            // Scroll state changes are not used.
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //添加小圆点的点
        for (int i = 0; i < mHomeBannerBeans.size(); i++) {
            // Builds one dot per image with 3 px side margins, the first one highlighted. The dot
            // row was cleared above, so redraws do not double it.
            ImageView indicatorViews = new ImageView(mContext.get());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 3;
            layoutParams.rightMargin = 3;
            if (i == 0) {
                indicatorViews.setBackgroundResource(R.drawable.indicator_current);
            } else {
                indicatorViews.setBackgroundResource(R.drawable.indicator_normal);
            }
            indicatorImages.add(indicatorViews);
            indicatorLayout.addView(indicatorViews, layoutParams);
        }
    }

    /**
     * 实现轮播图功能的内部类
     */
    class ImageHolder9 implements BannerViewHolder<HomeCustomBean> {

        /**
         * Same as ImageHolder1 except that each image gets 10dp rounded corners. A tap opens the
         * item's page_url from the host activity.
         */
        @Override
        public View createView(Context context, int position, HomeCustomBean data) {
            RoundedImageView mImageView = new RoundedImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mImageView.setCornerRadius(DisplayUtil.dp2px(context, 10));
            mImageView.setOnClickListener(v ->{
                JumpPageUtil.jump2(getActivity(), data.getPage_url());
            });

            GlideUtils.loadImageView(context, data.getImg_url(), mImageView, R.drawable.icon_default_banner);
            return mImageView;
        }
    }


    /**
     * 添加type为10的模块，职能服务
     */
    private void addView10(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Function services module shown as a horizontal list with 30dp gaps.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_function, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeFunctionAdapter mHomeFunctionAdapter = new HomeFunctionAdapter(null);

        RecyclerView rcvHorizontal = view.findViewById(R.id.recycler_view);
        rcvHorizontal.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        // The gap is wider here (30dp) than in the other horizontal lists (15dp).
        rcvHorizontal.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.HORIZONTAL, DisplayUtil.dipToPx(30), getResources().getColor(R.color.white)));
        rcvHorizontal.setAdapter(mHomeFunctionAdapter);

        // Taps open the item's page_url only.
        mHomeFunctionAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached entries are shown first.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeFunctionBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeFunctionAdapter.setNewData(mHomeFunctionBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply updates the cache and the list.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeFunctionAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 添加type为11的模块，横向视频
     */
    private void addView11(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // Horizontal video module shown as a sideways list with 15dp gaps.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_video_horizontal, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        HomeVideoHorizontalAdapter mHomeVideoHorizontalAdapter = new HomeVideoHorizontalAdapter(null);

        RecyclerView rcvHorizontal = view.findViewById(R.id.recycler_view);
        // A horizontal linear layout with the default item order.
        rcvHorizontal.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        rcvHorizontal.addItemDecoration(new RecycleViewDivider(mContext.get(), RecyclerView.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        rcvHorizontal.setAdapter(mHomeVideoHorizontalAdapter);

        // Taps open the item's page_url only.
        mHomeVideoHorizontalAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeCustomBean item = (HomeCustomBean) adapter.getItem(position);
            if (item != null) {
                JumpPageUtil.jump2(mContext.get(), item.getPage_url());
            }
        });
        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        // Cached entries are shown first.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            List<HomeCustomBean> mHomeVideoHorizontalBeans = gson.fromJson(data, new TypeToken<List<HomeCustomBean>>() {
            }.getType());
            mHomeVideoHorizontalAdapter.setNewData(mHomeVideoHorizontalBeans);
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType1(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<List<HomeCustomBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeCustomBean>> response) {
                        // A successful reply updates the cache and the list.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            mHomeVideoHorizontalAdapter.setNewData(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加type为100的模块，h5
     */
    private void addView100(HomePageBean.Modules modulesBean, HomePageBean homePageBean) {
        // H5 module. The cache under the module id holds a single HomeCustomBean rather than a
        // list, and the request goes through getHomeType100, which yields one bean. That bean
        // gives both the URL to load and the aspect ratio used to size the WebView.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_webview, null);
        RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        rlTitle.setVisibility(modulesBean.isIs_fixed() ? View.GONE : View.VISIBLE);
        tvTitle.setText(modulesBean.getTitle());

        // Same close flow as the other modules.
        ivClose.setOnClickListener(v -> {
            boolean isCloseDialog = MMKVUtils.getInstance().decodeBool("homeIsClose", false);
            if (isCloseDialog) {
                rlContent.removeView(view);

                List<HomePageBean.Modules> modulesList = homePageBean.getModules();
                if (!ListUtil.isNullOrEmpty(modulesList)) {
                    for (HomePageBean.Modules modules : modulesList) {
                        if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                            //此模块标记关闭
                            modules.setIs_close(true);
                        }
                    }
                }

                //记录整个首页，记录home页信息
                MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));

                //上报
                anaLyzeHomeClose(modulesBean.getTitle());
            } else {
                // Popup path.
                mHomeDeletePopup = new HomeDeletePopup(mContext.get());
                mHomeDeletePopup.setOnDismissListener(() -> {
                    //切换主页加号显示
                    ((MainActivity) Objects.requireNonNull(getActivity())).switchHide();
                });
                mHomeDeletePopup.setOnSubmitInterface(() -> {
                    rlContent.removeView(view);
                    List<HomePageBean.Modules> modData = homePageBean.getModules();
                    if (!ListUtil.isNullOrEmpty(modData)) {
                        for (HomePageBean.Modules modules : modData) {
                            if (TextUtils.equals(modulesBean.getMoudle_id(), modules.getMoudle_id())) {
                                //此模块标记关闭
                                modules.setIs_close(true);
                            }
                        }
                    }

                    //记录整个首页，记录home页信息
                    MMKVUtils.getInstance().encode("homePage", JsonUtils.toJson(homePageBean));
                    //记录关闭行为
                    MMKVUtils.getInstance().encode("homeIsClose", true);

                    //上报
                    anaLyzeHomeClose(modulesBean.getTitle());
                });
                mHomeDeletePopup.showAsDropDown(ivClose, -DisplayUtil.dipToPx(180), 0);
                mHomeDeletePopup.update();

                //切换主页加号隐藏
                ((MainActivity) Objects.requireNonNull(getActivity())).switchShow();
            }
        });

        WebView webView = view.findViewById(R.id.web_view);
        // Registers WebViewCallback as the JavaScript object named "app", so pages loaded in this
        // WebView can call its methods annotated for JavaScript.
        webView.addJavascriptInterface(new WebViewCallback(mContext.get()), "app");

        rlContent.addView(view);

        //获取本地数据
        String data = MMKVUtils.getInstance().decodeString(modulesBean.getMoudle_id());
        if (!TextUtils.isEmpty(data)) {
            HomeCustomBean mHomeWebviewBean = new Gson().fromJson(data, HomeCustomBean.class);
            if (mHomeWebviewBean != null) {
                // The height keeps the bean's aspect ratio across the screen width minus 30dp:
                // with StaticFeild.width 1080 px, 30dp as 90 px and ratio 2, the height is
                // (1080-90)/2 = 495 px. The cast requires the WebView's parent to be a
                // LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                params.height = (int) ((StaticFeild.width - DisplayUtil.dipToPx(30)) / mHomeWebviewBean.getRatio());
                webView.setLayoutParams(params);

                webView.loadUrl(mHomeWebviewBean.getPage_url());
            }
        }

        NetworkApiImpl.getService(ApiService.class)
                .getHomeType100(modulesBean.getApi_url())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .takeUntil(mCancelSubject)
                .subscribeWith(new BaseObserver1<BaseResponse<HomeCustomBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<HomeCustomBean> response) {
                        // The fresh bean replaces the cache, resizes the WebView with the same
                        // formula and reloads the page, even when the URL matches the one already
                        // loaded from the cache.
                        if (ResponseParser.isSuccess(response)) {
                            MMKVUtils.getInstance().encode(modulesBean.getMoudle_id(), new Gson().toJson(response.getData()));
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                            params.height = (int) ((StaticFeild.width - DisplayUtil.dipToPx(30)) / response.getData().getRatio());
                            webView.setLayoutParams(params);

                            webView.loadUrl(response.getData().getPage_url());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {

                    }
                });
    }


    /**
     * 添加底部自定义模块
     */
    private void addBottomView() {
        // Footer appended after every module. A tap logs custom_btn_count with the uid rule and
        // opens the screen for reordering home modules.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_home_bottom, null);
        TextView mTvCustom = view.findViewById(R.id.tv_custom);
        mTvCustom.setOnClickListener(v -> {

            Map<String, Object> keys = new HashMap<>();
            keys.put("uid", mUserDetail != null ? mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0" : "0");
            MobclickAgent.onEventObject(mContext.get(), "custom_btn_count", keys);

            HomeCustomSortActivity.start(mContext.get());
        });
        rlContent.addView(view);
    }

    /**
     * Guide labelled guide1 and created with alwaysShow(false). It highlights mRankingView, so a
     * ranking module must have been built first. Tapping outside does not close it; the page
     * closes through iv_next or the skip button wired below.
     */
    private void firstGuide() {//添加要显示的内容
        NewbieGuide.with(mContext.get()).setLabel("guide1").alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mRankingView)//添加高亮的view
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.home_guide1, R.id.iv_next)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            // Skip records the choice before removing the guide, because removing
                            // it triggers onRemoved, which reads isSkip.
                            view.findViewById(R.id.iv_skip).setOnClickListener(view1 -> {
                                isSkip=true;
                                controller.remove();
                            });
                        })
                ).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
                // A guide that ends without skip, for example through iv_next, hands over to
                // MainActivity.guide. A skipped guide stops here.
                if(!isSkip){
                    ((MainActivity)Objects.requireNonNull(getActivity())).guide();
                }
            }
        }).show();
    }


    /**
     * 新手引导2
     */
    private void secondGuide() {
        // Highlights a rectangle centred horizontally, 140dp wide, running from 170dp to 80dp
        // above the bottom of the screen. With StaticFeild.width 1080, StaticFeild.height 1920 and
        // 1dp = 3 px, that is left 330, top 1410, right 750 and bottom 1680, in screen
        // coordinates.
        float left = StaticFeild.width / 2 - DisplayUtil.dp2px(mContext.get(), 70);
        float top = StaticFeild.height - DisplayUtil.dp2px(mContext.get(), 170);
        float right = StaticFeild.width / 2 + DisplayUtil.dp2px(mContext.get(), 70);
        float bottom = StaticFeild.height - DisplayUtil.dp2px(mContext.get(), 80);
        RectF rectF = new RectF(left, top, right, bottom);
        // Guide labelled guide2 and created with alwaysShow(false). Only its iv_next view can
        // close it, because tapping elsewhere is disabled.
        NewbieGuide.with(mContext.get())
                .setLabel("guide2")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().addHighLight(rectF).setEverywhereCancelable(false).
                        setLayoutRes(R.layout.home_guide2, R.id.iv_next))
                .show();
    }


    /**
     * Only the first marquee row is restarted here. The null check covers every build in which
     * addView51 has not run.
     */
    private void startAnimation() {
        if (marqueeRecyclerView1 != null) {
            marqueeRecyclerView1.startAnimation();
        }
    }

    /**
     * Only the first marquee row is paused, with the same null check.
     */
    private void stopAnimation() {
        if (marqueeRecyclerView1 != null) {
            marqueeRecyclerView1.stopAnimation();
        }
    }

    /**
     * Logs close_btn_count with the closing module's title and the same uid rule as the other
     * events: the user id when mUserDetail has status 2, otherwise "0".
     */
    private void anaLyzeHomeClose(String module_name) {
        Map<String, Object> keys = new HashMap<>();
        keys.put("uid", mUserDetail != null ? mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0" : "0");
        keys.put("module_name", module_name);
        MobclickAgent.onEventObject(mContext.get(), "close_btn_count", keys);
    }
}
