/*
 * Shows paged topic search results for a type and keyword passed in through newInstance. onCreate
 * reads those arguments and creates the presenter. initView wires pull-to-refresh, load-more, row
 * clicks and a state overlay, and initLazyLoad sends the first search. Every request goes through
 * requestData with the shared pageIndex, and the presenter answers through onData, which fills or
 * extends the adapter, ends the refresh gestures and switches the overlay between content, empty
 * and retry.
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
import com.elvalia.app.R;
import com.elvalia.app.base.BaseLazyFragment;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.topic.NewsTopicDetailActivity;
import com.elvalia.app.uinew.topic.adapter.NewsTopicListAdapter;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchTopicFragment extends BaseLazyFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    private String type;
    private String keywords;

    private StateView mStateView;
    private ApiPresenter mPresenter;
    private NewsTopicListAdapter mNewsTopicListAdapter;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Page number of the latest request, starting at 1. Refresh resets it, load-more raises it and
     * a failed later page lowers it again; onData reads it to choose between replacing and
     * appending rows.
     */
    private int pageIndex = 1;

    /**
     * Both strings travel in the arguments bundle under the keys "type" and "keywords", which
     * onCreate reads back, so the keys must stay the same in both places.
     */
    public static SearchTopicFragment newInstance(String type, String keywords) {
        SearchTopicFragment fragment = new SearchTopicFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keywords", keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once the presenter is nulled, later requestData calls do nothing, because requestData
        // checks it first.
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            keywords = getArguments().getString("keywords");
        }
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state, so load-more works again after a refresh back
            // to page 1.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the response arrives. A failed load-more (161) rolls it
            // back, so the next load-more asks for the same page again.
            pageIndex += 1;
            requestData();
        });

        mNewsTopicListAdapter = new NewsTopicListAdapter(null);
        mNewsTopicListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            NewsTopicBean newsHomeInfo = (NewsTopicBean) adapter.getItem(position);
            if (newsHomeInfo != null) {
                // Opens the detail screen with the clicked topic's id; a null item at that
                // position is ignored.
                NewsTopicDetailActivity.start(mContext.get(), newsHomeInfo.getId());
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mNewsTopicListAdapter);

        // The overlay sits on mRelativeLayout and shows loading until the first onData answer
        // replaces it. Retry calls requestData with the current pageIndex, which is always 1 when
        // retry is shown.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setOnRetryClickListener(this::requestData);
        mStateView.showLoading();
    }

    @Override
    protected void initLazyLoad() {
        // The first search is sent here rather than in initView, so nothing loads until the base
        // class triggers the lazy load.
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            // Without a user detail the search goes out with the user id "0".
            if (mUserDetail != null) {
                mPresenter.search(mUserDetail.getUserid(), type, keywords, pageIndex);
            } else {
                mPresenter.search("0", type, keywords, pageIndex);
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Inside this method, type is the request-code parameter, which hides the search type
        // field.
        switch (type) {
            // 搜索结果
            case Constant.REQUEST_SEARCH_LIST:
                SearchHomeBean searchHomeBean = (SearchHomeBean) data;
                // The list arrives as a JSON element and is parsed only when it is an array; a
                // missing bean, a missing list or a non-array is handled like an empty page.
                if (searchHomeBean != null && searchHomeBean.getList() != null && searchHomeBean.getList().isJsonArray()) {
                    List<NewsTopicBean> newsHomeInfoList = new Gson().fromJson(searchHomeBean.getList().getAsJsonArray(), new TypeToken<ArrayList<NewsTopicBean>>() {
                    }.getType());

                    if (!ListUtil.isNullOrEmpty(newsHomeInfoList)) {
                        mStateView.showContent();
                        // Page 1 replaces all rows and gives the adapter this response's
                        // getSegWord list. Later pages only append rows, so the key list from page
                        // 1 stays.
                        if (pageIndex == 1) {
                            mNewsTopicListAdapter.setKeyList(searchHomeBean.getSegWord());
                            mNewsTopicListAdapter.setNewData(newsHomeInfoList);
                        } else {
                            mNewsTopicListAdapter.addData(newsHomeInfoList);
                        }
                        // Load-more stays open while pages remain: with totalPage 3, page 2 ends
                        // with finishLoadMore and page 3 with no more data. Refresh and load-more
                        // are both finished because the request does not record which gesture
                        // started it.
                        if (pageIndex < searchHomeBean.getTotalPage()) {
                            // smartRefreshLayout is null once the view binding's unbind has run.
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
                        // An empty later page keeps the rows already shown; only an empty first
                        // page shows the empty view.
                        if (pageIndex == 1) {
                            mStateView.showEmpty();
                        }
                    }
                } else {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (pageIndex == 1) {
                        mStateView.showEmpty();
                    }
                }
                break;
            // 请求失败
            case Constant.REQUEST_SEARCH_LIST_FAIL:
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Only a failed first page offers retry. A failed later page keeps its rows and
                // steps back, for example from pageIndex 3 to 2.
                if (pageIndex == 1) {
                    mStateView.showRetry();
                } else {
                    pageIndex -= 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_list;
    }
}
