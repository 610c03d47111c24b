/*
 * Shows transaction prices for one car series. The series id comes from the fragment arguments,
 * and a presenter created in onCreate is asked for the price list on each initData. Its answer
 * arrives in onData, which sets the record count label and refills the list. A CAR_MODEL event on
 * the default EventBus, which this fragment listens to for its whole lifetime, sets a model filter
 * and triggers a fresh request. The presenter is detached and dropped in onDestroy, so later
 * requests do nothing.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.CarCommonModelActivity;
import com.elvalia.app.uinew.car.adapter.CarSeriesTransactionPriceAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarTransactionPriceBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSeriesPriceFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_price_num)
    TextView tvPriceNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read once from the arguments in onCreate; it stays null if the fragment was built without
     * arguments.
     */
    private String seriesId;

    private ApiPresenter mPresenter;
    private CarSeriesTransactionPriceAdapter mAdapter;

    /**
     * Optional model filter that stays null until a CAR_MODEL event supplies one, so the first
     * request is sent without a model id.
     */
    private String modelId;

    /**
     * Use this instead of the constructor so the series id is kept in the arguments bundle and
     * survives fragment recreation.
     */
    public static CarSeriesPriceFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString("seriesId", seriesId);
        CarSeriesPriceFragment fragment = new CarSeriesPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The fragment passes itself as both the view and the model of the presenter.
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_price, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Starts with no data; onData fills it later through setNewData.
        mAdapter = new CarSeriesTransactionPriceAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> view.getId());
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(boolean isFirstLoad) {
        super.initData(isFirstLoad);
        requestData();
    }

    /**
     * Sends the user id when a user detail is loaded and an empty string otherwise, together with
     * the current model filter. Once onDestroy has cleared the presenter, calls do nothing.
     */
    private void requestData() {
        if (mPresenter != null) {
            if (mUserDetail != null)
                mPresenter.getSeriesCJJList(mUserDetail.getUserid(), seriesId, modelId);
            else
                mPresenter.getSeriesCJJList("", seriesId, modelId);
        }
    }

    @OnClick({R.id.tv_car_model, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_model:
                CarCommonModelActivity.start(mContext.get(), seriesId, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        if (eventObj.getEventCode() == EventKey.CAR_MODEL) {
            CarModelBean bean = (CarModelBean) eventObj.getO();
            if (bean != null) {
                modelId = bean.getModel_id();
                tvCarModel.setText(bean.getModel_name());
                requestData();
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_TRANSACTION_PRICE:
                CarTransactionPriceBean transactionPriceBean = (CarTransactionPriceBean) data;
                // A null bean leaves the label and list as they were; an empty result replaces
                // them.
                if (transactionPriceBean != null) {
                    // The count is followed by a fixed unit suffix, so a count of 12 reads "12条".
                    tvPriceNum.setText(String.format("%s条", transactionPriceBean.getCount()));
                    mAdapter.setNewData(transactionPriceBean.getData());
                }
                break;
        }
    }

    /**
     * Loading hooks required by the view interface; no indicator is shown.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

}
