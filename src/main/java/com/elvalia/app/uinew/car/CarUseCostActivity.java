/*
 * Drives a vehicle running-cost comparison screen: after the presenter loads, it asks for
 * recommended car series, then lets the user add up to a few models whose cost calculation is
 * requested from the presenter. Selections arrive two ways, through EventBus events (code 1007
 * appends a model, code 1044 re-requests with fuel and electricity consumption read back from the
 * shown results) and through onActivityResult (request code 111 replaces the whole query). The
 * shared fields modelId, area, mileage, youhao and dianhao form the request and are sent by
 * requestData. Results come back through onData, which fills the recommendation strip (type 103)
 * or the result list and line chart (type 104).
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarCostCalculationAdapter;
import com.elvalia.app.uinew.car.adapter.CarCostRecommendAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelInfoBean;
import com.elvalia.app.uinew.car.bean.CostCalculationBean;
import com.elvalia.app.uinew.car.dialog.UseCostDescDialog;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.chart.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用车成本
 */
public class CarUseCostActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    /**
     * Both adapters start empty and receive their lists only through setNewData in onData.
     */
    private CarCostRecommendAdapter mRecommendAdapter;
    private CarCostCalculationAdapter mCalculationAdapter;
    private Unbinder unbinder;
    private boolean loadFinished;  //presenter是否已加载过Finish
    private UseCostDescDialog mUseCostDescDialog;
    private int maxNum; //已选车型对比数量

    /**
     * Launches this screen with no extras; all query state starts from the field defaults below.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CarUseCostActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate, so it stays null if the activity is destroyed before
        // binding ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_use_cost);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();

        mRecommendAdapter = new CarCostRecommendAdapter(null);
        // Tapping a recommended series opens the model list for that series, passing 2 as the mode
        // used by this cost flow.
        mRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarSeriesBean carSeriesBean = mRecommendAdapter.getItem(position);
            if (carSeriesBean != null) {
                CarCommonModelActivity.start(CarUseCostActivity.this, carSeriesBean.getSeries_id(), 2);
            }
        });
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView1.setAdapter(mRecommendAdapter);

        mCalculationAdapter = new CarCostCalculationAdapter(null);
        // Nested scrolling is turned off so the result list scrolls together with the enclosing
        // NestedScrollView rather than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(this, 10, false, false, false, true));
        mRecyclerView.setAdapter(mCalculationAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<ApiPresenter>(this, () -> new ApiPresenter(CarUseCostActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // loaderFinish can run more than once, and the flag limits the recommendation request to
        // the first call; the flag is set even when the presenter or user detail is null, so in
        // that case the request is never sent later.
        if (!loadFinished) {
            if (null != mPresenter && null != mUserDetail) {
                mPresenter.getCostCalculationRecommend(mUserDetail);
            }
            loadFinished = true;
        }
    }

    /**
     * These five fields together are the query for getCostCalculation; models, fuel use and power
     * use are comma-joined lists in selection order.
     */
    private String area = "北京";   //默认北京
    private String mileage = "100000";  //里程默认10w
    private String modelId;    //车型
    private String youhao;     //油耗
    private String dianhao;    //电耗

    //请求车型对比成本计算接口
    private void requestData() {
        // The response is delivered asynchronously to onData with type 104.
        if (mPresenter != null) {
            mPresenter.getCostCalculation(modelId, area, mileage, youhao, dianhao);
        }
    }


    @OnClick({R.id.iv_left, R.id.tv_car_model, R.id.iv_use_cost, R.id.tv_update_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_update_config:
                CarUseCostConfigActivity.start(this);
                break;
            case R.id.tv_car_model:
                // maxNum is raised once for each model added through event 1007; once two are
                // added, the brand picker is not opened and a toast is shown instead.
                if (maxNum >= 2) {
                    ToastUtils.showToast(this,"最多选择两个车型比较计算");
                    return;
                }
                CarCommonBrandActivity.start(this, 2);
                break;
            case R.id.iv_use_cost:
                if (mUseCostDescDialog == null) {
                    mUseCostDescDialog = new UseCostDescDialog(this);
                }
                mUseCostDescDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 111 replaces modelId, area and mileage outright instead of appending, and then
        // sends a fresh request.
        if (requestCode == CarUseCostConfigActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (null != data) {

                modelId = data.getStringExtra("modelId");
                area = data.getStringExtra("area");
                mileage = data.getStringExtra("mileage");
                //需先清空油耗电耗
                youhao = "";
                dianhao = "";
                if (!TextUtils.isEmpty(mileage)) {
                    // Drops the last two characters of the returned mileage; an 8-character value
                    // keeps its first 6. An empty or null value is left as it is.
                    mileage = mileage.substring(0, mileage.length() - 2);
                }
                requestData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        switch (obj.getEventCode()) {
            // Event 1007 carries a newly chosen CarModelBean: its id is appended to modelId, old
            // consumption values are cleared so they don't mismatch the new model list, and the
            // calculation is requested again.
            case EventKey.CAR_MODEL:
                CarModelBean bean = (CarModelBean) obj.getO();
                if (bean != null) {
                    if (TextUtils.isEmpty(modelId)) {
                        modelId = bean.getModel_id();
                    } else {
                        // With "a" already selected, choosing "b" gives "a,b".
                        modelId = modelId + "," +bean.getModel_id();
                    }
                    youhao = "";
                    dianhao = "";
                    requestData();
                    // The counter rises only after a non-null bean, so a null payload neither
                    // requests nor counts.
                    maxNum ++;
                }
                break;
            // Event 1044 rebuilds youhao and dianhao from the results now in the adapter, walking
            // model, then item group, then explain entry, and then re-requests.
            case EventKey.CAR_USE_COST:
                youhao = "";
                dianhao = "";
                List<CarModelInfoBean> mData = mCalculationAdapter.getData();
                if (!ListUtil.isNullOrEmpty(mData)) {
                    for (int i = 0; i < mData.size(); i++) {
                        CarModelInfoBean m = mData.get(i);
                        List<CarModelInfoBean.ModelItems> mList = m.getItems();
                        if (!ListUtil.isNullOrEmpty(mList)) {
                            for (int j = 0; j < mList.size(); j++) {
                                CarModelInfoBean.ModelItems item = mList.get(j);

                                List<CarModelInfoBean.ExplainInfo> list = item.getItems();
                                if (!ListUtil.isNullOrEmpty(list)) {
                                    for (int k = 0; k < list.size(); k++) {
                                        CarModelInfoBean.ExplainInfo onlyItem = list.get(k);
                                        CarModelInfoBean.ExplainInfo info = onlyItem.getExplainInfo();
                                        //获取油耗 电耗
                                        if (info != null) {
                                            // Values are joined in adapter order, so with two
                                            // models reporting fuel use 6.5 and 7.0, youhao
                                            // becomes "6.5,7.0". Entries with a null explain info
                                            // or any other param name are skipped.
                                            if (TextUtils.equals("youhao", info.getParamName())) {
                                                if (TextUtils.isEmpty(youhao)) {
                                                    youhao = info.getValue();
                                                } else {
                                                    youhao = youhao + "," + info.getValue();
                                                }
                                            } else if (TextUtils.equals("dianhao", info.getParamName())) {
                                                if (TextUtils.isEmpty(dianhao)) {
                                                    dianhao = info.getValue();
                                                } else {
                                                    dianhao =dianhao + "," + info.getValue();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A request is sent only when the adapter already has data; otherwise the
                    // event just clears both consumption strings.
                    requestData();
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // Type 103 is the recommendation list; an empty or null list hides the whole
            // recommendation section.
            case Constant.REQUEST_COST_CALCULATION_RECOMMEND:
                List<CarSeriesBean> mList= (List<CarSeriesBean>) data;
                if (!ListUtil.isNullOrEmpty(mList)) {
                    llRecommend.setVisibility(View.VISIBLE);
                    mRecommendAdapter.setNewData(mList);
                } else {
                    llRecommend.setVisibility(View.GONE);
                }

                break;
            // Type 104 is a cost calculation result; a non-null bean switches the screen from its
            // intro layout to the scrollable results.
            case Constant.REQUEST_COST_CALCULATION:
                CostCalculationBean bean = (CostCalculationBean) data;
                if (bean != null) {
                    llTop.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    tvDesc.setVisibility(View.GONE);
                    tvCarModel.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);

                    List<CarModelInfoBean> mCalList = bean.getCostInfo();
                    mCalculationAdapter.setNewData(mCalList);

                    // Without zqcb info the chart is not rebuilt and keeps whatever it last
                    // showed.
                    if (bean.getZqcbInfo() != null) {
                        CostCalculationBean.ZqcbBean zqcbBean = bean.getZqcbInfo();
                        initLineChart(zqcbBean.getCategory(), zqcbBean.getData());
                    }
                }
                break;
        }
    }

    /**
     * Line colours are picked by each series' index in the y list, so there are colours for the
     * first two series only.
     */
    private final int[] LINE_COLORS = new int[]{
            Color.parseColor("#91CC75"), Color.parseColor("#3663FD")
    };

    /**
     * Builds a line chart with one line per y series, using xList both as index labels on the x
     * axis and as the marker data for each point.
     */
    private void initLineChart(List<String> xList, List<CostCalculationBean.Data> yList) {
        // If either list is null or empty, the chart is left untouched.
        if (ListUtil.isNullOrEmpty(xList) || ListUtil.isNullOrEmpty(yList))
            return;
        /***折线图 设置***/
        lineChart.setBackgroundColor(Color.WHITE);   //背景色
        lineChart.getDescription().setEnabled(false);       //描述
        lineChart.setDrawBorders(false);          //边框
        lineChart.setDrawGridBackground(false);     //背景网格
        lineChart.setScaleXEnabled(false);         //X轴缩放
        lineChart.setScaleYEnabled(false);         //y轴缩放
        lineChart.setPinchZoom(false);             //XY轴同时缩放
        /***X轴的设置***/
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴位置 这里是底部
        xAxis.setDrawAxisLine(true);         //绘制轴线
        xAxis.setDrawGridLines(false);       //格网线
        // Point j is labelled xList[j]; granularity 1 stops fractional indexes from producing
        // repeated or in-between labels.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));   //标签值
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_333333));
        xAxis.setAxisLineWidth(1);
        xAxis.setGranularity(1);
        xAxis.setLabelCount(7, false);   //标签数量
        /***左侧y轴的设置***/
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(true);           //显示左侧y轴
        axisLeft.setGranularity(1);
        axisLeft.setLabelCount(5, false);  //标签数量
        axisLeft.setDrawAxisLine(false);
        /***右侧y轴的设置***/
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);          //隐藏右侧y轴
        axisRight.setDrawAxisLine(false);    //右侧的竖线来自于这里
        axisRight.setDrawGridLines(false);    //右侧的横线来自于这里
        axisRight.setTextColor(Color.TRANSPARENT);    //字体颜色
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); //y轴坐标值显示在外侧还是内侧
        /***图例 标签 设置***/
        Legend legend = lineChart.getLegend();
        legend.setEnabled(true); //是否启用图列
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); // 图例横向位置

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); // 图例纵向位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 图例组合形式
        legend.setDrawInside(false);// 图例绘制在图表外部
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT); // 图例布局方向
        //自定义标记
        MyMarkerView mv = new MyMarkerView(this, R.layout.layout_custom_chart_market);
        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setDrawMarkers(true);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < yList.size(); i++) {

            CostCalculationBean.Data data = yList.get(i);
            // Null or empty series are skipped, but the colour still follows index i, so a skipped
            // first series leaves the next line on the second colour.
            if (data != null && !ListUtil.isNullOrEmpty(data.getValue())) {

                List<Entry> dataList = new ArrayList<>();
                for (int j = 0; j < data.getValue().size(); j++) {
                    float value = data.getValue().get(j);
                    // The x value is the position j within the series, and the matching category
                    // string is attached as entry data for the marker view.
                    dataList.add(new Entry(j, value, xList.get(j)));
                }
                LineDataSet lineDataSet = new LineDataSet(dataList, data.getName());  //将数据对象放入曲线对象中
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //设置坐标系 左边/右边
                lineDataSet.setLineWidth(2);                         //设置线宽
                lineDataSet.setColor(LINE_COLORS[i]);              //设置折线颜色
                lineDataSet.setValueTextSize(10);                   //字体大小
                lineDataSet.setDrawCircles(false);            //设置有无圆点
                lineDataSet.setDrawValues(false);
                lineDataSets.add(lineDataSet);
            }
        }

        LineData lineData = new LineData(lineDataSets);  //将曲线集合放入线数据集中
        // Any value text the chart draws is passed through MathUtil.round with 0 as its second
        // argument.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MathUtil.round(value,0);
            }
        });
        lineChart.setData(lineData);
        // invalidate forces a redraw so the new data appears immediately.
        lineChart.invalidate();
    }
}
