/*
 * Last step of the picker: it lists the series of the chosen group and, on a tap, writes the
 * series into the CarContrastEvent and publishes it. start packs the series list and the event
 * into the intent, and onCreate unpacks them under the same keys and shows the group name from the
 * event. A selection posts under CAR_CONTRAST, then closes the brand and group screens through
 * AppManager and finishes itself.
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
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.uinew.car.adapter.CarSalePercentSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.utils.AppManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarSalePercentSeriesActivity extends BaseActivity {

    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CarContrastEvent mCarContrastEvent;
    private Unbinder unbinder;

    /**
     * The list is cast to Serializable, so the implementation passed in must be serializable for
     * putExtra to accept it.
     */
    public static void start(Context context, List<CarSalePercentConfigBean.Series> seriesList, CarContrastEvent carContrastEvent) {
        Intent intent = new Intent(context, CarSalePercentSeriesActivity.class);
        intent.putExtra("carContrastEvent", carContrastEvent);
        intent.putExtra("seriesList", (Serializable) seriesList);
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
        setContentView(R.layout.activity_car_sale_query_series);
        unbinder = ButterKnife.bind(this);

        mCarContrastEvent = (CarContrastEvent) getIntent().getSerializableExtra("carContrastEvent");
        // Without an event, the label keeps its layout text and the click handler ignores taps.
        if (mCarContrastEvent != null) {
            tvSelect.setText(String.format("当前厂商：%s", mCarContrastEvent.getGroupName()));
        }

        List<CarSalePercentConfigBean.Series> seriesList = (List<CarSalePercentConfigBean.Series>) getIntent().getSerializableExtra("seriesList");

        CarSalePercentSeriesAdapter adapter = new CarSalePercentSeriesAdapter(seriesList);

        adapter.setOnItemClickListener((_adapter, view, position) -> {
            CarSalePercentConfigBean.Series series = (CarSalePercentConfigBean.Series) _adapter.getItem(position);
            // Flag 3 marks the event as carrying a series on top of the group fields set by the
            // previous screen.
            if (series != null && mCarContrastEvent != null) {
                //设置选择的车系
                mCarContrastEvent.setFlag(3);
                mCarContrastEvent.setSeriesId(series.getSeries_id());
                mCarContrastEvent.setSeriesName(series.getSeries_name());

                // Posting comes before the finishes, so subscribers receive the choice while all
                // three screens close.
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CONTRAST, mCarContrastEvent));
                AppManager.getInstance().finishActivity(CarSalePercentBrandActivity.class);
                AppManager.getInstance().finishActivity(CarSalePercentGroupActivity.class);
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
