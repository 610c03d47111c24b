/*
 * Shows the sales history of one car series as a line chart and a month-by-month list, with a
 * range seek bar that narrows the chart to a span of months. The series id arrives in the
 * launching intent, and the request for it goes out once the presenter loader has finished; the
 * reply comes back in onData. onData stores the month and count lists in fields, draws the full
 * chart, sizes the seek bar to the lists and fills the list adapter. Later seek bar drags slice
 * those stored lists and redraw the chart through initChart, while the list keeps every month.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarSaleHistoryAdapter;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryBean;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryChartBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.app.widget.chart.CarSaleHistoryMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own API view, so presenter results come back to this class through onData.
 */
public class CarSaleHistoryActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    @BindView(R.id.line_chart)
    LineChart chart;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.seek_bar)
    RangeSeekBar mRangeSeekBar;
    private Unbinder unbinder;
    private CarSaleHistoryAdapter mCarSaleHistoryAdapter;

    /**
     * The id stored here under "seriesId" is read back in loaderFinish to make the history
     * request.
     */
    public static void start(Context context, String seriesId) {
        Intent intent = new Intent(context, CarSaleHistoryActivity.class);
        intent.putExtra("seriesId", seriesId);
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
        setContentView(R.layout.activity_car_sale_history);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows; onData fills it with setNewData once the reply arrives.
        mCarSaleHistoryAdapter = new CarSaleHistoryAdapter(null);
        mRecyclerView.setAdapter(mCarSaleHistoryAdapter);
    }

    /**
     * Makes the seek bar span every index of the stored lists and selects the whole span. With 12
     * months, maxValue is 11, so both thumbs start at 0 and 11.
     */
    private void initSeekBar(int maxValue) {
        mRangeSeekBar.setRange(0, maxValue, 1);
        mRangeSeekBar.setProgress(0, maxValue);
        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Changes made in code, such as setProgress above, do not count as user changes
                // and so do not redraw the chart.
                if (isFromUser) {
                    if (!ListUtil.isNullOrEmpty(times) && !ListUtil.isNullOrEmpty(counts)) {
                        // seek bar values are indices; the right one is included
                        List<String> timesSub = times.subList((int) leftValue, (int) rightValue + 1);
                        // For thumbs at 3 and 7, subList(3, 8) passes months 3 through 7, five
                        // points, to initChart; the slices are views of the stored lists, not new
                        // lists.
                        List<Integer> countsSub = counts.subList((int) leftValue, (int) rightValue + 1);
                        initChart(timesSub, countsSub);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the factory the presenter loader uses to build an ApiPresenter wired to this
        // view and a new ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Set after the first request so that later loaderFinish calls do not fetch the history again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getCarSaleHistory(getIntent().getStringExtra("seriesId"));
            loadFinished = true;
        }
    }

    /**
     * Full month labels and sale counts from the last reply, matched by index; the seek bar
     * listener slices these, so they must stay the unsliced lists.
     */
    private List<String> times;
    private List<Integer> counts;

    @Override
    public void onData(int type, Object data) {
        // Replies of any other request type are ignored here.
        if (type == Constant.REQUEST_CAR_SALE_HISTORY) {
            CarSaleHistoryChartBean carSaleHistoryChartBean = (CarSaleHistoryChartBean) data;
            if (carSaleHistoryChartBean != null) {
                // The series name gets a fixed suffix to form the page title.
                mTitleBarView.setTitle(carSaleHistoryChartBean.getSeries_name() + "历史销量");

                if (carSaleHistoryChartBean.getData() != null) {
                    times = carSaleHistoryChartBean.getData().getMonth_data();
                    counts = carSaleHistoryChartBean.getData().getSales_data();
                    // initChart checks for empty lists itself, so it is called before the guard
                    // below; the seek bar and the rows are set up only when both lists have data.
                    initChart(times, counts);
                    if (!ListUtil.isNullOrEmpty(times) && !ListUtil.isNullOrEmpty(counts)) {
                        // The seek bar range is based on indices, so its maximum is the last
                        // index, not the size.
                        initSeekBar(times.size() - 1);

                        List<CarSaleHistoryBean> historyBeans = new ArrayList<>();
                        // Each row pairs the month and the count at the same index; the loop runs
                        // over times, so counts needs at least as many entries.
                        for (int i = 0; i < times.size(); i++) {
                            CarSaleHistoryBean carSaleHistoryBean = new CarSaleHistoryBean();
                            carSaleHistoryBean.setMonth_data(times.get(i));
                            carSaleHistoryBean.setSales_data(counts.get(i));
                            historyBeans.add(carSaleHistoryBean);
                        }

                        mCarSaleHistoryAdapter.setNewData(historyBeans);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole chart from the given labels and counts, either the full lists or a seek
     * bar slice. If either list is null or empty it does nothing, and the previous chart stays on
     * screen.
     */
    private void initChart(List<String> times, List<Integer> counts) {

        if (!ListUtil.isNullOrEmpty(times) && !ListUtil.isNullOrEmpty(counts)) {
            ArrayList<Entry> values = new ArrayList<>();

            int maxCount = 0;
            for (int i = 0; i < counts.size(); i++) {
                // Each point takes its index as x, its count as y and its month label as its data
                // object; the loop also tracks the largest count for the y-axis ceiling.
                values.add(new Entry(i, counts.get(i), times.get(i)));
                if (counts.get(i) > maxCount) {
                    maxCount = counts.get(i);
                }
            }

            chart.setBackgroundColor(Color.WHITE);
            chart.getDescription().setEnabled(false);//描述

            //启用/禁用绘制图表外围的边框(chart周围的线).
            chart.setDrawBorders(false);
            //可以设置GridBackground颜色，先设置setDrawGridBackground(true), 不然看不到效果
            chart.setDrawGridBackground(false);

            chart.setTouchEnabled(true);//设置手势交互
            chart.setDragEnabled(true);//设置滑动手势
            chart.setScaleXEnabled(true);//设置X轴进行缩放
            chart.setScaleYEnabled(true);//设置Y轴进行缩放
            chart.setPinchZoom(false);//设置XY轴同时缩放,false则X、Y轴单独缩放

            //X轴
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线

            // Because point x values are list indices, this formatter maps index i back to
            // times.get(i); a slice is therefore labelled from its own first month.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(times));

            xAxis.setAxisLineColor(getResources().getColor(R.color.color_C5C5C5));
            xAxis.setAxisLineWidth(1);

            xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
            xAxis.setLabelCount(7, false);
            xAxis.setTextColor(getResources().getColor(R.color.color_999));

            chart.getAxisLeft().setEnabled(true);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setAxisLineColor(getResources().getColor(R.color.color_C5C5C5));
            chart.getAxisLeft().setGranularity(1);
            chart.getAxisLeft().setLabelCount(5, false);

            // Leaves headroom above the tallest point: a largest count of 120 puts the axis top at
            // 150.
            chart.getAxisLeft().setAxisMaximum(maxCount + 30);
            chart.getAxisLeft().setTextColor(getResources().getColor(R.color.color_999));

            chart.getAxisRight().setEnabled(false);
            //关闭图例
            chart.getLegend().setEnabled(false);

            // The marker shows details for a touched point; a new marker is made on each redraw.
            CarSaleHistoryMarkerView mv = new CarSaleHistoryMarkerView(this, R.layout.layout_custom_chart_market);
            mv.setChartView(chart);
            chart.setMarker(mv);
            chart.setDrawMarkers(true);

            LineDataSet set1 = new LineDataSet(values, "");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setLineWidth(1f);//设置线宽
            set1.setColor(getResources().getColor(R.color.color_3663FD));//设置线条颜色

            set1.setValueTextSize(10f);//设置数值字体大小
            //设置圆环相关
            set1.setDrawCircles(false);//去掉圆点
            set1.setDrawValues(false);//不显示数值
            set1.setDrawFilled(true);//启用范围背景填充

            set1.setFillDrawable(getResources().getDrawable(R.drawable.shape_car_history_line_bg));
            // Cubic Bezier mode draws a smooth curve through the monthly points instead of
            // straight segments.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            ArrayList<ILineDataSet> datas = new ArrayList<>();
            datas.add(set1);
            LineData data = new LineData(datas);
            // setData replaces any earlier data set, and invalidate forces a redraw so that a new
            // slice shows at once.
            chart.setData(data);
            chart.invalidate();
        }
    }


}
