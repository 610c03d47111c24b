/*
 * Pulls the condition categories and the first result page once the presenter loader is done, then
 * keeps three things in step: selectList as the one source of the conditions, the chips drawn from
 * it, and the select flags inside the category tree that the popups show. Every edit to
 * selectList, whether from a popup, a chip tap or the more screen, ends in onConditionChanged,
 * which resyncs the flags, redraws the chips and restarts paging. Paging state is pageIndex plus
 * the refresh layout's no-more-data flag; a failed later page steps pageIndex back so the next
 * load-more retries it.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSelectResultAdapter;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.uinew.car.popup.CarSpecificConditionPopup;
import com.elvalia.app.uinew.car.popup.CarSpecificLevelPopup;
import com.elvalia.app.uinew.car.popup.CarSpecificPricePopup;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 条件选车结果
 * Series matching the chosen conditions (getCarSelectionResult: 61 page, 62 failure), paged. The
 * conditions are held in selectList and shown as removable chips; the four check boxes open the
 * price, country, level and displacement popups over the categories of getCarSelectionList (60),
 * and "more" opens CarSpecificSelectionActivity with every category, whose result (4369) replaces
 * the conditions. Every change reloads page 1.
 */
public class CarSpecificResultActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    /**
     * onActivityResult only acts on a result under this code that comes with RESULT_OK and data.
     */
    private static final int REQUEST_MORE = 4369;
    /**
     * Category labels that findCategory compares against each category's label; a popup opens only
     * once a category with that label has arrived.
     */
    private static final String LABEL_LEVEL = "级别";
    private static final String LABEL_COUNTRY = "国别";
    private static final String LABEL_OUTPUT = "排量";
    /**
     * Param of price conditions; it is used both to find the current price and to replace it on
     * submit.
     */
    private static final String PARAM_PRICE = "price";

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.cb_price)
    CheckBox cbPrice;
    @BindView(R.id.cb_country)
    CheckBox cbCountry;
    @BindView(R.id.cb_level)
    CheckBox cbLevel;
    @BindView(R.id.cb_output)
    CheckBox cbOutput;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_canvers)
    RelativeLayout rlCanvers;
    @BindView(R.id.scroll_view)
    HorizontalScrollView mScrollView;
    @BindView(R.id.ll_params)
    LinearLayout llParams;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private Unbinder unbinder;
    private CarSelectResultAdapter mAdapter;
    /**
     * The condition categories; null until answer 60 arrives.
     */
    private List<CarSelectionData.CarSelectionBean> mBeanList;
    /**
     * Current conditions, each with a param, a display name and a value; onCreate,
     * replaceConditions and onActivityResult all drop entries with an empty value, so no-limit
     * choices never become chips.
     */
    private List<SelectionBean> selectList;
    /**
     * Set on the first loaderFinish so the category and page-1 requests go out only once, even if
     * loaderFinish runs again.
     */
    private boolean loadFinished;
    /**
     * 1-based page of the last request; it is raised before a load-more request and lowered again
     * when that request fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;

    /**
     * Copies the list into an ArrayList so it can go in as a Serializable extra; a null list sends
     * no extra, and the screen opens with no conditions.
     */
    public static void start(Context context, List<SelectionBean> selectList) {
        Intent intent = new Intent(context, CarSpecificResultActivity.class);
        if (selectList != null) {
            intent.putExtra("selectList", new ArrayList<>(selectList));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_specific_result);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mTitleBarView.setTitle("条件选车");

        selectList = new ArrayList<>();
        // Unchecked cast of the extra; null entries and entries with an empty value are dropped so
        // only real conditions become chips.
        List<SelectionBean> list = (List<SelectionBean>) getIntent().getSerializableExtra("selectList");
        if (list != null) {
            for (SelectionBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                    selectList.add(bean);
                }
            }
        }
        // Chips are drawn before the categories arrive, since they need only selectList.
        addParamView();

        mAdapter = new CarSelectResultAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean bean = (CarSeriesBean) adapter.getItem(position);
            if (bean != null) {
                CarSeriesDetailActivity.start(this, bean.getSeries_id());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull to refresh re-enables load-more and asks for page 1 with showLoading false,
            // since the refresh header already shows progress.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData(false);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request because onData reads pageIndex to choose
            // between replacing and appending; a failure lowers it again.
            pageIndex++;
            requestData(false);
        });

        cbPrice.setOnClickListener(v -> showPricePopup());
        cbCountry.setOnClickListener(v -> showConditionPopup(cbCountry, LABEL_COUNTRY));
        cbOutput.setOnClickListener(v -> showConditionPopup(cbOutput, LABEL_OUTPUT));
        cbLevel.setOnClickListener(v -> showLevelPopup());
        tvMore.setOnClickListener(v -> {
            // The more screen needs the category tree, so taps before the categories arrive do
            // nothing.
            if (mBeanList == null) {
                return;
            }
            CarSpecificSelectionActivity.start(this, mBeanList, selectList);
        });
        // The dimming layer is shown only while a popup is open.
        rlCanvers.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The presenter comes from a loader, so it is ready only after loaderFinish; requestData
        // returns early while mPresenter is null.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Both requests go out together; the flags for the conditions passed to start are set
        // later in onData, once the categories arrive.
        if (!loadFinished && mPresenter != null) {
            loadFinished = true;
            mPresenter.getCarSelectionList();
            requestData(true);
        }
    }

    /**
     * Sends the conditions with the page. Conditions of one param go as one key, their values
     * joined by "|"; conditions without a value (no limit) are left out.
     */
    private void requestData(boolean showLoading) {
        if (mPresenter == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Example: the conditions level/3, level/5 and price/10-20 give level="3|5" and
        // price="10-20" beside pageIndex and pageSize, with values joined in selectList order.
        for (SelectionBean bean : selectList) {
            if (TextUtils.isEmpty(bean.getParam()) || TextUtils.isEmpty(bean.getValue())) {
                continue;
            }
            Object value = map.get(bean.getParam());
            map.put(bean.getParam(), value == null ? bean.getValue() : value + "|" + bean.getValue());
        }
        mPresenter.getCarSelectionResult(map, showLoading);
    }

    /**
     * Applies a change of the conditions: chips, category flags and page 1.
     */
    private void onConditionChanged() {
        // Flags are synced first so the next popup shows the new state; the page goes back to 1
        // and the no-more-data flag is cleared so a list that ended earlier can page again.
        syncFlags();
        addParamView();
        pageIndex = 1;
        smartRefreshLayout.setNoMoreData(false);
        requestData(true);
    }

    /**
     * Replaces every condition of one param with the given ones; values without a value ("不限")
     * are dropped.
     */
    private void replaceConditions(String param, List<SelectionBean> list) {
        // Removal goes through the iterator so the list can shrink while it is walked; a null
        // list, or one holding only no-limit entries, leaves the param with no condition at all,
        // which is how a no-limit choice clears it.
        Iterator<SelectionBean> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getParam(), param)) {
                iterator.remove();
            }
        }
        if (list != null) {
            for (SelectionBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                    selectList.add(bean);
                }
            }
        }
        onConditionChanged();
    }

    /**
     * Returns the first category whose label equals the given one; returns null while the
     * categories are not loaded or when none matches.
     */
    private CarSelectionData.CarSelectionBean findCategory(String label) {
        if (mBeanList != null) {
            for (CarSelectionData.CarSelectionBean bean : mBeanList) {
                if (bean != null && TextUtils.equals(bean.getLabel(), label)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void showPricePopup() {
        SelectionBean current = null;
        // If several price conditions exist, the last one wins, because the loop keeps overwriting
        // current.
        for (SelectionBean bean : selectList) {
            if (TextUtils.equals(bean.getParam(), PARAM_PRICE)) {
                // A copy, because the popup's slider writes into the bean it is given.
                current = new SelectionBean(bean.getName(), bean.getParam(), bean.getValue(), bean.getMinPrice(), bean.getMaxPrice());
            }
        }
        if (current == null) {
            // With no price condition, the popup starts from the full span of 0 to 125 with an
            // empty value.
            current = new SelectionBean("不限价格", PARAM_PRICE, "", 0f, 125f);
        }
        CarSpecificPricePopup popup = new CarSpecificPricePopup(this, current);
        popup.setOnSubmitInterface(bean -> {
            popup.dismiss();
            List<SelectionBean> list = new ArrayList<>();
            if (bean != null) {
                // The param is set to price whatever the popup bean holds; an empty value from a
                // no-limit choice is dropped by replaceConditions, which clears the price.
                list.add(new SelectionBean(bean.getName(), PARAM_PRICE, bean.getValue(), bean.getMinPrice(), bean.getMaxPrice()));
            }
            replaceConditions(PARAM_PRICE, list);
        });
        showPopup(popup, cbPrice);
    }

    private void showConditionPopup(CheckBox checkBox, String label) {
        CarSelectionData.CarSelectionBean category = findCategory(label);
        // A click toggles the check box before this listener runs, so the box is unchecked again
        // when there is no category to show.
        if (category == null || category.getList() == null) {
            checkBox.setChecked(false);
            return;
        }
        CarSpecificConditionPopup popup = new CarSpecificConditionPopup(this, category);
        popup.setOnSubmitInterface(list -> {
            popup.dismiss();
            // The category's name is the param its conditions are stored under, which is what
            // syncFlags and isChosen compare.
            replaceConditions(category.getName(), list);
        });
        showPopup(popup, checkBox);
    }

    private void showLevelPopup() {
        CarSelectionData.CarSelectionBean category = findCategory(LABEL_LEVEL);
        if (category == null || category.getList() == null) {
            cbLevel.setChecked(false);
            return;
        }
        CarSpecificLevelPopup popup = new CarSpecificLevelPopup(this, category);
        popup.setOnSubmitInterface(list -> {
            popup.dismiss();
            replaceConditions(category.getName(), list);
        });
        showPopup(popup, cbLevel);
    }

    /**
     * Opens a popup under the filter row with the dimming layer; closing it without submit puts
     * the category flags the popup changed back in line with the conditions.
     */
    private void showPopup(PopupWindow popup, CheckBox checkBox) {
        // Forced on, because the click may have toggled it off when it was already checked.
        checkBox.setChecked(true);
        rlCanvers.setVisibility(View.VISIBLE);
        // On submit, the popup is dismissed before replaceConditions runs, so this listener syncs
        // the flags first and onConditionChanged syncs them again with the new conditions.
        popup.setOnDismissListener(() -> {
            checkBox.setChecked(false);
            rlCanvers.setVisibility(View.GONE);
            syncFlags();
        });
        popup.showAsDropDown(llTop);
    }

    /**
     * Sets the select flags of the categories from selectList, matching by param and name: a value
     * is ticked when a condition names it ("全部" under its title's name), a title when it or one of
     * its values is ticked, and "不限" when nothing else in its category is.
     */
    private void syncFlags() {
        if (mBeanList == null) {
            return;
        }
        for (CarSelectionData.CarSelectionBean bean : mBeanList) {
            if (bean == null || bean.getList() == null) {
                continue;
            }
            boolean anySelect = false;
            CarSelectionData.CarSelectionTitle unlimited = null;
            // Example: in a category named level, the title SUV holds the values 全部 and compact
            // SUV; a condition level/SUV ticks 全部, so SUV is ticked, anySelect becomes true and 不限
            // is unticked.
            for (CarSelectionData.CarSelectionTitle title : bean.getList()) {
                if (TextUtils.equals(title.getName(), "不限")) {
                    unlimited = title;
                    continue;
                }
                boolean titleSelect;
                // A title without values is matched by its own name.
                if (ListUtil.isNullOrEmpty(title.getList())) {
                    titleSelect = isChosen(bean.getName(), title.getName());
                } else {
                    titleSelect = false;
                    for (CarSelectionData.CarSelectionValue value : title.getList()) {
                        String name = TextUtils.equals(value.getName(), "全部") ? title.getName() : value.getName();
                        value.setSelect(isChosen(bean.getName(), name));
                        titleSelect |= value.isSelect();
                    }
                }
                title.setSelect(titleSelect);
                anySelect |= titleSelect;
            }
            // 不限 is ticked exactly when no other title of its category is.
            if (unlimited != null) {
                unlimited.setSelect(!anySelect);
            }
        }
    }

    /**
     * Matching uses param and display name only, so a condition's value plays no part in the
     * flags.
     */
    private boolean isChosen(String param, String name) {
        for (SelectionBean bean : selectList) {
            if (TextUtils.equals(bean.getParam(), param) && TextUtils.equals(bean.getName(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws the chips from selectList; tapping a chip drops that condition.
     */
    private void addParamView() {
        // Every chip is rebuilt on each call, so the row always mirrors selectList.
        llParams.removeAllViews();
        for (SelectionBean item : selectList) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_car_specific_flow_layout, llParams, false);
            TextView tvCondition = view.findViewById(R.id.tv_condition);
            tvCondition.setText(item.getName());
            tvCondition.setOnClickListener(v -> {
                // Removes the condition object captured for this chip, then reloads from page 1.
                selectList.remove(item);
                onConditionChanged();
            });
            llParams.addView(view);
        }
        mScrollView.setVisibility(selectList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MORE && resultCode == RESULT_OK && data != null) {
            // Categories from the more screen replace the local ones only when present; otherwise
            // the loaded tree is kept.
            List<CarSelectionData.CarSelectionBean> beanList = (List<CarSelectionData.CarSelectionBean>) data.getSerializableExtra("mBeanList");
            if (beanList != null) {
                mBeanList = beanList;
            }
            List<SelectionBean> list = (List<SelectionBean>) data.getSerializableExtra("selectList");
            // Conditions are cleared even when no list comes back, which leaves the screen without
            // conditions; returned entries pass the same empty-value filter as at start.
            selectList.clear();
            if (list != null) {
                for (SelectionBean bean : list) {
                    if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                        selectList.add(bean);
                    }
                }
            }
            onConditionChanged();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SELECTION:
                CarSelectionData selectionData = (CarSelectionData) data;
                if (selectionData != null) {
                    // Flags are set here as well, because the conditions from start arrive before
                    // the categories.
                    mBeanList = selectionData.getData();
                    syncFlags();
                }
                break;
            case Constant.REQUEST_CAR_SELECTION_RESULT:
                PageResponse<CarSeriesBean> response = (PageResponse<CarSeriesBean>) data;
                List<CarSeriesBean> list = response == null ? null : response.getData();
                // Every answer stops the refresh header, whether or not a pull started it.
                smartRefreshLayout.finishRefresh();
                if (ListUtil.isNullOrEmpty(list)) {
                    // An empty first page hides the list and shows the no-data view; an empty
                    // later page ends loading without lowering pageIndex.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(new ArrayList<>());
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                smartRefreshLayout.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                // Page 1 replaces the list and jumps to the top; later pages are appended.
                if (pageIndex == 1) {
                    mAdapter.setNewData(list);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addData(list);
                }
                // Example: with 3 total pages, pages 1 and 2 allow more loading and page 3 marks
                // the end.
                if (pageIndex < response.getTotalPage()) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case Constant.REQUEST_CAR_SELECTION_RESULT_FAIL:
                String error = (String) data;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showToast(this, error);
                }
                smartRefreshLayout.finishRefresh();
                // A failed first page shows the no-data view; a failed later page steps pageIndex
                // back so the next load-more asks for the same page.
                if (pageIndex == 1) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;
                    smartRefreshLayout.finishLoadMore();
                }
                break;
            default:
                break;
        }
    }
}
