/*
 * Shows a maintenance schedule for one car model of a series as a table with a fixed header row.
 * The user picks a model through CarCommonModelActivity, and the chosen model arrives as a
 * CAR_MODEL event on the bus. onGetMessage stores the model id and calls requestData, which sends
 * it to the presenter along with the user id. The reply, a list of string rows, comes back in
 * onData, and initFreeTable turns it into a header view plus row data for the table's adapter.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.elvalia.app.uinew.car.adapter.CarMaintainTabAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarOfficialMaintainBean;
import com.elvalia.app.uinew.car.widget.free.Data;
import com.elvalia.app.uinew.car.widget.free.FreeRecyclerView;
import com.elvalia.app.uinew.car.widget.free.HeaderWrapper;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保养
 **/
public class CarSeriesMaintainFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view1)
    FreeRecyclerView mRecyclerView1;
    private ApiPresenter mPresenter;
    private String seriesId;//车系ID
    /**
     * Stays null until a model event sets it, so the table stays empty until a model is picked.
     */
    private String modelId;

    public static CarSeriesMaintainFragment newInstance(String serialId) {
        Bundle args = new Bundle();
        args.putString("seriesId", serialId);
        CarSeriesMaintainFragment fragment = new CarSeriesMaintainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the register call in onCreate, so the bus drops its reference
        // to this fragment.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets model events arrive even before the views are shown.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_maintain, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Nested scrolling is turned off, so the table does not scroll separately inside its
        // parent.
        mRecyclerView1.setNestedScrollingEnabled(false);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext.get()));
    }

    private void requestData() {
        // Sends nothing when no user detail is loaded.
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getSeriesBYReference(mUserDetail.getUserid(), modelId);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_publish, R.id.tv_car_model})
    public void onViewClicked(View view) {
        // Only the model label opens the model picker; it passes the series id and 0.
        if (view.getId() == R.id.tv_car_model) {
            CarCommonModelActivity.start(mContext.get(), seriesId, 0);
        }
    }

    /**
     * Delivered on the main thread, which makes it safe to touch tvCarModel and the table here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // 1007: a car model was picked
        if (eventObj.getEventCode() == EventKey.CAR_MODEL) {
            // The payload of a CAR_MODEL event must be a CarModelBean, or this cast throws.
            CarModelBean item = (CarModelBean) eventObj.getO();
            if (item != null) {
                modelId = item.getModel_id();
                tvCarModel.setText(item.getModel_name());
                requestData();
            }
        }
    }

    @Override
    public void onData(int type, Object obj) {
        if (type == Constant.REQUEST_CAR_OFFICIAL_MAINTAIN) {
            CarOfficialMaintainBean bean = (CarOfficialMaintainBean) obj;
            // A null bean or empty data leaves the current table unchanged.
            if (bean != null && !ListUtil.isNullOrEmpty(bean.getData())) {
                List<List<String>> data = bean.getData();
                initFreeTable(data);

            }
        }
    }

    /**
     * 自由表格
     */
    private void initFreeTable(List<List<String>> data) {
        // The header row must have at least one cell, because cell 0 becomes the first-column
        // title.
        List<String> headerList = data.get(0);
        //第一列标题
        View titleView = View.inflate(mContext.get(), R.layout.item_maintain_wide_first, null);
        TextView tv = titleView.findViewById(R.id.tv);
        tv.setText(headerList.get(0));
        //第一行（处理表头）
        LinearLayout tabRoot = titleView.findViewById(R.id.tab_root);
        View position;
        TextView title;
        // Title cells start at index 1 because cell 0 is already shown in the first column.
        for (int i = 1; i < headerList.size(); i++) {
            position = View.inflate(mContext.get(), R.layout.item_maintain_wide_title, null);
            title = position.findViewById(R.id.wide_content);
            title.setText(headerList.get(i));
            tabRoot.addView(position);
        }
        List<Data> listData = new ArrayList<>();
        for (int i = 1; i < data.size(); i++) {
            List<String> item = new ArrayList<>();
            for (int j = 1; j < data.get(i).size(); j++) {
                item.add(data.get(i).get(j));
            }
            Data mData = new Data();
            mData.setName(data.get(i).get(0));
            mData.setArray(item);
            listData.add(mData);
        }
        // A new adapter and wrapper are built on each call and replace the previous ones, so
        // picking another model redraws the whole table.
        CarMaintainTabAdapter mAdapter = new CarMaintainTabAdapter(listData, mRecyclerView1);
        HeaderWrapper mHeaderWrapper = new HeaderWrapper<>(mRecyclerView1, mAdapter);
        // The title view is added as a header view, so it is shown above the data rows.
        mHeaderWrapper.addHeaderView(titleView);
        mRecyclerView1.setAdapter(mHeaderWrapper);
    }
}
