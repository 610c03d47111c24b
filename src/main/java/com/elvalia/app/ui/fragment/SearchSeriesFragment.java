/*
 * Shows a paged list of car series search results for one type and keyword, and lets the user
 * follow a series from its row. onCreate reads type and keywords from the arguments and builds the
 * presenter, initView wires refresh, load-more, row clicks, follow-button clicks and a loading,
 * empty and retry state view, and initLazyLoad sends the first request. requestData and onData
 * share pageIndex: page 1 replaces the list, later pages append to it. A follow tap checks the
 * login, then calls createFollow; the reply, and any follow event from the event bus, set the
 * follow flag on the rows whose series id matches.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseLazyFragment;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.SearchSeriesAdapter;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSeriesFragment extends BaseLazyFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SearchSeriesAdapter mSearchSeriesAdapter;
    private StateView mStateView;
    /**
     * Page sent with each search request, starting at 1; refresh sets it back to 1 and load-more
     * adds one before asking, so onData reads it to tell a first page from a later one.
     */
    private int pageIndex = 1;
    private String type, keywords;
    /**
     * Position and item of the last follow tap.
     */
    private int mCarSeriesPosition;
    private CarSeriesBean mCarSeriesBean;
    private ApiPresenter mPresenter;

    /**
     * Keeps type and keywords in the argument bundle, which onCreate reads back, so they survive
     * the system recreating the fragment.
     */
    public static SearchSeriesFragment newInstance(String type, String keywords) {
        SearchSeriesFragment searchSeriesFragment = new SearchSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keywords", keywords);
        searchSeriesFragment.setArguments(bundle);
        return searchSeriesFragment;
    }

    /**
     * Undoes the event-bus registration made in onCreate and drops the presenter; after this
     * requestData does nothing, because it checks for a null presenter.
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
    protected int getLayoutResId() {
        return R.layout.fragment_search_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            keywords = getArguments().getString("keywords");
        }
        // The fragment passes itself as both view and model; search and follow replies come back
        // through onData, keyed by the request constants.
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state set when the last page arrived; without it load-more
            // would stay off after a refresh.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; on failure it is rolled back, so the
            // next load-more asks for that page again.
            pageIndex = pageIndex + 1;
            requestData();
        });
        mSearchSeriesAdapter = new SearchSeriesAdapter(null);
        // A row tap opens the detail screen for that row's series id; a null item does nothing.
        mSearchSeriesAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
            if (carSeriesBean != null) {
                CarSeriesDetailActivity.start(mContext.get(), carSeriesBean.getSeries_id());
            }

        });
        // Child clicks come from views inside a row and drive following that series.
        mSearchSeriesAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CarSeriesBean carSeriesBean = (CarSeriesBean) adapter.getItem(position);
            // Nothing is sent unless BaseApplication reports a login; the user detail and the item
            // must also be present.
            if (BaseApplication.getInstance().isLogin(true)) {
                if (mPresenter != null && mUserDetail != null && carSeriesBean != null) {
                    // Only one tap is remembered; a second tap before the first reply overwrites
                    // it.
                    mCarSeriesPosition = position;
                    mCarSeriesBean = carSeriesBean;
                    // The reply arrives in onData as REQUEST_CREATE_FOLLOW.
                    mPresenter.createFollow(mUserDetail, "1", carSeriesBean.getSeries_id());
                }
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mSearchSeriesAdapter);
        // The state view sits over the relative layout and shows loading until the first reply.
        // Retry is only shown after a failed page 1, so its click asks for page 1 again.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setOnRetryClickListener(this::requestData);
        mStateView.showLoading();
    }

    @Override
    protected void initLazyLoad() {
        // Sends the first request while pageIndex is still 1.
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            if (mUserDetail != null) {
                // Sends the signed-in user's id, or the string "0" when no user detail is held.
                mPresenter.search(mUserDetail.getUserid(), type, keywords, pageIndex);
            } else {
                mPresenter.search("0", type, keywords, pageIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // follow state of a car series changed elsewhere
        if (eventObj.getEventCode() == EventKey.CAT_FOLLOW) {
            FollowData followData = (FollowData) eventObj.getO();
            if (followData != null) {
                if (mSearchSeriesAdapter != null) {
                    for (int i = 0; i < mSearchSeriesAdapter.getData().size(); i++) {
                        // Every row with that series id takes the new follow flag, and the whole
                        // list is redrawn once after the loop.
                        if (followData.getId().equals(mSearchSeriesAdapter.getData().get(i).getSeries_id())) {
                            mSearchSeriesAdapter.getData().get(i).setFollow(followData.isStatus());
                        }
                    }
                    mSearchSeriesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // follow result
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // The row is found by the series id in the reply, so a reload or a later tap
                    // does not change which row is updated.
                    for (int i = 0; i < mSearchSeriesAdapter.getData().size(); i++) {
                        // Objects.equals gives false rather than throwing when either id is null,
                        // and notifyItemRangeChanged with count 1 redraws only the matched row.
                        if (Objects.equals(followData.getId(), mSearchSeriesAdapter.getData().get(i).getSeries_id())) {
                            mSearchSeriesAdapter.getData().get(i).setFollow(followData.isStatus());
                            mSearchSeriesAdapter.notifyItemRangeChanged(i, 1);
                        }
                    }
                }
                break;
            // search result
            case Constant.REQUEST_SEARCH_LIST:
                SearchHomeBean searchHomeBean = (SearchHomeBean) data;
                // A null bean, a missing list or a list that is not a JSON array is handled the same
                // as an empty result.
                if (searchHomeBean != null && searchHomeBean.getList() != null && searchHomeBean.getList().isJsonArray()) {
                    // Gson turns the raw JSON array into CarSeriesBean objects; an empty array
                    // gives an empty list, which the else branch below treats as no more data.
                    List<CarSeriesBean> carSeriesBeans = new Gson().fromJson(searchHomeBean.getList().getAsJsonArray(), new TypeToken<ArrayList<CarSeriesBean>>() {
                    }.getType());
                    if (!ListUtil.isNullOrEmpty(carSeriesBeans)) {
                        mStateView.showContent();
                        if (pageIndex == 1) {
                            // Page 1 replaces both the item list and the reply's segWord list;
                            // later pages only append items and keep the first page's segWord
                            // list.
                            mSearchSeriesAdapter.setKeyList(searchHomeBean.getSegWord());
                            mSearchSeriesAdapter.setNewData(carSeriesBeans);
                        } else {
                            mSearchSeriesAdapter.addData(carSeriesBeans);
                        }
                        // With totalPage 3, page 2 ends the load normally while page 3 marks no
                        // more data; a totalPage of 0 or 1 marks no more data on the first page.
                        if (pageIndex < searchHomeBean.getTotalPage()) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // An empty later page keeps the rows already shown and only stops
                        // load-more.
                        if (pageIndex == 1) { mStateView.showEmpty(); }
                    }
                } else {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    if (pageIndex == 1) { mStateView.showEmpty(); }
                }
                break;
            // request failed
            case Constant.REQUEST_SEARCH_LIST_FAIL:
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // For example, a load-more from page 2 to 3 that fails sets pageIndex back to 2
                // and keeps the list; a failed page 1 shows the retry view instead.
                if (pageIndex == 1) { mStateView.showRetry(); } else { pageIndex = pageIndex - 1; }
                break;
        }
    }
}
