/*
 * Compares monthly car sales for up to five brands, vendors or series over a chosen month range.
 * When the presenter loader first finishes, the screen asks for the available time range. That
 * reply bounds a year-month picker and seeds the start and end months. Comparison items arrive as
 * CAR_CONTRAST events, are checked against the current list, and are added to the adapter. Each
 * change to the items or the months calls requestData. It joins the item ids into pipe-separated
 * groups for the presenter. The contrast reply is drawn as a line chart plus a month-by-item
 * table.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSaleContrastAdapter;
import com.elvalia.app.uinew.car.bean.CarSaleContrastBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.widget.free.Data;
import com.elvalia.app.uinew.car.widget.free.FreeRecyclerView;
import com.elvalia.app.uinew.car.widget.free.HeaderWrapper;
import com.elvalia.app.uinew.car.widget.free.TabAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Results from the presenter come back through onData, keyed by request type.
 */
public class CarSaleQueryContrastActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout      rlTitle;
    @BindView(R.id.tv_time)
    TextView            tvTime;
    @BindView(R.id.recycler_view)
    RecyclerView        mRecyclerView;
    @BindView(R.id.line_chart)
    LineChart           lineChart;
    @BindView(R.id.recycler_view1)
    FreeRecyclerView    mRecyclerView1;
    @BindView(R.id.tv_select_time)
    TextView            tvSelectTime;
    @BindView(R.id.tv_start_time)
    TextView            tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView            tvEndTime;
    @BindView(R.id.ll_content)
    LinearLayout        llContent;
    @BindView(R.id.ll_middle)
    LinearLayout        llMiddle;
    @BindView(R.id.ll_bottom)
    RelativeLayout      llBottom;

    private Unbinder            unbinder;
    private TimePickerView      pvTime;
    /**
     * Set just before the shared picker opens, so its callback knows whether the chosen month is
     * the start or the end.
     */
    private boolean             isStart;
    /**
     * Both months are kept as year-month strings in the picker's format; requestData only sends a
     * request when both are non-empty.
     */
    private String              startTime;
    private String              endTime;
    private CarSaleContrastAdapter mCarSaleContrastAdapter;
    /**
     * Makes the time-range request run only once, even if loaderFinish is called again.
     */
    private boolean loadFinished;

    public static void start(Context context) {
        Intent starter = new Intent(context, CarSaleQueryContrastActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the bound views and listeners are released.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_query_contrast);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(CarSaleQueryContrastActivity.this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        // The adapter starts without data, so later code checks getData with ListUtil before using
        // it.
        mCarSaleContrastAdapter = new CarSaleContrastAdapter(null);
        // Tapping a row removes that item and asks again. If the list is now empty and both months
        // are set, requestData hides the chart and table and shows a prompt.
        mCarSaleContrastAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCarSaleContrastAdapter.getData().remove(position);
            mCarSaleContrastAdapter.notifyDataSetChanged();

            requestData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(mCarSaleContrastAdapter);

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView1.setNestedScrollingEnabled(false);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader creates the presenter from this factory, each time with a new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            // Fetches the selectable month range; onData uses the reply to build the picker.
            mPresenter.getCarSaleTimeCondition();
            loadFinished = true;
        }
    }

    /**
     * Five colors, one per comparison slot. initChart picks a color by the item's position, and
     * the table adapter receives the same array.
     */
    private final int[] LINE_COLORS = {Color.parseColor("#FF9717"), Color.parseColor("#3663FD"),
            Color.parseColor("#926BFF"), Color.parseColor("#FF3535"), Color.parseColor("#333333")};

    @OnClick({R.id.iv_left, R.id.tv_add_car, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_select_time, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_car:
                // With five items already chosen, a toast is shown and the picker screen is not
                // opened.
                if (!ListUtil.isNullOrEmpty(mCarSaleContrastAdapter.getData())) {
                    if (mCarSaleContrastAdapter.getData().size() >= 5) {
                        ToastUtils.showToast(activity, "每次对比的车不能超过5条");
                        return;
                    }
                }
                // The first item's flag is passed on so the next pick stays at the same level
                // (brand, vendor or series); with an empty list 0 is passed.
                if (!ListUtil.isNullOrEmpty(mCarSaleContrastAdapter.getData())) {
                    CarSaleQueryBrandActivity.start(CarSaleQueryContrastActivity.this, mCarSaleContrastAdapter.getData().get(0).getFlag());
                } else {
                    CarSaleQueryBrandActivity.start(CarSaleQueryContrastActivity.this, 0);
                }
                break;
            case R.id.tv_end_time:
                // pvTime stays null until the time range has loaded, so month taps before then do
                // nothing.
                if (pvTime != null) {
                    isStart = false;
                    pvTime.show();
                }
                break;
            case R.id.tv_start_time:
                if (pvTime != null) {
                    isStart = true;
                    pvTime.show();
                }
                break;
            case R.id.tv_select_time:
                Drawable drawable;
                // Toggles the time panel and swaps the arrow icon to match.
                if (llContent.getVisibility() == View.VISIBLE) {
                    llContent.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.arrow_up_gray);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    drawable = getResources().getDrawable(R.drawable.arrow_down_gray);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its natural size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSelectTime.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.tv_reset:
                // Only acts when items exist. It clears the list, hides the results and empties
                // both months, so the next requestData asks for a time range again.
                if (!ListUtil.isNullOrEmpty(mCarSaleContrastAdapter.getData())) {
                    mCarSaleContrastAdapter.getData().clear();
                    mCarSaleContrastAdapter.notifyDataSetChanged();
                    llMiddle.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    startTime = "";
                    endTime = "";
                    tvStartTime.setText("");
                    tvEndTime.setText(endTime);
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter and may start a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        switch (obj.getEventCode()) {
            case EventKey.CAR_CONTRAST:
                CarContrastEvent newEvent = (CarContrastEvent) obj.getO();
                if (newEvent != null) {
                    List<CarContrastEvent> data = mCarSaleContrastAdapter.getData();
                    // The first item fixes the comparison level; an empty list accepts any level.
                    if (ListUtil.isNullOrEmpty(data)) {
                        data = new ArrayList<>();
                    } else {
                        // Levels cannot be mixed: a vendor event added to a list of brands is
                        // rejected with a toast.
                        if (data.get(0).getFlag() != newEvent.getFlag()) {
                            ToastUtils.showToast(activity, "请选择同一类型的车");
                            return;
                        }
                        // Rejects duplicates by the id of the list's level: brand id for 1, group
                        // id for 2, series id for 3. For example, adding series X twice shows a
                        // toast the second time and leaves the list unchanged.
                        if (newEvent.getFlag() == 1) {
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getBrandId(), newEvent.getBrandId())) {
                                    ToastUtils.showToast(activity, "请选择不同的品牌");
                                    return;
                                }
                            }
                        } else if (newEvent.getFlag() == 2) {
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getGroupId(), newEvent.getGroupId())) {
                                    ToastUtils.showToast(activity, "请选择不同的厂商");
                                    return;
                                }
                            }
                        } else if (newEvent.getFlag() == 3) {
                            for (int i = 0; i < data.size(); i++) {
                                CarContrastEvent carContrastEvent = data.get(i);
                                if (TextUtils.equals(carContrastEvent.getSeriesId(), newEvent.getSeriesId())) {
                                    ToastUtils.showToast(activity, "请选择不同的车系");
                                    return;
                                }
                            }
                        }
                    }
                    // The event is appended and the list is handed back to the adapter, so the new
                    // row shows before the request is sent.
                    data.add(newEvent);
                    mCarSaleContrastAdapter.setNewData(data);
                    requestData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current items and months; if a month or the item list is
     * missing, it shows a prompt and hides the chart and table instead.
     */
    private void requestData() {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (ListUtil.isNullOrEmpty(mCarSaleContrastAdapter.getData())) {
                ToastUtils.showToast(CarSaleQueryContrastActivity.this, "请选择对比项");
                llMiddle.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            StringBuilder brand = new StringBuilder();
            StringBuilder group = new StringBuilder();
            StringBuilder series = new StringBuilder();
            // Every item shares one level, so each builder gets the same number of parts. For
            // example, two vendor items (b1, g1) and (b2, g2) give brandGroup "b1|b2" and
            // vendorGroup "g1|g2"; seriesGroup stays empty. Flags outside 1 to 3 add nothing.
            for (int i = 0; i < mCarSaleContrastAdapter.getData().size(); i++) {
                CarContrastEvent carContrastEvent = mCarSaleContrastAdapter.getData().get(i);
                switch (carContrastEvent.getFlag()) {
                    case 1:
                        // The first item replaces the empty builder rather than appending, so the
                        // joined string has no leading separator.
                        if (i == 0) {
                            brand = new StringBuilder(carContrastEvent.getBrandId());
                        } else {
                            brand.append("|");
                            brand.append(carContrastEvent.getBrandId());
                        }
                        break;
                    case 2:
                        if (i == 0) {
                            brand = new StringBuilder(carContrastEvent.getBrandId());
                            group = new StringBuilder(carContrastEvent.getGroupId());
                        } else {
                            brand.append("|");
                            brand.append(carContrastEvent.getBrandId());
                            group.append("|");
                            group.append(carContrastEvent.getGroupId());
                        }
                        break;
                    case 3:
                        if (i == 0) {
                            brand = new StringBuilder(carContrastEvent.getBrandId());
                            group = new StringBuilder(carContrastEvent.getGroupId());
                            series = new StringBuilder(carContrastEvent.getSeriesId());
                        } else {
                            brand.append("|");
                            brand.append(carContrastEvent.getBrandId());
                            group.append("|");
                            group.append(carContrastEvent.getGroupId());
                            series.append("|");
                            series.append(carContrastEvent.getSeriesId());
                        }
                        break;
                    default:
                        break;
                }
            }
            // Only non-empty groups go into the map, so a brand-level query sends just brandGroup.
            if (!TextUtils.isEmpty(brand.toString())) {
                map.put("brandGroup", brand.toString());
            }
            if (!TextUtils.isEmpty(group.toString())) {
                map.put("vendorGroup", group.toString());
            }
            if (!TextUtils.isEmpty(series.toString())) {
                map.put("seriesGroup", series.toString());
            }
            // Before the loader has delivered the presenter, the request is silently skipped.
            if (mPresenter != null) {
                mPresenter.getCarQueryContrast(startTime, endTime, map);
            }
        } else {
            ToastUtils.showToast(CarSaleQueryContrastActivity.this, "请选择时间");
            llMiddle.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // sale time range loaded
            case Constant.REQUEST_CAR_SALE_TIME:
                CarSaleTimeBean carSaleTimeBean = (CarSaleTimeBean) data;
                if (carSaleTimeBean != null) {
                    // The start and end dates must both be present, and must each split on dashes
                    // into at least a year and a month part. Integer.parseInt throws on parts that
                    // are not numbers, and nothing here catches it.
                    if (!TextUtils.isEmpty(carSaleTimeBean.getStart_date()) && !TextUtils.isEmpty(carSaleTimeBean.getEnd_date())) {
                        String[] start = carSaleTimeBean.getStart_date().split("-");
                        String[] end = carSaleTimeBean.getEnd_date().split("-");
                        if (start.length > 1 && end.length > 1) {
                            int mStartYear = Integer.parseInt(start[0]);
                            int mStartMonth = Integer.parseInt(start[1]);
                            int mEndYear = Integer.parseInt(end[0]);
                            int mEndMonth = Integer.parseInt(end[1]);
                            // The picker must be built before the months are set, so the start and
                            // end views have something to open.
                            initTimeDialog(mStartYear, mStartMonth, mEndYear, mEndMonth);
                            // Both months start at the latest available month. No request is sent
                            // here; the first one comes when an item is added or a month is
                            // picked.
                            startTime = carSaleTimeBean.getEnd_date();
                            endTime = carSaleTimeBean.getEnd_date();
                            tvStartTime.setText(startTime);
                            tvEndTime.setText(endTime);
                        }
                    }
                }
                break;
            // contrast result loaded
            case Constant.REQUEST_CAR_SALE_CONTRAST:
                CarSaleContrastBean carSaleContrastBean = (CarSaleContrastBean) data;
                // Shows the result sections, then fills the chart and the table from the same
                // reply.
                if (carSaleContrastBean != null) {
                    llMiddle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    initChart(carSaleContrastBean.getMonth_data(), carSaleContrastBean.getData());
                    initFreeTable(carSaleContrastBean);
                }
                break;
        }
    }

    /**
     * The header row is a label cell followed by one column per item name. The body has one row
     * per month, holding each item's sales for that month in item order. For example, 2 items over
     * 3 months give a 3-cell header and 3 rows of 2 values. Every item's sales_data must have at
     * least as many entries as month_data.
     */
    private void initFreeTable(CarSaleContrastBean carSaleContrastBean) {
        // Shows the queried range above the table.
        tvTime.setText(String.format("(%s-%s)", startTime, endTime));
        View item = View.inflate(this, R.layout.wide_item, null);
        TextView     tv = (TextView) item.findViewById(R.id.tv);
        tv.setText("统计月份");
        LinearLayout tab = (LinearLayout) item.findViewById(R.id.tab_root);
        for (int i = 0; i < carSaleContrastBean.getData().size(); i++) {
            View view = View.inflate(this, R.layout.wide_table, null);
            TextView wideContent = (TextView) view.findViewById(R.id.wide_content);
            wideContent.setText(carSaleContrastBean.getData().get(i).getName());
            tab.addView(view);
        }
        List<Data> dataList = new ArrayList<>();
        for (int i = 0; i < carSaleContrastBean.getMonth_data().size(); i++) {
            List<String> stringList = new ArrayList<>();
            for (int j = 0; j < carSaleContrastBean.getData().size(); j++) {
                // The string concatenation turns each sales number into cell text.
                stringList.add("" + carSaleContrastBean.getData().get(j).getSales_data().get(i));
            }
            Data data = new Data();
            data.setName(carSaleContrastBean.getMonth_data().get(i));
            data.setArray(stringList);
            dataList.add(data);
        }
        // HeaderWrapper places the name row above the month rows built by TabAdapter, which also
        // gets the line colors.
        HeaderWrapper headerWrapper = new HeaderWrapper<>(mRecyclerView1, new TabAdapter(dataList, mRecyclerView1, LINE_COLORS));
        headerWrapper.addHeaderView(item);
        mRecyclerView1.setAdapter(headerWrapper);
    }

    /**
     * Builds the single month picker used for both the start and the end month. The wheels are
     * limited to the server's range, opened at its last month, and show only year and month.
     */
    private void initTimeDialog(int mStartYear, int mStartMonth, int mEndYear, int mEndMonth) {
        Calendar startDate    = Calendar.getInstance();
        // Calendar months count from zero, so the 1-based server month is lowered by one; day 1
        // pins each bound to the start of its month.
        startDate.set(mStartYear, mStartMonth - 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(mEndYear, mEndMonth - 1, 1);

        // Each pick is formatted as a year-month string and parsed back, so the comparison ignores
        // the day and the time. A start later than the current end (or an end earlier than the
        // current start) shows a toast and changes nothing. Equal months are accepted; when the
        // other bound is empty, the pick is compared with itself.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                if (isStart) {
                    String str    = sdf.format(date);
                    Date   date1  = sdf.parse(str);
                    Date   date11 = TextUtils.isEmpty(endTime) ? date1 : sdf.parse(endTime);
                    if (date1.getTime() > date11.getTime()) {
                        ToastUtils.showToast(CarSaleQueryContrastActivity.this, "开始时间需要小于结束时间哦~~");
                    } else {
                        startTime = str;
                        tvStartTime.setText(startTime);
                        requestData();
                    }
                } else {
                    String str    = sdf.format(date);
                    Date   date1  = TextUtils.isEmpty(startTime) ? sdf.parse(str) : sdf.parse(startTime);
                    Date   date11 = sdf.parse(str);
                    if (date1.getTime() > date11.getTime()) {
                        ToastUtils.showToast(CarSaleQueryContrastActivity.this, "开始时间需要小于结束时间哦~~");
                    } else {
                        endTime = str;
                        tvEndTime.setText(endTime);
                        requestData();
                    }
                }
            } catch (ParseException e) {
                // If parsing fails, only the stack trace is printed and the pick is dropped.
                e.printStackTrace();
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)/*起始终止年月日设定*/
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // Custom layout: cancel only closes the picker, while submit calls returnData
                    // to fire the selection callback and then closes it. pvTime is already
                    // assigned by build before either button can be clicked.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    ivCancel.setOnClickListener(clicked -> pvTime.dismiss());
                    tvSubmit.setOnClickListener(clicked -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Returns early on an empty month list or item list, leaving the previous chart as it is.
     * Otherwise it reverses both lists in place, which changes their order for any later reader of
     * the same lists.
     */
    private void initChart(List<String> month_data, List<CarSaleContrastBean.CarSaleContrastData> data) {
        if (ListUtil.isNullOrEmpty(month_data)) return;
        if (ListUtil.isNullOrEmpty(data)) return;
        Collections.reverse(month_data);
        Collections.reverse(data);

        ArrayList<ILineDataSet> dataSets  = new ArrayList<>();
        int                     maxValues = 0;
        // One line per item. Null items and items without sales are skipped, but colors are still
        // chosen by the item's original position.
        for (int i = 0; i < data.size(); i++) {
            CarSaleContrastBean.CarSaleContrastData carSaleContrastData = data.get(i);
            if (carSaleContrastData == null) continue;
            if (ListUtil.isNullOrEmpty(carSaleContrastData.getSales_data())) continue;
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < carSaleContrastData.getSales_data().size(); j++) {
                // x is the month index, y is the sales value, and the month label rides along as
                // the entry's data. This needs month_data to be at least as long as each sales
                // list.
                entries.add(new Entry(j, carSaleContrastData.getSales_data().get(j), month_data.get(j)));
                // Tracks the highest sale across all lines so the left axis can be capped above
                // it.
                if (carSaleContrastData.getSales_data().get(j) > maxValues) {
                    maxValues = carSaleContrastData.getSales_data().get(j);
                }
            }
            // Each line sits on the left axis, is 2 wide, and draws no point circles or value
            // labels.
            LineDataSet lineDataSet = new LineDataSet(entries, carSaleContrastData.getName());
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setLineWidth(2);
            lineDataSet.setColor(LINE_COLORS[i]);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);
            dataSets.add(lineDataSet);
        }

        // enable touch gestures
        lineChart.setBackgroundColor(Color.WHITE);
        // Drag and per-axis scaling are enabled; pinch zoom is off.
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);

        // no pinch zoom, the axes scale separately
        lineChart.setPinchZoom(false);

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        // The formatter maps each whole x index to its month label; granularity 1 keeps it from
        // labelling positions between months.
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(month_data));
        lineChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.ccc));
        lineChart.getXAxis().setAxisLineWidth(1);
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setLabelCount(7, false);

        // 是否绘制左侧的轴线
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setGranularity(1f);
        lineChart.getAxisLeft().setLabelCount(5, false);
        // Adds fixed headroom above the largest sale: a peak of 4200 makes the top of the axis
        // 5200.
        lineChart.getAxisLeft().setAxisMaximum(maxValues + 1000);
        lineChart.getAxisLeft().setDrawAxisLine(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setAxisLineColor(getResources().getColor(R.color.ccc));
        // 是否绘制右侧的轴线
        lineChart.getAxisRight().setEnabled(false);

        // The legend is disabled, so the layout settings below only matter if it is turned back
        // on.
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        LineData lineData = new LineData(dataSets);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MathUtil.round(value, 0);
            }
        });
        // Setting new data and invalidating redraws the chart with the new lines.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
}
