/*
 * Reads the stored models once in onCreate, lets the user tick up to two of them, and writes each
 * tick straight back to the store, so ticks carry over between visits. After their start values,
 * the city and mileage labels change only through the event callback. Submit reads their shown
 * text together with the ticked rows to build the result.
 */
package com.elvalia.app.uinew.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarModelAddAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用车成本配置
 * Sets the query of the running-cost screen: which of the models added there (stored under flag 2)
 * to compare, at most two, the city (CitySelectActivity, event 1008) and the mileage
 * (CarMileageSelectActivity, event 1016). Submit returns modelId (ids joined by ","), area and
 * mileage to CarUseCostActivity under request code 111.
 */
public class CarUseCostConfigActivity extends BaseActivity {

    /**
     * Request code under which the result goes back; start uses it only when the context is an
     * Activity.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * The models stored by the cost screen's model picker.
     */
    private static final int FLAG_USE_COST = 2;
    /**
     * Upper limit on ticked models, checked both on tap and on submit.
     */
    private static final int MAX_MODELS = 2;

    private TextView tvArea;
    private TextView tvMileage;
    private CarModelAddAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarUseCostConfigActivity.class);
        // Only an Activity can receive a result, so any other context opens the screen without
        // one, and the submitted values are not delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_use_cost_config);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        TitleBarView mTitleBarView = findViewById(R.id.title_bar);
        mTitleBarView.setTitle("修改配置");
        tvArea = findViewById(R.id.tv_area);
        tvMileage = findViewById(R.id.tv_mileage);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        // The cost screen starts from Beijing and 100,000 km; the mileage keeps the two-character
        // unit the cost screen cuts off.
        tvArea.setText("北京");
        tvMileage.setText("100000公里");
        tvArea.setOnClickListener(v -> CitySelectActivity.start(this, false));
        tvMileage.setOnClickListener(v -> CarMileageSelectActivity.start(this));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());

        mAdapter = new CarModelAddAdapter(CarModelHelper.findAll(FLAG_USE_COST), false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarModelBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Only ticking is limited: with two ticked, tapping a third shows the toast, while
            // tapping one of the two still unticks it.
            if (!bean.isSelect() && selectedModels().size() >= MAX_MODELS) {
                ToastUtils.showToast(this, "最多选择两个车型比较计算");
                return;
            }
            bean.setSelect(!bean.isSelect());
            // The tick is saved to the row matching flag 2 and this model id, so it persists to
            // the next visit.
            bean.saveOrUpdate("flag = ? and model_id = ?", String.valueOf(FLAG_USE_COST), bean.getModel_id());
            mAdapter.notifyItemChanged(position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_F4F4F4)));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Collected from the adapter's current rows on each call.
     */
    private List<CarModelBean> selectedModels() {
        List<CarModelBean> list = new ArrayList<>();
        for (CarModelBean bean : mAdapter.getData()) {
            if (bean.isSelect()) {
                list.add(bean);
            }
        }
        return list;
    }

    private void submit() {
        List<CarModelBean> models = selectedModels();
        if (models.isEmpty()) {
            ToastUtils.showToast(this, "请选择车型");
            return;
        }
        // Rows loaded from the store already ticked are not checked on tap, so more than two can
        // reach submit; this check rejects them.
        if (models.size() > MAX_MODELS) {
            ToastUtils.showToast(this, "最多选择两个车型比较计算");
            return;
        }
        // Ids are joined with commas; for example, ids 12 and 34 give "12,34".
        StringBuilder modelId = new StringBuilder();
        for (CarModelBean bean : models) {
            if (modelId.length() > 0) {
                modelId.append(",");
            }
            modelId.append(bean.getModel_id());
        }
        Intent data = new Intent();
        data.putExtra("modelId", modelId.toString());
        // Area and mileage go back as their shown text, for example "北京" and "100000公里".
        data.putExtra("area", CommonUtils.getText(tvArea));
        data.putExtra("mileage", CommonUtils.getText(tvMileage));
        setResult(RESULT_OK, data);
        finish();
    }

    // 1008: city selected, 1016: mileage selected
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        if (eventObj.getEventCode() == EventKey.CAR_CITY) {
            // The payload is cast by event code: a city bean for the city event and a string for
            // mileage; an empty name or string leaves the label unchanged.
            CityBean cityBean = (CityBean) eventObj.getO();
            if (cityBean != null && !TextUtils.isEmpty(cityBean.getName())) {
                tvArea.setText(cityBean.getName());
            }
        } else if (eventObj.getEventCode() == EventKey.CAR_MILEAGE) {
            String mileage = (String) eventObj.getO();
            if (!TextUtils.isEmpty(mileage)) {
                tvMileage.setText(mileage);
            }
        }
    }
}
