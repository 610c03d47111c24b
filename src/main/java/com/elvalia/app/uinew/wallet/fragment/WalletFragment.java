/*
 * Drives the wallet screen: a balance summary, a line chart of earnings over a selectable period
 * and a list of sign-in records. requestData fires three ApiPresenter calls, and onData receives
 * each result by request type, filling the summary, feeding the chart through initChart or
 * flattening records into the adapter. Requests only go out for a user whose status is 2, both
 * from initData and from an EventBus message with key 1002. The latest summary result,
 * signGoldBean, is kept because the withdrawal and recharge buttons pass it on and stay inert
 * until it arrives.
 */
package com.elvalia.app.uinew.wallet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.WalletChartBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.wallet.WalletManagerActivity;
import com.elvalia.app.uinew.wallet.WalletRechargeActivity;
import com.elvalia.app.uinew.wallet.WalletWithdrawalActivity;
import com.elvalia.app.uinew.wallet.adapter.WalletProfitAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.chart.MyMarkerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：我的钱包fragment
 */

public class WalletFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_cumulative)
    TextView tvCumulative;
    @BindView(R.id.line_chart)
    LineChart chart;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ApiPresenter mPresenter;
    private WalletProfitAdapter walletProfitAdapter;
    private SignGoldBean signGoldBean;

    /**
     * Puts the given tag under the key "tag" in the arguments bundle, which survives fragment
     * recreation.
     */
    public static WalletFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate to receive refresh events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The fragment is passed as both the view and the model of the presenter, and its results
        // come back through onData.
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), 1,
                DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // The adapter starts with no data; onData replaces its contents with setNewData once sign
        // records arrive.
        walletProfitAdapter = new WalletProfitAdapter(null);
        recyclerView.setAdapter(walletProfitAdapter);

        // Each period button requests a chart with its own code: seven days "1", one month "2",
        // three months "3", one year "4"; an unmatched id sends nothing. Results return through
        // onData under REQUEST_WALLET_CHART.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_one_month:
                    mPresenter.walletChart(mUserDetail, "2");
                    break;
                case R.id.radio_three_month:
                    mPresenter.walletChart(mUserDetail, "3");
                    break;
                case R.id.radio_one_year:
                    mPresenter.walletChart(mUserDetail, "4");
                    break;
                case R.id.radio_seven_days:
                    mPresenter.walletChart(mUserDetail, "1");
                    break;
            }
        });
    }

    private void requestData() {
        // Without a presenter, a user, or a user status of exactly 2, nothing is requested and the
        // screen keeps its last values.
        if (mPresenter == null || mUserDetail == null || mUserDetail.getStatus() != 2)
            return;
        mPresenter.signGold(mUserDetail);
        // The initial chart load uses code "1", the same code the seven-days button sends.
        mPresenter.walletChart(mUserDetail, "1");
        // Sign records are fetched as page 1 with up to 30 entries and type "0".
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "0");
        params.put("pageIndex", 1);
        params.put("pageSize", 30);
        mPresenter.SignRecoed(mUserDetail, params);
    }

    @Override
    protected void initData(boolean isRefresh) {
        super.initData(isRefresh);
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg msg) {
        // ThreadMode.MAIN delivers this on the main thread; only key 1002 triggers a reload,
        // behind the same status guard as requestData.
        if (msg.getKey() == 1002L) {
            if (mPresenter == null || mUserDetail == null || mUserDetail.getStatus() != 2)
                return;
            requestData();
        }
    }

    @OnClick({R.id.iv_right, R.id.tv_withdrawal, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right://钱包管理
                startActivity(new Intent(mContext.get(), WalletManagerActivity.class));
                break;
            case R.id.tv_withdrawal://立即提现
                // Both money actions need the latest summary, so a tap is ignored until
                // REQUEST_SIGN_GOLD has returned a non-null bean. The bean travels to the next
                // screen as an intent extra, so its type must be Serializable or Parcelable.
                if (signGoldBean == null)
                    return;
                Intent intent1 = new Intent(mContext.get(), WalletWithdrawalActivity.class);
                intent1.putExtra("signGoldBean", signGoldBean);
                startActivity(intent1);
                break;
            case R.id.tv_recharge://立即充值
                if (signGoldBean == null)
                    return;
                Intent intent2 = new Intent(mContext.get(), WalletRechargeActivity.class);
                intent2.putExtra("signGoldBean", signGoldBean);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SIGN_GOLD:
                // The field is overwritten even with null, so a null result after an earlier
                // success makes the withdrawal and recharge taps inert again.
                signGoldBean = (SignGoldBean) data;
                if (signGoldBean == null)
                    return;
                tvGold.setText(signGoldBean.getScore());
                tvToday.setText(signGoldBean.getTodayIn());
                tvTotal.setText(signGoldBean.getIn());
                tvCumulative.setText(signGoldBean.getOut());
                // The approximate-cash line shows only when getCash passed through MathUtil.round
                // with 2 digits is not "0.00", and is hidden otherwise. The displayed text uses
                // the raw getCash value, not the rounded one.
                if (!MathUtil.round(signGoldBean.getCash(), 2).equals("0.00")) {
                    tvBalance.setText(String.format("约%s元", signGoldBean.getCash()));
                    tvBalance.setVisibility(View.VISIBLE);
                } else {
                    tvBalance.setVisibility(View.GONE);
                }
                break;
            case Constant.REQUEST_SIGN_RECORD:
                PageResponse<SignRecordBean> pageResponse = (PageResponse<SignRecordBean>) data;
                // A null or empty page returns early and leaves whatever rows the adapter already
                // shows.
                if (pageResponse == null || ListUtil.isNullOrEmpty(pageResponse.getData())) {
                    return;
                }
                // Each page entry carries its own inner list, and these are concatenated in order
                // with null lists skipped; for example, groups holding 3 records, null and 2
                // records yield 5 rows.
                List<SignRecordBean.Data> dataList = new ArrayList<>();
                for (int index = 0; index < pageResponse.getData().size(); index++) {
                    List<SignRecordBean.Data> innerList = pageResponse.getData().get(index).getList();
                    if (innerList != null) {
                        dataList.addAll(innerList);
                    }
                }
                // setNewData replaces the adapter contents rather than appending, so each reload
                // shows only this first page.
                walletProfitAdapter.setNewData(dataList);
                break;
            case Constant.REQUEST_WALLET_CHART:
                WalletChartBean chartBean = (WalletChartBean) data;
                if (chartBean == null) return;
                // The timeline and the values are passed as parallel lists that match index for
                // index.
                initChart(chartBean.getTimeLine(), chartBean.getData());
                break;
        }
    }

    private void initChart(List<String> timeLine, List<Integer> datas) {
        // If either list is null or empty, the chart keeps whatever it showed before.
        if (ListUtil.isNullOrEmpty(timeLine)
                || ListUtil.isNullOrEmpty(datas)) {
            return;
        }
        // Builds one Entry per value, with x as the index, y as the value and the matching
        // timeLine label attached. timeLine must therefore hold at least as many items as datas,
        // or get(i) throws. maxItem starts at 0, so data that is all negative leaves it at 0.
        ArrayList<Entry> values = new ArrayList<>();
        int maxItem = 0;
        for (int i = 0; i < datas.size(); i++) {
            values.add(new Entry(i, datas.get(i), timeLine.get(i)));
            if (datas.get(i) > maxItem) {
                maxItem = datas.get(i);
            }
        }

        //背景设置
        chart.setBackgroundColor(Color.WHITE);
        //描述
        chart.getDescription().setEnabled(false);
        //边框
        chart.setDrawBorders(false);
        //网格背景
        chart.setDrawGridBackground(false);

        //触摸设置
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);
        chart.setPinchZoom(false);

        //X轴
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawAxisLine(true);
        chart.getXAxis().setDrawGridLines(false);
        // IndexAxisValueFormatter maps each x index to the timeLine string at that index; the
        // granularity of 1 set below keeps the axis from labelling fractional positions between
        // entries.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLine));
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.color_80));
        chart.getXAxis().setAxisLineWidth(1);
        chart.getXAxis().setLabelRotationAngle(-60f);//设置x轴标签的倾斜
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setLabelCount(7, false);//X轴显示多少个值

        //Y轴
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setGranularity(1f);//左侧Y点数
        chart.getAxisLeft().setLabelCount(5, false);//Y轴显示多少个值
        // The top of the left axis is the largest value plus 30; for data 5, 12 and 8 the maximum
        // is 12, so the axis ends at 42.
        chart.getAxisLeft().setAxisMaximum(maxItem + 30);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);

        //图例
        chart.getLegend().setEnabled(false);

        // animate calls invalidate()...
        chart.animateXY(1000, 1000);

        MyMarkerView mv = new MyMarkerView(mContext.get(), R.layout.layout_custom_chart_market);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        // Markers appear on highlight, which set1 enables below; its highlight indicator lines are
        // switched off so that only the marker shows.
        chart.setDrawMarkers(true);

        LineDataSet set1 = new LineDataSet(values, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(2f);

        set1.setCircleRadius(3.5f);
        set1.setColor(getResources().getColor(R.color.color_0c7be3));
        set1.setCircleColor(getResources().getColor(R.color.color_0c7be3));
        set1.setDrawCircleHole(true);

        set1.setValueTextSize(10);
        set1.setHighlightEnabled(true);
        set1.setDrawHighlightIndicators(false);
        // Per-point value labels are turned off, so a value is seen only through the marker.
        set1.setDrawValues(false);

        // create a data object with the data sets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MathUtil.round(value, 0);
            }
        });
        // setData replaces any earlier dataset, so switching periods rebuilds the line from the
        // new entries, and invalidate requests the redraw.
        chart.setData(data);
        chart.invalidate();
    }
}
