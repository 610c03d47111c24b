/*
 * Second step of a brand, group and series picker: it lists the groups of the chosen brand and
 * records a pick into the shared CarContrastEvent. start writes the group list, the event and a
 * flag into the intent, and onCreate reads them back under the same keys. Tapping a row only
 * records the group and highlights it, while tapping a child view of a row also opens
 * CarSalePercentSeriesActivity with that group's subset. Submitting posts the event on the
 * EventBus under CAR_CONTRAST, then closes this screen and CarSalePercentBrandActivity.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSalePercentGroupAdapter;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.utils.AppManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarSalePercentGroupActivity extends BaseActivity {

    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private CarContrastEvent mCarContrastEvent;
    private CarSalePercentGroupAdapter mCarSaleGroupAdapter;
    private boolean loadFinished;
    private Unbinder unbinder;
    private int flag;

    /**
     * The list is cast to Serializable, so the List implementation passed in must itself be
     * serializable for the extra to be written.
     */
    public static void start(Context context, List<CarSalePercentConfigBean.Group> groupList, CarContrastEvent carContrastEvent, int flag) {
        Intent intent = new Intent(context, CarSalePercentGroupActivity.class);
        intent.putExtra("groupList", (Serializable) groupList);
        intent.putExtra("carContrastEvent", carContrastEvent);
        intent.putExtra("flag", flag);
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
        setContentView(R.layout.activity_car_sale_query_group);
        unbinder = ButterKnife.bind(this);

        // Defaults to 0 when the launcher passed no flag, and it is used only by being handed to
        // the adapter.
        flag = getIntent().getIntExtra("flag", 0);
        mCarContrastEvent = (CarContrastEvent) getIntent().getSerializableExtra("carContrastEvent");
        if (mCarContrastEvent != null) {
            tvSelect.setText(String.format("当前品牌：%s", mCarContrastEvent.getBrandName()));
        }

        List<CarSalePercentConfigBean.Group> groupList = (List<CarSalePercentConfigBean.Group>) getIntent().getSerializableExtra("groupList");

        mCarSaleGroupAdapter = new CarSalePercentGroupAdapter(groupList, flag);

        // Flag 2 marks the event as carrying a group choice, and the series screen later raises it
        // to 3. The event, with the group already set, is then passed on to the series screen.
        mCarSaleGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarSalePercentConfigBean.Group group = (CarSalePercentConfigBean.Group) adapter.getItem(position);
            if (group != null && mCarContrastEvent != null) {
                //设置选择的厂商
                mCarContrastEvent.setFlag(2);
                mCarContrastEvent.setGroupId(group.getSeries_group_id());
                mCarContrastEvent.setGroupName(group.getSeries_group_name());

                tvSubmit.setText(String.format("添加%s厂商", group.getSeries_group_name()));
                mCarSaleGroupAdapter.setSelectPosition(position);

                CarSalePercentSeriesActivity.start(CarSalePercentGroupActivity.this, group.getSubset(), mCarContrastEvent);
            }
        });

        // Does the same recording as the child-click handler but does not open the series screen,
        // so the user can submit at group level.
        mCarSaleGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSalePercentConfigBean.Group group = (CarSalePercentConfigBean.Group) adapter.getItem(position);
            if (group != null && mCarContrastEvent != null) {
                //设置选择的厂商
                mCarContrastEvent.setFlag(2);
                mCarContrastEvent.setGroupId(group.getSeries_group_id());
                mCarContrastEvent.setGroupName(group.getSeries_group_name());

                tvSubmit.setText(String.format("添加%s厂商", group.getSeries_group_name()));
                mCarSaleGroupAdapter.setSelectPosition(position);

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCarSaleGroupAdapter);
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Posts whatever the event holds, so if no row was tapped, its flag and ids are the ones
        // received through the intent.
        if (view.getId() == R.id.tv_submit) {
            if (mCarContrastEvent == null) {
                ToastUtils.showToast(this, "请选择厂商");
                return;
            }
            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CONTRAST, mCarContrastEvent));
            // Also closes CarSalePercentBrandActivity through AppManager before finishing itself.
            AppManager.getInstance().finishActivity(CarSalePercentBrandActivity.class);
            finish();
        }
    }
}
