/*
 * Shows the car series of one brand as grouped sections with sticky headers, and posts the series
 * the user taps over EventBus before closing. `start()` passes the brand id as an extra.
 * `onCreate()` builds an empty grouped adapter. When the presenter loader finishes, one request
 * for the series list is sent. `onData()` either fills the adapter from the first brand's series
 * groups or shows the no-data view. The groupList field is shared between onData and the
 * child-click listener so tap positions can be resolved to beans.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAgentSeriesActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private CarSeriesAdapter mCarSeriesAdapter;
    private Unbinder unbinder;
    /**
     * Null until onData succeeds; it is the same list handed to the adapter, so group and child
     * positions index it consistently.
     */
    private List<CarSeriesData.CarSeriesGroup> groupList;
    /**
     * Guards against loaderFinish firing more than once and re-sending the series request.
     */
    private boolean loadFinished;

    @BindView(R.id.tv_all_series)
    TextView tvAllSeries;

    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    public static void start(Context context, String brand) {
        Intent intent = new Intent(context, CarAgentSeriesActivity.class);
        intent.putExtra("brandId", brand);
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
        setContentView(R.layout.activity_car_agent_series);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // Starts with no groups; content arrives later through setGroupList in onData.
        mCarSeriesAdapter = new CarSeriesAdapter(this, null);
        mCarSeriesAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // Taps before data has loaded are ignored because groupList is still null or empty.
            if (!ListUtil.isNullOrEmpty(groupList)) {
                CarSeriesBean series = groupList.get(groupPosition).getSeries().get(childPosition);
                if (series != null) {
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SERIES, series));
                    finish();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(mCarSeriesAdapter, 0, null, 0, null, 0, null));
        mRecyclerView.setAdapter(mCarSeriesAdapter);
        // Keeps the current group header pinned at the top while scrolling.
        stickyHeaderLayout.setSticky(true);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is built lazily by the loader with this activity as its view and a fresh
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            // The extra key "brandId" must match the one written in start().
            mPresenter.getSeriesList(getIntent().getStringExtra("brandId"));
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Response types other than success and failure are ignored, leaving the screen unchanged.
        if (type == Constant.REQUEST_CAR_SERIES) {
            CarSeriesData mCarSeriesData = (CarSeriesData) data;
            if (mCarSeriesData != null && !ListUtil.isNullOrEmpty(mCarSeriesData.getData())) {
                // Only the first brand entry in the response is used; any later entries are
                // ignored.
                CarSeriesData.CarSeriesBrand mCarSeriesBrand = mCarSeriesData.getData().get(0);
                if (mCarSeriesBrand != null && !ListUtil.isNullOrEmpty(mCarSeriesBrand.getSeries_group())) {
                    groupList = mCarSeriesBrand.getSeries_group();
                    mCarSeriesAdapter.setGroupList(mCarSeriesBrand.getSeries_group());
                    tvAllSeries.setVisibility(View.VISIBLE);
                    stickyHeaderLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                } else {
                    tvAllSeries.setVisibility(View.GONE);
                    stickyHeaderLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            } else {
                tvAllSeries.setVisibility(View.GONE);
                stickyHeaderLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        } else if (type == Constant.REQUEST_CAR_SERIES_FAIL) {
            tvAllSeries.setVisibility(View.GONE);
            stickyHeaderLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

}
