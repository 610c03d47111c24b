/*
 * Shows a letter-indexed list of car brands above a horizontal strip of recently browsed car
 * series, and each entry opens a detail screen when tapped. The history comes from the local
 * LitePal store. The brand list comes from ApiPresenter, whose result arrives in onData. Both
 * loads start in loaderFinish, once the presenter can exist, and a flag limits them to a single
 * run per activity instance.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.CarSeriesScanAdapter;
import com.elvalia.app.uinew.car.adapter.CarBrandAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.litepal.crud.DataSupport;

public class CarModelCollectActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private Unbinder unbinder;

    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;

    private CarBrandAdapter mCarBrandAdapter;
    private CarSeriesScanAdapter seriesScanAdapter;
    /**
     * Set after the first loaderFinish, so later calls do not reload the history or request the
     * brands again.
     */
    private boolean loadFinished;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, CarModelCollectActivity.class);
        ctx.startActivity(intent);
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
        setContentView(R.layout.activity_car_model_collect);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mCarBrandAdapter = new CarBrandAdapter(this);
        // Only entries with a non-negative original position open the brand's series list; the
        // rest are ignored.
        mCarBrandAdapter.setOnItemContentClickListener((itemView, originalPosition, currentPosition, entity) -> {
            if (originalPosition >= 0) {
                CarSeriesListActivity.start(this, entity.getBrand_id());
            }
        });

        indexableLayout.showAllLetter(false);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Passes Collator's PRIMARY strength, under which strings that differ only by case or
        // accents count as equal.
        indexableLayout.setCompareMode(Collator.PRIMARY);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setAdapter(mCarBrandAdapter);

        //浏览历史
        seriesScanAdapter = new CarSeriesScanAdapter(null);
        seriesScanAdapter.setOnItemClickListener((adapter, view, postion) -> {
            CarSeriesBean seriesBean = seriesScanAdapter.getItem(postion);
            if (seriesBean != null) {
                CarSeriesDetailActivity.start(this, seriesBean.getSeries_id());
            }
        });

        // The history scrolls sideways, with 10 dp white dividers between the cards.
        mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewHistory.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
        mRecyclerViewHistory.setAdapter(seriesScanAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // Supplies the factory the loader uses to build the presenter, pairing this activity as
        // the view with a new ApiModel.
        return new PresenterLoader<>(this,
                () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            // Reads every stored series and reverses the list so the last rows returned come
            // first, then keeps at most ten. With 25 rows the strip shows rows 25 down to 16; with
            // 7 it shows all 7 in reverse.
            List<CarSeriesBean> allList = DataSupport.findAll(CarSeriesBean.class);
            if (!ListUtil.isNullOrEmpty(allList)) {
                Collections.reverse(allList);
                if (allList.size() > 10) {
                    seriesScanAdapter.setNewData(allList.subList(0, 10));
                } else {
                    seriesScanAdapter.setNewData(allList);
                }

            }

            // The brand request is skipped if there is no presenter. The flag is still set, so it
            // is not retried here.
            if (mPresenter != null) {
                mPresenter.getBrandList();
            }
            loadFinished = true;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // The cast is unchecked. A null response leaves the current brand list unchanged, and
            // other request types are ignored.
            case Constant.REQUEST_BRAND_LIST://请求品牌列表
                PageResponse<CarBrandBean> pageResponse = (PageResponse<CarBrandBean>) data;
                if (pageResponse != null) {
                    mCarBrandAdapter.setDatas(pageResponse.getData());
                }
                break;
            default:
        }
    }
}
