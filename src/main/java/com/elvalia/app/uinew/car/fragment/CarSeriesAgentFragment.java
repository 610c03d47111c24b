/*
 * Shows the dealers that sell one car series in the user's current city, using the series id
 * passed as an argument. initData reads the saved city code from MMKV and asks the presenter for
 * the dealer list, and a CAR_CITY event repeats the request with the new city's code. Replies come
 * back through onData, which replaces the adapter's data, and tapping a dealer opens its detail
 * page. No request is sent once the presenter is cleared in onDestroy or while no city code is
 * known.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.CarAgentDetailActivity;
import com.elvalia.app.uinew.car.adapter.CarSeriesAgentAdapter;
import com.elvalia.app.uinew.car.bean.CarDealerBean;
import com.elvalia.app.uinew.car.bean.CarDealerItem;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.common.MMKVUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarSeriesAgentFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String seriesId;
    private ApiPresenter mPresenter;//定义Present
    private CarSeriesAgentAdapter mCarSeriesAgentAdapter;//定义适配器

    //创建fragment时使用的方法
    public static CarSeriesAgentFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString("seriesId", seriesId);
        CarSeriesAgentFragment fragment = new CarSeriesAgentFragment();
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
        // Registered from onCreate until onDestroy, so city changes are received even while the
        // view is not shown.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(CarSeriesAgentFragment.this, CarSeriesAgentFragment.this);
        if (getArguments() != null) {
            // Stays null without arguments, and the dealer request is then sent with a null series
            // id.
            seriesId = getArguments().getString("seriesId");
        }
    }


    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_agent, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Starts empty; data arrives only through onData. The adapter is given the series id as
        // well.
        mCarSeriesAgentAdapter = new CarSeriesAgentAdapter(null);
        mCarSeriesAgentAdapter.setSeriesId(seriesId);
        mCarSeriesAgentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarDealerBean carDealerBean = (CarDealerBean) adapter.getItem(position);
            if (carDealerBean != null) {
                CarAgentDetailActivity.start(mContext.get(), carDealerBean.getDealer_id());
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_F3F4F6)));
        mRecyclerView.setAdapter(mCarSeriesAgentAdapter);
    }

    @Override
    protected void initData(boolean isLazyLoad) {
        super.initData(isLazyLoad);
        // With no saved city code nothing is requested, and the list stays empty until a city
        // event arrives.
        String cityCode = MMKVUtils.getInstance().decodeString("cityCode");
        if (mPresenter != null && !TextUtils.isEmpty(cityCode)) {
            mPresenter.getSeriesDealerList(seriesId, cityCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        if (eventObj.getEventCode() == EventKey.CAR_CITY) {//城市变更
            CityBean cityBean = (CityBean) eventObj.getO();
            // Uses the event's city code directly; the saved code is not read here.
            if (cityBean != null && mPresenter != null && !TextUtils.isEmpty(cityBean.getCode())) {
                mPresenter.getSeriesDealerList(seriesId, cityBean.getCode());
            }
        }
    }


    /**
     * Api相关
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_AGENT:
                // A null reply leaves the previous dealers on screen; otherwise the whole list is
                // replaced.
                CarDealerItem carDealerItem = (CarDealerItem) data;
                if (carDealerItem != null) {
                    mCarSeriesAgentAdapter.setNewData(carDealerItem.getDealer_list());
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
}
