/*
 * Shows a car series' picture galleries as swipeable tabs. start puts the series id in the intent,
 * and onCreate inflates the layout, binds the views and reads the id back. When the presenter
 * loader finishes, loaderFinish asks the presenter for the series pictures once. onData turns the
 * first result's gallery list into one fragment and one tab title per gallery and hands them to
 * the pager and the tab strip. Views are unbound in onDestroy.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.uinew.car.fragment.CarSeriesPictureFragment;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesPictureActivity extends BaseActivity<ApiPresenter,
        ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Unbinder unbinder;

    /**
     * Read from the "seriesId" extra in onCreate. When it is null or empty, no request is ever
     * made.
     */
    private String seriesId;

    /**
     * Set only after the request is sent, so the request goes out at most once even if
     * loaderFinish runs again. With an empty id it stays false, and each later call checks again
     * but does nothing.
     */
    private boolean loadFinished;

    public static void start(Context context, String seriesId) {
        Intent intent = new Intent(context, CarSeriesPictureActivity.class);
        intent.putExtra("seriesId", seriesId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_picture);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        seriesId = getIntent().getStringExtra("seriesId");
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter lazily, with this activity as its view and a new
        // ApiModel.
        return new PresenterLoader<ApiPresenter>(this, () ->
                new ApiPresenter(CarSeriesPictureActivity.this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            if (!TextUtils.isEmpty(seriesId)) {
                mPresenter.getSeriesPicture(seriesId);
                loadFinished = true;
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CAR_SERIES_PICTURE:
                // The data for this request type is cast to a PageResponse of
                // CarSeriesPictureBean. Only the first entry of its data list is used, and it is
                // also passed to every fragment.
                PageResponse<CarSeriesPictureBean> carSeriesPictureBeanList = (PageResponse<CarSeriesPictureBean>) data;
                if (carSeriesPictureBeanList != null && !ListUtil.isNullOrEmpty(carSeriesPictureBeanList.getData())) {
                    // If the first entry has no galleries, the pager gets no adapter and the
                    // screen stays empty.
                    if (!ListUtil.isNullOrEmpty(carSeriesPictureBeanList.getData().get(0).getGallery_list())) {
                        List<CarSeriesPictureBean.Gallery> galleryList = carSeriesPictureBeanList.getData().get(0).getGallery_list();
                        List<String> pageTitle = new ArrayList<>();
                        List<Fragment> listFragment = new ArrayList<>();
                        // Tab title i and fragment i come from the same gallery, so tabs and pages
                        // line up. For example, three galleries give tabs 0 to 2, each with its
                        // own model list and its index.
                        for (int i = 0; i < galleryList.size(); i++) {
                            pageTitle.add(galleryList.get(i).getName());
                            listFragment.add(CarSeriesPictureFragment.newInstance(galleryList.get(i).getModel_list(), carSeriesPictureBeanList.getData().get(0), i));
                        }
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, pageTitle);
                        viewPager.setAdapter(viewPagerAdapter);
                        // The limit equals the page count, so every gallery page stays within the
                        // retained range. With 3 pages the limit is 3.
                        viewPager.setOffscreenPageLimit(listFragment.size());
                        // The tab strip takes its titles from the pager's adapter, so it is
                        // attached only after the adapter is set.
                        slidingTabLayout.setViewPager(viewPager);
                    }
                }
                break;
        }
    }
}
