/*
 * Lists an author's articles page by page inside a header view pager. onCreate reads the
 * arguments, which set the adapter flags and request parameters. initEvents wires pull-to-refresh,
 * load-more, the adapter and a StateView, and initData triggers the first request. Results from
 * ApiPresenter come back through onData, keyed by request type: list page, list failure, like
 * result and top update. pageIndex is shared by all of these: refresh resets it to 1, load-more
 * raises it before requesting, and a failed later page lowers it again.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.HeaderViewPagerFragment;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.CarRimNewsAdapter;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.dialog.ToppingOperationDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.Objects;

public class AuthorArticleListFragment extends HeaderViewPagerFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The three booleans go straight to CarRimNewsAdapter. authorId, newsType and product go into
     * every getAuthorNewsList call.
     */
    public static AuthorArticleListFragment newInstance(String authorId, int newsType, int product, boolean isShowRim, boolean isShowFollow, boolean isShowMore) {
        AuthorArticleListFragment fragment = new AuthorArticleListFragment();
        Bundle args = new Bundle();
        args.putString("authorId", authorId);
        args.putInt("newsType", newsType);
        args.putInt("product", product);
        args.putBoolean("isShowRim", isShowRim);
        args.putBoolean("isShowFollow", isShowFollow);
        args.putBoolean("isShowMore", isShowMore);
        fragment.setArguments(args);
        return fragment;
    }

    private ApiPresenter mPresenter;

    private int newsType;
    private int product;
    private boolean isShowRim;
    private boolean isShowFollow;
    private boolean isShowMore;

    private StateView mStateView;
    private String authorId;
    private CarRimNewsAdapter mCarRimNewsAdapter;

    /**
     * 1-based page number. A page 1 response replaces the list, and any later page is appended.
     */
    private int pageIndex = 1;
    public AuthorArticleListFragment() {
        // Required empty public constructor
    }


    /**
     * Detaching and nulling the presenter makes requestData and the like/top actions do nothing
     * once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment acts as both the view and the model passed to the presenter.
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            isShowRim = getArguments().getBoolean("isShowRim");
            isShowFollow = getArguments().getBoolean("isShowFollow");
            isShowMore = getArguments().getBoolean("isShowMore");
            authorId = getArguments().getString("authorId");
            // newsType and product default to 0 when absent.
            newsType = getArguments().getInt("newsType", 0);
            product = getArguments().getInt("product", 0);
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_author_article_list, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext.get()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext.get()));
        // Clears the no-more-data flag so load-more works again after an earlier last page.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; the failure branch in onData undoes this.
            pageIndex++;
            requestData();
        });

        mCarRimNewsAdapter = new CarRimNewsAdapter(null, isShowRim, isShowFollow, isShowMore, getExtendCallback());
        mCarRimNewsAdapter.setOnItemClickListener((adapter, view, position) -> DataUtil.clickDetail(mContext.get(), (NewsBean) adapter.getItem(position)));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mCarRimNewsAdapter);

        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setEmptyResource(R.layout.layout_empty);
        mStateView.setRetryResource(R.layout.layout_retry);
        // Retry reuses the current pageIndex. Retry is only shown after a page 1 failure, so it
        // asks for page 1 again.
        mStateView.setOnRetryClickListener(this::requestData);
        // The loading view stays until onData shows content, empty or retry.
        mStateView.showLoading();
    }

    @Override
    protected void initData(boolean isFirst) {
        super.initData(isFirst);
        requestData();
    }

    private void requestData() {
        // Logged-in users (status 2) send their user id and session; everyone else requests as
        // user "0" with an empty session.
        if (mPresenter == null || mUserDetail == null) return;
        if (mUserDetail.getStatus() == 2) {
            mPresenter.getAuthorNewsList(mUserDetail.getUserid(), mUserDetail.getSessionID(), authorId, newsType, pageIndex, product);
        } else {
            mPresenter.getAuthorNewsList("0", "", authorId, newsType, pageIndex, product);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Hold the item and position of the pending like so onData can update that row; a second like
     * before the reply overwrites them.
     */
    private NewsBean mNewsBean;
    private int refreshPosition;

    /**
     * The author, rim and follow callbacks are left empty, so those taps do nothing here.
     */
    CarRimNewsAdapter.ItemExtendCallback getExtendCallback() {
        return new CarRimNewsAdapter.ItemExtendCallback() {
            @Override
            public void onAuthorClick(View view, NewsBean bean, int refreshPosition) {

            }

            @Override
            public void onRimClick(View view, NewsBean bean, int refreshPosition) {

            }

            @Override
            public void onFollowClick(View view, NewsBean bean, int refreshPosition) {

            }

            @Override
            public void onToppingClick(View view, NewsBean bean, int refreshPosition) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    ToppingOperationDialog toppingOperationDialog = new ToppingOperationDialog(mContext.get(), bean.isTop());
                    toppingOperationDialog.setOnClickBottomListener(() -> {
                        // The top request is only sent for status 2 users; its reply makes onData
                        // refresh the whole list.
                        if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                            mPresenter.updateUserTop(mUserDetail, String.valueOf(bean.getId()));
                        }
                    });
                    toppingOperationDialog.show();
                }
            }


            @Override
            public void onCommentClick(View view, NewsBean bean, int refreshPosition) {
                DataUtil.clickDetail(mContext.get(), bean, true);
            }

            @Override
            public void onZanClick(View view, NewsBean bean, int refreshPosition) {
                if (BaseApplication.getInstance().isLogin(true) && mPresenter != null) {
                    // Saved before the request so the reply can find the row.
                    AuthorArticleListFragment.this.refreshPosition = refreshPosition;
                    mNewsBean = bean;
                    mPresenter.createLike(mUserDetail, String.valueOf(bean.getId()), String.valueOf(bean.getAuthorId()));
                }

            }

            @Override
            public void onShareClick(View view, NewsBean bean, int refreshPosition) {
                ShareDialog dialog = new ShareDialog();
                dialog.setNewsDetail(bean);
                dialog.show(getFragmentManager(), "share");
            }

        };
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CREATE_LIKE: // 点赞
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // The reply updates the saved bean and re-binds just that row; for example, a
                    // like at position 3 leads to set(3, bean) and notifyItemRangeChanged(3, 1).
                    mNewsBean.setLike(followData.isStatus());
                    mNewsBean.setLikeCount(followData.getLikeCount());
                    mCarRimNewsAdapter.getData().set(refreshPosition, mNewsBean);
                    mCarRimNewsAdapter.notifyItemRangeChanged(refreshPosition, 1);
                }
                break;
            case Constant.REQUEST_AUTHOR_NEWS_LIST: // 作者的文章列表
                PageResponse<NewsBean> pageResponse = (PageResponse<NewsBean>) data;
                // A null or empty page ends both refresh and load-more and marks no more data. On
                // page 1 the list is also cleared and the empty view shown; on later pages the
                // loaded items stay.
                if (pageResponse == null || ListUtil.isNullOrEmpty(pageResponse.getList())) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (pageIndex == 1) {
                        mCarRimNewsAdapter.getData().clear();
                        mCarRimNewsAdapter.notifyDataSetChanged();
                        mStateView.showEmpty();
                    }
                } else {
                    mStateView.showContent();
                    if (pageIndex == 1) {
                        mCarRimNewsAdapter.setNewData(pageResponse.getList());
                    } else {
                        mCarRimNewsAdapter.addData(pageResponse.getList());
                    }
                    // More pages remain while pageIndex < totalPage; page 2 of 5 keeps load-more
                    // enabled, while page 5 of 5 marks no more data.
                    if (pageIndex < pageResponse.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                break;
            case Constant.REQUEST_AUTHOR_NEWS_LIST_FAIL: // 请求失败
                // For a failure, data carries the error message as a string.
                String errorMsg = (String) data;
                if (!TextUtils.isEmpty(errorMsg)) ToastUtils.showCustomToast(errorMsg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A later-page failure rolls the index back: if page 3 fails, pageIndex returns to
                // 2 and the next load-more asks for page 3 again.
                if (pageIndex == 1) mStateView.showRetry();
                else pageIndex--;
                break;
            case Constant.REQUEST_UPDATE_NEWS_TOP: //置顶
                // autoRefresh runs the refresh listener, which reloads from page 1 so the new top
                // order shows.
                smartRefreshLayout.autoRefresh(); //刷新一下列表
                break;
        }
    }

    /**
     * Left empty; progress is shown by the StateView and the refresh layout instead.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
