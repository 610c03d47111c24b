/*
 * Screen for choosing car filter conditions: a left list of groups, a right scrolling panel with
 * one section per group, a strip of removable chips and a result counter. Selection state is held
 * twice and every handler keeps both in step: the select flags inside mBeanList, which decide how
 * sections draw, and selectList, which holds one SelectionBean per chosen condition. Each change
 * redraws chips or sections and calls requestData, which merges selectList into query parameters
 * and asks the presenter for a count that onData shows. Tapping the counter hands both lists back
 * to the caller.
 */
package com.elvalia.app.uinew.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarSelectionLeftAdapter;
import com.elvalia.app.uinew.car.adapter.CarSelectionRightAdapter;
import com.elvalia.app.uinew.car.adapter.CarSpecificConditionAdapter;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own API view, so presenter results come back through onData tagged with a
 * request type.
 */
public class CarSpecificSelectionActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {


    /**
     * ButterKnife binds these views in onCreate; they stay valid until onDestroy unbinds them.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.tv_car_series_count)
    TextView tvCarSeriesCount;
    @BindView(R.id.recycler_view_left)
    RecyclerView mRecyclerViewLeft;
    /**
     * The level section's widgets are plain fields rather than bound views because they live
     * inside the inflated level section and are reassigned every time initLevel rebuilds it;
     * setLevelTitleBg reads them, so it only works after initLevel has run.
     */
    private RecyclerView mRecyclerView1, mRecyclerView2;
    private ImageView ivJiaoche, ivSUV, ivMPV, ivPaoche, ivPika, ivOther;
    private TextView tvJiaoche, tvSUV, tvMPV, tvPaoche, tvPika, tvOther;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_params)
    LinearLayout llParams;
    @BindView(R.id.scroll_view_right)
    NestedScrollView mScrollViewRight;
    @BindView(R.id.scroll_view)
    HorizontalScrollView mHorizontalScrollView;
    /**
     * The left group list; its highlighted position is driven both by taps on it and by scrolling
     * of the right panel.
     */
    private CarSelectionLeftAdapter mLeftAdapter;
    /**
     * Adapters for the two grids of the level section; initLevel sets them to null so setAdapter1
     * and setAdapter2 create new ones for the freshly inflated recycler views.
     */
    private CarSpecificConditionAdapter mSpecificConditionAdapter1, mSpecificConditionAdapter2;
    /**
     * Condition groups, each holding titles that may in turn hold values; their select flags are
     * changed in place and are returned to the caller on finish.
     */
    private List<CarSelectionData.CarSelectionBean> mBeanList;
    /**
     * Chosen conditions; an entry's name is the chip text and its param is the owning group's
     * name, which the removal loops match against and transferBean merges on.
     */
    private List<SelectionBean> selectList;
    private Unbinder unbinder;
    /**
     * Cleared by a left-list tap just before its programmatic scroll, so the scroll callback that
     * follows only re-arms the flag instead of moving the left highlight elsewhere.
     */
    private boolean isTrigger = true;
    /**
     * Six tick labels for the price bar; the range handler treats a right thumb at 125 as no upper
     * bound.
     */
    private final String[] seeks = {"0", "25", "50", "75", "100", "不限"};
    /**
     * Price condition kept across rebuilds of the right panel; the range handler edits this same
     * object, so once it sits in selectList the entry there changes along with it.
     */
    private SelectionBean priceSelectionBean;
    /**
     * Value text and chip label produced by the range handler and copied into priceSelectionBean
     * as its value and name.
     */
    private String priceSection = "", price = "";

    /**
     * Both lists travel as Serializable extras, so each must be a Serializable list implementation
     * such as ArrayList, otherwise the casts throw. The edited lists come back to the calling
     * activity's result callback under request code 4369.
     */
    @SuppressWarnings("all")
    public static void start(Activity ac, List<CarSelectionData.CarSelectionBean> beanList, List<SelectionBean> selectList) {
        Intent intent = new Intent(ac, CarSpecificSelectionActivity.class);
        intent.putExtra("mBeanList", (Serializable) beanList);
        intent.putExtra("selectList", (Serializable) selectList);
        ac.startActivityForResult(intent, 4369);
    }

    /**
     * unbinder stays null if onCreate never reached the bind call, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Order matters here: views are bound before any listener touches them, the intent lists are
     * read before chips are built from selectList, and mLeftAdapter is created before
     * initRightContent and before any scroll callback can call setSelectPosition on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_specific_selection);
        unbinder = ButterKnife.bind(this);
        // Light status bar with dark icons, with content laid out below the bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // The right title action resets everything: the kept price bean, all chosen conditions and
        // their chips, then reloads the groups through the presenter and requests a count with no
        // filters at all.
        mTitleBarView.setOnRightViewClick(() -> {
            priceSelectionBean = null;
            selectList.clear();
            llParams.removeAllViews();
            mHorizontalScrollView.setVisibility(View.GONE);
            mPresenter.getCarSelectionList();
            requestData();
        });
        // The scroll listener used for syncing needs View.OnScrollChangeListener, which exists
        // from API 23; on older devices the left list only follows taps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollViewRight.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (isTrigger) {
                    if (llContent.getChildCount() > 0) {
                        // Finds the first section whose vertical span contains the scroll offset
                        // and highlights the left item at the same index, which is valid because
                        // initRightContent adds one section per group in list order. Example:
                        // sections spanning 0–400 and 400–900 with scrollY at 400 select index 0,
                        // since the first match wins.
                        for (int i = 0; i < llContent.getChildCount(); i++) {
                            View item = llContent.getChildAt(i);
                            if (scrollY >= item.getTop() && scrollY <= item.getBottom()) {
                                mLeftAdapter.setSelectPosition(i);
                                return;
                            }
                        }
                    }
                } else {
                    // Swallows the one scroll caused by a left-list tap so the tapped group stays
                    // highlighted.
                    isTrigger = true;
                }
            });
        }
        // Unchecked casts of the Serializable extras; an absent extra yields a null list.
        mBeanList = (List<CarSelectionData.CarSelectionBean>) getIntent().getSerializableExtra("mBeanList");
        selectList = (List<SelectionBean>) getIntent().getSerializableExtra("selectList");
        // When ListUtil reports the list null or empty it is replaced by a fresh ArrayList, so
        // later add, remove and clear calls always have a mutable list to work on.
        if (ListUtil.isNullOrEmpty(selectList)) {
            selectList = new ArrayList<>();
        }
        // Builds the initial chips; entries named "不限" or "全部" get no chip, though they remain in
        // selectList and still reach requestData.
        for (SelectionBean item : selectList) {
            if (item != null && !TextUtils.equals(item.getName(), "不限") && !TextUtils.equals(item.getName(), "全部")) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_car_specific_flow_layout, null);
                TextView tvCondition = view.findViewById(R.id.tv_condition);
                tvCondition.setText(item.getName());
                // Removing a chip drops that entry, then clears matching flags in mBeanList by
                // name across every group before rebuilding the panel and recounting; a name
                // shared by several groups clears it in all of them.
                tvCondition.setOnClickListener(v -> {
                    llParams.removeView(view);
                    selectList.remove(item);
                    if (ListUtil.isNullOrEmpty(selectList)) {
                        mHorizontalScrollView.setVisibility(View.GONE);
                    }
                    if (!ListUtil.isNullOrEmpty(mBeanList)) {
                        for (CarSelectionData.CarSelectionBean bean : mBeanList) {
                            if (bean != null && !ListUtil.isNullOrEmpty(bean.getList())) {
                                for (CarSelectionData.CarSelectionTitle title : bean.getList()) {
                                    if (title != null) {
                                        // A title without values is itself the selectable item;
                                        // once it is cleared and no title in its group remains
                                        // selected, the group's "不限" title is selected again so
                                        // the group is never left empty.
                                        if (ListUtil.isNullOrEmpty(title.getList())) {
                                            if (TextUtils.equals(title.getName(), item.getName())) {
                                                title.setSelect(false);
                                                boolean isTitleSelect = false;
                                                for (CarSelectionData.CarSelectionTitle title2 : bean.getList()) {
                                                    if (title2.isSelect()) {
                                                        isTitleSelect = true;
                                                        break;
                                                    }
                                                }
                                                if (!isTitleSelect) {
                                                    for (CarSelectionData.CarSelectionTitle title2 : bean.getList()) {
                                                        if (TextUtils.equals(title2.getName(), "不限")) {
                                                            title2.setSelect(true);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // For a title with values, a value is cleared when its
                                            // name matches the chip, or when it is "全部" and the
                                            // chip carries the title's name, which is how a "全部"
                                            // choice appears as a chip; afterwards the title stays
                                            // selected only while one of its values does.
                                            boolean isTitleSelect = false;
                                            for (CarSelectionData.CarSelectionValue value : title.getList()) {
                                                if (TextUtils.equals(value.getName(), item.getName())
                                                        || (TextUtils.equals(title.getName(), item.getName()) && TextUtils.equals(value.getName(), "全部"))) {
                                                    value.setSelect(false);
                                                }
                                                if (value.isSelect()) {
                                                    isTitleSelect = true;
                                                }
                                            }
                                            title.setSelect(isTitleSelect);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Redraws every section from the updated flags; the chip strip was already
                    // updated by removeView above.
                    initRightContent();
                    requestData();
                });
                llParams.addView(view);
                mHorizontalScrollView.setVisibility(View.VISIBLE);
            }
        }
        // The first group starts highlighted.
        mLeftAdapter = new CarSelectionLeftAdapter(mBeanList);
        mLeftAdapter.setSelectPosition(0);
        // A tap highlights the group and looks for the section whose tag equals the group label.
        // The scroll is posted to run after the current UI-thread work, and the extra 2 pixels put
        // scrollY strictly inside that section, so the scroll listener does not match the boundary
        // with the previous section first.
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLeftAdapter.setSelectPosition(position);
            CarSelectionData.CarSelectionBean bean = (CarSelectionData.CarSelectionBean) adapter.getItem(position);
            if (bean != null && llContent.getChildCount() > 0) {
                for (int i = 0; i < llContent.getChildCount(); i++) {
                    View item = llContent.getChildAt(i);
                    CharSequence tag = (CharSequence) item.getTag();
                    if (TextUtils.equals(bean.getLabel(), tag)) {
                        // Set before scrolling so the resulting scroll callback does not override
                        // the highlight just chosen.
                        isTrigger = false;
                        mScrollViewRight.post(() -> mScrollViewRight.scrollTo(0, item.getTop() + 2));
                        return;
                    }
                }
            }
        });
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
        // Draws the right panel from the intent data; the first count request is made in
        // loaderFinish, not here.
        initRightContent();
    }

    /**
     * The presenter is supplied through a Loader wrapping a new ApiPresenter with a fresh
     * ApiModel.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle arg) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Ensures the first count request is sent once, even if loaderFinish runs again later.
     */
    private boolean loadFinished;

    /**
     * The first count request is made here, after this loader has supplied the presenter that
     * requestData calls.
     */
    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            requestData();
            loadFinished = true;
        }
    }

    /**
     * Each call asks for page 1 with 20 items and the screen uses only the total count; merged
     * conditions are added as extra keys, one per param. The label shows a searching message until
     * onData replaces it with the result.
     */
    private void requestData() {
        tvCarSeriesCount.setText("正在查找结果中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        // Example: entries with params a, b, a and values 1, 2, 3 become the keys a = "1|3" and b
        // = "2".
        List<SelectionBean> list = transferBean(selectList);
        if (!ListUtil.isNullOrEmpty(list)) {
            for (SelectionBean item : list) {
                map.put(item.getParam(), item.getValue());
            }
        }
        mPresenter.getCarSelectionResult(map, false);
    }

    // Merges beans sharing the same param into one, joining their values with "|"
    private List<SelectionBean> transferBean(List<SelectionBean> list) {
        // Output keeps the order in which each param first appears, and each merged bean carries
        // only param and value, not name or price bounds; the nested scans make the work grow with
        // the square of the list size.
        List<SelectionBean> beanList = new ArrayList<>();
        if (!ListUtil.isNullOrEmpty(list)) {
            // The labelled continue skips an entry whose param is already in the output, because
            // its value was joined in when the first entry with that param was handled.
            go:
            for (int i = 0; i < list.size(); i++) {
                SelectionBean bean = list.get(i);
                if (!ListUtil.isNullOrEmpty(beanList)) {
                    for (int j = 0; j < beanList.size(); j++) {
                        SelectionBean bean2 = beanList.get(j);
                        if (TextUtils.equals(bean.getParam(), bean2.getParam())) {
                            continue go;
                        }
                    }
                }
                SelectionBean selectionBean = new SelectionBean();
                selectionBean.setParam(bean.getParam());
                selectionBean.setValue(bean.getValue());
                // Only later entries are scanned, so each value is joined exactly once and in list
                // order.
                for (int j = i + 1; j < list.size(); j++) {
                    SelectionBean bean2 = list.get(j);
                    if (TextUtils.equals(selectionBean.getParam(), bean2.getParam())) {
                        selectionBean.setValue(selectionBean.getValue() + "|" + bean2.getValue());
                    }
                }
                beanList.add(selectionBean);
            }
        }
        return beanList;
    }

    /**
     * The launching intent itself is reused as result data, carrying the edited groups and
     * selections back to the caller; only the counter view is wired to this handler.
     */
    @OnClick({R.id.tv_car_series_count})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_car_series_count) {
            Intent data = getIntent();
            data.putExtra("mBeanList", (Serializable) mBeanList);
            data.putExtra("selectList", (Serializable) selectList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Dispatches presenter results by request type; any other type is ignored.
     */
    @Override
    public void onData(int type, Object o) {
        switch (type) {
            case Constant.REQUEST_CAR_SELECTION:
                CarSelectionData data = (CarSelectionData) o;
                if (data != null) {
                    // New group data replaces mBeanList and every right-hand section is redrawn
                    // from it; a null payload changes nothing.
                    mBeanList = data.getData();
                    initRightContent();
                }
                break;
            case Constant.REQUEST_CAR_SELECTION_RESULT:
                PageResponse response = (PageResponse) o;
                if (response != null) {
                    // Shows the total series count reported by the result page.
                    tvCarSeriesCount.setText(String.format("已为您找到%d款车系", response.getTotalCount()));
                }
                break;
        }
    }

    /**
     * Rebuilds one section per group in list order and tags each with the group label: the index
     * order is what the scroll listener relies on and the tag is what left taps search for. Groups
     * are routed by label, "价格" to initPrice, "级别" to initLevel and every other label to
     * initOther.
     */
    private void initRightContent() {
        if (llContent.getChildCount() > 0) {
            llContent.removeAllViews();
        }
        // With no groups the panel simply stays empty.
        if (ListUtil.isNullOrEmpty(mBeanList)) {
            return;
        }
        for (int i = 0; i < mBeanList.size(); i++) {
            CarSelectionData.CarSelectionBean beans = mBeanList.get(i);
            View view;
            if (TextUtils.equals(beans.getLabel(), "价格")) {
                view = initPrice(beans);
            } else if (TextUtils.equals(beans.getLabel(), "级别")) {
                view = initLevel(beans);
            } else {
                view = initOther(beans);
            }
            llContent.addView(view);
        }
    }

    /**
     * Builds a grid of the group's titles in which "不限" and the other titles exclude each other,
     * with selectList kept in step with the flags on every tap.
     */
    private View initOther(CarSelectionData.CarSelectionBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_car_selection_right_other, null);
        view.setTag(bean.getLabel());
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(bean.getLabel());
        CarSelectionRightAdapter adapter = new CarSelectionRightAdapter(bean.getList());
        adapter.setOnItemClickListener((adapter1, view13, position) -> {
            CarSelectionData.CarSelectionTitle item = (CarSelectionData.CarSelectionTitle) adapter1.getItem(position);
            if (item != null) {
                if (!TextUtils.equals(item.getName(), "不限")) {
                    // Toggles the tapped title together with its entry; removal depends on
                    // SelectionBean equality matching a bean newly built from the same item and
                    // group.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectList.remove(new SelectionBean(item.getName(), bean.getName(), item.getValue()));
                    } else {
                        item.setSelect(true);
                        selectList.add(new SelectionBean(item.getName(), bean.getName(), item.getValue()));
                    }
                    // After the toggle, "不限" is cleared if any title is selected and set when none
                    // is. Example: deselecting the only chosen title leaves nothing selected, so
                    // "不限" becomes selected again.
                    boolean isSelect = false;
                    for (int j = 0; j < bean.getList().size(); j++) {
                        CarSelectionData.CarSelectionTitle title1 = bean.getList().get(j);
                        if (title1.isSelect()) {
                            isSelect = true;
                            break;
                        }
                    }
                    if (isSelect) {
                        for (int j = 0; j < bean.getList().size(); j++) {
                            CarSelectionData.CarSelectionTitle title1 = bean.getList().get(j);
                            if (TextUtils.equals(title1.getName(), "不限")) {
                                title1.setSelect(false);
                                break;
                            }
                        }
                    } else {
                        for (int j = 0; j < bean.getList().size(); j++) {
                            CarSelectionData.CarSelectionTitle title1 = bean.getList().get(j);
                            if (TextUtils.equals(title1.getName(), "不限")) {
                                title1.setSelect(true);
                                break;
                            }
                        }
                    }
                    // addParamView redraws the chips and recounts; notifyDataSetChanged redraws
                    // the whole grid because several flags may have changed.
                    addParamView();
                    adapter1.notifyDataSetChanged();
                } else {
                    // Tapping "不限" while it is not selected removes every entry of this group from
                    // selectList, stepping the index back after each removal so the next entry is
                    // not skipped, and clears all other titles. Tapping it when already selected
                    // does nothing.
                    if (!item.isSelect()) {
                        item.setSelect(true);
                        for (int j = 0; j < selectList.size(); j++) {
                            SelectionBean selectionBean = selectList.get(j);
                            if (TextUtils.equals(selectionBean.getParam(), bean.getName())) {
                                selectList.remove(j);
                                j--;
                            }
                        }
                        for (int j = 0; j < bean.getList().size(); j++) {
                            CarSelectionData.CarSelectionTitle title1 = bean.getList().get(j);
                            if (!TextUtils.equals(title1.getName(), "不限")) {
                                title1.setSelect(false);
                            }
                        }
                        addParamView();
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        });
        // Three-column grid; outside the "排量" group, longer names take more columns, while in that
        // group every cell takes one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        if (!TextUtils.equals("排量", bean.getLabel())) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span by name length: 6 to 8 characters take 2 columns, 9 or more take all 3,
                    // and shorter names take 1. Example: a 7-character name gets 2 spans.
                    CarSelectionData.CarSelectionTitle title = bean.getList().get(position);
                    int length = title.getName().length();
                    if (length > 5 && length < 9) {
                        return 2;
                    } else if (length > 8) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The grid does not scroll on its own, so the outer NestedScrollView scrolls the whole
        // panel as one.
        recyclerView.setNestedScrollingEnabled(false);
        // White 15dp dividers in both directions act as spacing between cells.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }


    /**
     * Builds the price range section and restores the bar from priceSelectionBean; the loop keeps
     * the last selectList entry whose param equals the group name.
     */
    private View initPrice(CarSelectionData.CarSelectionBean bean1) {
        if (!ListUtil.isNullOrEmpty(selectList)) {
            for (SelectionBean bean : selectList) {
                if (TextUtils.equals(bean.getParam(), bean1.getName())) {
                    priceSelectionBean = bean;
                }
            }
        }
        // priceSelectionBean survives rebuilds of the right panel while it is still in selectList,
        // and is reset by the title bar's right action. If no price is chosen, a fresh unbounded
        // bean is created.
        if (priceSelectionBean == null || !selectList.contains(priceSelectionBean)) {
            priceSelectionBean = new SelectionBean("不限价格", "price", "", 0, 125);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_car_selection_right_price, null);
        view.setTag(bean1.getLabel());
        final TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(priceSelectionBean.getName());
        RangeSeekBar rangeSeekBar = view.findViewById(R.id.seek_bar);
        // Six evenly spread tick labels across the bar.
        rangeSeekBar.setTickMarkTextArray(seeks);
        // Restores both thumbs from the kept bean, 0 and 125 for the default bean.
        rangeSeekBar.setProgress(priceSelectionBean.getMinPrice(), priceSelectionBean.getMaxPrice());
        rangeSeekBar.setIndicatorTextDecimalFormat("0");
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only user drags rewrite the label and the bean; selectList itself is updated
                // once the drag ends.
                if (isFromUser) {
                    // Examples: 0 to 50 gives value "0-50" and label "50万以下"; 25 to 125 gives
                    // "25-125" and "25万以上"; 25 to 75 gives "25-75" and "25-75万"; 0 to 125 gives an
                    // empty value and "价格不限". Thumb values are truncated to int.
                    if (leftValue == 0 && rightValue < 125) {
                        priceSection = "0-" + (int) rightValue;
                        price = "" + (int) rightValue + "万以下";
                    } else if (leftValue > 0 && rightValue == 125) {
                        priceSection = "" + (int) leftValue + "-" + 125;
                        price = "" + (int) leftValue + "万以上";
                    } else if (leftValue > 0 && rightValue < 125) {
                        priceSection = "" + (int) leftValue + "-" + (int) rightValue;
                        price = "" + (int) leftValue + "-" + (int) rightValue + "万";
                    } else if (leftValue == 0 && rightValue == 125) {
                        priceSection = "";
                        price = "价格不限";
                    }
                    tvPrice.setText(price);
                    // The bean is edited in place, so if it is already in selectList that entry
                    // changes as well, before onStopTrackingTouch runs.
                    priceSelectionBean.setMinPrice(leftValue);
                    priceSelectionBean.setMaxPrice(rightValue);
                    priceSelectionBean.setValue(priceSection);
                    priceSelectionBean.setName(price);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Drops every entry whose param equals the group name, through the iterator so
                // removal during the walk is allowed, then appends the kept bean.
                if (!ListUtil.isNullOrEmpty(selectList)) {
                    Iterator<SelectionBean> iterator = selectList.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(iterator.next().getParam(), bean1.getName())) {
                            iterator.remove();
                        }
                    }
                }
                selectList.add(priceSelectionBean);
                // Redraws the chips and sends a new count request.
                addParamView();
            }
        });
        return view;
    }


    /**
     * Builds the body-type section: six fixed slots are tied by position to the group's titles 0
     * to 5, so the taps need at least six titles in that order. Slots 0 to 2 show their values in
     * the first grid, slots 4 and 5 in the second grid, and slot 3 is a plain toggle with no grid.
     */
    private View initLevel(CarSelectionData.CarSelectionBean bean1) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_car_selection_right_level, null);
        view.setTag(bean1.getLabel());
        mRecyclerView1 = view.findViewById(R.id.recycler_view1);
        // Set to null so the next setAdapter1 call creates an adapter for this newly inflated grid
        // rather than reusing one attached to a discarded view.
        mSpecificConditionAdapter1 = null;
        mRecyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView2 = view.findViewById(R.id.recycler_view2);
        mSpecificConditionAdapter2 = null;
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        // Stored in fields because setLevelTitleBg styles these widgets by title name.
        ivJiaoche = view.findViewById(R.id.iv_jiaoche);
        ivSUV = view.findViewById(R.id.iv_suv);
        ivMPV = view.findViewById(R.id.iv_mpv);
        ivPaoche = view.findViewById(R.id.iv_paoche);
        ivPika = view.findViewById(R.id.iv_pika);
        ivOther = view.findViewById(R.id.iv_other);
        tvJiaoche = view.findViewById(R.id.tv_jiaoche);
        tvSUV = view.findViewById(R.id.tv_suv);
        tvMPV = view.findViewById(R.id.tv_mpv);
        tvPaoche = view.findViewById(R.id.tv_paoche);
        tvPika = view.findViewById(R.id.tv_pika);
        tvOther = view.findViewById(R.id.tv_other);
        LinearLayout llJiaoche = view.findViewById(R.id.ll_jiaoche);
        LinearLayout llSuv = view.findViewById(R.id.ll_suv);
        LinearLayout llMpv = view.findViewById(R.id.ll_mpv);
        LinearLayout llPaoche = view.findViewById(R.id.ll_paoche);
        LinearLayout llPika = view.findViewById(R.id.ll_pika);
        LinearLayout llOther = view.findViewById(R.id.ll_other);
        // Opening a slot shows its grid, hides the other, loads that title's values, restyles
        // every slot from its flag, then marks this slot as open with the up arrow; doing the
        // restyle first keeps it from overwriting that mark.
        llJiaoche.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);
            setAdapter1(bean1.getList().get(0).getList(), bean1);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvJiaoche.setCompoundDrawables(null, null, drawable, null);
            tvJiaoche.setTextColor(getResources().getColor(R.color.color_3663FD));
            ivJiaoche.setImageResource(R.drawable.car_jiaoche_check);
        });
        llSuv.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);
            setAdapter1(bean1.getList().get(1).getList(), bean1);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSUV.setCompoundDrawables(null, null, drawable, null);
            tvSUV.setTextColor(getResources().getColor(R.color.color_3663FD));
            ivSUV.setImageResource(R.drawable.car_suv_check);
        });
        llMpv.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);
            setAdapter1(bean1.getList().get(2).getList(), bean1);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMPV.setCompoundDrawables(null, null, drawable, null);
            tvMPV.setTextColor(getResources().getColor(R.color.color_3663FD));
            ivMPV.setImageResource(R.drawable.car_mpv_check);
        });
        // Slot 3 hides both grids and toggles its title directly; its entry uses the title id as
        // value, and removal again relies on SelectionBean equality.
        llPaoche.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.GONE);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            if (bean1.getList().get(3).isSelect()) {
                bean1.getList().get(3).setSelect(false);
                ivPaoche.setImageResource(R.drawable.car_paoche);
                tvPaoche.setTextColor(getResources().getColor(R.color.color_333333));
                selectList.remove(new SelectionBean(bean1.getList().get(3).getName(), bean1.getName(), bean1.getList().get(3).getId()));
            } else {
                bean1.getList().get(3).setSelect(true);
                ivPaoche.setImageResource(R.drawable.car_paoche_check);
                tvPaoche.setTextColor(getResources().getColor(R.color.color_3663FD));
                selectList.add(new SelectionBean(bean1.getList().get(3).getName(), bean1.getName(), bean1.getList().get(3).getId()));
            }
            addParamView();
        });
        // Slots 4 and 5 use the second grid through setAdapter2, with the same restyle-then-mark
        // order.
        llPika.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);
            setAdapter2(bean1.getList().get(4).getList(), bean1);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPika.setCompoundDrawables(null, null, drawable, null);
            tvPika.setTextColor(getResources().getColor(R.color.color_3663FD));
            ivPika.setImageResource(R.drawable.car_pika_check);

        });
        llOther.setOnClickListener(v -> {
            mRecyclerView1.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);
            setAdapter2(bean1.getList().get(5).getList(), bean1);
            for (int i = 0; i < bean1.getList().size(); i++) {
                CarSelectionData.CarSelectionTitle title3 = bean1.getList().get(i);
                setLevelTitleBg(title3);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOther.setCompoundDrawables(null, null, drawable, null);
            tvOther.setTextColor(getResources().getColor(R.color.color_3663FD));
            ivOther.setImageResource(R.drawable.car_other_check);
        });
        // Initial styling from the current flags, so selections passed in through the intent show
        // highlighted.
        for (int i = 0; i < bean1.getList().size(); i++) {
            CarSelectionData.CarSelectionTitle title = bean1.getList().get(i);
            setLevelTitleBg(title);
        }
        return view;
    }

    /**
     * The adapter and its click handler are created once per build of the level section. Later
     * calls only swap the data through setNewData. The handler uses the adapter's current data
     * for both item lookup and the "全部" exclusivity.
     */
    private void setAdapter1(List<CarSelectionData.CarSelectionValue> list, CarSelectionData.CarSelectionBean bean1) {
        // An empty value list leaves the grid exactly as it was.
        if (!ListUtil.isNullOrEmpty(list)) {
            if (mSpecificConditionAdapter1 == null) {
                mSpecificConditionAdapter1 = new CarSpecificConditionAdapter(list);
                mSpecificConditionAdapter1.setOnItemClickListener((adapter1, view1, position) -> {
                    CarSelectionData.CarSelectionValue item = (CarSelectionData.CarSelectionValue) adapter1.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Toggle first, then make "全部" and the specific values of the shown title
                    // exclude each other: picking a value clears "全部", and picking "全部" clears the
                    // rest.
                    item.setSelect(!item.isSelect());
                    List<CarSelectionData.CarSelectionValue> shown = mSpecificConditionAdapter1.getData();
                    if (!TextUtils.equals(item.getName(), "全部")) {
                        for (int i = 0; i < shown.size(); i++) {
                            if (TextUtils.equals(shown.get(i).getName(), "全部")) {
                                shown.get(i).setSelect(false);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < shown.size(); i++) {
                            if (!TextUtils.equals(shown.get(i).getName(), "全部")) {
                                shown.get(i).setSelect(false);
                            }
                        }
                    }
                    // Rather than patching selectList, every entry of the level group is removed
                    // and rebuilt from all six titles, so entries from the other grid and from
                    // slot 3 survive. Stepping the index back keeps it on the next entry after
                    // each removal.
                    for (int i = 0; i < selectList.size(); i++) {
                        SelectionBean selectionBean = selectList.get(i);
                        if (TextUtils.equals(selectionBean.getParam(), bean1.getName())) {
                            selectList.remove(i);
                            i--;
                        }
                    }
                    // Example: a title with "全部" selected adds one entry named after the title, a
                    // title with two chosen values adds two entries named after those values, and
                    // a valueless title such as slot 3 adds itself only when selected. A title's
                    // flag becomes true when any of its values is selected.
                    for (int i = 0; i < bean1.getList().size(); i++) {
                        CarSelectionData.CarSelectionTitle title1 = bean1.getList().get(i);
                        if (!ListUtil.isNullOrEmpty(title1.getList())) {
                            boolean isSelect = false;
                            for (int j = 0; j < title1.getList().size(); j++) {
                                CarSelectionData.CarSelectionValue value = title1.getList().get(j);
                                if (value.isSelect()) {
                                    if (TextUtils.equals(value.getName(), "全部")) {
                                        selectList.add(new SelectionBean(title1.getName(), bean1.getName(), value.getId()));
                                    } else {
                                        selectList.add(new SelectionBean(value.getName(), bean1.getName(), value.getId()));
                                    }
                                    isSelect = true;
                                }
                            }
                            title1.setSelect(isSelect);
                        } else if (title1.isSelect()) {
                            selectList.add(new SelectionBean(title1.getName(), bean1.getName(), title1.getId()));
                        }
                    }
                    // Chips and count follow the rebuilt list; the grid is redrawn since several
                    // flags may have changed.
                    addParamView();
                    mSpecificConditionAdapter1.notifyDataSetChanged();
                });
                mRecyclerView1.setAdapter(mSpecificConditionAdapter1);
            } else {
                // Swaps the data into the existing adapter; the click handler reads the adapter's
                // current data, so it follows the swap.
                mSpecificConditionAdapter1.setNewData(list);
            }
        }
    }

    /**
     * This mirrors setAdapter1 for the second grid (indices 4 and 5), with its own adapter that is
     * created once per build of the level section.
     */
    private void setAdapter2(List<CarSelectionData.CarSelectionValue> list, CarSelectionData.CarSelectionBean bean1) {
        // Same empty-list rule as the first grid.
        if (!ListUtil.isNullOrEmpty(list)) {
            if (mSpecificConditionAdapter2 == null) {
                mSpecificConditionAdapter2 = new CarSpecificConditionAdapter(list);
                mSpecificConditionAdapter2.setOnItemClickListener((adapter1, view1, position) -> {
                    CarSelectionData.CarSelectionValue item = (CarSelectionData.CarSelectionValue) adapter1.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Same toggle and "全部" exclusivity, applied to the values currently shown in
                    // the second grid.
                    item.setSelect(!item.isSelect());
                    List<CarSelectionData.CarSelectionValue> shown = mSpecificConditionAdapter2.getData();
                    if (!TextUtils.equals(item.getName(), "全部")) {
                        for (int i = 0; i < shown.size(); i++) {
                            if (TextUtils.equals(shown.get(i).getName(), "全部")) {
                                shown.get(i).setSelect(false);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < shown.size(); i++) {
                            if (!TextUtils.equals(shown.get(i).getName(), "全部")) {
                                shown.get(i).setSelect(false);
                            }
                        }
                    }
                    // Same full rebuild of the level group's entries; both grids and slot 3 feed
                    // it.
                    for (int i = 0; i < selectList.size(); i++) {
                        SelectionBean selectionBean = selectList.get(i);
                        if (TextUtils.equals(selectionBean.getParam(), bean1.getName())) {
                            selectList.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < bean1.getList().size(); i++) {
                        CarSelectionData.CarSelectionTitle title1 = bean1.getList().get(i);
                        if (!ListUtil.isNullOrEmpty(title1.getList())) {
                            boolean isSelect = false;
                            for (int j = 0; j < title1.getList().size(); j++) {
                                CarSelectionData.CarSelectionValue value = title1.getList().get(j);
                                if (value.isSelect()) {
                                    if (TextUtils.equals(value.getName(), "全部")) {
                                        selectList.add(new SelectionBean(title1.getName(), bean1.getName(), value.getId()));
                                    } else {
                                        selectList.add(new SelectionBean(value.getName(), bean1.getName(), value.getId()));
                                    }
                                    isSelect = true;
                                }
                            }
                            title1.setSelect(isSelect);
                        } else if (title1.isSelect()) {
                            selectList.add(new SelectionBean(title1.getName(), bean1.getName(), title1.getId()));
                        }
                    }
                    addParamView();
                    mSpecificConditionAdapter2.notifyDataSetChanged();
                });
                mRecyclerView2.setAdapter(mSpecificConditionAdapter2);
            } else {
                // Reuses the adapter created for this build, replacing only its data.
                mSpecificConditionAdapter2.setNewData(list);
            }
        }
    }

    /**
     * Styles one slot by its title's name: a selected title gets the checked image, blue text and
     * a solid down arrow, others the plain image, grey text and a black down arrow. The "跑车"
     * slot's arrow is left untouched, and names outside the six cases are ignored.
     */
    private void setLevelTitleBg(CarSelectionData.CarSelectionTitle title) {
        if (title != null) {
            if (title.isSelect()) {
                // setBounds gives the drawable its natural size; setCompoundDrawables draws
                // nothing for a drawable without bounds.
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_blue_solid);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                switch (title.getName()) {
                    case "轿车":
                        ivJiaoche.setImageResource(R.drawable.car_jiaoche_check);
                        tvJiaoche.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvJiaoche.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "SUV":
                        ivSUV.setImageResource(R.drawable.car_suv_check);
                        tvSUV.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvSUV.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "MPV":
                        ivMPV.setImageResource(R.drawable.car_mpv_check);
                        tvMPV.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvMPV.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "跑车":
                        ivPaoche.setImageResource(R.drawable.car_paoche_check);
                        tvPaoche.setTextColor(getResources().getColor(R.color.color_3663FD));
                        break;
                    case "皮卡":
                        ivPika.setImageResource(R.drawable.car_pika_check);
                        tvPika.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvPika.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "其他":
                        ivOther.setImageResource(R.drawable.car_other_check);
                        tvOther.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvOther.setCompoundDrawables(null, null, drawable, null);
                        break;
                }
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_black);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                switch (title.getName()) {
                    case "轿车":
                        ivJiaoche.setImageResource(R.drawable.car_jiaoche);
                        tvJiaoche.setTextColor(getResources().getColor(R.color.color_333333));
                        tvJiaoche.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "SUV":
                        ivSUV.setImageResource(R.drawable.car_suv);
                        tvSUV.setTextColor(getResources().getColor(R.color.color_333333));
                        tvSUV.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "MPV":
                        ivMPV.setImageResource(R.drawable.car_mpv);
                        tvMPV.setTextColor(getResources().getColor(R.color.color_333333));
                        tvMPV.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "跑车":
                        ivPaoche.setImageResource(R.drawable.car_paoche);
                        tvPaoche.setTextColor(getResources().getColor(R.color.color_333333));
                        break;
                    case "皮卡":
                        ivPika.setImageResource(R.drawable.car_pika);
                        tvPika.setTextColor(getResources().getColor(R.color.color_333333));
                        tvPika.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case "其他":
                        ivOther.setImageResource(R.drawable.car_other);
                        tvOther.setTextColor(getResources().getColor(R.color.color_333333));
                        tvOther.setCompoundDrawables(null, null, drawable, null);
                        break;
                }
            }
        }
    }

    /**
     * Redraws the chip strip from selectList and recounts; both branches call requestData, so each
     * selection change sends exactly one count request from here.
     */
    private void addParamView() {
        if (!ListUtil.isNullOrEmpty(selectList)) {
            // The strip is rebuilt from scratch; entries named "不限" or "全部" stay in selectList and
            // in the query but get no chip, and if every entry is filtered out, the strip's
            // visibility is left as it was.
            llParams.removeAllViews();
            for (SelectionBean item : selectList) {
                if (item != null && !TextUtils.equals(item.getName(), "不限") && !TextUtils.equals(item.getName(), "全部")) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_car_specific_flow_layout, null);
                    TextView tvCondition = view.findViewById(R.id.tv_condition);
                    tvCondition.setText(item.getName());
                    // Same removal handling as the chips built in onCreate: drop the entry, clear
                    // matching flags by name in every group, restore "不限" or recompute title
                    // flags, then rebuild the panel and recount.
                    tvCondition.setOnClickListener(v -> {
                        llParams.removeView(view);
                        selectList.remove(item);
                        if (ListUtil.isNullOrEmpty(selectList)) {
                            mHorizontalScrollView.setVisibility(View.GONE);
                        }
                        if (!ListUtil.isNullOrEmpty(mBeanList)) {
                            for (CarSelectionData.CarSelectionBean bean : mBeanList) {
                                if (bean != null && !ListUtil.isNullOrEmpty(bean.getList())) {
                                    for (CarSelectionData.CarSelectionTitle title : bean.getList()) {
                                        if (title != null) {
                                            if (ListUtil.isNullOrEmpty(title.getList())) {
                                                if (TextUtils.equals(title.getName(), item.getName())) {
                                                    title.setSelect(false);
                                                    boolean isTitleSelect = false;
                                                    for (CarSelectionData.CarSelectionTitle title2 : bean.getList()) {
                                                        if (title2.isSelect()) {
                                                            isTitleSelect = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!isTitleSelect) {
                                                        for (CarSelectionData.CarSelectionTitle title2 : bean.getList()) {
                                                            if (TextUtils.equals(title2.getName(), "不限")) {
                                                                title2.setSelect(true);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                boolean isTitleSelect = false;
                                                for (CarSelectionData.CarSelectionValue value : title.getList()) {
                                                    if (TextUtils.equals(value.getName(), item.getName())
                                                            || (TextUtils.equals(title.getName(), item.getName()) && TextUtils.equals(value.getName(), "全部"))) {
                                                        value.setSelect(false);
                                                    }
                                                    if (value.isSelect()) {
                                                        isTitleSelect = true;
                                                    }
                                                }
                                                title.setSelect(isTitleSelect);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The rebuild also recreates the price and level sections, so their fields
                        // and adapters point at the new views afterwards.
                        initRightContent();
                        requestData();
                    });
                    llParams.addView(view);
                    mHorizontalScrollView.setVisibility(View.VISIBLE);
                }
            }
            requestData();
        } else {
            // With nothing chosen, the strip is emptied and hidden and the count is requested
            // without any filters.
            llParams.removeAllViews();
            mHorizontalScrollView.setVisibility(View.GONE);
            requestData();
        }
    }
}
