/*
 * Shows a paged list of news search results for one type and keyword. onCreate reads both from the
 * arguments and builds the presenter, initView wires pull-to-refresh, load-more, item clicks and a
 * loading, empty and retry state view, and initLazyLoad sends the first request. Every request
 * goes through requestData with the shared pageIndex, and onData replaces the list on page 1 or
 * appends to it on later pages, then tells the refresh layout whether more pages remain. A collect
 * event from the event bus copies the new collect flag onto the items with a matching id.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.elvalia.app.R;
import com.elvalia.app.base.BaseLazyFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.SearchNewsAdapter;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNewsFragment extends BaseLazyFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SearchNewsAdapter mSearchNewsAdapter;
    private StateView mStateView;
    /**
     * Page sent with each search request, starting at 1; refresh sets it back to 1 and load-more
     * adds one before asking, so onData reads it to tell a first page from a later one.
     */
    private int pageIndex = 1;
    private String type, keywords;
    private ApiPresenter mPresenter;

    /**
     * Keeps type and keywords in the argument bundle, which onCreate reads back, so they survive
     * the system recreating the fragment.
     */
    public static SearchNewsFragment newInstance(String type, String keywords) {
        SearchNewsFragment searchNewsFragment = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keywords", keywords);
        searchNewsFragment.setArguments(bundle);
        return searchNewsFragment;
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
        // The fragment passes itself as both view and model, and search replies come back through
        // onData, keyed by the request constants.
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
        // Starts with no rows; onData fills it with setNewData on page 1 and addData after that.
        mSearchNewsAdapter = new SearchNewsAdapter(null);
        mSearchNewsAdapter.setOnItemClickListener((adapter, view1, position) -> DataUtil.clickDetail(mContext.get(), (NewsBean) adapter.getItem(position)));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mSearchNewsAdapter);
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
            // Sends the signed-in user's id, or the string "0" when no user detail is held.
            if (mUserDetail != null) {
                mPresenter.search(mUserDetail.getUserid(), type, keywords, pageIndex);
            } else {
                mPresenter.search("0", type, keywords, pageIndex);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // collect state of a news item changed elsewhere
        if (eventObj.getEventCode() == EventKey.COLLECT_STATUS) {
            FollowData followData = (FollowData) eventObj.getO();
            if (followData != null && !ListUtil.isNullOrEmpty(mSearchNewsAdapter.getData())) {
                for (int i = 0; i < mSearchNewsAdapter.getData().size(); i++) {
                    // NewsBean ids are turned into strings with String.valueOf before comparing,
                    // and TextUtils.equals gives false rather than throwing when the event id is
                    // null.
                    if (TextUtils.equals(followData.getId(), String.valueOf(mSearchNewsAdapter.getData().get(i).getId()))) {
                        mSearchNewsAdapter.getData().get(i).setCollect(followData.isStatus());
                    }
                }
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // search result
            case Constant.REQUEST_SEARCH_LIST:
                SearchHomeBean searchHomeBean = (SearchHomeBean) data;
                // A null bean, a missing list or a list that is not a JSON array is handled the same
                // as an empty result.
                if (searchHomeBean != null && searchHomeBean.getList() != null && searchHomeBean.getList().isJsonArray()) {
                    // Gson turns the raw JSON array into NewsBean objects; an empty array gives an
                    // empty list, which the else branch below treats as no more data.
                    List<NewsBean> newsBeans = new Gson().fromJson(searchHomeBean.getList().getAsJsonArray(), new TypeToken<ArrayList<NewsBean>>() {
                    }.getType());
                    if (!ListUtil.isNullOrEmpty(newsBeans)) {
                        mStateView.showContent();
                        if (pageIndex == 1) {
                            // Page 1 replaces both the item list and the reply's segWord list;
                            // later pages only append items and keep the first page's segWord
                            // list.
                            mSearchNewsAdapter.setKeyList(searchHomeBean.getSegWord());
                            mSearchNewsAdapter.setNewData(newsBeans);
                        } else {
                            mSearchNewsAdapter.addData(newsBeans);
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
