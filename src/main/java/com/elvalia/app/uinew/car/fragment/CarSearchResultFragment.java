/*
 * Shows paged search results for car series with pull-to-refresh, load-more and a StateView for
 * loading, empty and retry states. searchResult stores the keyword, clears the list and requests
 * page 1. Refresh resets pageIndex to 1, load-more increments it, and both request 20 items
 * through requestData. onData treats code 41 as a page of results and 42 as a failure. It uses the
 * current pageIndex to replace or append items and to decide on the empty or retry state. Tapping
 * a result opens CarSeriesDetailActivity with its series id.
 */
package com.elvalia.app.uinew.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.adapter.CarSearchResultAdapter;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.Objects;

public class CarSearchResultFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    private StateView mStateView;

    private ApiPresenter mPresenter;

    /**
     * 1-based page counter shared by requests and reply handling; each reply is read against its
     * current value, so page 1 means replace and any later page means append.
     */
    private int pageIndex = 1;

    /**
     * Null until searchResult runs; refresh and retry reuse whatever keyword is stored here.
     */
    private String keyWords;

    private CarSearchResultAdapter mCarSearchResultAdapter;

    public CarSearchResultFragment() {
        // Required empty public constructor
    }

    public static CarSearchResultFragment newInstance() {
        CarSearchResultFragment fragment = new CarSearchResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and nulled, which is why requestData checks it for null.
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_search_result, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Re-enables load-more, which an earlier last page may have switched off.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            requestData();
        });

        mCarSearchResultAdapter = new CarSearchResultAdapter(null);
        // Items are read from the adapter itself, so the position matches the list currently
        // shown.
        mCarSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean carSeriesBean = mCarSearchResultAdapter.getItem(position);
            if (carSeriesBean != null) {
                CarSeriesDetailActivity.start(mContext.get(), carSeriesBean.getSeries_id());
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(10), getResources().getColor(R.color.white)));
        mRecyclerView.setAdapter(mCarSearchResultAdapter);

        // The StateView covers mRelativeLayout; retry repeats the request with the current keyword
        // and pageIndex.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setOnRetryClickListener(this::requestData);
    }


    /**
     * mStateView and the adapter are created in initEvents, so this must not be called before that
     * has run.
     */
    public void searchResult(String keyWords) {
        this.keyWords = keyWords;
        mStateView.showLoading();
        mCarSearchResultAdapter.getData().clear();
        mCarSearchResultAdapter.notifyDataSetChanged();
        pageIndex = 1;
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            mPresenter.getCarSearchResult(keyWords, pageIndex, 20);
        }
    }


    @Override
    public void onData(int type, Object data) {

        if (type == Constant.REQUEST_SEARCH_CAR_RESULT) {
            PageResponse<CarSeriesBean> pageResponse = (PageResponse<CarSeriesBean>) data;
            // A missing or empty page stops both indicators and disables load-more; on page 1 the
            // empty state is shown, while later pages keep the items already listed.
            if (pageResponse == null || ListUtil.isNullOrEmpty(pageResponse.getData())) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();

                if (pageIndex == 1) {
                    mStateView.showEmpty();
                }
            } else {
                mStateView.showContent();

                if (pageIndex == 1) {
                    mCarSearchResultAdapter.setNewData(pageResponse.getData());
                } else {
                    mCarSearchResultAdapter.addData(pageResponse.getData());
                }

                // Example: with totalPage 3, pages 1 and 2 leave load-more enabled, and page 3
                // ends it with no more data.
                if (pageIndex < pageResponse.getTotalPage()) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        } else if (type == Constant.REQUEST_SEARCH_CAR_RESULT_FAIL) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();

            if (pageIndex == 1) {
                mStateView.showRetry();
            } else {
                pageIndex--;
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
