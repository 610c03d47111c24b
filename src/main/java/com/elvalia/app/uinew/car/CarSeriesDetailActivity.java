/*
 * Shows one car series: a header with price, tags and follow state, an image banner, configuration
 * highlights, a comparison list, crash-test results with videos, recommended series, and four
 * fragment tabs under a collapsing title bar. onCreate wires the views and adapters, and
 * loaderFinish then starts six presenter requests once the presenter exists. Each response comes
 * back through onData, keyed by a Constant request type, which fills the matching section. Scroll
 * position drives the title bar's opacity and a pinned copy of the tab strip. EventBus messages
 * update the city label and the saved-model badge, and each loaded series is also recorded as a
 * history row through LitePal.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.car.adapter.CarSeriesDetailContrastAdapter;
import com.elvalia.app.uinew.car.adapter.CarSeriesNCAPVideoAdapter;
import com.elvalia.app.uinew.car.adapter.CarSeriesRecommendAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarSeriesConfigBean;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.uinew.car.bean.CarSeriesGalleyBean;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPBean;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPVideoBean;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.uinew.car.fragment.CarSeriesAgentFragment;
import com.elvalia.app.uinew.car.fragment.CarSeriesKouBeiFragment;
import com.elvalia.app.uinew.car.fragment.CarSeriesModelFragment;
import com.elvalia.app.uinew.car.fragment.CarSeriesSaleFragment;
import com.elvalia.app.utils.ColorUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.utils.statusbar.StatusBarUtil;
import com.elvalia.app.widget.MyViewPager;
import com.elvalia.app.widget.Star;
import com.umeng.analytics.MobclickAgent;
import com.wihaohao.PageGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * @Description 新车系详情
 */
