/*
 * Loads monthly sales for one car series and draws the same numbers twice, once as a bar chart and
 * once as a line chart, with two tab labels choosing which chart is visible. initData asks the
 * presenter for the sales only when a series id is present. onData takes the first record of the
 * paged answer, rebuilds both charts from its month and sales lists, and resets the tabs to the
 * bar view. Each chart places a sale at the x position equal to its index and labels it with the
 * month at the same index. The presenter is released in onDestroy.
 */
package com.elvalia.app.uinew.car.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.bean.CarSeriesSaleBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesSaleFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.line_chart)
    LineChart lineChart;

    /**
     * Created in onCreate and cleared in onDestroy; initData checks it for null before use.
     */
    private ApiPresenter mPresenter;

    private String seriesId;

    public static CarSeriesSaleFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString("seriesId", seriesId);
        CarSeriesSaleFragment fragment = new CarSeriesSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_sale, container, false);
    }

    @Override
    protected void initData(boolean isFirstLoad) {
        super.initData(isFirstLoad);
        // An empty or missing series id skips the request, which leaves both charts without data.
        if (mPresenter != null && !TextUtils.isEmpty(seriesId)) {
            mPresenter.getCarSeriesSale(seriesId);
        }
    }

    @OnClick({R.id.tv_bar, R.id.tv_line})
    public void onViewClicked(View view) {
        // Both cases follow the same rule: the chosen label takes the dark color and the other the
        // light one. Only the matching chart stays visible, and the other is set to GONE so it
        // takes no space.
        switch (view.getId()) {
            case R.id.tv_bar:
                tvBar.setTextColor(getResources().getColor(R.color.color_243356));
                tvLine.setTextColor(getResources().getColor(R.color.color_C6CAD3));
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                break;
            case R.id.tv_line:
                tvBar.setTextColor(getResources().getColor(R.color.color_C6CAD3));
                tvLine.setTextColor(getResources().getColor(R.color.color_243356));
                barChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SERIES_SALE:
                // A null response, an empty page or a null first record each return before any
                // chart or tab is touched, so the previous state stays on screen.
                PageResponse carSeriesSaleBean = (PageResponse) data;
                if (carSeriesSaleBean == null) {
                    return;
                }
                List<?> datas = carSeriesSaleBean.getData();
                if (ListUtil.isNullOrEmpty(datas)) {
                    return;
                }
                // Only the first record is used; any further records in the page are ignored.
                CarSeriesSaleBean carSaleBean = (CarSeriesSaleBean) datas.get(0);
                if (carSaleBean != null) {
                    initBarChart(carSaleBean.getMonth(), carSaleBean.getSales_data());
                    initLineChart(carSaleBean.getMonth(), carSaleBean.getSales_data());
                    // After fresh data arrives the bar chart is shown again even if the line tab
                    // had been selected, and the bar tab is highlighted to match.
                    tvBar.setTextColor(getResources().getColor(R.color.color_243356));
                    tvLine.setTextColor(getResources().getColor(R.color.color_C6CAD3));
                    barChart.setVisibility(View.VISIBLE);
                    lineChart.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds one orange bar per sale. Each sales value is paired with the month at the same index,
     * so months must hold at least as many entries as sales_data. If either list is null or empty,
     * the chart is left as it was.
     */
    private void initBarChart(List<String> months, List<Integer> sales_data) {
        if (ListUtil.isNullOrEmpty(months) || ListUtil.isNullOrEmpty(sales_data)) {
            return;
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        if (!ListUtil.isNullOrEmpty(sales_data)) {
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < sales_data.size(); i++) {
                // x is the index, not a date. Sales of [120, 95] become bars at x=0 and x=1, and
                // the month string is attached as the entry's data.
                values.add(new BarEntry(i, sales_data.get(i), months.get(i)));
            }
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setColors(new int[]{Color.parseColor("#FF9717")});
            set1.setValueTextColor(Color.parseColor("#243356"));
            dataSets.add(set1);
        }
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        //整个背景网格
        barChart.setDrawGridBackground(false);
        // The extra top offset leaves room for the value labels drawn above the tallest bar.
        barChart.setExtraBottomOffset(10);
        barChart.setExtraTopOffset(30);


        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.ccc));
        xAxis.setGridColor(getResources().getColor(R.color.ccc));
        xAxis.setTextColor(getResources().getColor(R.color.color_999));
        // IndexAxisValueFormatter turns x back into a label, so the bar at x=1 is labelled with
        // months.get(1).
        xAxis.setValueFormatter(new IndexAxisValueFormatter(months));
        xAxis.setTextSize(10);

        YAxis leftAxis = barChart.getAxisLeft();
        // The left axis shows only horizontal grid lines, and its numbers are hidden because each
        // bar carries its own value label.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.color_eee));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);


        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        // Bar values are passed through MathUtil.round with zero places, so the labels show whole
        // numbers.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MathUtil.round(value, 0);
            }
        });
        // Each bar fills half of the one-unit slot given to each month, which leaves a gap of the
        // same width between neighbouring bars.
        data.setBarWidth(0.5f);
        barChart.setData(data);
        // invalidate forces the chart to redraw with the new data.
        barChart.invalidate();
    }


    /*折线图*/
    private void initLineChart(List<String> months, List<Integer> sales_data) {
        if (ListUtil.isNullOrEmpty(months) || ListUtil.isNullOrEmpty(sales_data)) {
            return;
        }
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < sales_data.size(); i++) {
            values.add(new Entry(i, sales_data.get(i), months.get(i)));
        }

        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        // The chart is for display only, so touch, drag and both scale directions are switched
        // off.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(months));
        lineChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.ccc));
        lineChart.getXAxis().setGridColor(getResources().getColor(R.color.color_eee));
        lineChart.getXAxis().setTextColor(getResources().getColor(R.color.color_C6CAD3));
        // Granularity 1 keeps labels on whole x steps, so no month label repeats between two
        // points. The label count of 7 is not forced, so the axis may show fewer labels.
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setLabelCount(7, false);

        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisLeft().setGridColor(getResources().getColor(R.color.color_eee));

        lineChart.getAxisRight().setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        LineDataSet set1 = new LineDataSet(values, "");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(2f);
        set1.setColor(getResources().getColor(R.color.color_3663FD));
        // Values are drawn at each point, and circles with a hole in the line color mark the
        // points.
        set1.setDrawValues(true);
        set1.setValueTextSize(10f);
        set1.setValueTextColor(getResources().getColor(R.color.color_243356));
        set1.setDrawCircleHole(true);
        set1.setCircleHoleColor(getResources().getColor(R.color.color_3663FD));
        set1.setDrawCircles(true);
        set1.setCircleColor(getResources().getColor(R.color.color_3663FD));
        LineData data = new LineData(set1);
        lineChart.setData(data);
        lineChart.invalidate();
    }
}
