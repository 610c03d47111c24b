/*
 * Shows the series of one series group and completes the selection when a series is tapped. The
 * event and the group arrive as intent extras from the group screen's child-view tap. A tap
 * records the series id and name and flag 3 in the event, posts it on EventBus, and closes the
 * brand and group screens along with this one.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.uinew.car.adapter.CarSaleSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.ListUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 汽车销量查询-车系
 */
public class CarSaleQuerySeriesActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CarContrastEvent mCarContrastEvent;

    /**
     * Both arguments travel as Serializable extras and are read back with getSerializableExtra, so
     * both types must stay serializable.
     */
    public static void start(Context context, CarContrastEvent carContrastEvent, CarSeriesData.CarSeriesGroup carSeriesGroup) {
        Intent starter = new Intent(context, CarSaleQuerySeriesActivity.class);
        starter.putExtra("carContrastEvent", carContrastEvent);
        starter.putExtra("carSeriesGroup", carSeriesGroup);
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

        setContentView(R.layout.activity_car_sale_query_series);

        unbinder = ButterKnife.bind(this);
        mCarContrastEvent = (CarContrastEvent) getIntent().getSerializableExtra("carContrastEvent");

        // Without an event the header stays blank, and later taps do nothing because of the
        // listener's null check.
        if (mCarContrastEvent != null) {
            tvSelect.setText(String.format("当前厂商：%s", mCarContrastEvent.getGroupName()));
        }

        CarSeriesData.CarSeriesGroup carSeriesGroup = (CarSeriesData.CarSeriesGroup) getIntent().getSerializableExtra("carSeriesGroup");

        // A missing group, or one with no series, returns before any adapter is attached, which
        // leaves the list empty.
        if (carSeriesGroup == null || ListUtil.isNullOrEmpty(carSeriesGroup.getSeries())) {
            return;
        }

        CarSaleSeriesAdapter carSaleSeriesAdapter = new CarSaleSeriesAdapter(carSeriesGroup.getSeries());

        carSaleSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean item = carSaleSeriesAdapter.getItem(position);
            if (item == null || mCarContrastEvent == null) {
                return;
            }
            mCarContrastEvent.setFlag(3);
            mCarContrastEvent.setSeriesId(item.getSeries_id());
            mCarContrastEvent.setSeriesName(item.getSeries_name());
            // This post uses the same code 1006 as the group screen's submit. Only the flag, 2
            // there and 3 here, and the series fields filled in here tell the two posts apart.
            EventBus.getDefault().post(new EventObj(EventKey.CAR_CONTRAST, mCarContrastEvent));
            AppManager.getInstance().finishActivity(CarSaleQueryBrandActivity.class);
            AppManager.getInstance().finishActivity(CarSaleQueryGroupActivity.class);
            finish();
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(carSaleSeriesAdapter);
    }
}
