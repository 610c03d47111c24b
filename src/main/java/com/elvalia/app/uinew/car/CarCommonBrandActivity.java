/*
 * Shows a letter-indexed list of car brands and passes the user's pick on, either as a CAR_BRAND
 * event on the default EventBus or by opening CarCommonSeriesActivity for the chosen brand. When
 * the presenter loader finishes, loaderFinish asks the presenter for the brand list once. The
 * reply comes back through onData, which either fills the adapter or shows the no-data view. The
 * intent extras decide the route: isBrand ends the flow on this screen, isShow adds a shortcut row
 * above the list, and flag and isSeries are passed on unchanged to the series screen.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.uinew.car.adapter.CarBrandAdapter;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IApiView so that the ApiPresenter built in onCreateLoader can deliver its results to
 * onData.
 */
public class CarCommonBrandActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    /**
     * Set after the first brand-list request, so later loaderFinish calls on this instance do not
     * send it again.
     */
    private boolean loadFinished;
    private CarBrandAdapter mCarBrandAdapter;
    @BindView(R.id.tv_all_brand)
    TextView tvAllBrand;
    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    private boolean isBrand;
    private boolean isShow;
    private Unbinder unbinder;

    /**
     * Opens the picker with explicit routing flags; flag is not put into the intent, so the
     * screens further on read it as 0.
     */
    public static void start(Context context, boolean isBrand, boolean isSeries, boolean isShow) {
        Intent intent = new Intent(context, CarCommonBrandActivity.class);
        intent.putExtra("isBrand", isBrand);
        intent.putExtra("isSeries", isSeries);
        intent.putExtra("isShow", isShow);
        context.startActivity(intent);
    }


    /**
     * Opens the picker with only a flag; isBrand, isSeries and isShow then read as false, so
     * tapping a brand always leads to the series screen with isSeries false.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, CarCommonBrandActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate, so the null check avoids unbinding when binding never
        // happened.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_common_brand);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        isBrand = getIntent().getBooleanExtra("isBrand", false);
        isShow = getIntent().getBooleanExtra("isShow", false);
        if (isShow) {
            tvAllBrand.setVisibility(View.VISIBLE);
            // Posts a bean whose brand name is the empty string, under the same CAR_BRAND key that
            // a real brand pick uses, then closes this screen without opening any other.
            tvAllBrand.setOnClickListener(view -> {
                CarBrandBean carBrandBean = new CarBrandBean();
                carBrandBean.setBrand_name("");
                EventBus.getDefault().post(new EventObj<>(EventKey.CAR_BRAND, carBrandBean));
                finish();
            });
        }

        mCarBrandAdapter = new CarBrandAdapter(this);
        mCarBrandAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Rows with a negative original position are ignored.
            if (originalPosition >= 0) {
                if (isBrand) {
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_BRAND, entity));
                    finish();
                } else {
                    // flag and isSeries come from this activity's own intent and default to 0 and
                    // false when absent.
                    CarCommonSeriesActivity.start(activity, entity.getBrand_id(), getIntent().getIntExtra("flag", 0), getIntent().getBooleanExtra("isSeries", false));
                }
            }
        });
        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setAdapter(mCarBrandAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(
                CarCommonBrandActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            mPresenter.getBrandList();
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_BRAND_LIST:
                // The cast relies on the presenter delivering a PageResponse of brands for this
                // request type.
                PageResponse<CarBrandBean> response = (PageResponse<CarBrandBean>) data;
                // A null response and an empty data list both lead to the same no-data state as
                // the failure case below.
                if (response == null || ListUtil.isNullOrEmpty(response.getData())) {
                    indexableLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    indexableLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    mCarBrandAdapter.setDatas(response.getData());
                }
                break;
            // The failure case only toggles visibility; the adapter keeps whatever data it already
            // had.
            case Constant.REQUEST_CAR_LIST_FAIL:
                indexableLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
