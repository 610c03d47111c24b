/*
 * Shows one brand's car series as a three-column grid of recommended series above a grouped list
 * with sticky headers, with one tab per category. When the presenter loader finishes, loaderFinish
 * sends two requests for the brand id taken from the launching intent, and onData tells the two
 * results apart by request type. The series result becomes mCarSeriesModels. Its first entry is
 * built from the first category's flat list of title and series rows, and each later entry filters
 * that same list by series id. Two radio groups hold the same tabs, and the second is shown as a
 * pinned copy once the page scrolls past the first. Checking a tab in either group swaps the
 * adapter's groups and moves both strips to that tab.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.car.adapter.CarSeriesListAdapter;
import com.elvalia.app.uinew.car.adapter.CarSeriesListRecommendAdapter;
import com.elvalia.app.uinew.car.bean.CarSeries1Data;
import com.elvalia.app.uinew.car.model.CarSeriesModel;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IApiView for an ApiPresenter, so request results come back through onData.
 */
public class CarSeriesListActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;

    /**
     * Inline tab strip that scrolls with the page content.
     */
    @BindView(R.id.scroll_view1)
    HorizontalScrollView mScrollView1;
    /**
     * Pinned copy of the tab strip, shown only while the page is scrolled past the inline strip.
     */
    @BindView(R.id.scroll_view2)
    HorizontalScrollView mScrollView2;
    /**
     * Outer vertical scroller whose offset decides whether the pinned strip is visible.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.radio_group1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio_group2)
    RadioGroup radioGroup2;


    private Unbinder unbinder;
    private CarSeriesListAdapter mCarSeriesListAdapter;
    private CarSeriesListRecommendAdapter mCarSeriesListRecommendAdapter;
    private String brandId;
    /**
     * Tab models indexed by list position. Radio button ids are these indices, so a checked id is
     * used directly as an index. Null until a series result with at least one category arrives.
     */
    private List<CarSeriesModel> mCarSeriesModels;

    /**
     * Opens the list for one brand. The id travels as a string extra, is read back in onCreate and
     * is passed unchanged to both requests.
     */
    public static void start(Context context, String brandId) {
        Intent intent = new Intent(context, CarSeriesListActivity.class);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreate.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_list);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        brandId = getIntent().getStringExtra("brandId");

        // Both adapters start with no data, and onData fills them when results arrive.
        mCarSeriesListRecommendAdapter = new CarSeriesListRecommendAdapter(null);
        mCarSeriesListRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeries1Bean carSeries1Bean = mCarSeriesListRecommendAdapter.getItem(position);
            if (carSeries1Bean != null) {
                CarSeriesDetailActivity.start(this, carSeries1Bean.getSeriesId());
            }
        });
        // Recommendations are laid out in three columns separated by 10dp white dividers.
        mRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerList.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
        mRecyclerList.setAdapter(mCarSeriesListRecommendAdapter);

        mCarSeriesListAdapter = new CarSeriesListAdapter(this, null, true);
        // Reads the group from the adapter's current list rather than from mCarSeriesModels, so
        // the positions match whichever tab is shown.
        mCarSeriesListAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // Ignores clicks until a series result has been parsed.
            if (ListUtil.isNullOrEmpty(mCarSeriesModels))
                return;
            CarSeriesModel.CarSeriesGroup carSeriesGroup = mCarSeriesListAdapter.getGroupList().get(groupPosition);
            CarSeriesBean carSeriesBean = carSeriesGroup.getSeries().get(childPosition);
            if (carSeriesBean != null)
                CarSeriesDetailActivity.start(this, carSeriesBean.getSeries_id());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(mCarSeriesListAdapter, DisplayUtil.dipToPx(10), null, 0, null, DisplayUtil.dipToPx(10), null));
        mRecyclerView.setAdapter(mCarSeriesListAdapter);
        stickyHeaderLayout.setSticky(true);

        // View.setOnScrollChangeListener exists only from API 23. Below that, the pinned strip
        // keeps its layout visibility and the two strips do not mirror each other.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // For example, with the inline strip's top at 600px, scrollY 600 shows the pinned
                // copy and scrollY 599 hides it.
                if (scrollY >= mScrollView1.getTop())
                    mScrollView2.setVisibility(View.VISIBLE);
                else
                    mScrollView2.setVisibility(View.GONE);
            });
            // Each strip copies the other's scroll offset. View.scrollTo to an offset the view
            // already holds fires no scroll change, so the mirroring stops after one round.
            mScrollView1.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> mScrollView2.scrollTo(scrollX, scrollY));
            mScrollView2.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> mScrollView1.scrollTo(scrollX, scrollY));
        }
    }

    /**
     * Makes loaderFinish send the requests only on its first successful call for this instance.
     */
    private boolean loadFinished;

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // If mPresenter is still null, nothing is sent and the flag stays false, so a later call
        // can still send the requests.
        if (!loadFinished && mPresenter != null) {
            mPresenter.getRecommendSeriesList(brandId);
            mPresenter.getSeries1List(brandId);
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // A result whose type matches neither request is ignored.
        if (type == Constant.REQUEST_CAR_SERIES_RECOMMEND) {
            List<CarSeries1Bean> recommendSeriesList = (List<CarSeries1Bean>) data;
            // A null or empty result hides the recommendation grid.
            if (ListUtil.isNullOrEmpty(recommendSeriesList)) {
                mRecyclerList.setVisibility(View.GONE);
            } else {
                mRecyclerList.setVisibility(View.VISIBLE);
                mCarSeriesListRecommendAdapter.setNewData(recommendSeriesList);
            }
        } else if (type == Constant.REQUEST_CAR_SERIES) {
            CarSeries1Data carSeries1Data = (CarSeries1Data) data;
            if (carSeries1Data != null) {
                CarSeries1Data.BrandInfo brandInfo = carSeries1Data.getBrand_info();
                if (brandInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The event carries the user id only when the user detail has status 2.
                    // Otherwise it carries "0".
                    params.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                    params.put("brand_id", brandInfo.getBrand_id());
                    params.put("brand_name", brandInfo.getBrand_name());
                    MobclickAgent.onEventObject(this, "series_list_count", params);
                }
                List<CarSeries1Data.CategoryList> categoryLists = carSeries1Data.getCategory_list();
                if (!ListUtil.isNullOrEmpty(categoryLists)) {
                    // Each result that has categories builds a fresh model list, replacing the
                    // earlier one.
                    mCarSeriesModels = new ArrayList<>();
                    // The first category holds the full series list, mixing title rows (type 0)
                    // with series rows (any other type).
                    CarSeries1Data.CategoryList categoryList = categoryLists.get(0);
                    CarSeriesModel carSeriesModel = new CarSeriesModel();
                    carSeriesModel.setSeries_category_name(categoryList.getCategory_name());
                    List<CarSeries1Data.SeriesList> seriesLists = categoryList.getSeries_list();
                    if (!ListUtil.isNullOrEmpty(seriesLists)) {
                        List<CarSeriesModel.CarSeriesGroup> carSeriesGroups = new ArrayList<>();
                        CarSeriesModel.CarSeriesGroup carSeriesGroup = null;
                        List<CarSeriesBean> carSeriesList = null;
                        // Rows [title A, s1, s2, title B, s3] give groups A:[s1, s2] and B:[s3].
                        // Each title closes the group in progress and opens a new one. Series rows
                        // before the first title are dropped because carSeriesList is still null
                        // at that point.
                        for (int j = 0; j < seriesLists.size(); j++) {
                            CarSeries1Data.SeriesList seriesList = seriesLists.get(j);
                            if (seriesList.getType() == 0) {
                                //标题
                                if (j != 0 && carSeriesGroup != null) {
                                    carSeriesGroup.setSeries(carSeriesList);
                                    carSeriesGroups.add(carSeriesGroup);
                                }
                                carSeriesGroup = new CarSeriesModel.CarSeriesGroup();
                                carSeriesGroup.setSeries_group_name(seriesList.getData().getText());
                                carSeriesList = new ArrayList<>();
                            } else {
                                //item
                                if (carSeriesList != null)
                                    carSeriesList.add(seriesList.getData());
                            }
                        }
                        // Closes the last open group, because no later title would close it.
                        if (carSeriesGroup != null) {
                            carSeriesGroup.setSeries(carSeriesList);
                            carSeriesGroups.add(carSeriesGroup);
                        }
                        carSeriesModel.setGroups(carSeriesGroups);
                    }
                    mCarSeriesModels.add(carSeriesModel);

                    if (categoryLists.size() > 1) {
                        // Later categories carry only numeric series ids. Each later category
                        // becomes a single group, named after the category, holding the first
                        // category's series rows whose string id equals one of those ids. For
                        // example, id 12 matches the series id "12".
                        for (int i = 1; i < categoryLists.size(); i++) {
                            CarSeries1Data.CategoryList categoryListi = categoryLists.get(i);

                            CarSeriesModel carSeriesModel1 = new CarSeriesModel();
                            carSeriesModel1.setSeries_category_name(categoryListi.getCategory_name());

                            List<Integer> seriesIdLists = categoryListi.getSeries_id_list();
                            // Uses seriesLists from the first category. If that list is empty, the
                            // category gets no groups and therefore no tab.
                            if (!ListUtil.isNullOrEmpty(seriesLists) && !ListUtil.isNullOrEmpty(seriesIdLists)) {
                                List<CarSeriesBean> carSeriesList = new ArrayList<>();
                                // The outer loop runs over the series rows, so matches keep the
                                // first category's order rather than the id list's. For example,
                                // ids [12, 5] with rows 5 then 12 yield 5, 12.
                                for (int j = 0; j < seriesLists.size(); j++) {
                                    for (int m = 0; m < seriesIdLists.size(); m++) {
                                        if (seriesLists.get(j).getType() == 1 && TextUtils.equals(seriesLists.get(j).getData().getSeries_id(), seriesIdLists.get(m) + ""))
                                            carSeriesList.add(seriesLists.get(j).getData());
                                    }
                                }
                                CarSeriesModel.CarSeriesGroup carSeriesGroup = new CarSeriesModel.CarSeriesGroup();
                                carSeriesGroup.setSeries_group_name(categoryListi.getCategory_name());
                                carSeriesGroup.setSeries(carSeriesList);

                                List<CarSeriesModel.CarSeriesGroup> carSeriesGroups = new ArrayList<>();
                                carSeriesGroups.add(carSeriesGroup);
                                carSeriesModel1.setGroups(carSeriesGroups);
                            }
                            // Added even when it has no groups, so each model's list index stays
                            // equal to i.
                            mCarSeriesModels.add(carSeriesModel1);
                        }
                    }

                    if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                        RadioButton radioButton;
                        RadioGroup.LayoutParams params;
                        for (int i = 0; i < mCarSeriesModels.size(); i++) {
                            CarSeriesModel carSeriesModel2 = mCarSeriesModels.get(i);
                            // Models without groups get no button. Ids still equal list indices,
                            // so a checked id always points at a model that has groups.
                            if (carSeriesModel2 != null && !ListUtil.isNullOrEmpty(carSeriesModel2.getGroups())) {
                                // The button is built twice, once per strip, because a view can
                                // have only one parent.
                                radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_radiobutton1, null);
                                params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                                radioButton.setLayoutParams(params);
                                // With models 0 to 2 where model 1 has no groups, the buttons get
                                // ids 0 and 2, and the change listeners use those ids to index
                                // mCarSeriesModels.
                                radioButton.setId(i);
                                radioButton.setText(carSeriesModel2.getSeries_category_name());
                                // Only the button for index 0 starts checked.
                                radioButton.setChecked(i == 0);
                                radioGroup1.addView(radioButton);

                                radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_radiobutton1, null);
                                params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                                radioButton.setLayoutParams(params);
                                radioButton.setId(i);
                                radioButton.setText(carSeriesModel2.getSeries_category_name());
                                radioButton.setChecked(i == 0);
                                radioGroup2.addView(radioButton);
                            }
                        }
                        // The second argument is true only for the first model, the same rule the
                        // listeners below apply.
                        mCarSeriesListAdapter.setGroupList(mCarSeriesModels.get(0).getGroups(), true);
                        // The listeners are attached after the initial setChecked calls, so
                        // building the tabs does not trigger them.
                        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
                            if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                                mCarSeriesListAdapter.setGroupList(mCarSeriesModels.get(checkedId).getGroups(), checkedId == 0);
                                // Both strips scroll to the chosen tab. scrollToFocus also checks
                                // the button in the other group, so selecting a tab in one group
                                // moves the other group to the same id.
                                scrollToFocus(mScrollView1, radioGroup1, checkedId);
                                scrollToFocus(mScrollView2, radioGroup2, checkedId);
                            }
                        });
                        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
                            if (!ListUtil.isNullOrEmpty(mCarSeriesModels)) {
                                mCarSeriesListAdapter.setGroupList(mCarSeriesModels.get(checkedId).getGroups(), checkedId == 0);
                                scrollToFocus(mScrollView2, radioGroup2, checkedId);
                                scrollToFocus(mScrollView1, radioGroup1, checkedId);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 滚动到焦点位置
     */
    private void scrollToFocus(HorizontalScrollView mScrollView, RadioGroup radioGroup, int checkedId) {
        // Finds the button with the given id inside the group. Its x position and width decide
        // where the strip scrolls.
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        int x = (int) radioButton.getX();
        // If the button's right edge reaches StaticFeild.width, the strip scrolls to the button's
        // left edge; otherwise it scrolls back to 0. For example, with width 1080, a button at x
        // 900 and width 200 ends at 1100, so the strip scrolls to 900; a button at x 300 sends it
        // to 0.
        if (radioButton.getWidth() + x >= StaticFeild.width)
            mScrollView.smoothScrollTo(x, (int) radioButton.getY());
        else
            mScrollView.smoothScrollTo(0, (int) radioButton.getY());
        // Checking the mirror group's button fires that group's listener once. Checking a button
        // that is already checked fires nothing, which ends the exchange.
        radioButton.setChecked(true);
    }
}
