/*
 * Shows sales figures for one car type, passed in through the launch intent, as two pie charts and
 * a monthly line chart. Once the presenter loader finishes, loaderFinish asks for the selectable
 * month range. onData receives that range, builds the month picker from it, sets both start and
 * end to the range's last month and calls requestData. The sales reply then comes back through
 * onData and feeds initPieChart twice and initLineChart once. The click handler sets isStart
 * before showing the picker, and the picker callback reads it together with startTime and endTime
 * to decide which bound to change.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.bean.CarSaleQuerySingleBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.utils.ListUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 车型销量查询
 */
public class CarSaleQuerySingleActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_pie1)
    TextView tvPie1;

    @BindView(R.id.tv_pie2)
    TextView tvPie2;

    @BindView(R.id.pie_chart1)
    PieChart pieChart1;

    @BindView(R.id.pie_chart2)
    PieChart pieChart2;

    @BindView(R.id.line_chart)
    LineChart lineChart;

    private Unbinder unbinder;

    /**
     * isStart tells the picker callback whether the start or the end month was tapped.
     * loadFinished makes sure a repeated loaderFinish call does not fetch the range again.
     */
    private boolean isStart, loadFinished;
    /**
     * carType comes from the intent. startTime and endTime hold the range bounds as text, first
     * the server's end date and later picker values in yyyy-MM form, and both stay null until the
     * range reply arrives.
     */
    private String carType, startTime, endTime;
    /**
     * This stays null until the range reply builds it, so taps on the month fields do nothing
     * before then.
     */
    private TimePickerView pvTime;

    /**
     * Slice and value-label colors for both pie charts, taken in slice order; the chart library
     * cycles the list when there are more slices than colors.
     */
    private final Integer[] PIE_COLORS = new Integer[]{
            Color.parseColor("#3663FD"), Color.parseColor("#FF9717"),
            Color.parseColor("#926BFF"), Color.parseColor("#FF3535"),
            Color.parseColor("#333333"),
    };

    /**
     * Starts the screen with the car type in the carType extra, which onCreate reads back.
     */
    public static void start(Context context, String carType) {
        Intent intent = new Intent(context, CarSaleQuerySingleActivity.class);
        intent.putExtra("carType", carType);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before onCreate reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_query_single);
        // Binding must come before the ImmersionBar call and the title texts below, because they
        // use the bound views.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();

        carType = getIntent().getStringExtra("carType");
        // With no car type, the title and pie captions keep their layout text, and requestData
        // never sends a query.
        if (!TextUtils.isEmpty(carType)) {
            tvTitle.setText(String.format("%s销量", carType));
            tvPie1.setText(String.format("%s/全部占比", carType));
            tvPie2.setText(String.format("%s/各级别占比", carType));
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is created through a loader, which is why the first request is made in
        // loaderFinish rather than in onCreate.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();

        if (!loadFinished) {
            // Only the range is fetched here; the sales query waits for the range reply because it
            // needs both months.
            mPresenter.getCarSaleTimeCondition();
            loadFinished = true;
        }
    }

    /**
     * 获取销量数据
     */
    private void requestData() {
        // The query is sent only when the presenter exists and the car type, start and end are all
        // non-empty; otherwise the call is skipped without notice.
        if (mPresenter != null && !TextUtils.isEmpty(carType)
                && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mPresenter.getCarQuerySingle(carType, startTime, endTime);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_start_time:
                // Before the range reply, pvTime is null and the tap is ignored. isStart must be
                // set before show so that the picker callback updates the right bound.
                if (pvTime != null) {
                    isStart = true;
                    pvTime.show();
                }
                break;

            case R.id.tv_end_time:
                if (pvTime != null) {
                    isStart = false;
                    pvTime.show();
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // 可选时间范围
            case Constant.REQUEST_CAR_SALE_TIME:
                // In the range reply, each date is split on '-' and its first two parts are read
                // as year and month, so a yyyy-MM value yields a year part and a month part.
                CarSaleTimeBean timeBean = (CarSaleTimeBean) data;
                if (timeBean != null && !TextUtils.isEmpty(timeBean.getStart_date())
                        && !TextUtils.isEmpty(timeBean.getEnd_date())) {
                    String[] start = timeBean.getStart_date().split("-");
                    String[] end = timeBean.getEnd_date().split("-");
                    // Both bounds need at least two parts, and parseInt throws
                    // NumberFormatException on a non-numeric part.
                    if (start.length > 1 && end.length > 1) {
                        initTimeDialog(Integer.parseInt(start[0]), Integer.parseInt(start[1]), Integer.parseInt(end[0]), Integer.parseInt(end[1]));
                        // 默认结束时间
                        startTime = timeBean.getEnd_date();
                        // startTime also takes the end date, so the first query covers only the
                        // last available month.
                        endTime = timeBean.getEnd_date();
                        tvStartTime.setText(startTime);
                        tvEndTime.setText(endTime);
                        // This is the first sales query; later ones come from the picker callback.
                        requestData();
                    }
                }
                break;

            // 单车型销量数据
            case Constant.REQUEST_CAR_SALE_SINGLE:
                CarSaleQuerySingleBean singleBean = (CarSaleQuerySingleBean) data;
                // Each of the three sections is drawn only if its part of the reply is present; a
                // missing part leaves that chart as it was.
                if (singleBean != null) {
                    // 饼图一
                    CarSaleQuerySingleBean.CarSaleBean saleBean1 = singleBean.getIn_all();
                    if (saleBean1 != null) {
                        // Only the first pie shows a legend.
                        initPieChart(pieChart1, saleBean1.getData(), true);
                    }

                    // 饼图二
                    CarSaleQuerySingleBean.CarSaleBean saleBean2 = singleBean.getIn_each();
                    if (saleBean2 != null) {
                        initPieChart(pieChart2, saleBean2.getData(), false);
                    }

                    // 折线
                    CarSaleQuerySingleBean.CarSaleBarBean saleBarBean = singleBean.getList_data();
                    if (saleBarBean != null) {
                        initLineChart(saleBarBean.getMonth_data(), saleBarBean.getSales_data());
                    }
                }
                break;
        }
    }

    /**
     * Builds one donut chart from name/value pairs, and leaves the chart untouched when the list
     * is null or empty. Slices show each value's share of the total while the centre shows the raw
     * sum, e.g. values 30 and 10 give slices of 75% and 25% and centre text 40.
     */
    private void initPieChart(PieChart pieChart, List<CarSaleQuerySingleBean.CarSalePieBean> list, boolean isLegend) {
        if (!ListUtil.isNullOrEmpty(list)) {
            ArrayList<PieEntry> entries = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                // The sum is used only for the centre text; the percentages come from
                // setUsePercentValues.
                sum += list.get(i).getValue();
                entries.add(new PieEntry(list.get(i).getValue(), list.get(i).getName()));
            }
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setExtraOffsets(5, 10, 5, 5);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterText(sum + "");

            // 圆环中间的字体
            pieChart.setDrawCenterText(true);
            // Overrides the offsets set a few lines up, so the values in effect are 20 on the left
            // and right and 0 at the top and bottom.
            pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

            // 中间有洞洞
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            // 半透明圆环颜色
            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(110);
            // 中间的洞洞的半径
            pieChart.setHoleRadius(58f);
            pieChart.setTransparentCircleRadius(61f);
            // 设置中间圆环的文字
            pieChart.setDrawCenterText(true);
            pieChart.setRotationAngle(0);
            // enable rotation of the chart by touch
            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);

            // 设置图例样式
            Legend l = pieChart.getLegend();
            l.setEnabled(isLegend);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

            // 饼图数据集
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            // 间隙
            pieDataSet.setSliceSpace(0f);
            // 选中时的偏移
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setColors(Arrays.asList(PIE_COLORS));

            // 线和字的颜色
            pieDataSet.setValueLineColor(Color.parseColor("#A9A9A9"));
            pieDataSet.setValueTextColors(Arrays.asList(PIE_COLORS));
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData pieData = new PieData(pieDataSet);
            // Given the chart, PercentFormatter adds a percent sign to the values that
            // setUsePercentValues has already converted.
            pieData.setValueFormatter(new PercentFormatter(pieChart));
            pieData.setValueTextSize(12f);

            pieChart.setData(pieData);
            // Clears any slice highlighted on the previous data before redrawing.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }
    }

    /**
     * Draws monthly sales as a line, with the months as x labels. Both lists are first reversed in
     * place, so the caller's lists change and the last element is plotted first, e.g. a reply
     * ordered [c, b, a] plots as a, b, c from left to right. Entries are built by index over
     * yList, so xList must be at least as long.
     */
    private void initLineChart(List<String> xList, List<Integer> yList) {
        if (!ListUtil.isNullOrEmpty(xList) && !ListUtil.isNullOrEmpty(yList)) {
            Collections.reverse(xList);
            Collections.reverse(yList);

            ArrayList<Entry> entries = new ArrayList<>();
            // max tracks the largest sales value for the y-axis ceiling; because it starts at 0,
            // data that is all zero or negative still gets a ceiling of 2.
            Integer max = 0;
            for (int i = 0; i < yList.size(); i++) {
                // The x value is the index, and the month text is stored as the entry's data; the
                // axis labels come from the formatter below, not from this data.
                entries.add(new Entry(i, yList.get(i), xList.get(i)));
                if (yList.get(i) > max) {
                    max = yList.get(i);
                }
            }

            lineChart.setBackgroundColor(Color.WHITE);
            lineChart.getDescription().setEnabled(false);
            lineChart.setDrawBorders(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(true);
            lineChart.setPinchZoom(false);

            XAxis xAxis = lineChart.getXAxis();
            // 设置x轴的显示位置
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // 是否绘制与x轴平行的线
            xAxis.setDrawAxisLine(true);
            // 是否绘制网格线
            xAxis.setDrawGridLines(false);
            // Maps x index i to xList[i], which lines up because the entries use indices 0 to n-1
            // after the same reversal.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));
            xAxis.setAxisLineColor(getResources().getColor(R.color.ccc));
            // 颗粒，大于0
            xAxis.setGranularity(1f);
            // Granularity 1 keeps labels on whole indices so that zooming never shows a label
            // between two months; at most 7 labels are drawn.
            xAxis.setLabelCount(7, false);

            // 左轴
            YAxis axisLeft = lineChart.getAxisLeft();
            // 是否启用y轴
            axisLeft.setEnabled(true);
            // 是否绘制与y轴平行的线
            axisLeft.setDrawAxisLine(true);
            // 是否绘制网格线
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisLineColor(getResources().getColor(R.color.ccc));
            // 颗粒，大于0
            axisLeft.setGranularity(1f);
            axisLeft.setLabelCount(5, false);
            // The ceiling is two above the peak, e.g. a peak of 58 gives an axis up to 60, which
            // leaves room above the line.
            axisLeft.setAxisMaximum(max + 2);

            // 右轴
            YAxis axisRight = lineChart.getAxisRight();
            // 是否启用y轴
            axisRight.setEnabled(true);
            // 是否绘制与y轴平行的线
            axisRight.setDrawAxisLine(false);
            // 是否绘制网格线
            axisRight.setDrawGridLines(false);
            // The right axis is enabled but has transparent labels and no axis line, so it still
            // takes up label space on the right without showing anything.
            axisRight.setTextColor(Color.TRANSPARENT);
            axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            // 设置图例是否开启
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);

            // 折线数据集，依附左轴
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.color_3663FD));
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawValues(false);

            // 折线数据
            LineData data = new LineData(lineDataSet);

            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /**
     * Builds the year-month picker, limited to the server's range and opening on the last month.
     * Months arrive 1-based but Calendar counts from 0, hence the minus one, e.g. month 3 becomes
     * index 2; the day is fixed at 1.
     */
    private void initTimeDialog(int startYear, int startMonth, int endYear, int endMonth) {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMonth - 1, 1);
        endDate.set(endYear, endMonth - 1, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                // The picked month and the stored bound are both reduced to yyyy-MM text and
                // parsed back, so they compare at month precision. Equal months are accepted, and
                // only a start later than the end is refused with a toast.
                if (isStart) {
                    String time = formatter.format(date);
                    Date date_inv = formatter.parse(time);
                    Date date_end = formatter.parse(endTime);

                    if (date_inv.getTime() > date_end.getTime()) {
                        ToastUtils.showToast(this, "开始时间需要小于结束时间哦~~");
                    } else {
                        startTime = time;
                        tvStartTime.setText(time);
                        requestData();
                    }
                } else {
                    String time = formatter.format(date);
                    // Mirrors the start check: the new end month must not be earlier than the
                    // current start.
                    Date date_now = formatter.parse(startTime);
                    Date date_t = formatter.parse(time);
                    if (date_now.getTime() > date_t.getTime()) {
                        ToastUtils.showToast(this, "开始时间需要小于结束时间哦~~");
                    } else {
                        endTime = time;
                        tvEndTime.setText(time);
                        requestData();
                    }
                }
            } catch (ParseException e) {
                // A stored bound that the yyyy-MM pattern cannot parse ends up here, and the pick
                // is then ignored with no message.
                e.printStackTrace();
            }
        }).setDate(endDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, v -> {
            final TextView tvSure = v.findViewById(R.id.tv_submit);
            final TextView tvCancel = v.findViewById(R.id.tv_cancel);

            tvCancel.setOnClickListener(v1 -> pvTime.dismiss());
            tvSure.setOnClickListener(v12 -> {
                // The custom layout supplies its own buttons, so confirm must call returnData to
                // run the selection callback above, then dismiss.
                pvTime.returnData();
                pvTime.dismiss();
            });
        }).setContentTextSize(18).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }
}
