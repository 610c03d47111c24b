/*
 * Shows a sales overview screen. Once the presenter loader is ready, it requests the selectable
 * month range. That reply (case 49 in onData) builds the month picker, shows the end month in the
 * time label and requests overview data for that month. The overview reply (case 52) fills a pie
 * chart from the gailan list and a grouped bar chart from the tongbi and huanbi lists. Picking
 * another month stores it in time and repeats the overview request, so both charts redraw for each
 * selection; the other buttons open the contrast screen or the single-type screen for a fixed body
 * type.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.bean.CarSaleQueryBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车型销量-查销量（销量总览）
 */
public class CarSaleQueryActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView{

    /**
     * Set after the first loaderFinish so the month-range request is sent only once, even if
     * loaderFinish runs again on the same instance.
     */
    private boolean loadFinished;
    private Unbinder unbinder;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.bar_chart)
    BarChart barChart;

    public static void start(Context context) {
        Intent starter = new Intent(context, CarSaleQueryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and removes their click listeners; unbinder is
        // null only if onCreate never reached the bind call.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_query);
        // Binding must follow setContentView so that rlTitle exists when ImmersionBar uses it as
        // the title bar below.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int i, Bundle bundle) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Only the month range is requested here; the overview request needs a valid month, so
        // onData sends it once the range arrives.
        if (!loadFinished) {
            mPresenter.getCarSaleTimeCondition();
            loadFinished = true;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_car_contrast, R.id.tv_car_jiao, R.id.tv_car_mpv, R.id.tv_car_suv, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_contrast:
                CarSaleQueryContrastActivity.start(this);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_car_jiao:
                // The three body-type buttons differ only in the literal string passed to the
                // single screen.
                CarSaleQuerySingleActivity.start(this, "轿车");
                break;
            case R.id.tv_car_suv:
                CarSaleQuerySingleActivity.start(this, "SUV");
                break;
            case R.id.tv_car_mpv:
                CarSaleQuerySingleActivity.start(this, "MPV");
                break;
            case R.id.tv_time:
                // pvTime stays null until the month range has arrived and initTimeDialog has run,
                // so taps on the time label before then do nothing.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SALE_TIME: // 筛选时间
                CarSaleTimeBean time = (CarSaleTimeBean) data;
                // A missing bean or an empty start or end date leaves the picker unbuilt and sends
                // no overview request.
                if (time == null
                        || TextUtils.isEmpty(time.getStart_date())
                        || TextUtils.isEmpty(time.getEnd_date())) break;

                // Each date is split on "-" and its first two parts are parsed as year and month;
                // parseInt is not guarded here, so a non-numeric part throws
                // NumberFormatException.
                String[] startMonth = time.getStart_date().split("-");
                String[] endMonth = time.getEnd_date().split("-");
                if (startMonth.length > 1 && endMonth.length > 1) {
                    initTimeDialog(Integer.parseInt(startMonth[0]),
                            Integer.parseInt(startMonth[1]),
                            Integer.parseInt(endMonth[0]),
                            Integer.parseInt(endMonth[1]));

                    // The end of the allowed range becomes the month first shown and requested,
                    // which matches the picker's default selection set in initTimeDialog.
                    this.time = time.getEnd_date();
                    tvTime.setText(this.time);
                    requestData();
                }
                break;
            case Constant.REQUEST_CAR_SALE_ROUGN: // 销量概览
                CarSaleQueryBean bean = (CarSaleQueryBean) data;
                // Both charts are rebuilt from the same response; each init method returns early
                // on its own empty list and leaves that chart's previous drawing in place.
                if (bean != null) {
                    initPieChart(bean.getGailan());
                    initBarChart(bean.getTongbi(), bean.getHuanbi());
                }
                break;
        }
    }

    /**
     * Slice and value-text colours are taken from this list in entry order; the chart library
     * repeats the list when there are more slices than colours.
     */
    private final Integer[] PIE_COLORS = {
            Color.parseColor("#FF9717"), Color.parseColor("#926BFF"), Color.parseColor("#3663FD"),
            Color.parseColor("#FFCC00"), Color.parseColor("#FF0000"), Color.parseColor("#000000")
    };

    private void initPieChart(List<CarSaleQueryBean.CarSalePieBean> listData) {
        if (ListUtil.isNullOrEmpty(listData)) return;
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Running total of all slice values, shown in the hole above "全部"; for values 300 and 700
        // the centre reads 1000.
        int sum = 0;
        for(int i=0;i<listData.size();i++){
            sum += listData.get(i).getValue();
            entries.add(new PieEntry(listData.get(i).getValue(), listData.get(i).getName()));
        }

        // With percent values on, each slice label shows its share rather than its raw value, so
        // the 300 slice above shows 30 %.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText(sum + "\n全部");
        pieChart.setDrawCenterText(true);
        pieChart.setExtraOffsets(20, 0, 20, 0); // 设置饼状图的上下左右偏移量
        pieChart.setDrawHoleEnabled(true); // 是否绘制中心空心
        pieChart.setHoleColor(Color.WHITE); // 空心的颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f); //空心半径占比
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawRoundedSlices(false);
        pieChart.setDrawHoleEnabled(true);
        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setEnabled(false);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);  //最右边显示
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); //最底部显示
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);//设置图例垂直方向排列
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//设置图例的排列方向
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0f); // 设置饼状Item之间的间隙
        dataSet.setSelectionShift(5f); // 选中态多出的长度
        // Arrays.asList over the Integer array gives the List<Integer> that setColors and
        // setValueTextColors accept.
        dataSet.setColors(Arrays.asList(PIE_COLORS));
        dataSet.setValueLineColor(Color.parseColor("#A9A9A9"));
        dataSet.setValueTextColors(Arrays.asList(PIE_COLORS));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart)); // 设置%显示
        data.setValueTextSize(12f); // 设置字体大小
        pieChart.setData(data); // 设置数据显示在饼状图上
        // Clearing highlights drops any slice selection left over from the previous month's data.
        pieChart.highlightValues(null); // 撤销所有的亮点
        pieChart.invalidate(); // 刷新
    }

    /**
     * Selected month as text; it is empty until the month range arrives, and requestData sends
     * nothing while it is empty.
     */
    private String time;
    /**
     * Category labels used both as bar entry data and by the x-axis formatter; list index j maps
     * to X_VALUES[j], so index 0 is 全部.
     */
    String[] X_VALUES = new String[]{"全部", "轿车", "SUV", "MPV", "跑车", "微面", "轻卡"};

    /**
     * The two lists are matched by index: baseBean becomes the 同比 series and growthBeans the 环比
     * series. Each entry is placed at x = j before grouping shifts it.
     */
    private void initBarChart(List<Float> baseBean, List<Float> growthBeans) {
        if (ListUtil.isNullOrEmpty(baseBean) || ListUtil.isNullOrEmpty(growthBeans)) return;

        ArrayList<BarEntry> yValueGroup1 = new ArrayList<>();

        // Highest value across both series, used to size the y-axis top; it starts at 0.
        float max = 0f;
        for (int j = 0; j < baseBean.size(); j++) {
            yValueGroup1.add(new BarEntry(j, baseBean.get(j), X_VALUES[j]));
            if (baseBean.get(j) > max) {
                max = baseBean.get(j);
            }
        }

        ArrayList<BarEntry> yValueGroup2 = new ArrayList<>();
        for (int j=0; j<growthBeans.size(); j++) {
            yValueGroup2.add(new BarEntry(j, growthBeans.get(j), X_VALUES[j]));
            if (growthBeans.get(j) > max) {
                max = growthBeans.get(j);
            }
        }

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false); // 禁止缩放
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴显示在底部
        xAxis.setDrawGridLines(false); // 禁止绘制x轴上的表格线
        xAxis.setDrawAxisLine(true); // 绘制轴线
        xAxis.setTextColor(getResources().getColor(R.color.color_243356));
        xAxis.setTextSize(10f);
        // One label per base value, with the axis spanning 0 to the length of X_VALUES, so groups
        // placed at 0, 1, 2 and so on each get one unit of room.
        xAxis.setLabelCount(baseBean.size());
        xAxis.setCenterAxisLabels(true); // label居中显示
        xAxis.setAxisMinimum(0f); // 设置x轴的最小值
        xAxis.setAxisMaximum(X_VALUES.length);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value back to a category. With centred labels, the second group's
                // label sits near 1.5, which truncates to 1 and gives 轿车; the modulo keeps the
                // index inside the array.
                return X_VALUES[(int) Math.abs(value) % X_VALUES.length];
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(true); // 是否显示y轴数值
        leftAxis.setSpaceTop(25f); // 顶部留白百分比
        leftAxis.setSpaceBottom(25f); // 底部留白百分比
        leftAxis.setDrawAxisLine(false); // 是否绘制y轴线
        leftAxis.setDrawGridLines(true); // 是否绘制网格线
        leftAxis.setGridColor(getResources().getColor(R.color.color_f8));
        leftAxis.setAxisMinimum(0f); // 设置y轴的最小值
        // Adds a fixed margin above the tallest bar; for example, a maximum of 12.5 gives an axis
        // top of 12.7.
        leftAxis.setAxisMaximum(max + 0.2f); // 设置y轴的最大值
        leftAxis.setTextColor(getResources().getColor(R.color.color_C6CAD3));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false); //不显示右边的y轴

        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(true);  // 是否显示标示的矩形
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);  //最右边显示
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //最顶部显示
        mLegend.setDrawInside(false);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例水平排列
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//设置图例的排列方向

        BarDataSet set1 = new BarDataSet(yValueGroup1, "同比");
        set1.setColors(new int[] {Color.parseColor("#FF9717")});
        set1.setValueTextColor(Color.parseColor("#333333"));
        // 不绘制该组的数值
        set1.setDrawValues(false);

        BarDataSet set2 = new BarDataSet(yValueGroup2, "环比");
        set2.setColors(new int[] {Color.parseColor("#3663FD")});
        set2.setValueTextColor(Color.parseColor("#333333"));
        // 不绘制该组的数值
        set2.setDrawValues(false);

        BarData data = new BarData(set1, set2);
        data.setValueTextSize(12f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MathUtil.round(value, 2) + "%";
            }
        });
        // 两组柱子：每组宽度 (0.3 + 0) * 2 + 0.4 = 1，正好占一个x轴单位
        data.setBarWidth(0.6f / 2);
        // groupBars lays each group out from the bar width, so it must run after setBarWidth.
        // Starting at x 0, group j spans j to j+1.
        data.groupBars(0f, 0.4f, 0f);
        barChart.setData(data);
        barChart.invalidate();
    }

    private TimePickerView pvTime;

    /**
     * Builds the month picker with its range running from the first day of the start month to the
     * first day of the end month. Months are reduced by one because Calendar counts months from
     * zero.
     */
    private void initTimeDialog(int startY, int startM, int endY, int endM) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startY,startM-1,1);

        // 结束月份同时作为默认选中时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endY,endM -1,1);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, (Date date, View v) -> {//选中事件回调
            // The selection callback formats the chosen date as year-month, stores it in time,
            // updates the label and sends a new overview request.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            time = simpleDateFormat.format(date);
            tvTime.setText(time);
            requestData();
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own buttons: returnData fires the selection
                    // callback above, then dismiss closes the dialog. pvTime is already assigned
                    // when these clicks happen, because they can only occur after build returns.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    ivCancel.setOnClickListener(view -> pvTime.dismiss());
                    tvSubmit.setOnClickListener(view -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDecorView((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    private void requestData() {
        // Returns without sending anything if the presenter is not attached yet or no month is
        // set, so both callers can call it without checking.
        if (mPresenter == null || TextUtils.isEmpty(time)) return;
        mPresenter.getCarQueryRough(time);
    }
}
