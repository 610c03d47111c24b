/*
 * Shows a car series' review scores: the overall score with a star mark, a breakdown of how many
 * raters gave each level, and a radar chart of scores per category. onCreate reads the series id
 * from the arguments and creates the presenter, and initData asks the presenter for the scores.
 * The reply arrives in onData, which fills the bound views and then builds the chart through
 * initRadarChart. onDestroy detaches and drops the presenter, so no later request is sent.
 */
package com.elvalia.app.uinew.car.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.bean.CarSeriesKouBeiBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.widget.Star;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑
 **/
public class CarSeriesKouBeiFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    /**
     * Views bound from fragment_car_series_koubei by the matching _ViewBinding class; they stay
     * null until binding has run.
     */
    @BindView(R.id.tv_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rating_star)
    Star ratingStar;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.progress_bar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.progress_bar2)
    ProgressBar mProgressBar2;
    @BindView(R.id.progress_bar3)
    ProgressBar mProgressBar3;
    @BindView(R.id.progress_bar4)
    ProgressBar mProgressBar4;
    @BindView(R.id.progress_bar5)
    ProgressBar mProgressBar5;
    @BindView(R.id.radar_chart)
    RadarChart chart;
    /**
     * Created in onCreate and set to null in onDestroy; the null checks elsewhere rely on that.
     */
    private ApiPresenter mPresenter;
    private String seriesId;//车系ID

    /**
     * Stores the id under the "seriesId" key, which is the same key onCreate reads back.
     */
    public static CarSeriesKouBeiFragment newInstance(String serialId) {
        Bundle args = new Bundle();
        args.putString("seriesId", serialId);
        CarSeriesKouBeiFragment fragment = new CarSeriesKouBeiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and clearing the presenter makes initData skip its request after destruction.
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment serves as both the view and the model for the presenter.
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_koubei, container, false);
    }

    @Override
    protected void initData(boolean lazyLoad) {
        super.initData(lazyLoad);
        // Nothing is requested when the series id is null or empty, so the views keep their layout
        // defaults.
        if (mPresenter != null && !TextUtils.isEmpty(seriesId)) {
            mPresenter.getSeriesKBScore(seriesId);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only replies tagged REQUEST_CAR_SERIES_KOUBEI are handled; any other type is ignored.
     */
    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_CAR_SERIES_KOUBEI) {
            CarSeriesKouBeiBean bean = (CarSeriesKouBeiBean) data;
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getGradeCount())) {
                    // A count of "120" shows as "120人评分"; a null or empty count falls back to
                    // "0人评分".
                    tvScoreDesc.setText(String.format("%s人评分", bean.getGradeCount()));
                } else {
                    tvScoreDesc.setText("0人评分");
                }
                tvScore.setText(bean.getGrade());
                // Float.parseFloat throws on a non-numeric grade, so a non-empty score text must
                // be a plain number; a null or empty one shows no stars.
                ratingStar.setMark(TextUtils.isEmpty(bean.getGrade()) ? 0f : Float.parseFloat(bean.getGrade()));
                tvRating.setText(bean.getGradeText());

                // Each entry is the number of raters at one level, and the list must hold at least
                // five entries, because indexes 0 to 4 are read below.
                List<Integer> gradeList = bean.getGradeList();
                if (!ListUtil.isNullOrEmpty(gradeList)) {
                    Integer sum = 0;
                    for (Integer integer : gradeList) {
                        sum += integer;
                    }
                    // Every bar gets the total as its maximum, so each one shows its share of all
                    // raters: for [10, 5, 3, 1, 1] the sum is 20 and bar 5 fills to 10/20.
                    mProgressBar1.setMax(sum);
                    mProgressBar2.setMax(sum);
                    mProgressBar3.setMax(sum);
                    mProgressBar4.setMax(sum);
                    mProgressBar5.setMax(sum);
                    // The order is reversed: the first entry goes to bar 5 and the fifth to bar 1.
                    mProgressBar5.setProgress(gradeList.get(0));
                    mProgressBar4.setProgress(gradeList.get(1));
                    mProgressBar3.setProgress(gradeList.get(2));
                    mProgressBar2.setProgress(gradeList.get(3));
                    mProgressBar1.setProgress(gradeList.get(4));
                }

                List<CarSeriesKouBeiBean.CarSeriesKouBeiEntity> gradeItemList = bean.getGradeItemList();
                if (!ListUtil.isNullOrEmpty(gradeItemList)) {
                    // names and values are parallel lists, and index i in each comes from the same
                    // category; every value must parse as a float.
                    List<String> names = new ArrayList<>();
                    List<Float> values = new ArrayList<>();
                    for (int i = 0; i < gradeItemList.size(); i++) {
                        names.add(gradeItemList.get(i).getName());
                        values.add(Float.parseFloat(gradeItemList.get(i).getValue()));
                    }
                    initRadarChart(names, values);
                }
            }
        }
    }

    /**
     * Uses the category names as axis labels and the values as one filled data set, then redraws
     * the chart.
     */
    private void initRadarChart(List<String> names, List<Float> values) {
        chart.setWebColorInner(Color.BLACK);
        chart.setWebColor(Color.parseColor("#FFEFDC"));
        chart.setWebLineWidth(1f);
        chart.setWebAlpha(180);

        XAxis xAxis = chart.getXAxis();
        // The x axis of a radar chart runs around the web; this fixes its range at 0 to 5.
        xAxis.setAxisMaximum(5);
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The chart passes the axis position; the cast to int happens before the modulo,
                // so with 6 names, position 7 maps to names.get(1).
                return names.get((int) value % names.size());
            }
        });

        YAxis yAxis = chart.getYAxis();
        // Ring labels are hidden, and a minimum of 0 keeps the web's center at zero.
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0);
        yAxis.setTextSize(8f);
        yAxis.setTextColor(Color.parseColor("#999999"));

        chart.setDrawWeb(true);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        List<RadarEntry> yVals1 = new ArrayList<>();
        // Entries follow the order of values, so each entry lines up with its label in names.
        for (int i = 0; i < values.size(); i++) {
            yVals1.add(new RadarEntry(values.get(i)));
        }
        //设置样式
        RadarDataSet radarDataSet = new RadarDataSet(yVals1, "");
        radarDataSet.setColor(Color.parseColor("#FF9717"));
        radarDataSet.setDrawValues(false);
        radarDataSet.setDrawFilled(true);
        radarDataSet.setFillColor(Color.parseColor("#FFD7A8"));
        radarDataSet.setFillAlpha(180);
        radarDataSet.setDrawHighlightCircleEnabled(false);

        RadarData radarData = new RadarData(radarDataSet);
        radarData.setValueTextSize(8f);
        // RadarData.setDrawValues applies to every data set it holds, so this overrides the data
        // set's earlier setDrawValues(false).
        radarData.setDrawValues(true);
        radarData.setValueTextColor(Color.parseColor("#999999"));
        radarData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Each value label is the string from MathUtil.round with 1 as its second
                // argument.
                return MathUtil.round(value, 1);
            }
        });

        chart.setData(radarData);
        // invalidate makes the chart redraw with the new data right away.
        chart.invalidate();
    }
}
