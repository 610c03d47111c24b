/*
 * Shows the series of one brand in groups with sticky headers and passes the chosen series on.
 * loaderFinish requests the series for the brandId extra once. onData keeps the first brand's
 * series groups in groupList and hands the same list to the grouped adapter, and the child click
 * listener reads the tapped series back from groupList. With isSeries true, the pick is posted as
 * a CAR_SERIES event and the brand and series screens close. Otherwise CarCommonModelActivity
 * opens with the series id and the flag passed on from this screen's intent.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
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
import com.elvalia.app.uinew.car.adapter.CarSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarCommonSeriesActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    private boolean loadFinished;
    private CarSeriesAdapter mCarSeriesAdapter;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    /**
     * This is the same list the adapter shows, and click positions index into it, so it must be
     * replaced together with the adapter's data.
     */
    private List<CarSeriesData.CarSeriesGroup> groupList;
    private boolean isSeries;
    private Unbinder unbinder;

    /**
     * brandId goes to getSeriesList unchanged; flag is only passed on to the model screen.
     */
    public static void start(Context context, String brandId, int flag, boolean isSeries) {
        Intent intent = new Intent(context, CarCommonSeriesActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("flag", flag);
        intent.putExtra("isSeries", isSeries);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_common_series);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        isSeries = getIntent().getBooleanExtra("isSeries", false);
        mCarSeriesAdapter = new CarSeriesAdapter(this, null);
        mCarSeriesAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // groupList is null until the first reply with series groups, so taps before then are
            // ignored.
            if (ListUtil.isNullOrEmpty(groupList))
                return;
            // groupPosition and childPosition come from the grouped adapter and index the group
            // list and then that group's series list.
            CarSeriesBean carSeriesBean = groupList.get(groupPosition).getSeries().get(childPosition);
            if (carSeriesBean != null) {
                if (isSeries) {
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SERIES, carSeriesBean));
                    // Finishing the brand screen through AppManager closes the whole picker flow
                    // once this activity also finishes.
                    AppManager.getInstance().finishActivity(CarCommonBrandActivity.class);
                    finish();
                } else {
                    // flag defaults to 0 when the intent has none.
                    CarCommonModelActivity.start(activity, carSeriesBean.getSeries_id(), getIntent().getIntExtra("flag", 0));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(mCarSeriesAdapter, 0, null
                , 0, null
                , 0, null));
        mRecyclerView.setAdapter(mCarSeriesAdapter);
        stickyHeaderLayout.setSticky(true);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(
                CarCommonSeriesActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getSeriesList(getIntent().getStringExtra("brandId"));
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        CarSeriesData carSeriesData;
        CarSeriesData.CarSeriesBrand carSeriesBrand;
        switch (type) {
            case Constant.REQUEST_CAR_SERIES:
                carSeriesData = (CarSeriesData) data;
                // A null reply or empty data hides the sticky layout, shows the no-data view, and
                // returns early.
                if (carSeriesData == null || ListUtil.isNullOrEmpty(carSeriesData.getData())) {
                    stickyHeaderLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the first brand entry in the reply is read.
                carSeriesBrand = carSeriesData.getData().get(0);
                if (carSeriesBrand != null && !ListUtil.isNullOrEmpty(carSeriesBrand.getSeries_group())) {
                    groupList = carSeriesBrand.getSeries_group();
                    mCarSeriesAdapter.setGroupList(carSeriesBrand.getSeries_group());
                    stickyHeaderLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                } else {
                    stickyHeaderLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                break;
            // On failure groupList keeps its previous value, so taps still resolve against the
            // last data shown.
            case Constant.REQUEST_CAR_SERIES_FAIL:
                stickyHeaderLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
