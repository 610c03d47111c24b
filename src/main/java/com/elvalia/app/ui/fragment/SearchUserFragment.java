/*
 * Shows paged user search results for a type and keyword, with a follow button on each row.
 * Searching works the same way as for topics: requestData sends the shared pageIndex, and onData
 * replaces or appends rows and ends the refresh gestures. A follow click stores the clicked row
 * and asks the presenter to follow; the REQUEST_CREATE_FOLLOW reply updates that row. Follow
 * events posted on EventBus update matching rows while the fragment is registered between onCreate
 * and onDestroy.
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
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.adapter.SearchUserAdapter;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseLazyFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    private String type;
    private String keywords;

    private StateView mStateView;
    private ApiPresenter mPresenter;
    private SearchUserAdapter mSearchUserAdapter;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Page number of the latest request, starting at 1. Refresh resets it, load-more raises it and
     * a failed later page lowers it; onData reads it to choose between replacing and appending
     * rows.
     */
    private int pageIndex = 1;

    /**
     * The keys "type" and "keywords" must match the ones onCreate reads from the arguments.
     */
    public static SearchUserFragment newInstance(String type, String keywords) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keywords", keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus的注册
        EventBus.getDefault().unregister(this);
        // Once the presenter is nulled, both requestData and the follow click do nothing.
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将this注册给EventBus
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            keywords = getArguments().getString("keywords");
        }
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state, so load-more works again after a refresh.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the response arrives. A failed load-more (161) rolls it
            // back.
            pageIndex += 1;
            requestData();
        });

        mSearchUserAdapter = new SearchUserAdapter(null);
        mSearchUserAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserDetail userDetail = (UserDetail) adapter.getItem(position);
            if (userDetail != null) {
                // Opens the author page with the clicked user's id and product.
                AuthorHomeActivity.start(mContext.get(), userDetail.getUserid(), userDetail.getProduct());
            }
        });
        mSearchUserAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            UserDetail userDetail = (UserDetail) adapter.getItem(position);
            // A follow request needs isLogin(true) to pass, plus the presenter, the current user's
            // detail and the clicked row. The row and its position are stored for the reply before
            // the request is sent.
            if (BaseApplication.getInstance().isLogin(true)) {
                if (mPresenter != null && mUserDetail != null && userDetail != null) {
                    mUserDetailPosition = position;
                    mUserDetailBean = userDetail;
                    mPresenter.createFollow(mUserDetail, "4", userDetail.getUserid());
                }
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mSearchUserAdapter);

        // The overlay shows loading until the first onData answer. Retry re-sends requestData, and
        // it only appears when pageIndex is 1.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setOnRetryClickListener(this::requestData);
        mStateView.showLoading();
    }

    @Override
    protected void initLazyLoad() {
        // The first search waits for the base class to trigger the lazy load.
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

    /**
     * Position of the row at the moment its follow button was clicked.
     */
    private int mUserDetailPosition;
    /**
     * Row whose follow button was clicked last. The REQUEST_CREATE_FOLLOW reply reads it, so a
     * second click before that reply arrives replaces the first one.
     */
    private UserDetail mUserDetailBean;

    /**
     * 接收 EventObj 类型的事件，关注状态变化时同步更新列表中对应用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // Runs on the main thread. The loop does not stop at the first match, so every row whose
        // userid equals the event id is updated before the whole list is redrawn.
        if (eventObj.getEventCode() == EventKey.AUTHOR_FOLLOW) {
            FollowData followData = (FollowData) eventObj.getO();
            if (followData != null) {
                if (mSearchUserAdapter != null) {
                    for (int i = 0; i < mSearchUserAdapter.getData().size(); i++) {
                        if (followData.getId().equals(mSearchUserAdapter.getData().get(i).getUserid())) {
                            mSearchUserAdapter.getData().get(i).setFollow(followData.isStatus());
                        }
                    }
                    mSearchUserAdapter.notifyDataSetChanged();
                }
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
                // The list is parsed only when it is a JSON array; a missing bean, a missing list
                // or a non-array is handled like an empty page.
                if (searchHomeBean != null && searchHomeBean.getList() != null && searchHomeBean.getList().isJsonArray()) {
                    List<UserDetail> newsHomeInfoList = new Gson().fromJson(searchHomeBean.getList().getAsJsonArray(), new TypeToken<ArrayList<UserDetail>>() {
                    }.getType());

                    if (!ListUtil.isNullOrEmpty(newsHomeInfoList)) {
                        mStateView.showContent();
                        // Page 1 replaces all rows and sets the adapter's key list from
                        // getSegWord; later pages only append rows.
                        if (pageIndex == 1) {
                            mSearchUserAdapter.setKeyList(searchHomeBean.getSegWord());
                            mSearchUserAdapter.setNewData(newsHomeInfoList);
                        } else {
                            mSearchUserAdapter.addData(newsHomeInfoList);
                        }
                        // With totalPage 3, page 2 leaves load-more open and page 3 ends it with
                        // no more data. Both gestures are finished because the request does not
                        // record which one started it.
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
            // 关注结果
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData registerData = (FollowData) data;
                // The follow state is set on the stored row object first, then the row is found in
                // the list, and only that one row is redrawn.
                if (registerData != null) {
                    // The row is looked up again, since a refresh between the click and this reply
                    // may have moved or removed it.
                    mUserDetailBean.setFollow(registerData.isStatus());
                    int followIndex = mSearchUserAdapter.getData().indexOf(mUserDetailBean);
                    if (followIndex >= 0) {
                        mSearchUserAdapter.getData().set(followIndex, mUserDetailBean);
                        mSearchUserAdapter.notifyItemRangeChanged(followIndex, 1);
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
