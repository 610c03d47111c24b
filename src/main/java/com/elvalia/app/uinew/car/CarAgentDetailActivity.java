/*
 * Shows one car dealer's details and that dealer's car series, split into tabs. Once the presenter
 * loader finishes, the screen asks the presenter for the dealer's data, and onData fills the
 * header. onData then builds a tab list: "全部" first, then brand tabs, then series-group tabs, then
 * category tabs. The tabs appear in two radio-button strips that always show the same selection.
 * One strip sits in the page. The other becomes visible once the page scrolls past the first
 * strip, and on API 23+ the two strips mirror each other's horizontal scroll. The location icon
 * asks for location permission and opens a native map from the user to the dealer; the phone
 * button dials the dealer.
 */
package com.elvalia.app.uinew.car;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.CustmerLocation;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.service.ApsLocationService;
import com.elvalia.app.ui.widget.MyLocationAddress;
import com.elvalia.app.ui.widget.map.MapHelper;
import com.elvalia.app.uinew.car.adapter.CarAgentSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarDealerBean;
import com.elvalia.app.uinew.car.bean.CarDealerData;
import com.elvalia.app.uinew.car.model.CarAgentSeriesModel;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.PhoneUtils;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 代理商详情
 */
public class CarAgentDetailActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    /**
     * ButterKnife.bind in onCreate assigns these views through the generated binding, and unbind
     * in onDestroy sets them back to null, so they are only usable between those two calls.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Vertical page scroller; its scrollY decides whether the second tab strip is shown.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    /**
     * Strip inside the page content; its top edge is the threshold for showing mScrollView2.
     */
    @BindView(R.id.scroll_view1)
    HorizontalScrollView mScrollView1;
    /**
     * Second copy of the tab strip, visible only while the page is scrolled past mScrollView1.
     */
    @BindView(R.id.scroll_view2)
    HorizontalScrollView mScrollView2;
    @BindView(R.id.radio_group1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio_group2)
    RadioGroup radioGroup2;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the "dealerId" extra; it is null if the activity was launched without start().
     */
    private String dealerId;
    private CarAgentSeriesAdapter mCarAgentSeriesAdapter;
    /**
     * Tab models; each radio button's id equals its index here, so a checkedId indexes this list
     * directly.
     */
    private List<CarAgentSeriesModel> mCarSeriesModels;
    /**
     * Null until the detail response arrives, so both click handlers test it before use.
     */
    private CarDealerBean carDealerBean;

    private Unbinder unbinder;

    /**
     * The "dealerId" key must match the getStringExtra call in onCreate.
     */
    public static void start(Context context, String dealerId) {
        Intent intent = new Intent(context, CarAgentDetailActivity.class);
        intent.putExtra("dealerId", dealerId);
        context.startActivity(intent);
    }

    /**
     * The null check covers a destroy that happens before bind ran in onCreate.
     */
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
        setContentView(R.layout.activity_car_agent_detail);
        // Binding must run before any bound field is touched below.
        unbinder = ButterKnife.bind(this);
        //状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();//基础配置

        dealerId = getIntent().getStringExtra("dealerId");

        // Starts empty; onData supplies the series list for the selected tab.
        mCarAgentSeriesAdapter = new CarAgentSeriesAdapter(null);
        // Items are CarSeriesBean objects; a tap opens that series' detail page by its series id,
        // and a null item is ignored.
        mCarAgentSeriesAdapter.setOnItemClickListener(((adapter, view, position) -> {
            CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
            if (carSeriesBean != null) {
                CarSeriesDetailActivity.start(CarAgentDetailActivity.this, carSeriesBean.getSeries_id());
            }
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.color_f8)));
        mRecyclerView.setAdapter(mCarAgentSeriesAdapter);

        // View.OnScrollChangeListener exists only from API 23, so below that the second strip
        // never toggles and the strips are not mirrored.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Example: if mScrollView1 starts 600px down the page, the copy appears at scrollY
                // 600, when the in-page strip reaches the top, and hides again below that.
                if (scrollY >= mScrollView1.getTop()) {
                    mScrollView2.setVisibility(View.VISIBLE);
                } else {
                    mScrollView2.setVisibility(View.GONE);
                }
            });
            // Each strip copies the other's position. scrollTo to a position that is unchanged
            // fires no further change event, which stops the echo after one round.
            mScrollView1.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                mScrollView2.scrollTo(scrollX, scrollY);
            });
            mScrollView2.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                mScrollView1.scrollTo(scrollX, scrollY);
            });
        }
    }

    /**
     * The loader holds the ApiPresenter built with an ApiModel, and the base class exposes it as
     * mPresenter.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Makes sure the detail request goes out only once, even if loaderFinish runs again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (mPresenter != null) {
                // The only response this screen handles is REQUEST_AGENT_DETAIL in onData.
                mPresenter.getDealerDetailList(dealerId);
            }
            loadFinished = true;
        }
    }

    @OnClick({R.id.iv_location, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Both coarse and fine location are requested; the lambda is the callback handed
                // to the permission helper.
                SXPermissionsUtils.getPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},
                        () -> {
                            // The address callback is set before start(this), so the located
                            // position arrives here. A null location leaves user null.
                            ApsLocationService.getInstance().setAddressCallback((bdLocation) -> {
                                MyLocationAddress user = null;
                                if (bdLocation != null) {
                                    user = new MyLocationAddress();
                                    user.setAddress(bdLocation.getName());
                                    // The coordinates come as strings; Double.parseDouble throws
                                    // if they are not numeric.
                                    user.setLatLng(new LatLng(Double.parseDouble(bdLocation.getLocation().getLat()), Double.parseDouble(bdLocation.getLocation().getLng())));
                                }
                                CustmerLocation end = null;
                                // The dealer becomes a destination only when the detail has loaded
                                // and both coordinate strings are non-empty.
                                if (carDealerBean != null && !TextUtils.isEmpty(carDealerBean.getBd_map_lat()) && !TextUtils.isEmpty(carDealerBean.getBd_map_lon())) {
                                    end = new CustmerLocation();
                                    end.setAddress(carDealerBean.getAddress());
                                    end.setLatLng(new LatLng(Double.parseDouble(carDealerBean.getBd_map_lat()), Double.parseDouble(carDealerBean.getBd_map_lon())));
                                }
                                // Without either end point the tap does nothing; no message is
                                // shown.
                                if (user != null && end != null) {
                                    MapHelper.startNativeMap(this, end, user);
                                }
                            }).start(this);
                        });
                break;
            case R.id.tv_call_phone:
                // Dials only when a phone number has loaded.
                if (carDealerBean != null && !TextUtils.isEmpty(carDealerBean.getPhone())) {
                    PhoneUtils.jumpPhone(this, carDealerBean.getPhone());
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_AGENT_DETAIL:
                CarDealerData carDealerData = (CarDealerData) data;
                if (carDealerData != null) {
                    // A null dealer_info skips the header but still allows the series tabs to be
                    // built.
                    carDealerBean = carDealerData.getDealer_info();
                    if (carDealerBean != null) {
                        GlideUtils.loadImageView(this, carDealerBean.getDealer_img(), ivImage, R.drawable.icon_default_brand);
                        mTitleBarView.setTitle(carDealerBean.getDealer_name());
                        tvName.setText(carDealerBean.getDealer_name());
                        tvRange.setText(carDealerBean.getBusiness_area());
                        tvAddress.setText(carDealerBean.getAddress());
                        // The adapter gets the dealer bean as well as the list for each tab.
                        mCarAgentSeriesAdapter.setCarDealerBean(carDealerBean);
                    }
                    List<CarSeriesBean> carSeriesBeans = carDealerData.getList();
                    // With no series, no tabs or listeners are created and the list stays empty.
                    if (!ListUtil.isNullOrEmpty(carSeriesBeans)) {
                        //全部
                        mCarSeriesModels = new ArrayList<>();
                        CarAgentSeriesModel carAgentSeriesModel = new CarAgentSeriesModel();
                        carAgentSeriesModel.setSeries_group_name("全部");
                        carAgentSeriesModel.setSeries(carSeriesBeans);
                        mCarSeriesModels.add(carAgentSeriesModel);

                        Map<String, List<CarSeriesBean>> carList = brandList(carSeriesBeans);
                        Map<String, List<CarSeriesBean>> carGroupList = groupList(carSeriesBeans);
                        Map<String, List<CarSeriesBean>> carCategoryList = categoryList(carSeriesBeans);
                        // Brand tabs are added only for two or more brands. Example: three series
                        // all of one brand give size 1, and that tab would just repeat "全部".
                        if (carList.size() > 1) {
                            Set<String> keySet = carList.keySet();
                            for (String key : keySet) {
                                CarAgentSeriesModel model = new CarAgentSeriesModel();
                                model.setSeries_group_name(key);
                                model.setSeries(carList.get(key));
                                mCarSeriesModels.add(model);
                            }
                        }
                        // Group and category tabs are added even when there is a single key. A
                        // null group name or category becomes its own key, because HashMap accepts
                        // null.
                        if (carGroupList.size() > 0) {
                            Set<String> keySet = carGroupList.keySet();
                            for (String key : keySet) {
                                CarAgentSeriesModel model = new CarAgentSeriesModel();
                                model.setSeries_group_name(key);
                                model.setSeries(carGroupList.get(key));
                                mCarSeriesModels.add(model);
                            }
                        }
                        if (carCategoryList.size() > 0) {
                            Set<String> keySet = carCategoryList.keySet();
                            for (String key : keySet) {
                                CarAgentSeriesModel model = new CarAgentSeriesModel();
                                model.setSeries_group_name(key);
                                model.setSeries(carCategoryList.get(key));
                                mCarSeriesModels.add(model);
                            }
                        }
                        if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                            for (int i = 0; i < mCarSeriesModels.size(); i++) {
                                CarAgentSeriesModel model = mCarSeriesModels.get(i);
                                if (model != null && !ListUtil.isNullOrEmpty(model.getSeries())) {
                                    //radioGroup1
                                    RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_radiobutton1, null);
                                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                                    radioButton.setLayoutParams(params);
                                    // Buttons get the same id i in both groups. Lookups use
                                    // radioGroup.findViewById, which searches only within that
                                    // group, so the duplicate ids do not clash.
                                    radioButton.setId(i);
                                    radioButton.setText(model.getSeries_group_name());
                                    // The first tab is checked before the button is added and
                                    // before listeners exist, so no change callback fires during
                                    // setup.
                                    radioButton.setChecked(i == 0 ? true : false);
                                    radioGroup1.addView(radioButton);

                                    //radioGroup2
                                    RadioButton radioButton2 = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_radiobutton1, null);
                                    RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                    params2.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                                    radioButton2.setLayoutParams(params2);
                                    radioButton2.setId(i);
                                    radioButton2.setText(model.getSeries_group_name());
                                    radioButton2.setChecked(i == 0 ? true : false);
                                    radioGroup2.addView(radioButton2);
                                }
                            }
                            // Index 0 is always "全部", the full list, so it is the initial content.
                            mCarAgentSeriesAdapter.setNewData(mCarSeriesModels.get(0).getSeries());

                            // checkedId is the list index. scrollToFocus checks the matching
                            // button in the other group, which fires that group's listener once.
                            // That listener re-checks an already-checked button, which fires
                            // nothing, so the chain stops there.
                            radioGroup1.setOnCheckedChangeListener(((group, checkedId) -> {
                                if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                                    mCarAgentSeriesAdapter.setNewData(mCarSeriesModels.get(checkedId).getSeries());
                                    scrollToFocus(mScrollView1, radioGroup1, checkedId);
                                    scrollToFocus(mScrollView2, radioGroup2, checkedId);
                                }
                            }));
                            // Mirror of the radioGroup1 listener with the scroll order reversed,
                            // so the group that was tapped is scrolled first.
                            radioGroup2.setOnCheckedChangeListener((((group, checkedId) -> {
                                if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                                    mCarAgentSeriesAdapter.setNewData(mCarSeriesModels.get(checkedId).getSeries());
                                    scrollToFocus(mScrollView2, radioGroup2, checkedId);
                                    scrollToFocus(mScrollView1, radioGroup1, checkedId);
                                }
                            })));

                        }
                    }
                }
                break;
        }
    }


    /**
     * 按品牌分类
     */
    private Map<String, List<CarSeriesBean>> brandList(List<CarSeriesBean> list) {
        // Groups the series by brand name, keeping input order inside each list. Example: [a(X),
        // b(Y), c(X)] gives X→[a, c] and Y→[b].
        Map<String, List<CarSeriesBean>> map = new HashMap<>();
        for (CarSeriesBean model : list) {
            List<CarSeriesBean> modelList = map.get(model.getBrand_name());
            if (modelList == null) {
                modelList = new ArrayList<>();
                modelList.add(model);
                map.put(model.getBrand_name(), modelList);
            } else {
                modelList.add(model);
            }
        }
        return map;
    }

    /**
     * 按厂家分类
     */
    private Map<String, List<CarSeriesBean>> groupList(List<CarSeriesBean> list) {
        // Same grouping as brandList, keyed by the series group name.
        Map<String, List<CarSeriesBean>> map = new HashMap<>();
        for (CarSeriesBean model : list) {
            List<CarSeriesBean> modelList = map.get(model.getSeries_group_name());
            if (modelList == null) {
                modelList = new ArrayList<>();
                modelList.add(model);
                map.put(model.getSeries_group_name(), modelList);
            } else {
                modelList.add(model);
            }
        }
        return map;
    }

    /**
     * 按类型分类
     */
    private Map<String, List<CarSeriesBean>> categoryList(List<CarSeriesBean> list) {
        // Same grouping keyed by category.
        Map<String, List<CarSeriesBean>> map = new HashMap<>();
        for (CarSeriesBean model : list) {
            List<CarSeriesBean> modelList = map.get(model.getCategory());
            if (modelList == null) {
                modelList = new ArrayList<>();
                modelList.add(model);
                map.put(model.getCategory(), modelList);
            } else {
                modelList.add(model);
            }
        }
        return map;
    }

    //滚动到可见区域
    private void scrollToFocus(HorizontalScrollView mScrollView, RadioGroup radioGroup, int checkedId) {
        // getX is measured from the left of the radio group. If the button's right edge falls
        // before StaticFeild.width, the strip scrolls to 0; otherwise it scrolls to the button's
        // left edge. Example: with a width of 1080, x=900 and width 150 give 1050, so the strip
        // goes to 0; x=1000 gives 1150, so it goes to 1000.
        RadioButton currentRadioButton = radioGroup.findViewById(checkedId);
        int mCurrentCheckedRadioLeft = (int) currentRadioButton.getX();
        mScrollView.smoothScrollTo(mCurrentCheckedRadioLeft + currentRadioButton.getWidth() < StaticFeild.width ? 0 : mCurrentCheckedRadioLeft, (int) currentRadioButton.getY()); //滚动到指定位置
        //设置当前点击项目为选中状态
        currentRadioButton.setChecked(true);
    }
}
