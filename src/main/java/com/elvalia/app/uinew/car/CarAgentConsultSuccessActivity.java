/*
 * Confirmation screen reached with a series id and a CarLowerPriceBean. The bean fills the city
 * and price lines, a tv_info click opens a statement page in WebActivity, and a horizontal list
 * shows recommended series. The list is requested once the presenter loader finishes. It is shown
 * in the ll_bottom section, which is hidden when the result is empty. Tapping a recommended series
 * opens CarSeriesDetailActivity for it.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.car.adapter.CarAgentRecommendSeriesAdapter;
import com.elvalia.app.uinew.car.bean.CarLowerPriceBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.util.List;

public class CarAgentConsultSuccessActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.tv_car_city)
    TextView tvCarCity;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Guards loaderFinish so the recommendation request is sent only once.
     */
    private boolean loadFinished;
    /**
     * Kept from the intent so loaderFinish can request recommendations after onCreate has
     * returned.
     */
    private String seriesId;

    private CarAgentRecommendSeriesAdapter mCarSeriesAdapter;

    /**
     * The bean travels as an intent extra and is read back with getSerializableExtra, so it must
     * be Serializable.
     */
    public static void start(Context context, String seriesId, CarLowerPriceBean carLowerPriceBean) {
        Intent intent = new Intent(context, CarAgentConsultSuccessActivity.class);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("carLowerPriceBean", carLowerPriceBean);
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_agent_consult_success);
        unbinder = ButterKnife.bind(this);
        // Runs after binding, because mTitleBarView must already be set when passed to titleBar.
        ImmersionBar.with(this)
                .titleBar(mTitleBarView)
                .statusBarDarkFont(true)
                .init();
        seriesId = getIntent().getStringExtra("seriesId");
        CarLowerPriceBean carLowerPriceBean = (CarLowerPriceBean) getIntent().getSerializableExtra("carLowerPriceBean");
        // Without the bean, both text views keep whatever text the layout gives them.
        if (carLowerPriceBean != null) {
            // The city name is prefixed to the fixed suffix; city "X" gives "X最低成交价".
            tvCarCity.setText(String.format("%s最低成交价", carLowerPriceBean.getCityName()));
            tvCarPrice.setText(carLowerPriceBean.getPrice());
        }

        // Starts empty; onData supplies the recommended series through setNewData.
        mCarSeriesAdapter = new CarAgentRecommendSeriesAdapter(null);
        mCarSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
            if(carSeriesBean != null) {
                CarSeriesDetailActivity.start(CarAgentConsultSuccessActivity.this, carSeriesBean.getSeries_id());
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        // The third argument false keeps the normal, non-reversed item order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mCarSeriesAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished && mPresenter != null) {
            // Sends the series id read in onCreate. The reply arrives in onData as
            // REQUEST_CAR_SERIES_RECOMMEND.
            mPresenter.getSeriesRecommendBySeriesIdM(seriesId);
            loadFinished = true;
        }
    }

    @OnClick(R.id.tv_info)
    public void onViewClicked(View view) {
        // The click is wired by the binding class. The id check keeps the action limited to
        // tv_info if more views are bound to this method.
        if (view.getId() == R.id.tv_info) {
            WebActivity.start(this, "https://www.carapp.example/h5_page/public/personnal_statement.html");
        }
    }

    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_CAR_SERIES_RECOMMEND) {
            // A null or empty list hides the whole bottom section. Other request types are
            // ignored, so ll_bottom keeps its current visibility for them.
            List<CarSeriesBean> list = (List<CarSeriesBean>) data;
            if (!ListUtil.isNullOrEmpty(list)) {
                llBottom.setVisibility(View.VISIBLE);
                mCarSeriesAdapter.setNewData(list);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
    }
}
