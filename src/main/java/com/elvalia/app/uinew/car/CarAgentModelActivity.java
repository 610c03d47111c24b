/*
 * Lists dealer car models that the caller passes in as a serializable intent extra. Tapping a
 * model posts it on the default EventBus under CAR_AGENT_MODEL and closes the screen, which is how
 * the choice goes back to whichever subscriber is listening. A missing or empty list shows the
 * no-data view instead of the list.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.adapter.CarAgentModelAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代理商车型列表
 */
public class CarAgentModelActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private Unbinder unbinder;

    /**
     * The cast throws ClassCastException if the List implementation is not Serializable; ArrayList
     * is.
     */
    public static void start(Context context, List<CarModelBean> list) {
        Intent intent = new Intent(context, CarAgentModelActivity.class);
        intent.putExtra("modelList", (Serializable) list);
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
        setContentView(R.layout.activity_car_agent_model);
        unbinder = ButterKnife.bind(this);
        //状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();//基础配置

        // Unchecked cast back from the extra; it yields null when the extra is absent, and the
        // next check treats that the same as empty.
        List<CarModelBean> modelList = (List<CarModelBean>) getIntent().getSerializableExtra("modelList");
        if (ListUtil.isNullOrEmpty(modelList)) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            CarAgentModelAdapter mCarAgentModelAdapter = new CarAgentModelAdapter(modelList);
            // Nothing is returned through setResult; the event post is the only output, and it
            // happens before finish so the selection is sent before the screen closes.
            mCarAgentModelAdapter.setOnItemClickListener(((adapter, view, position) -> {
                CarModelBean carModelBean = (CarModelBean) adapter.getItem(position);
                if (carModelBean != null) {
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_AGENT_MODEL, carModelBean));
                    finish();
                }
            }));
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A 1dp divider separates the model rows.
            mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
            mRecyclerView.setAdapter(mCarAgentModelAdapter);
        }
    }
}
