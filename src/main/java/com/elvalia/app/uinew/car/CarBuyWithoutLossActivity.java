/*
 * Shows a refreshable list of cars that can be filtered by sort order, city, brand, level or type,
 * and price. The filter choices live in fields, and every change calls requestData(), which turns
 * them into a request map for the presenter. Results come back through onData() and update the
 * adapter and the empty-state view. The three filter checkboxes each open a drop-down popup and
 * uncheck one another, so only one popup shows at a time. City and brand changes arrive as
 * EventBus events. Once the presenter loader is ready, loaderFinish() fetches the level conditions
 * and the first list.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.uinew.car.adapter.CarBuyWithoutLossAdapter;
import com.elvalia.app.uinew.car.bean.CarBuyWithoutLossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.uinew.car.popup.CarBuyWithoutLevelPopup;
import com.elvalia.app.uinew.car.popup.CarBuyWithoutSinglePopup;
import com.elvalia.app.uinew.car.popup.CarSpecificPricePopup;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view interface, so every response the presenter delivers is routed
 * into onData() by request type.
 */
public class CarBuyWithoutLossActivity extends
        BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    /**
     * Anchor under which all three filter popups drop down.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * The three checkboxes act as open and close toggles for their popups, not as stored filter
     * values.
     */
    @BindView(R.id.cb_reduction)
    CheckBox cbReduction;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.cb_level)
    CheckBox cbLevel;
    @BindView(R.id.cb_price)
    CheckBox cbPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    /**
     * Overlay shown while any filter popup is open and hidden again by each popup's dismiss
     * listener.
     */
    @BindView(R.id.rl_canvers)
    RelativeLayout rlCanvers;
    /**
     * Stops the startup requests in loaderFinish() from running a second time.
     */
    private boolean loadFinished;
    private Unbinder mUnbinder;
    /**
     * The default key "1" is sent as orderBy and also passed to the adapter with each result.
     */
    private String reduction = "1";//排序条件（1、降价金额；2、降价幅度；3、参考价）
    private String city = "北京";//城市
    /**
     * Null until a brand event arrives, and requestData() leaves brandId out while it is empty.
     */
    private String brandId;//品牌id
    /**
     * The level label logic compares against this default, so a type equal to "全部" counts as no
     * type filter.
     */
    private String carType = "全部";//车辆车别
    private String carLevel = "";//车辆级别
    /**
     * Only the id is sent, as levelId; carType and carLevel serve the popup and the label.
     */
    private String carLevelId;//车辆级别ID

    /**
     * A new popup is built each time its checkbox is checked, and the old instance is only
     * dismissed.
     */
    private CarBuyWithoutSinglePopup mCarBuyWithoutSinglePopup;
    private CarBuyWithoutLevelPopup mCarBuyWithoutLevelPopup;
    private CarSpecificPricePopup mCarSpecificPricePopup;

    private CarBuyWithoutLossAdapter mAdapter;

    /**
     * Filled by the condition response with the "国别" entry removed; it stays null until that
     * response arrives and is passed to the level popup as it is.
     */
    private List<CarSaleConditionBean> mCarSaleConditionBeanList;
    /**
     * Created lazily the first time the price popup opens; after that it holds the last submitted
     * selection.
     */
    private SelectionBean priceSection;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarBuyWithoutLossActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinds after the base teardown so that the bound views stay reachable until
        // super.onDestroy() returns.
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_without_loss);
        // Must run before any bound field is used, since the listeners and adapter set-up below
        // read those fields.
        mUnbinder = ButterKnife.bind(this);

        // Pull-to-refresh clears the no-more-data flag left by the previous response, then reloads
        // with the current filters.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            smartRefreshLayout.setNoMoreData(false);
            requestData();
        });

        // Starts with no data; the first list arrives in onData().
        mAdapter = new CarBuyWithoutLossAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows open the series detail screen; a null item, such as an out-of-range position,
            // is ignored.
            CarBuyWithoutLossBean carBuyWithoutLossBean = (CarBuyWithoutLossBean) adapter.getItem(position);
            if (carBuyWithoutLossBean != null) {
                CarSeriesDetailActivity.start(this, carBuyWithoutLossBean.getSeries_id());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(this, 10, false, false, false, true));
        mRecyclerView.setAdapter(mAdapter);

        setListener();
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        // A chosen city is applied only when a CAR_CITY event reaches onGetMessage().
        tvCity.setOnClickListener(view -> CitySelectActivity.start(CarBuyWithoutLossActivity.this, false));

        tvBrand.setOnClickListener(view -> CarCommonBrandActivity.start(CarBuyWithoutLossActivity.this, true, false, true));

        // Built once and shared by every sort popup; the keys "1" to "3" are the values stored in
        // reduction and sent as orderBy.
        List<CarHardcoreConditionBean.CarHardcoreConditionValue> mConditionValueList = new ArrayList<>();
        mConditionValueList.add(new CarHardcoreConditionBean.CarHardcoreConditionValue("降价金额", "1"));
        mConditionValueList.add(new CarHardcoreConditionBean.CarHardcoreConditionValue("降价幅度", "2"));
        mConditionValueList.add(new CarHardcoreConditionBean.CarHardcoreConditionValue("参考价", "3"));

        // Each state change first dismisses this checkbox's open popup. Checking it also unchecks
        // the other two, whose listeners then dismiss their own popups. When a popup is dismissed,
        // its listener unchecks this box, which runs this listener again with b false; the popup
        // is then no longer showing, so nothing loops.
        cbReduction.setOnCheckedChangeListener((compoundButton, b) -> {
            hidePopupWindow(mCarBuyWithoutSinglePopup);
            if (b) {
                cbLevel.setChecked(false);
                cbPrice.setChecked(false);

                // Receives the current sort key, so the popup is built against the active choice.
                mCarBuyWithoutSinglePopup = new CarBuyWithoutSinglePopup(CarBuyWithoutLossActivity.this, mConditionValueList, reduction);
                mCarBuyWithoutSinglePopup.setOnDismissListener(() -> {
                    cbReduction.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                // Dismissing first also triggers the dismiss listener, which unchecks the box and
                // hides the overlay before the new filter is stored and requested.
                mCarBuyWithoutSinglePopup.setOnSubmitInterface((value, key) -> {
                    hidePopupWindow(mCarBuyWithoutSinglePopup);
                    reduction = key;
                    cbReduction.setText(value);
                    requestData();
                });
                mCarBuyWithoutSinglePopup.showAsDropDown(llTop);
                // update() is called right after showing, so the popup's current state is applied
                // at once.
                mCarBuyWithoutSinglePopup.update();

                rlCanvers.setVisibility(View.VISIBLE);
            }
        });

        cbPrice.setOnCheckedChangeListener((compoundButton, b) -> {
            hidePopupWindow(mCarSpecificPricePopup);
            if (b) {
                cbReduction.setChecked(false);
                cbLevel.setChecked(false);
                // Only the first opening creates the default section; later openings pass in the
                // last submitted SelectionBean.
                if (priceSection == null) {
                    priceSection = new SelectionBean("不限价格", "price", "", 0, 125);
                }
                mCarSpecificPricePopup = new CarSpecificPricePopup(CarBuyWithoutLossActivity.this, priceSection);
                mCarSpecificPricePopup.setOnDismissListener(() -> {
                    cbPrice.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                mCarSpecificPricePopup.setOnSubmitInterface(selectionBean -> {
                    hidePopupWindow(mCarSpecificPricePopup);
                    priceSection = selectionBean;
                    // The checkbox text becomes the chosen range's name and stays as the price
                    // label.
                    cbPrice.setText(selectionBean.getName());

                    requestData();
                });
                mCarSpecificPricePopup.showAsDropDown(llTop);
                mCarSpecificPricePopup.update();

                rlCanvers.setVisibility(View.VISIBLE);
            }
        });

        cbLevel.setOnCheckedChangeListener((compoundButton, b) -> {
            hidePopupWindow(mCarBuyWithoutLevelPopup);
            if (b) {
                cbReduction.setChecked(false);
                cbPrice.setChecked(false);

                // If the condition request has not returned yet, the popup receives a null list.
                mCarBuyWithoutLevelPopup = new CarBuyWithoutLevelPopup(CarBuyWithoutLossActivity.this, mCarSaleConditionBeanList, carType, carLevel);
                mCarBuyWithoutLevelPopup.setOnDismissListener(() -> {
                    cbLevel.setChecked(false);
                    rlCanvers.setVisibility(View.GONE);
                });
                // The popup returns type, level name and level id together, and all three are
                // stored before the reload.
                mCarBuyWithoutLevelPopup.setOnSubmitInterface((type, level, id) -> {
                    hidePopupWindow(mCarBuyWithoutLevelPopup);
                    carType = type;
                    carLevel = level;
                    carLevelId = id;

                    requestData();

                    // Label priority: the level name, then a type other than "全部", then the
                    // generic "级别". For example, type "全部" with level "" shows "级别".
                    if (!TextUtils.isEmpty(carLevel)) {
                        cbLevel.setText(carLevel);
                    } else if (!TextUtils.equals(carType, "全部")) {
                        cbLevel.setText(carType);
                    } else {
                        cbLevel.setText("级别");
                    }
                });
                mCarBuyWithoutLevelPopup.showAsDropDown(llTop);
                mCarBuyWithoutLevelPopup.update();

                rlCanvers.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing for a popup that was never created or is already closed, so listeners can call
     * it at any time.
     */
    private void hidePopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader keeps the presenter; the factory builds it with this activity as its view and
        // a new model.
        return new PresenterLoader<>(this, () -> new ApiPresenter(CarBuyWithoutLossActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // The flag makes the condition fetch and the first list request run only on the first
        // call.
        if (!loadFinished) {
            mPresenter.getCarSaleCondition();
            requestData();
            loadFinished = true;
        }
    }

    /**
     * 请求列表数据
     */
    private void requestData() {
        // Does nothing until the presenter exists; filter changes made earlier still count,
        // because loaderFinish() then requests with the current fields.
        if (mPresenter != null) {
            // Empty filters are left out of the map. In the default state it holds orderBy "1",
            // city "北京" and orderByMethod "2", and the price keys only once the section's value is
            // non-empty.
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(reduction)) {
                map.put("orderBy", reduction);
            }
            if (!TextUtils.isEmpty(city)) {
                map.put("city", city);
            }
            if (!TextUtils.isEmpty(brandId)) {
                map.put("brandId", brandId);
            }
            if (!TextUtils.isEmpty(carLevelId)) {
                map.put("levelId", carLevelId);
            }
            if (priceSection != null && !priceSection.getValue().equals("")) {
                map.put("priceBegin", priceSection.getMinPrice());
                map.put("priceEnd", priceSection.getMaxPrice());
            }

            // Sent on every request, whatever the chosen sort key.
            map.put("orderByMethod", "2");
            mPresenter.getBuyingAcarIsNotLostPage(map);
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        switch (eventObj.getEventCode()) {
            case EventKey.CAR_CITY: {
                CityBean cityBean = (CityBean) eventObj.getO();
                if (cityBean != null) {
                    // The short name is both the request's city parameter and the visible label.
                    city = cityBean.getShortname();
                    tvCity.setText(cityBean.getShortname());
                    requestData();
                }

                break;
            }
            case EventKey.CAR_BRAND: {
                CarBrandBean carBrandBean = (CarBrandBean) eventObj.getO();
                if (carBrandBean != null) {
                    brandId = carBrandBean.getBrand_id();

                    // The label falls back to "品牌" when the brand has no name, while brandId is
                    // still replaced.
                    tvBrand.setText(TextUtils.isEmpty(carBrandBean.getBrand_name()) ? "品牌" : carBrandBean.getBrand_name());

                    requestData();
                }

                break;
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SALE_CONDITION: {
                mCarSaleConditionBeanList = (List<CarSaleConditionBean>) data;
                if (!ListUtil.isNullOrEmpty(mCarSaleConditionBeanList)) {
                    CarSaleConditionBean carSaleConditionBean = null;
                    // Finds the last entry named "国别" and removes it after the loop ends, so the
                    // level popup never offers it. The list is never changed while it is being
                    // iterated.
                    for (int i = 0; i < mCarSaleConditionBeanList.size(); i++) {
                        if (TextUtils.equals(mCarSaleConditionBeanList.get(i).getName(), "国别")) {
                            carSaleConditionBean = mCarSaleConditionBeanList.get(i);
                        }
                    }
                    if (carSaleConditionBean != null) {
                        mCarSaleConditionBeanList.remove(carSaleConditionBean);
                    }
                }
                break;
            }
            case Constant.REQUEST_CAR_BUY_WITHOUT_LOSS: {
                // Ends the refresh animation whether or not the response has data.
                smartRefreshLayout.finishRefresh();
                PageResponse pageResponse = (PageResponse) data;
                if (pageResponse != null) {
                    if (ListUtil.isNullOrEmpty(pageResponse.getData())) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        // Every non-empty response also marks loading as finished with no more
                        // data, so this list is never paged.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                    }
                    // The sort key is set before the new data so that the rows are bound with the
                    // order that produced them.
                    mAdapter.setReduction(reduction);
                    mAdapter.setNewData((List<CarBuyWithoutLossBean>) pageResponse.getData());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
