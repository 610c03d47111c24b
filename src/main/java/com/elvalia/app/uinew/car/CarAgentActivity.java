/*
 * Lists dealers (CarAgentBean) for the series id and city passed in. Once the presenter loader
 * finishes, loaderFinish sends a single getSeriesKBDealer request. onData then fills the adapter,
 * or shows NoDataView for an empty result or a failure. Tapping a dealer posts it on EventBus with
 * the CAR_AGENT code and closes the screen, so the choice reaches whichever subscriber listens for
 * that code.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarAgentAdapter;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.NoDataView;

import org.greenrobot.eventbus.EventBus;

public class CarAgentActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private Unbinder unbinder;
    /**
     * Set after the first request, so a later loaderFinish call does not fetch the list again.
     */
    private boolean loadFinished;

    private CarAgentAdapter mCarAgentAdapter;

    /**
     * The series id is stored under the extra key "modelId", which loaderFinish reads back.
     */
    public static void start(Context context, String seriesId,String city) {
        Intent intent = new Intent(context, CarAgentActivity.class);
        intent.putExtra("modelId", seriesId);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate. The check covers a destroy that runs before
        // binding happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_agent);
        // Must follow setContentView, because binding looks up views in the layout just set.
        unbinder = ButterKnife.bind(this);

        // Starts without data; onData supplies the list through setNewData.
        mCarAgentAdapter = new CarAgentAdapter(null);
        mCarAgentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A position with no item is ignored, so nothing is posted and the screen stays open.
            CarAgentBean carAgentBean = (CarAgentBean) adapter.getItem(position);
            if(carAgentBean != null) {
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_AGENT, carAgentBean));
                finish();
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(this, 10
                , false, false, false, true));
        mRecyclerView.setAdapter(mCarAgentAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter from this view and a new ApiModel. mPresenter is used
        // once loaderFinish runs.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Requires a presenter; without one, no request is made and the flag stays false, so a
        // later call can still send the request.
        if (!loadFinished && mPresenter != null) {
            String modelId = getIntent().getStringExtra("modelId");
            String city = getIntent().getStringExtra("city");
            mPresenter.getSeriesKBDealer(modelId,city);
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_CAR_AGENT) {
            // A null response or an empty data list falls through to the no-data view. Request
            // types other than these two are ignored.
            PageResponse<CarAgentBean> response = (PageResponse<CarAgentBean>) data;
            if (response != null && !ListUtil.isNullOrEmpty(response.getData())) {
                mCarAgentAdapter.setNewData(response.getData());
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        } else if (type == Constant.REQUEST_CAR_AGENT_FAIL) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
