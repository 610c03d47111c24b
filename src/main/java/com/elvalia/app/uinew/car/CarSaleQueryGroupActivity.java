/*
 * Lets the user pick a series group within the brand carried by a CarContrastEvent, then confirm
 * it or drill into its series. Once the presenter loader is ready, loaderFinish reads the event
 * from the intent and requests that brand's group list, and onData fills the adapter from the
 * reply. A row tap records the group's id and name and flag 2 in the event. A tap on a row's child
 * view does the same and also opens CarSaleQuerySeriesActivity. Submit posts the event on EventBus
 * and closes this screen and the brand screen.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSaleGroupAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.ListUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 汽车销量查询-车型分组
 */
public class CarSaleQueryGroupActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    private Unbinder unbinder;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CarSaleGroupAdapter mCarSaleGroupAdapter;
    /**
     * Stays null until loaderFinish runs, so row taps before then return early and submit only
     * shows a toast.
     */
    private CarContrastEvent mCarContrastEvent;
    /**
     * Read from the intent with a default of 0, which the one-argument start leaves in place, and
     * only handed to the adapter.
     */
    private int flag;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both starters store the event under the key that loaderFinish later reads back as a
     * Serializable.
     */
    public static void start(Context context, CarContrastEvent carContrastEvent) {
        Intent starter = new Intent(context, CarSaleQueryGroupActivity.class);
        starter.putExtra("carContrastEvent", carContrastEvent);
        context.startActivity(starter);
    }

    public static void start(Context context, CarContrastEvent carContrastEvent, int flag) {
        Intent starter = new Intent(context, CarSaleQueryGroupActivity.class);
        starter.putExtra("carContrastEvent", carContrastEvent);
        starter.putExtra("flag", flag);
        context.startActivity(starter);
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

        setContentView(R.layout.activity_car_sale_query_group);

        unbinder = ButterKnife.bind(this);

        flag = getIntent().getIntExtra("flag", 0);

        // Starts with no data, so rows appear only after onData delivers the group list.
        mCarSaleGroupAdapter = new CarSaleGroupAdapter(null, flag);

        // Fires for a child view inside a row. Besides selecting the row, it opens the series
        // screen with the same event object and the tapped group, whose series that screen lists.
        mCarSaleGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarSeriesData.CarSeriesGroup item = mCarSaleGroupAdapter.getItem(position);
            if (item == null || mCarContrastEvent == null) {
                return;
            }

            mCarContrastEvent.setFlag(2);
            mCarContrastEvent.setGroupId(item.getSeries_group_id());
            mCarContrastEvent.setGroupName(item.getSeries_group_name());

            tvSubmit.setText(String.format("添加%s", item.getSeries_group_name()));

            mCarSaleGroupAdapter.setSelectPosition(position);
            CarSaleQuerySeriesActivity.start(this, mCarContrastEvent, item);
        });

        // A plain row tap only selects the row. Each tap overwrites the group id and name, so
        // submit sends the group tapped last.
        mCarSaleGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesData.CarSeriesGroup item = mCarSaleGroupAdapter.getItem(position);
            if (item == null || mCarContrastEvent == null) {
                return;
            }

            mCarContrastEvent.setFlag(2);
            mCarContrastEvent.setGroupId(item.getSeries_group_id());
            mCarContrastEvent.setGroupName(item.getSeries_group_name());
            tvSubmit.setText(String.format("添加%s", item.getSeries_group_name()));
            mCarSaleGroupAdapter.setSelectPosition(position);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCarSaleGroupAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Hands the loader a factory that builds an ApiPresenter for this view with a new
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Keeps the intent read and the group request to one per activity instance, even if
     * loaderFinish is called again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();

        if (loadFinished) {
            return;
        }

        mCarContrastEvent = (CarContrastEvent) getIntent().getSerializableExtra("carContrastEvent");

        // With no event in the intent, nothing is requested and the list stays empty.
        if (mCarContrastEvent != null) {
            tvSelect.setText(String.format("当前品牌：%s", mCarContrastEvent.getBrandName()));
            mPresenter.getCarSaleSeriesList(mCarContrastEvent.getBrandId());
        }

        loadFinished = true;
    }

    @Override
    public void onData(int type, Object data) {
        // 55: series group list of the selected brand
        if (type == Constant.REQUEST_CAR_SALE_SERIES) {
            CarSeriesData carSeriesBrands = (CarSeriesData) data;

            if (carSeriesBrands == null || ListUtil.isNullOrEmpty(carSeriesBrands.getData())) {
                return;
            }

            // Only the first brand in the reply is used, and its series_group list replaces the
            // adapter data. A null or empty reply at either level leaves the current rows
            // unchanged.
            CarSeriesData.CarSeriesBrand carSeriesBrand = carSeriesBrands.getData().get(0);

            if (carSeriesBrand == null || ListUtil.isNullOrEmpty(carSeriesBrand.getSeries_group())) {
                return;
            }

            mCarSaleGroupAdapter.setNewData(carSeriesBrand.getSeries_group());
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (mCarContrastEvent == null) {
                    ToastUtils.showToast(this, "请选择厂商");
                    break;
                }
                // Sends the event with the last selected group, or with no group set if no row was
                // tapped. The brand screen is then closed through AppManager, and this screen
                // finishes itself.
                EventBus.getDefault().post(new EventObj(EventKey.CAR_CONTRAST, mCarContrastEvent));
                AppManager.getInstance().finishActivity(CarSaleQueryBrandActivity.class);
                finish();
                break;
        }
    }
}
