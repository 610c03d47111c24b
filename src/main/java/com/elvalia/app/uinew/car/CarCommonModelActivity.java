/*
 * Lists the car models of one series in tabs and stores the tapped model for the caller.
 * loaderFinish requests the models for the seriesId extra once. onData turns the first series in
 * the reply into one RadioButton per usable classify group and one flattened model list per tab,
 * and the radio group listener swaps the adapter's data when the tab changes. A tap checks the
 * CarModelHelper store for the same model under the current flag, saves the model according to
 * flag, posts a CAR_MODEL event, and closes the series and brand screens along with this one.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.loader.content.Loader;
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
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarSelectModelAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarCommonModelActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    private boolean loadFinished;
    private CarSelectModelAdapter mCarSelectModelAdapter;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    /**
     * Holds one entry per added tab, indexed by that tab's RadioButton id; it stays null until the
     * first reply that has classify groups.
     */
    private List<List<CarModelBean>> carModelList;
    private Unbinder unbinder;

    /**
     * seriesId is passed to getModelList unchanged; flag selects how the chosen model is saved.
     */
    public static void start(Context context, String seriesId, int flag) {
        Intent intent = new Intent(context, CarCommonModelActivity.class);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_common_model);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Read once here and captured by the click listener below.
        int flag = getIntent().getIntExtra("flag", 0);
        mCarSelectModelAdapter = new CarSelectModelAdapter(null);
        mCarSelectModelAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarModelBean carModelBean = (CarModelBean) adapter.getItem(position);
            if (carModelBean == null)
                return;
            // A model already stored under this flag is neither saved nor posted again, and the
            // screen stays open after the toast.
            List<CarModelBean> carList = CarModelHelper.findById(flag, carModelBean.getModel_id());
            if (!ListUtil.isNullOrEmpty(carList)) {
                ToastUtils.showToast(this, "车型已添加");
                return;
            }
            // For flag 1, the new model is marked selected only while findIsSelect(1) returns
            // fewer than five entries: with four it is saved as selected, with five it is saved as
            // unselected. A flag other than 1 or 2 saves nothing but still posts the event.
            if (flag == 1) {
                List<CarModelBean> isFilterList = CarModelHelper.findIsSelect(1);
                if (!ListUtil.isNullOrEmpty(isFilterList)) {
                    carModelBean.setSelect(!(isFilterList.size() >= 5));
                } else {
                    carModelBean.setSelect(true);
                }
                carModelBean.setInsertDate(System.currentTimeMillis());
                carModelBean.setFlag(1);
                carModelBean.save();
            } else if (flag == 2) {
                // Flag 2 saves every new model as selected, with no limit.
                carModelBean.setInsertDate(System.currentTimeMillis());
                carModelBean.setSelect(true);
                carModelBean.setFlag(2);
                carModelBean.save();
            }
            // The event carries the same bean that was just saved. AppManager is then asked to
            // finish the series and brand activities, so they close together with this one.
            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL, carModelBean));
            AppManager.getInstance().finishActivity(CarCommonSeriesActivity.class);
            AppManager.getInstance().finishActivity(CarCommonBrandActivity.class);
            finish();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(1), getResources().getColor(R.color.color_fff2)));
        mRecyclerView.setAdapter(mCarSelectModelAdapter);
        // checkedId is used directly as an index into carModelList, which works because onData
        // gives each tab the id of its position in that list.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!ListUtil.isNullOrEmpty(carModelList)) {
                mCarSelectModelAdapter.setNewData(carModelList.get(checkedId));
            }
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(
                CarCommonModelActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getModelList(getIntent().getStringExtra("seriesId"));
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        CarModelData carModelData;
        switch (type) {
            case Constant.REQUEST_CAR_MODEL:
                carModelData = (CarModelData) data;
                // A null reply or empty data returns without changing visibility, so the views
                // keep whatever state they already had.
                if (carModelData == null)
                    return;
                if (ListUtil.isNullOrEmpty(carModelData.getData()))
                    return;
                // Only the first series in the reply is used.
                CarModelData.CarModelSeries carModelSeries = carModelData.getData().get(0);
                if (carModelSeries != null && !ListUtil.isNullOrEmpty(carModelSeries.getClassify_group())) {
                    carModelList = new ArrayList<>();
                    List<CarModelData.CarModelGroup> carModelGroupList = carModelSeries.getClassify_group();
                    for (int i = 0; i < carModelGroupList.size(); i++) {
                        CarModelData.CarModelGroup carModelGroup = carModelGroupList.get(i);
                        // Groups that are null or have no engine entries get no tab, so tab ids
                        // count only the groups that are kept. For example, with groups A (no
                        // engines), B and C, the tabs are B with id 0 and C with id 1.
                        if (carModelGroup == null || ListUtil.isNullOrEmpty(carModelGroup.getEngine()))
                            continue;
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tab_radiobutton, null);
                        RadioGroup.LayoutParams rb = new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the first visible tab gets a left margin and starts checked.
                        if (carModelList.isEmpty()) {
                            rb.setMargins(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), 0);
                        } else {
                            rb.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                        }
                        radioButton.setLayoutParams(rb);
                        // the id is the index of this tab's list in carModelList
                        radioButton.setId(carModelList.size());
                        radioButton.setText(carModelGroup.getClassify());
                        radioButton.setChecked(carModelList.isEmpty());
                        radioGroup.addView(radioButton);
                        List<CarModelBean> carSubModelBeanList = new ArrayList<>();
                        // Flattens the model_list of every engine into one tab list and stamps
                        // each model with the series id and name, so the bean carries them when it
                        // is saved on tap.
                        for (int j = 0; j < carModelGroup.getEngine().size(); j++) {
                            CarModelData.CarModelChild carModelChild = carModelGroup.getEngine().get(j);
                            if (carModelChild == null || ListUtil.isNullOrEmpty(carModelChild.getModel_list()))
                                continue;
                            for (CarModelBean carModelBean : carModelChild.getModel_list()) {
                                carModelBean.setSeries_id(carModelSeries.getSeries_id());
                                carModelBean.setSeries_name(carModelSeries.getSeries_name());
                                carSubModelBeanList.add(carModelBean);
                            }
                        }
                        carModelList.add(carSubModelBeanList);
                    }
                }
                // The no-data view appears when the first tab has no models, even if later tabs
                // do. A group whose engines all lack model lists still gets a tab, with an empty
                // list.
                if (ListUtil.isNullOrEmpty(carModelList) || ListUtil.isNullOrEmpty(carModelList.get(0))) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    // Tab 0's list is set here directly, because the first tab starts checked.
                    mCarSelectModelAdapter.setNewData(carModelList.get(0));
                }
                break;
            // On failure the tabs already added stay in the radio group; only the list and the
            // no-data view are toggled.
            case Constant.REQUEST_CAR_MODEL_FAIL:
                mRecyclerView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
