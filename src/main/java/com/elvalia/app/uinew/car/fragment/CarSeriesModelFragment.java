/*
 * Shows a car series' models grouped by classification tabs and lets the user add or remove each
 * model from a stored comparison list. onCreate reads the series id and registers for bus events.
 * initData asks the presenter for the model list. onData builds one radio tab per classification
 * that has engine groups, tags each model with its series and its stored added state, then hands
 * the first such group to the adapter. Tab changes swap the adapter's groups, and delete events
 * clear the added flag, with mGroupList shared by onData, the tab listener and the event handler.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.db.CarModelHelper;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.CarBuyCalculationActivity;
import com.elvalia.app.uinew.car.CarModelParamSingleActivity;
import com.elvalia.app.uinew.car.adapter.CarModelAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车系-车型
 */
public class CarSeriesModelFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Classification groups of the first series in the last response; the index into this list is
     * also the id of its radio tab.
     */
    private List<CarModelData.CarModelGroup> mGroupList;
    private ApiPresenter mPresenter;
    /**
     * Series to load, read from the arguments in onCreate; loading is skipped while it is null or
     * empty.
     */
    private String seriesId;

    private CarModelAdapter mCarModelAdapter;

    /**
     * Stores the series id under the "seriesId" key that onCreate reads back.
     */
    public static CarSeriesModelFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString("seriesId", seriesId);
        CarSeriesModelFragment fragment = new CarSeriesModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Undoes what onCreate set up: unregisters from the event bus and detaches the presenter,
     * nulling it so the null check in initData stops any later request.
     */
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it onGetMessage would receive no delete
        // events.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_series_model, container, false);
    }

    @Override
    protected void initEvents() {
        // Starts with no data; onData supplies groups through setGroupList once the response
        // arrives.
        mCarModelAdapter = new CarModelAdapter(mContext.get(), null);
        mCarModelAdapter.setOnTextClick(new CarModelAdapter.OnTextClick() {
            // Toggles the model in the comparison store: an added model is deleted, otherwise it
            // is saved with flag 1, the same value passed to the helper queries, unless 20 are
            // already stored.
            @Override
            public void onAddContrast(CarModelBean bean) {
                //车型比较
                List<CarModelBean> carModelContrastList = CarModelHelper.findAll(1);
                if (bean != null) {
                    if (bean.isAdd()) {
                        //删除
                        bean.delete();
                        // Posts a delete event, which this fragment's own onGetMessage also
                        // receives to clear the added flag and refresh, followed by an add event
                        // carrying the same bean.
                        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_DELETE, bean));
                        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_ADD, bean));
                        ToastUtils.showCustomToast("删除成功");
                    } else {
                        //添加
                        if (!ListUtil.isNullOrEmpty(carModelContrastList)) {
                            // With 20 stored models the method returns before saving anything, so
                            // a 21st model is refused.
                            if (carModelContrastList.size() >= 20) {
                                ToastUtils.showCustomToast("最多添加20款车型");
                                return;
                            }
                            // At most five stored models are marked selected: with 3 selected the
                            // new one is selected, with 5 it is saved unselected; a null or empty
                            // result counts as none selected.
                            List<CarModelBean> carModelContrastSelectList = CarModelHelper.findIsSelect(1);
                            if (!ListUtil.isNullOrEmpty(carModelContrastSelectList)) {
                                if (carModelContrastSelectList.size() < 5) {
                                    bean.setSelect(true);
                                } else {
                                    bean.setSelect(false);
                                }
                            } else {
                                bean.setSelect(true);
                            }
                            bean.setAdd(true);
                            // The insert time in milliseconds is stored with the flag before
                            // save().
                            bean.setInsertDate(System.currentTimeMillis());
                            bean.setFlag(1);
                            bean.save();
                            // Refreshes the rows so the new added state shows, then tells bus
                            // listeners about the new model.
                            mCarModelAdapter.notifyDataChanged();
                            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_ADD, bean));
                            ToastUtils.showCustomToast("添加成功");
                        } else {
                            // With nothing stored, neither the cap of 20 nor the five-selected
                            // limit can be reached, so the first model is added already selected.
                            bean.setAdd(true);
                            bean.setSelect(true);
                            bean.setInsertDate(System.currentTimeMillis());
                            bean.setFlag(1);
                            bean.save();
                            mCarModelAdapter.notifyDataChanged();
                            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL_ADD, bean));
                            ToastUtils.showCustomToast("添加成功");
                        }
                    }
                }
            }

            // Opens the purchase calculation screen for the tapped model; the parameter screen
            // below gets only the model id.
            @Override
            public void onBuyCalculation(CarModelBean bean) {
                //购车算表
                CarBuyCalculationActivity.start(mContext.get(), bean);
            }

            @Override
            public void onCarModelParam(CarModelBean bean) {
                //车型参数
                CarModelParamSingleActivity.start(mContext.get(), bean.getModel_id());
            }
        });

        // Nested scrolling is off, so this list does not take part in an enclosing parent's nested
        // scroll.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        // Grouped decoration over the same adapter, given one non-zero size of 15dp.
        mRecyclerView.addItemDecoration(new GroupedLinearItemDecoration(mCarModelAdapter, 0, null, 0, null, DisplayUtil.dipToPx(15), null));
        mRecyclerView.setAdapter(mCarModelAdapter);

        //tab切换
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is the group index set with setId in onData, so it indexes mGroupList
            // directly; before data arrives the list is null and the change is ignored.
            if (!ListUtil.isNullOrEmpty(mGroupList)) {
                mCarModelAdapter.setShow(mGroupList.get(checkedId).isShow());
                mCarModelAdapter.setGroupList(mGroupList.get(checkedId).getEngine());
            }
        });
    }

    @Override
    protected void initData(boolean isRefresh) {
        super.initData(isRefresh);
        // Requests only while the presenter exists and a series id was passed; the result returns
        // through onData with type Constant.REQUEST_CAR_MODEL.
        if (mPresenter != null && !TextUtils.isEmpty(seriesId)) {
            mPresenter.getModelList(seriesId);
        }
    }

    /**
     * 对比车型被删除后更新添加状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> event) {
        // Only removals (1011) are handled; the matching model id gets its added flag cleared in
        // every engine group of every classify tab, shown or not.
        if (event.getEventCode() == EventKey.CAR_MODEL_DELETE) {
            // Only the model id is compared, so every bean with that id is cleared, not just this
            // instance.
            CarModelBean carModelBean = (CarModelBean) event.getO();
            if (carModelBean != null && mCarModelAdapter != null && !ListUtil.isNullOrEmpty(mGroupList)) {
                for (CarModelData.CarModelGroup carModelGroup : mGroupList) {
                    if (carModelGroup == null || ListUtil.isNullOrEmpty(carModelGroup.getEngine())) {
                        continue;
                    }
                    List<?> groupList = carModelGroup.getEngine();
                    for (int i = 0; i < groupList.size(); i++) {
                        // Engine items are cast to CarModelChild, the same element type onData
                        // reads from getEngine.
                        CarModelData.CarModelChild carModelChild = (CarModelData.CarModelChild) groupList.get(i);
                        if (carModelChild != null && !ListUtil.isNullOrEmpty(carModelChild.getModel_list())) {
                            List<CarModelBean> modelList = carModelChild.getModel_list();
                            for (CarModelBean bean : modelList) {
                                if (TextUtils.equals(bean.getModel_id(), carModelBean.getModel_id())) {
                                    bean.setAdd(false);
                                }
                            }
                        }
                    }
                }
                // A single refresh after all groups are scanned, and only when the bean, adapter
                // and groups were all present.
                mCarModelAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onData(int type, Object data) {
        // Responses of other types are ignored, as are a null body or an empty data list.
        if (type == Constant.REQUEST_CAR_MODEL) {
            CarModelData carModel = (CarModelData) data;
            if (carModel == null) {
                return;
            }
            if (ListUtil.isNullOrEmpty(carModel.getData())) {
                return;
            }
            //查询所有对比车型
            List<CarModelBean> carModelContrastList = CarModelHelper.findAll(1);
            // Only the first series in the response is used.
            CarModelData.CarModelSeries carModelSeries = carModel.getData().get(0);
            if (carModelSeries != null && !ListUtil.isNullOrEmpty(carModelSeries.getClassify_group())) {
                mGroupList = carModelSeries.getClassify_group();
                // Index of the first group that gets a tab; it stays -1 if no group has engines,
                // and then the adapter is left unchanged.
                int firstIndex = -1;
                for (int i = 0; i < mGroupList.size(); i++) {
                    CarModelData.CarModelGroup carModelGroup = mGroupList.get(i);
                    // Null groups or groups without engines get no tab, so tab ids can skip
                    // indices: if only groups 0 and 2 have engines, the tabs get ids 0 and 2.
                    if (carModelGroup != null && !ListUtil.isNullOrEmpty(carModelGroup.getEngine())) {
                        //动态添加tab
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext.get()).inflate(R.layout.item_tab_radiobutton, null);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only the tab for group index 0 gets a 10dp left margin; every tab gets
                        // 10dp on the right.
                        if (i == 0) {
                            params.setMargins(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), 0);
                        } else {
                            params.setMargins(0, 0, DisplayUtil.dipToPx(10), 0);
                        }
                        radioButton.setLayoutParams(params);
                        // Using the list index as view id is what lets the tab listener look up
                        // mGroupList by checkedId.
                        radioButton.setId(i);
                        radioButton.setText(carModelGroup.getClassify());
                        // The first tab added is checked here, before onData sets the adapter below.
                        if (firstIndex < 0) {
                            firstIndex = i;
                        }
                        radioButton.setChecked(i == firstIndex);
                        radioGroup.addView(radioButton);

                        //在售分组设置显示标记
                        carModelGroup.setShow(TextUtils.equals("在售", carModelGroup.getClassify()));

                        for (int j = 0; j < carModelGroup.getEngine().size(); j++) {
                            CarModelData.CarModelChild carModelChild = carModelGroup.getEngine().get(j);
                            if (carModelChild != null && !ListUtil.isNullOrEmpty(carModelChild.getModel_list())) {
                                List<CarModelBean> modelList = carModelChild.getModel_list();
                                for (CarModelBean bean : modelList) {
                                    // Each model carries its series id and name, so a bean saved
                                    // for comparison keeps them.
                                    bean.setSeries_id(carModelSeries.getSeries_id());
                                    bean.setSeries_name(carModelSeries.getSeries_name());

                                    if (!ListUtil.isNullOrEmpty(carModelContrastList)) {
                                        for (int k = 0; k < carModelContrastList.size(); k++) {
                                            // Every stored entry is checked; a match sets added to
                                            // true, and models without a match keep the added
                                            // value they arrived with.
                                            if (TextUtils.equals(bean.getModel_id(), carModelContrastList.get(k).getModel_id())) {
                                                bean.setAdd(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Shows the first group with engines, matching the tab checked above.
                if (firstIndex >= 0) {
                    mCarModelAdapter.setShow(mGroupList.get(firstIndex).isShow());
                    mCarModelAdapter.setGroupList(mGroupList.get(firstIndex).getEngine());
                }
            }
        }
    }
}
