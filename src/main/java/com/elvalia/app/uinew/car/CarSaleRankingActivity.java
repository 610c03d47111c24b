/*
 * Shows a car sales ranking list that can be filtered by month, country, price range and type or
 * level. Once the presenter loader finishes, loaderFinish asks for the available time range and
 * the filter options. In onData, the time-range reply sets the shared calendars and the month
 * label and fires the first ranking request; the options reply keeps the level groups and sets the
 * country group aside. Each of the four filter CheckBoxes opens a drop-down popup and unchecks the
 * other three. A submit stores the choice in a field, relabels the box and calls requestData,
 * which builds one query from every filter field.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarSaleRankingAdapter;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.popup.CarRankingLevelPopup;
import com.elvalia.app.uinew.car.popup.CarRankingTimePopup;
import com.elvalia.app.uinew.car.popup.CarSaleConditionPopup;
import com.elvalia.app.uinew.car.popup.CarSpecificPricePopup;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * des:销量排行
 */

public class CarSaleRankingActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.cb_time)
    CheckBox cbTime;
    @BindView(R.id.cb_country)
    CheckBox cbCountry;
    @BindView(R.id.cb_price)
    CheckBox cbPrice;
    @BindView(R.id.cb_level)
    CheckBox cbLevel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_canvers)
    RelativeLayout rlCanvers;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    /**
     * Each field holds the popup that is open for its box, or null. A new instance is built every
     * time the box is checked, and the hide helper dismisses it and clears the field.
     */
    private CarRankingTimePopup mCarRankingTimePopup;
    private CarSaleConditionPopup mCarSaleConditionPopup;
    private CarSpecificPricePopup mCarSpecificPricePopup;
    private CarRankingLevelPopup mCarRankingLevelPopup;

    private Unbinder unbinder;

    /**
     * Passes no extras, so every filter starts from its field default.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarSaleRankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unbinding sets the bound view fields back to null, so nothing may touch them after this.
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
        setContentView(R.layout.activity_car_sale_ranking);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)      //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        // The reset returns the filters to values that requestData leaves out of the query. It
        // keeps a month filter but moves it back to the latest month the server reported, and only
        // does so once the time range has loaded.
        mTitleBarView.setOnRightViewClick(() -> {
            //重置操作
            priceSection = null;
            country = "";
            carType = "全部";
            carLevel = "";
            cbLevel.setText("级别");
            cbPrice.setText("价格");
            cbCountry.setText("国别");

            if (carSaleTimeBean != null && !TextUtils.isEmpty(carSaleTimeBean.getEnd_date())) {
                // The end date is split on "-" into year and month. Calendar months count from 0,
                // so the month is reduced by 1 and the day is fixed at 1.
                String[] arrays = carSaleTimeBean.getEnd_date().split("-");
                if (arrays.length > 1) {
                    time = carSaleTimeBean.getEnd_date();
                    selectDate.set(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1, 1);
                    cbTime.setText(String.format("%s年%s月", arrays[0], arrays[1]));
                }
            }
            requestData();
        });
        // Starts with no data; the ranking reply in onData fills it through setNewData.
        mCarSaleRankingAdapter = new CarSaleRankingAdapter(null);
        // A row tap opens the detail screen for that row's series id and ignores a null item.
        mCarSaleRankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
            if (carSeriesBean != null) {
                CarSeriesDetailActivity.start(CarSaleRankingActivity.this, carSeriesBean.getSeries_id());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a white 15dp divider between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(mCarSaleRankingAdapter);

        setCheckListener();
    }

    /**
     * startDate and endDate bound the months the time popup can pick, and selectDate is the month
     * chosen now. All three are passed to every new time popup and stay at the current date until
     * the time-range reply sets them. Calendar.set changes only year, month and day, so the time
     * of day is left as it was.
     */
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();
    private final Calendar selectDate = Calendar.getInstance();
    private CarSaleTimeBean carSaleTimeBean;
    /**
     * Holds the month as "yyyy-MM" and sends it as "date". It is null until the time range
     * arrives, so earlier queries have no date.
     */
    private String time;
    private String country = "";
    /**
     * Null means no price filter. The price box creates it with bounds 0 and 125 the first time it
     * opens, and from then on every query sends minPrice and maxPrice.
     */
    private SelectionBean priceSection;
    /**
     * "全部" marks that no type filter is set, and an empty carLevel means no level filter.
     * requestData checks both values.
     */
    private String carType = "全部";
    private String carLevel = "";

    private void setCheckListener() {
        // Each listener first closes its own popup, so unchecking a box, whether by the user, a
        // dismiss or another box, closes its popup. Unchecking the other three boxes runs their
        // listeners, which closes their popups before this one is shown.
        cbTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideTimePopupWindow();
            if (isChecked) {
                cbCountry.setChecked(false);
                cbPrice.setChecked(false);
                cbLevel.setChecked(false);
                mCarRankingTimePopup = new CarRankingTimePopup(activity, startDate, endDate, selectDate);
                // An outside-touch dismiss unchecks the box and hides the overlay, so the box
                // state and the popup stay in step.
                mCarRankingTimePopup.setOnDismissListener(() -> {
                    cbTime.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarRankingTimePopup.setOnSubmitInterface(date -> {
                    hideTimePopupWindow();
                    selectDate.setTime(date);
                    // The picked date is formatted twice with the default locale: once as the
                    // query value and once as the box label.
                    time = new SimpleDateFormat("yyyy-MM").format(date);
                    cbTime.setText(new SimpleDateFormat("yyyy年MM月").format(date));
                    requestData();
                });
                mCarRankingTimePopup.showAsDropDown(llTop);
                mCarRankingTimePopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        cbCountry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideConditionPopupWindow();
            if (isChecked) {
                cbTime.setChecked(false);
                cbPrice.setChecked(false);
                cbLevel.setChecked(false);
                // countyBean is null if the options have not loaded or had no country group, and
                // the popup receives it as it is.
                mCarSaleConditionPopup = new CarSaleConditionPopup(activity, countyBean, country);
                mCarSaleConditionPopup.setOnDismissListener(() -> {
                    cbCountry.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarSaleConditionPopup.setOnSubmitInterface(country -> {
                    hideConditionPopupWindow();
                    CarSaleRankingActivity.this.country = country;
                    // An empty pick means no country filter, so the label goes back to its
                    // placeholder.
                    if (TextUtils.isEmpty(country)) {
                        cbCountry.setText("国别");
                    } else {
                        cbCountry.setText(country);
                    }
                    requestData();
                });
                mCarSaleConditionPopup.showAsDropDown(llTop);
                mCarSaleConditionPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        cbPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidePricePopupWindow();
            if (isChecked) {
                cbTime.setChecked(false);
                cbLevel.setChecked(false);
                cbCountry.setChecked(false);
                // Gives the price popup a starting range on first use; later opens reuse the
                // section the user last submitted.
                if (priceSection == null) {
                    priceSection = new SelectionBean("不限价格", "price", "", 0, 125);
                }
                mCarSpecificPricePopup = new CarSpecificPricePopup(activity, priceSection);
                mCarSpecificPricePopup.setOnDismissListener(() -> {
                    cbPrice.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarSpecificPricePopup.setOnSubmitInterface(priceSection -> {
                    hidePricePopupWindow();
                    CarSaleRankingActivity.this.priceSection = priceSection;
                    cbPrice.setText(priceSection.getName());
                    requestData();
                });
                mCarSpecificPricePopup.showAsDropDown(llTop);
                mCarSpecificPricePopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
        cbLevel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideLevelPopupWindow();
            if (isChecked) {
                cbTime.setChecked(false);
                cbPrice.setChecked(false);
                cbCountry.setChecked(false);
                mCarRankingLevelPopup = new CarRankingLevelPopup(activity, mCarSaleConditionBeanList, carType, carLevel);
                mCarRankingLevelPopup.setOnDismissListener(() -> {
                    cbLevel.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                // The label shows the level if one is set. Otherwise it shows the type, unless the
                // type is the "全部" value, in which case the placeholder comes back.
                mCarRankingLevelPopup.setOnSubmitInterface((carType, carLevel) -> {
                    hideLevelPopupWindow();
                    CarSaleRankingActivity.this.carType = carType;
                    CarSaleRankingActivity.this.carLevel = carLevel;
                    requestData();
                    if (!TextUtils.isEmpty(CarSaleRankingActivity.this.carLevel)) {
                        cbLevel.setText(CarSaleRankingActivity.this.carLevel);
                    } else {
                        if (!TextUtils.equals(CarSaleRankingActivity.this.carType, "全部")) {
                            cbLevel.setText(CarSaleRankingActivity.this.carType);
                        } else {
                            cbLevel.setText("级别");
                        }
                    }
                });
                mCarRankingLevelPopup.showAsDropDown(llTop);
                mCarRankingLevelPopup.update();
                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Acts only while the popup is showing; a popup that is not showing keeps its field until the
     * box is checked again and replaces it.
     */
    private void hideTimePopupWindow() {
        if (mCarRankingTimePopup != null && mCarRankingTimePopup.isShowing()) {
            mCarRankingTimePopup.dismiss();
            mCarRankingTimePopup = null;
        }
    }

    private void hideConditionPopupWindow() {
        if (mCarSaleConditionPopup != null && mCarSaleConditionPopup.isShowing()) {
            mCarSaleConditionPopup.dismiss();
            mCarSaleConditionPopup = null;
        }
    }

    private void hideLevelPopupWindow() {
        if (mCarRankingLevelPopup != null && mCarRankingLevelPopup.isShowing()) {
            mCarRankingLevelPopup.dismiss();
            mCarRankingLevelPopup = null;
        }
    }

    private void hidePricePopupWindow() {
        if (mCarSpecificPricePopup != null && mCarSpecificPricePopup.isShowing()) {
            mCarSpecificPricePopup.dismiss();
            mCarSpecificPricePopup = null;
        }
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // Supplies the factory that builds the presenter on an ApiModel for this view.
        return new PresenterLoader<>(this, () -> new ApiPresenter(CarSaleRankingActivity.this, new ApiConstact.ApiModel()));
    }

    /**
     * Ensures the two option requests go out only once per activity instance, even if loaderFinish
     * runs again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getCarSaleTimeCondition();
            mPresenter.getCarSaleCondition();
            loadFinished = true;
        }
    }

    /**
     * Does nothing until a presenter exists. Filters at their defaults are left out, so with only
     * the month loaded the map holds just "date"; a price section adds both bounds.
     */
    private void requestData() {
        if (mPresenter != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(time)) {
                map.put("date", time);
            }
            if (!TextUtils.isEmpty(country)) {
                map.put("country", country);
            }
            if (priceSection != null) {
                map.put("minPrice", priceSection.getMinPrice());
                map.put("maxPrice", priceSection.getMaxPrice());
            }
            if (!TextUtils.equals(carType, "全部")) {
                map.put("type", carType);
            }
            if (!TextUtils.isEmpty(carLevel)) {
                map.put("level", carLevel);
            }
            mPresenter.getCarSaleRanking(map);
        }
    }

    private List<CarSaleConditionBean> mCarSaleConditionBeanList;
    private CarSaleRankingAdapter mCarSaleRankingAdapter;
    private CarSaleConditionBean countyBean;

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SALE_CONDITION://选项
                // The group named "国别" is taken out into countyBean for the country popup, and the
                // rest go to the level popup. If several groups match, the last one is kept.
                mCarSaleConditionBeanList = (List<CarSaleConditionBean>) data;
                if (!ListUtil.isNullOrEmpty(mCarSaleConditionBeanList)) {
                    for (int i = 0; i < mCarSaleConditionBeanList.size(); i++) {
                        if (TextUtils.equals(mCarSaleConditionBeanList.get(i).getName(), "国别")) {
                            countyBean = mCarSaleConditionBeanList.get(i);
                        }
                    }
                    if (countyBean != null) {
                        mCarSaleConditionBeanList.remove(countyBean);
                    }
                }
                break;
            case Constant.REQUEST_CAR_SALE_TIME://时间范围
                carSaleTimeBean = (CarSaleTimeBean) data;
                // Both dates need at least a year part and a month part. The picked month defaults
                // to the end month, and this is where the first ranking query starts. A part that
                // is not numeric makes parseInt throw.
                if (carSaleTimeBean != null && !TextUtils.isEmpty(carSaleTimeBean.getStart_date()) && !TextUtils.isEmpty(carSaleTimeBean.getEnd_date())) {
                    String[] startArrays = carSaleTimeBean.getStart_date().split("-");
                    String[] endArrays = carSaleTimeBean.getEnd_date().split("-");
                    if (startArrays.length > 1 && endArrays.length > 1) {
                        startDate.set(Integer.parseInt(startArrays[0]), Integer.parseInt(startArrays[1]) - 1, 1);
                        endDate.set(Integer.parseInt(endArrays[0]), Integer.parseInt(endArrays[1]) - 1, 1);
                        selectDate.set(Integer.parseInt(endArrays[0]), Integer.parseInt(endArrays[1]) - 1, 1);
                        time = carSaleTimeBean.getEnd_date();
                        cbTime.setText(String.format("%s年%s月", endArrays[0], endArrays[1]));
                        requestData();
                    }
                }
                break;
            case Constant.REQUEST_CAR_SALE_RANKING://排行列表
                // A null reply or an empty data list shows the no-data view. setNewData still
                // runs, so an empty list clears old rows.
                PageResponse<CarSeriesBean> pageResponse = (PageResponse) data;
                if (pageResponse != null) {
                    if (ListUtil.isNullOrEmpty(pageResponse.getData())) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                    }
                    mCarSaleRankingAdapter.setNewData(pageResponse.getData());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
