/*
 * A ranking screen that lists cars grouped under sticky brand headers, with five filter checkboxes
 * (price, brand, level, output, country) that each open a drop-down popup below the filter bar.
 * Once the presenter loader finishes, the filter conditions and the first ranking page are
 * requested together. Condition results fill the beans that later seed the popups. Each submitted
 * popup updates one filter field and re-runs requestData, which sends all five filters at once.
 * Ranking results are regrouped by brand name into groupList, which both the adapter and the
 * child-click handler read, so the two must stay the same list.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarHardcodeCross1Adapter;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.popup.CarHardcoreMultiplePopup;
import com.elvalia.app.uinew.car.popup.CarHardcorePricePopup;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 硬核排行-横向排列
 */
public class CarHardcoreCrossActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_price)
    CheckBox cbPrice;
    @BindView(R.id.cb_brand)
    CheckBox cbBrand;
    @BindView(R.id.cb_level)
    CheckBox cbLevel;
    @BindView(R.id.cb_output)
    CheckBox cbOutput;
    @BindView(R.id.cb_country)
    CheckBox cbCountry;
    @BindView(R.id.rl_canvers)
    RelativeLayout rlCanvers;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    private CarHardcodeCross1Adapter mHardcodeCrossAdapter;
    private Unbinder unbinder;
    /**
     * Set after the first loaderFinish so the initial condition and ranking requests are sent only
     * once per instance.
     */
    private boolean loadFinished;
    private CarHardcorePricePopup mCarHardcorePricePopup;
    /**
     * Price filter sent as-is. It starts at "0" for the first request and is replaced by whatever
     * string the price popup submits.
     */
    private String price = "0";
    private CarHardcoreMultiplePopup mCarHardcoreBrandPopup;
    private CarHardcoreConditionBean brandBean;
    /**
     * Last non-empty brand selection, passed back into the next brand popup each time one is
     * opened. The level, output and country lists below work the same way.
     */
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> brandList;
    /**
     * Selected brand values joined with "|", or null when the last submit chose nothing. The
     * level, output and country builders follow the same rule.
     */
    private StringBuilder brand;
    private CarHardcoreMultiplePopup mCarHardcoreLevelPopup;
    private CarHardcoreConditionBean levelBean;
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> levelList;
    private StringBuilder level;
    private CarHardcoreMultiplePopup mCarHardcoreOutputPopup;
    private CarHardcoreConditionBean outputBean;
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> outputList;
    private StringBuilder output;
    private CarHardcoreMultiplePopup mCarHardcoreCountryPopup;
    private CarHardcoreConditionBean countryBean;
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> countryList;
    private StringBuilder country;
    /**
     * Brand groups last handed to the adapter. The child-click handler indexes into this same
     * list, so its positions match the adapter's.
     */
    private List<CarHardcoreCrossData> groupList;
    /**
     * Filled from the condition response. It stays null until that arrives, so a price popup
     * opened earlier gets a null bean. The same holds for the other condition beans.
     */
    private CarHardcoreConditionBean priceBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarHardcoreCrossActivity.class);
        context.startActivity(intent);
    }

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
        setContentView(R.layout.activity_car_hardcore_cross);
        unbinder = ButterKnife.bind(this);

        // Starts with no groups. Data arrives later through setGroupList in onData.
        mHardcodeCrossAdapter = new CarHardcodeCross1Adapter(this, null);
        // Maps the clicked group and child positions back through groupList to the car and opens
        // its series detail. Nothing happens before the first non-empty ranking response sets
        // groupList.
        mHardcodeCrossAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            if (!ListUtil.isNullOrEmpty(groupList)) {
                List<CarHardcoreCrossBean> list = groupList.get(groupPosition).getData();
                CarHardcoreCrossBean bean = list.get(childPosition);
                if (bean != null) {
                    CarSeriesDetailActivity.start(activity, bean.getSeries_id());
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 10dp spacing between items through the grouped decoration. The other arguments are
        // passed as null or 0.
        mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(mHardcodeCrossAdapter, DisplayUtil.dipToPx(10), null, 0, null, DisplayUtil.dipToPx(10), null));

        mRecyclerView.setAdapter(mHardcodeCrossAdapter);
        stickyHeaderLayout.setSticky(true);


        setCheckListener();
    }

    private void setCheckListener() {
        cbPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Runs on both check and uncheck. Unchecking dismisses this filter's open popup, and
            // checking first closes any popup left from an earlier open before a fresh one is
            // built.
            hidePopupWindow(mCarHardcorePricePopup);
            if (isChecked) {
                // Unchecking the other boxes fires their listeners, which close their popups.
                // Their dismiss callbacks hide the cover, so this must happen before the cover is
                // made visible at the end of this block.
                cbBrand.setChecked(false);
                cbOutput.setChecked(false);
                cbLevel.setChecked(false);
                cbCountry.setChecked(false);

                // A new popup is built on every open, seeded with the condition bean and the
                // currently applied price.
                mCarHardcorePricePopup = new CarHardcorePricePopup(activity, priceBean,price);
                // Closing the popup by any route unchecks the box and hides the dimming cover,
                // which keeps the checkbox state in step with the popup.
                mCarHardcorePricePopup.setOnDismissListener(() -> {
                    cbPrice.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                // The lambda parameter shadows the field, so this.price is needed to store the
                // submitted value before re-querying.
                mCarHardcorePricePopup.setOnSubmitInterface(price -> {
                    hidePopupWindow(mCarHardcorePricePopup);
                    this.price = price;
                    requestData();
                });
                mCarHardcorePricePopup.showAsDropDown(llTop);
                mCarHardcorePricePopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        cbBrand.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePopupWindow(mCarHardcoreBrandPopup);
            if (isChecked) {
                cbPrice.setChecked(false);
                cbOutput.setChecked(false);
                cbLevel.setChecked(false);
                cbCountry.setChecked(false);

                // Receives the last submitted brand list, so the popup can start from the current
                // selection.
                mCarHardcoreBrandPopup = new CarHardcoreMultiplePopup(activity, brandBean,brandList);
                mCarHardcoreBrandPopup.setOnDismissListener(() -> {
                    cbBrand.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarHardcoreBrandPopup.setOnSubmitInterface((popup, results) -> {
                    hidePopupWindow(mCarHardcoreBrandPopup);
                    // Joins the values in submit order. For example, values "x", "y", "z" give the
                    // builder "x|y|z", and a single value gives "x" with no separator.
                    if (!ListUtil.isNullOrEmpty(results)) {
                        brandList = results;
                        for (int i = 0; i < results.size(); i++) {
                            CarHardcoreConditionBean.CarHardcoreConditionValue value = results.get(i);
                            if (i == 0) {
                                brand = new StringBuilder(value.getValue());
                            } else {
                                brand.append("|").append(value.getValue());
                            }
                        }

                    } else {
                        // An empty or null result clears the brand filter, and requestData then
                        // sends "" for it.
                        brand = null;
                    }
                    requestData();
                });
                mCarHardcoreBrandPopup.showAsDropDown(llTop);
                mCarHardcoreBrandPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        // Same open, dismiss and submit flow as the brand filter, writing to the level fields.
        cbLevel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePopupWindow(mCarHardcoreLevelPopup);
            if (isChecked) {
                cbPrice.setChecked(false);
                cbOutput.setChecked(false);
                cbBrand.setChecked(false);
                cbCountry.setChecked(false);

                mCarHardcoreLevelPopup = new CarHardcoreMultiplePopup(activity, levelBean,levelList);
                mCarHardcoreLevelPopup.setOnDismissListener(() -> {
                    cbLevel.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarHardcoreLevelPopup.setOnSubmitInterface((popup, results) -> {
                    hidePopupWindow(mCarHardcoreLevelPopup);
                    if (!ListUtil.isNullOrEmpty(results)) {
                        levelList = results;
                        for (int i = 0; i < results.size(); i++) {
                            CarHardcoreConditionBean.CarHardcoreConditionValue value = results.get(i);
                            if (i == 0) {
                                level = new StringBuilder(value.getValue());
                            } else {
                                level.append("|").append(value.getValue());
                            }
                        }
                    } else {
                        level = null;
                    }
                    requestData();
                });
                mCarHardcoreLevelPopup.showAsDropDown(llTop);
                mCarHardcoreLevelPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        // Same flow as the brand filter, writing to the output fields.
        cbOutput.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePopupWindow(mCarHardcoreOutputPopup);
            if (isChecked) {
                cbPrice.setChecked(false);
                cbLevel.setChecked(false);
                cbBrand.setChecked(false);
                cbCountry.setChecked(false);

                mCarHardcoreOutputPopup = new CarHardcoreMultiplePopup(activity, outputBean,outputList);
                mCarHardcoreOutputPopup.setOnDismissListener(() -> {
                    cbOutput.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarHardcoreOutputPopup.setOnSubmitInterface((popup, results) -> {
                    hidePopupWindow(mCarHardcoreOutputPopup);
                    if (!ListUtil.isNullOrEmpty(results)) {
                        outputList = results;
                        for (int i = 0; i < results.size(); i++) {
                            CarHardcoreConditionBean.CarHardcoreConditionValue value = results.get(i);
                            if (i == 0) {
                                output = new StringBuilder(value.getValue());
                            } else {
                                output.append("|").append(value.getValue());
                            }
                        }
                    } else {
                        output = null;
                    }
                    requestData();
                });
                mCarHardcoreOutputPopup.showAsDropDown(llTop);
                mCarHardcoreOutputPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        // Same flow as the brand filter, writing to the country fields.
        cbCountry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePopupWindow(mCarHardcoreCountryPopup);
            if (isChecked) {
                cbPrice.setChecked(false);
                cbLevel.setChecked(false);
                cbBrand.setChecked(false);
                cbOutput.setChecked(false);

                mCarHardcoreCountryPopup = new CarHardcoreMultiplePopup(activity, countryBean,countryList);
                mCarHardcoreCountryPopup.setOnDismissListener(() -> {
                    cbCountry.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarHardcoreCountryPopup.setOnSubmitInterface((popup, results) -> {
                    hidePopupWindow(mCarHardcoreCountryPopup);
                    if (!ListUtil.isNullOrEmpty(results)) {
                        countryList = results;
                        for (int i = 0; i < results.size(); i++) {
                            CarHardcoreConditionBean.CarHardcoreConditionValue value = results.get(i);
                            if (i == 0) {
                                country = new StringBuilder(value.getValue());
                            } else {
                                country.append("|").append(value.getValue());
                            }
                        }
                    } else {
                        country = null;
                    }
                    requestData();
                });
                mCarHardcoreCountryPopup.showAsDropDown(llTop);
                mCarHardcoreCountryPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Guards against a popup that was never created or is already closed, so every listener can
     * call this without checking first.
     */
    private void hidePopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is built lazily by the loader factory, with this activity as its view and
        // a new model.
        return new PresenterLoader<>(this, () -> new ApiPresenter(CarHardcoreCrossActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            // Conditions and the ranking are requested back to back. Ranking results can arrive
            // before any popup bean is filled.
            mPresenter.getCarHardcoreCondition();
            requestData();
            loadFinished = true;
        }
    }

    /**
     * Asks for the ranking with the submitted price, brand, level, output and country ("" where
     * nothing is picked).
     */
    private void requestData() {
        // mPresenter is only available after the loader delivers it, so a call made earlier sends
        // nothing.
        if (mPresenter != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("price", price);
            map.put("brand", brand == null ? "" : brand.toString());
            map.put("level", level == null ? "" : level.toString());
            map.put("output", output == null ? "" : output.toString());
            map.put("country", country == null ? "" : country.toString());
            mPresenter.getCarHardcoreCross(map);
        }
    }

    @Override
    public void onData(int type, Object object) {
        switch (type) {
            // filter conditions
            case Constant.REQUEST_CAR_HARDCORE_CONDITION:
                // The condition response is cast to a list of beans and matched by each bean's
                // name string against five fixed names.
                List<CarHardcoreConditionBean> conditionList = (List<CarHardcoreConditionBean>) object;
                if (!ListUtil.isNullOrEmpty(conditionList)) {
                    for (int i = 0; i < conditionList.size(); i++) {
                        String name = conditionList.get(i).getName();
                        // Each match stores the bean in its slot. A name outside the five cases
                        // leaves every slot unchanged, and a later bean with the same name
                        // replaces an earlier one.
                        switch (name) {
                            case "价格":
                                priceBean = conditionList.get(i);

                                break;
                            case "品牌":
                                brandBean = conditionList.get(i);
                                break;
                            case "级别":
                                levelBean = conditionList.get(i);

                                break;
                            case "排量":
                                outputBean = conditionList.get(i);

                                break;
                            case "国别":
                                countryBean = conditionList.get(i);
                                break;
                        }
                    }
                }
                break;
            // ranking data, grouped by brand below
            case Constant.REQUEST_CAR_HARDCORE_CROSS:
                CarHardcoreCrossData carHardcoreCrossData = (CarHardcoreCrossData) object;
                if (carHardcoreCrossData != null) {
                    List<CarHardcoreCrossBean> carHardcoreCrossBeanList = carHardcoreCrossData.getData();
                    // An empty result shows the no-data view and hides the list. groupList and the
                    // adapter keep their previous groups in that case.
                    if (ListUtil.isNullOrEmpty(carHardcoreCrossBeanList)) {
                        mNoDataView.setVisibility(View.VISIBLE);
                        stickyHeaderLayout.setVisibility(View.GONE);
                    } else {
                        mNoDataView.setVisibility(View.GONE);
                        stickyHeaderLayout.setVisibility(View.VISIBLE);

                        groupList = new ArrayList<>();
                        // LinkedHashMap keeps brands in the order they first appear. For example,
                        // rows A1, B1, A2 give groups A=[A1, A2] and B=[B1], so order within each
                        // brand follows the response.
                        Map<String, List<CarHardcoreCrossBean>> map = new LinkedHashMap<>();
                        for (CarHardcoreCrossBean bean : carHardcoreCrossBeanList) {
                            List<CarHardcoreCrossBean> list = map.get(bean.getBrand_name());
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(bean);
                                map.put(bean.getBrand_name(), list);
                            } else {
                                list.add(bean);
                            }
                        }
                        // The list was non-empty, so at least one group always exists here.
                        if (map.size() >= 1) {
                            for (String key : map.keySet()) {
                                CarHardcoreCrossData data = new CarHardcoreCrossData();
                                data.setBrand_name(key);
                                // Each group takes its brand id and logo from its first row. All
                                // rows in the group share the brand name but are not checked for
                                // matching ids.
                                data.setBrand_id(map.get(key).get(0).getBrand_id());
                                data.setLogo(map.get(key).get(0).getLogo());
                                data.setData(map.get(key));
                                groupList.add(data);
                            }
                            // The adapter receives the same list object that the click handler
                            // reads.
                            mHardcodeCrossAdapter.setGroupList(groupList);
                        }
                    }
                }
                break;
        }
    }
}