public class CarSeriesDetailActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_model_num)
    TextView tvModelNum;
    @BindView(R.id.tv_car_series_follow)
    TextView tvCarSeriesFollow;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.tv_car_liter)
    TextView tvCarLiter;
    @BindView(R.id.tv_car_maker)
    TextView tvCarMaker;
    @BindView(R.id.tv_car_driver)
    TextView tvCarDriver;
    @BindView(R.id.tv_base_price)
    TextView tvBasePrice;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.rating_star)
    Star ratingStar;
    @BindView(R.id.slidingTabLayout1)
    SlidingTabLayout slidingTabLayout1;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.ll_car_series)
    LinearLayout llCarSeries;
    @BindView(R.id.tv_car_series_focus)
    TextView tvCarSeriesFocus;
    @BindView(R.id.tv_high_config)
    TextView tvHighConfig;
    @BindView(R.id.tv_low_config)
    TextView tvLowConfig;
    @BindView(R.id.vp_grid_view)
    PageGridView<CarSeriesConfigBean> pageGridView;
    @BindView(R.id.tv_no_gird)
    TextView tvNoGrid;
    @BindView(R.id.tv_c_ncap)
    TextView tvNCAP;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;

    private Unbinder unbinder;

    /**
     * Read from the "seriesId" extra that start() writes. When it is empty, onCreate builds no
     * tabs and loaderFinish sends no requests.
     */
    private String seriesId;
    //轮播图圆点
    private final List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Banner page index whose dot is currently drawn as selected. It starts at 0 to match the
     * first dot that initIndicator selects.
     */
    private int lastPosition = 0;
    private final int mIndicatorSelectedResId = R.drawable.indicator_current;
    //未选中
    private final int mIndicatorUnselectedResId = R.drawable.indicator_normal;

    private CarSeriesRecommendAdapter mRecommendAdapter;

    /**
     * Chooses which comparison list is shown: true for getTop(), false for getStandard(). The
     * value survives a new contrast response, which passes it back to the adapter.
     */
    private boolean isHigh = true;
    private CarSeriesDetailContrastAdapter mContrastAdapter;
    /**
     * Null until the series-info response arrives. The base-price click checks for this before
     * opening the dialog.
     */
    private CarSeries1Bean carSeriesBean;
    /**
     * Cached comparison response, so the high/low buttons can switch lists without another
     * request.
     */
    private CarSeriesContrastBean contrastBean;
    private CarSeriesNCAPVideoAdapter mNCAPVideoAdapter;

    /**
     * Launches this screen for one series. The extra key must match the one onCreate reads.
     */
    public static void start(Context context, String seriesId) {
        Intent starter = new Intent(context, CarSeriesDetailActivity.class);
        starter.putExtra("seriesId", seriesId);
        context.startActivity(starter);
    }

    /**
     * Calls super first, then unbinds the views ButterKnife bound in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Guards loaderFinish so the six detail requests go out only once, even if the loader finishes
     * again.
     */
    private boolean loadFinished;

    /**
     * Recounts saved models on every resume, so the badge also reflects models added on screens
     * opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initCarModelNum();
    }

    /**
     * Builds the tabs only when a series id was passed. Creates empty adapters for the three
     * horizontal lists; onData fills them later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_detail);
        unbinder = ButterKnife.bind(this);
        // Makes the title bar sit under the status bar, with dark status-bar icons.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();

        // Starts from the city last saved in MMKV under the "city" key, the same key onGetMessage
        // writes.
        tvCity.setText(MMKVUtils.getInstance().decodeString("city"));
        seriesId = (String) getIntent().getSerializableExtra("seriesId");
        if (!TextUtils.isEmpty(seriesId)) {
            List<String> titles = new ArrayList<>();
            titles.add("车型");
            titles.add("销量");
            titles.add("口碑");
            titles.add("经销商");

            List<Fragment> fragmentList = new ArrayList<>();
            // Each of the four fragments gets the same series id, and their order must match the
            // titles list above.
            fragmentList.add(CarSeriesModelFragment.newInstance(seriesId));
            fragmentList.add(CarSeriesSaleFragment.newInstance(seriesId));
            fragmentList.add(CarSeriesKouBeiFragment.newInstance(seriesId));
            fragmentList.add(CarSeriesAgentFragment.newInstance(seriesId));
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
            viewPager.setAdapter(adapter);
            // Keeps every tab's fragment alive instead of recreating pages when the user switches
            // away.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Passes the chosen index to MyViewPager.resetHeight so the pager's height
                    // follows the selected page inside the scroll view.
                    viewPager.resetHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Both strips track the same pager: the first sits inside the scrolling content, the
            // second is the pinned copy shown by the scroll listener below.
            slidingTabLayout.setViewPager(viewPager);
            slidingTabLayout1.setViewPager(viewPager);
            slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Posted so the scroll runs after layout. The target is the inline strip's top
                    // minus 50dp and the status-bar height, which places the strip just below the
                    // title bar.
                    mScrollView.post(() -> mScrollView.smoothScrollTo(0, slidingTabLayout.getTop() - DisplayUtil.dipToPx(50)
                            - StatusBarUtil.getStatusBarHeight(activity)));
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

        //C-NCAP评测
        mNCAPVideoAdapter = new CarSeriesNCAPVideoAdapter(null, false);
        // Hands the adapter's full video list plus the tapped item and its index to the video
        // screen, so that screen can page through every video.
        mNCAPVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesNCAPVideoBean item = mNCAPVideoAdapter.getItem(position);
            if (item != null) {
                CarSeriesNCAPVideoActivity.start(this, mNCAPVideoAdapter.getData(), item, position);
            }
        });
        // Nested scrolling is turned off on all three horizontal lists so vertical drags go to the
        // outer NestedScrollView.
        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView2.setAdapter(mNCAPVideoAdapter);

        //车系对比
        mContrastAdapter = new CarSeriesDetailContrastAdapter(null);
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView1.setAdapter(mContrastAdapter);

        //推荐车系
        mRecommendAdapter = new CarSeriesRecommendAdapter(null);
        // Tapping a recommended series opens another instance of this same screen for that series.
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean item = mRecommendAdapter.getItem(position);
            if (item != null) {
                CarSeriesDetailActivity.start(this, item.getSeries_id());
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 15dp white gaps between recommended items.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(mRecommendAdapter);

        // View.setOnScrollChangeListener only exists from API 23, so on older devices the title
        // bar and pinned tabs do not react to scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Shows the pinned strip once the inline strip would pass under the 50dp title bar
                // plus the status bar. For example, with the strip's top at 900px, a 150px bar and
                // a 60px status bar, the pinned copy appears when scrollY reaches 690.
                if (scrollY + DisplayUtil.dipToPx(50) + StatusBarUtil.getStatusBarHeight(this) >= slidingTabLayout.getTop()) {
                    slidingTabLayout1.setVisibility(View.VISIBLE);
                } else {
                    slidingTabLayout1.setVisibility(View.GONE);
                }
                int backgroundColor;
                // At the top the bar is transparent, with a white back arrow and city label, and
                // the title is hidden.
                if (scrollY <= 0) {
                    backgroundColor = Color.TRANSPARENT;
                    ivBack.setImageResource(R.drawable.arrow_left_white_bold);
                    tvCity.setTextColor(getColor(R.color.white));
                    tvTitleName.setVisibility(View.GONE);
                } else if (scrollY < 300) {
                    //根据滚动的距离计算标题栏背景的透明度
                    float f = scrollY / 300f;
                    backgroundColor = ColorUtils.changeAlpha(Color.WHITE, f);
                } else {
                    // From 300px on the bar is solid white, with dark icons and text and a visible
                    // series title.
                    backgroundColor = Color.WHITE;
                    ivBack.setImageResource(R.drawable.arrow_left_black_bold);
                    tvCity.setTextColor(getColor(R.color.color_243356));
                    tvTitleName.setVisibility(View.VISIBLE);
                }
                rlTitle.setBackgroundColor(backgroundColor);
            });
        }
    }

    /**
     * Supplies the loader that builds the ApiPresenter and its model. loaderFinish runs once that
     * presenter is available as mPresenter.
     */
    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Fires the six detail requests. Results come back asynchronously through onData, in any
     * order.
     */
    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished && !TextUtils.isEmpty(seriesId)) {
            // Status 2 is the only case where the user's id and session are sent; otherwise the
            // series info is requested with "0" and an empty session.
            if (mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getCarSeriesInfo(mUserDetail.getUserid(), mUserDetail.getSessionID(), seriesId);
            } else {
                mPresenter.getCarSeriesInfo("0", "", seriesId);
            }
            mPresenter.getCarSeriesGallery(seriesId);
            mPresenter.getCarSeriesConfig(seriesId);
            mPresenter.getSeriesContrastM(seriesId);
            mPresenter.getSeriesNCAP(seriesId);
            mPresenter.getSeriesRecommendBySeriesIdM(seriesId);
            loadFinished = true;
        }
    }

    /**
     * A single handler serves every clickable view in the list; the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_model, R.id.tv_base_price, R.id.tv_car_series_follow,
            R.id.tv_car_series_focus, R.id.tv_high_config, R.id.tv_low_config, R.id.tv_city, R.id.tv_car_param})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_car_param:
                if (!TextUtils.isEmpty(seriesId)) {
                    CarModelParamMultipleActivity.start(this, seriesId);
                }
                break;
            case R.id.tv_add_model:
                CarModelAddActivity.start(this);
                break;
            case R.id.tv_base_price:
                // Disabled-looking state is set in onData when the series has stopped selling. The
                // dialog also needs the series info loaded, so nothing happens before that.
                if (carSeriesBean != null) {
                    new CarBasePriceDialog(this, carSeriesBean.getSeriesName(), carSeriesBean.getSeriesId(), "0", null).show();
                }
                break;
            // Both follow buttons send the same request; the REQUEST_CREATE_FOLLOW response in
            // onData then updates both labels.
            case R.id.tv_car_series_focus:
            case R.id.tv_car_series_follow:
                // isLogin(true) must pass before a follow request is sent, and a user record and
                // series id are also required.
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (!TextUtils.isEmpty(seriesId) && mUserDetail != null) {
                        mPresenter.createFollow(mUserDetail, "1", seriesId);
                    }
                }
                break;
            case R.id.tv_city:
                CitySelectActivity.start(this, false);
                break;
            case R.id.tv_high_config:
                // Without a non-empty top list the click returns early, so the highlight and
                // isHigh stay unchanged.
                if (contrastBean == null || ListUtil.isNullOrEmpty(contrastBean.getTop()))
                    return;
                isHigh = true;
                tvHighConfig.setTextColor(getResources().getColor(R.color.color_3663FD));
                tvLowConfig.setTextColor(getResources().getColor(R.color.color_243356));
                // The adapter is told the mode before it gets the list, so rows bind with the
                // correct high/low flag.
                if (mContrastAdapter != null) {
                    mContrastAdapter.setHigh(isHigh);
                    mContrastAdapter.setNewData(contrastBean.getTop());
                }
                break;
            case R.id.tv_low_config:
                // Same early return as the high button, but checks the standard list.
                if (contrastBean == null || ListUtil.isNullOrEmpty(contrastBean.getStandard()))
                    return;
                isHigh = false;
                tvHighConfig.setTextColor(getResources().getColor(R.color.color_243356));
                tvLowConfig.setTextColor(getResources().getColor(R.color.color_3663FD));
                if (mContrastAdapter != null) {
                    mContrastAdapter.setHigh(isHigh);
                    mContrastAdapter.setNewData(contrastBean.getStandard());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        switch (eventObj.getEventCode()) {
            // A city picked in CitySelectActivity updates the label and saves name, code and
            // province name and code to MMKV for other screens to read.
            case EventKey.CAR_CITY:
                CityBean cityBean = (CityBean) eventObj.getO();
                if (cityBean != null) {
                    tvCity.setText(cityBean.getShortname());
                    MMKVUtils.getInstance().encode("city", cityBean.getShortname());
                    MMKVUtils.getInstance().encode("cityCode", cityBean.getCode());
                    MMKVUtils.getInstance().encode("pName", cityBean.getP_name());
                    MMKVUtils.getInstance().encode("pCode", cityBean.getP_code());
                }
                break;
            // Posted when a model is added, so the badge updates without waiting for onResume.
            case EventKey.CAR_MODEL_ADD:
                initCarModelNum();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the badge with the number of rows CarModelHelper.findAll(1) returns, or hides it when
     * there are none. Three rows, for example, show "3".
     */
    private void initCarModelNum() {
        List<CarModelBean> carModelBeans = CarModelHelper.findAll(1);
        if (!ListUtil.isNullOrEmpty(carModelBeans)) {
            tvModelNum.setVisibility(View.VISIBLE);
            tvModelNum.setText(String.format("%d", carModelBeans.size()));
        } else {
            tvModelNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SERIES_INFO:
                carSeriesBean = (CarSeries1Bean) data;
                if (carSeriesBean == null)
                    return;
                Map<String, Object> seriesCount = new HashMap<>();
                // Logged-out or non-status-2 users are reported as uid "0" in the analytics event.
                seriesCount.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                seriesCount.put("series_id", carSeriesBean.getSeriesId());
                seriesCount.put("series_name", carSeriesBean.getSeriesName());
                MobclickAgent.onEventObject(this, "series_count", seriesCount);

                tvTitleName.setText(carSeriesBean.getSeriesName());
                tvCarName.setText(carSeriesBean.getSeriesName());
                // Both prices are compared after rounding to two decimals. When both are zero a
                // placeholder label is shown; otherwise the raw strings are joined, for example
                // "12.58" and "20.98" give "12.58-20.98万".
                if (TextUtils.equals("0.00", MathUtil.round(carSeriesBean.getMinPrice(), 2)) &&
                        TextUtils.equals("0.00", MathUtil.round(carSeriesBean.getMaxPrice(), 2))) {
                    tvCarPrice.setText("即将上市");
                } else {
                    tvCarPrice.setText(String.format("%s-%s万", carSeriesBean.getMinPrice(), carSeriesBean.getMaxPrice()));
                }
                // Each tag view is made visible only when its field is non-empty; empty fields
                // leave the view's layout default.
                if (!TextUtils.isEmpty(carSeriesBean.getLevelName())) {
                    tvCarLevel.setVisibility(View.VISIBLE);
                    tvCarLevel.setText(carSeriesBean.getLevelName());
                }
                if (!TextUtils.isEmpty(carSeriesBean.getDrive_name())) {
                    tvCarDriver.setVisibility(View.VISIBLE);
                    tvCarDriver.setText(carSeriesBean.getDrive_name());
                }
                if (!TextUtils.isEmpty(carSeriesBean.getLiter())) {
                    tvCarLiter.setVisibility(View.VISIBLE);
                    tvCarLiter.setText(carSeriesBean.getLiter());
                }
                if (!TextUtils.isEmpty(carSeriesBean.getMakerType())) {
                    tvCarMaker.setVisibility(View.VISIBLE);
                    tvCarMaker.setText(carSeriesBean.getMakerType());
                }
                // The same followed state is drawn on both follow views, with different unfollowed
                // labels for the long and short variants.
                if (carSeriesBean.isFollow()) {
                    tvCarSeriesFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_full, 0, 0);
                    tvCarSeriesFollow.setText("已关注");
                    tvCarSeriesFocus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_full, 0, 0);
                    tvCarSeriesFocus.setText("已关注");
                } else {
                    tvCarSeriesFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_empty, 0, 0);
                    tvCarSeriesFollow.setText("关注车系");
                    tvCarSeriesFocus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_empty, 0, 0);
                    tvCarSeriesFocus.setText("关注");
                }
                // A stop-sale flag of "1" greys out and disables the base-price button; any other
                // value enables it.
                if (TextUtils.equals("1", carSeriesBean.getStopSale())) {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
                    tvBasePrice.setEnabled(false);
                } else {
                    tvBasePrice.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                    tvBasePrice.setEnabled(true);
                }

                // Deletes every saved history row with this series id before saving a new one, so
                // the series is stored at most once and as the newest row.
                List<CarSeriesBean> seriesBeans = DataSupport.findAll(CarSeriesBean.class);
                if (!ListUtil.isNullOrEmpty(seriesBeans)) {
                    for (int j = 0; j < seriesBeans.size(); j++) {
                        if (TextUtils.equals(carSeriesBean.getSeriesId(), seriesBeans.get(j).getSeries_id())) {
                            seriesBeans.get(j).delete();
                        }
                    }
                }
                CarSeriesBean carSeriesBean1 = new CarSeriesBean();
                // The saved row takes its id from the intent's seriesId, while the match above
                // uses the id returned in the response.
                carSeriesBean1.setSeries_id(seriesId);
                carSeriesBean1.setSeries_name(carSeriesBean.getSeriesName());
                carSeriesBean1.save();
                // Tells listeners that the browsing history changed; the payload is an empty
                // string.
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SERIES_HISTORY, ""));
                break;
            case Constant.REQUEST_CAR_SERIES_GALLERY:
                CarSeriesGalleyBean carSeriesGalleyBean = (CarSeriesGalleyBean) data;
                if (carSeriesGalleyBean != null) {
                    initBanner(carSeriesGalleyBean.getData());
                }
                break;
            // Keeps only entries flagged standard for the grid. If nothing remains, or the list
            // was empty, the grid is hidden and the empty-text view shown.
            case Constant.REQUEST_CAR_SERIES_CONFIG:
                PageResponse pageResponse = (PageResponse) data;
                if (pageResponse != null) {
                    List<CarSeriesConfigBean> configBeans = pageResponse.getData();
                    if (!ListUtil.isNullOrEmpty(configBeans)) {
                        List<CarSeriesConfigBean> configBeans1 = new ArrayList<>();
                        for (CarSeriesConfigBean bean : configBeans) {
                            if (bean.isStandard()) {
                                configBeans1.add(bean);
                            }
                        }
                        if (!ListUtil.isNullOrEmpty(configBeans1)) {
                            tvNoGrid.setVisibility(View.GONE);
                            pageGridView.setVisibility(View.VISIBLE);
                            pageGridView.setData(configBeans1);
                        } else {
                            tvNoGrid.setVisibility(View.VISIBLE);
                            pageGridView.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoGrid.setVisibility(View.VISIBLE);
                        pageGridView.setVisibility(View.GONE);
                    }
                }
                break;
            case Constant.REQUEST_CAR_SERIES_RECOMMEND:
                // Cast without a check; the recommend request is expected to return a list of
                // CarSeriesBean. An empty list hides the whole recommendation section.
                List<CarSeriesBean> recommendList = (List<CarSeriesBean>) data;
                if (!ListUtil.isNullOrEmpty(recommendList)) {
                    llCarSeries.setVisibility(View.VISIBLE);
                    mRecommendAdapter.setNewData(recommendList);
                } else {
                    llCarSeries.setVisibility(View.GONE);
                }
                break;
            case Constant.REQUEST_CREATE_FOLLOW:
                // Updates both buttons from the returned status, then tags the result with this
                // series id before broadcasting it under CAT_FOLLOW so other screens can sync.
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    if (followData.isStatus()) {
                        tvCarSeriesFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_full, 0, 0);
                        tvCarSeriesFocus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_full, 0, 0);
                        tvCarSeriesFollow.setText("已关注");
                        tvCarSeriesFocus.setText("已关注");
                    } else {
                        tvCarSeriesFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_empty, 0, 0);
                        tvCarSeriesFocus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_car_series_empty, 0, 0);
                        tvCarSeriesFollow.setText("关注车系");
                        tvCarSeriesFocus.setText("关注");
                    }
                    // The id set here is the only series identifier in the broadcast payload.
                    followData.setId(seriesId);
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAT_FOLLOW, followData));
                }
                break;
            case Constant.REQUEST_CAR_SERIES_CONTRAST:
                // Cached even when the top list is empty, so the low-config button can still show
                // the standard list later.
                contrastBean = (CarSeriesContrastBean) data;
                if (contrastBean != null && !ListUtil.isNullOrEmpty(contrastBean.getTop())) {
                    if (mContrastAdapter != null) {
                        // Passes the current isHigh and the whole bean to the adapter, but the
                        // first list shown is always getTop().
                        mContrastAdapter.setHigh(isHigh);
                        mContrastAdapter.setContrastBean(contrastBean);
                        mContrastAdapter.setNewData(contrastBean.getTop());
                    }
                }
                break;
            case Constant.REQUEST_CAR_SERIES_NCAP:
                // Only the first entry is used for score, stars and videos.
                List<CarSeriesNCAPBean> list = (List<CarSeriesNCAPBean>) data;
                if (!ListUtil.isNullOrEmpty(list)) {
                    // An empty result, or one that rounds to "0.00", shows the no-data label.
                    // Otherwise the raw result string follows the score prefix.
                    if (TextUtils.isEmpty(list.get(0).getResult())) {
                        tvNCAP.setText("评分：暂无评测数据");
                    } else {
                        if (TextUtils.equals("0.00", MathUtil.round(list.get(0).getResult(), 2))) {
                            tvNCAP.setText("评分：暂无评测数据");
                        } else {
                            tvNCAP.setText(String.format("评分：%s", list.get(0).getResult()));
                        }
                    }
                    if (!TextUtils.isEmpty(list.get(0).getStart())) {
                        // The star mark is parsed from the string field only when it is non-empty.
                        ratingStar.setMark(Float.parseFloat(list.get(0).getStart()));
                    }
                    // Videos replace the adapter's data only when the list is non-empty; otherwise
                    // the adapter keeps what it had.
                    if (!ListUtil.isNullOrEmpty(list.get(0).getNcap_video())) {
                        mNCAPVideoAdapter.setNewData(list.get(0).getNcap_video());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the dots first so indicatorImages matches bannerList before the page listener reads
     * it. The banner then auto-plays in a loop every 4000 ms.
     */
    private void initBanner(final List<CarSeriesGalleyBean.CarSeriesGalleyPic> bannerList) {
        initIndicator(bannerList);

        mBanner
                //设置banner样式
                .setBannerStyle(0)
                //设置自动轮播
                .setAutoPlay(true)
                //设置是否循环播放
                .setLoop(true)
                //设置轮播时间
                .setDelayTime(4000)
                //设置图片集合和Banner图片加载器
                .setPages(bannerList, new ImageHolder())
                //开始调用的方法，启动轮播图。
                .start();

        // Moves the highlight from the previous dot to the new one. (p + size) % size maps a page
        // index to a dot; for example, with 3 images, page 4 gives (4+3)%3 = 1.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //把上一个点设为未选中
                indicatorImages.get((lastPosition + bannerList.size()) % bannerList.size()).setBackgroundResource(mIndicatorUnselectedResId);
                //把当前点设为选中
                indicatorImages.get((position + bannerList.size()) % bannerList.size()).setBackgroundResource(mIndicatorSelectedResId);
                // Saved so the next page change knows which dot to clear.
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化轮播图小圆点
     */
    private void initIndicator(List<CarSeriesGalleyBean.CarSeriesGalleyPic> list) {
        // An empty or null list leaves the existing dots and indicatorImages unchanged.
        if (!ListUtil.isNullOrEmpty(list)) {
            indicatorImages.clear();
            indicator.removeAllViews();
            // 循环加入点点
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are raw pixels, 3px on each side, not dp.
                layoutParams.leftMargin = 3;
                layoutParams.rightMargin = 3;

                // Only the first dot starts selected, which matches lastPosition starting at 0.
                if (i == 0) {
                    //默认选中第一张
                    imageView.setBackgroundResource(mIndicatorSelectedResId);
                } else {
                    imageView.setBackgroundResource(mIndicatorUnselectedResId);
                }
                //加入小圆点集合。
                indicatorImages.add(imageView);

                // Each dot is added to the layout and to indicatorImages at the same index, which
                // keeps the two in step for the page listener.
                indicator.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * 轮播图图片加载类
     */
    class ImageHolder implements BannerViewHolder<CarSeriesGalleyBean.CarSeriesGalleyPic> {

        /**
         * Builds one full-size, center-cropped image page per banner item.
         */
        @Override
        public View createView(Context context, int position, CarSeriesGalleyBean.CarSeriesGalleyPic urlBean) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            // Every banner image opens the same series picture screen with seriesId; the position
            // and item are not passed.
            imageView.setOnClickListener(v -> {
                CarSeriesPictureActivity.start(CarSeriesDetailActivity.this, seriesId);
            });
            // The default banner drawable shows while loading and on failure.
            // DiskCacheStrategy.ALL caches both the original and the resized image on disk.
            RequestOptions mRequestOptions = new RequestOptions().placeholder(R.drawable.icon_default_car_banner)
                    .error(R.drawable.icon_default_car_banner).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(urlBean.getPath()).apply(mRequestOptions).into(imageView);
            return imageView;
        }
    }
}
