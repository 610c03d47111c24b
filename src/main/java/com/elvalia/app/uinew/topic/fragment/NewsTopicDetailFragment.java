/*
 * Lists the posts of one topic in the order given by orderBy, and reports its recycler view
 * through getScrollableView. onCreate registers with EventBus, builds its own ApiPresenter, and
 * reads topicId and orderBy from the arguments written by newInstance. initEvents wires refresh,
 * load-more, the adapter and a StateView, and initData sends the first request. Every request goes
 * through requestNewList, and every reply reaches onData, which fills or appends the list, updates
 * the footer and switches the StateView. Like taps store the row and post in fields that onData
 * reads when the like reply arrives.
 */
package com.elvalia.app.uinew.topic.fragment;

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
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.adapter.CarRimNewsAdapter;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.dialog.ToppingOperationDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsTopicDetailFragment extends HeaderViewPagerFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CarRimNewsAdapter mCarRimNewsAdapter;

    /**
     * Adapter position of the row whose like request was last sent; set by onZanClick and read
     * when a type 143 reply arrives.
     */
    private int refreshPosition;
    /**
     * The post at that row; its like state and count are updated in place from the reply.
     */
    private NewsBean mNewsBean;

    /**
     * 1-based page of the latest request. Refresh resets it to 1, load-more increments it, and
     * onData reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;

    private String topicId;
    private String orderBy;

    private ApiPresenter mPresenter;
    private StateView mStateView;

    /**
     * Putting the values in the arguments lets them survive the fragment being recreated; onCreate
     * reads them back under the same keys.
     */
    public static NewsTopicDetailFragment newInstance(String topicId, String orderBy) {
        NewsTopicDetailFragment fragment = new NewsTopicDetailFragment();
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        args.putString("orderBy", orderBy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate. Detaching and nulling the presenter makes later
        // requestNewList calls do nothing.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMsg receive like updates for the fragment's whole lifetime,
        // up to onDestroy.
        EventBus.getDefault().register(this);
        // The fragment passes itself as both the view and the model of the presenter.
        mPresenter = new ApiPresenter(this, this);
        if (getArguments() != null) {
            topicId = getArguments().getString("topicId");
            orderBy = getArguments().getString("orderBy");
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_topic_detail, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext.get()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext.get()));

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state left by an earlier last page, so load-more works again
            // after a refresh.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestNewList();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request so onData appends the reply; e.g. after page
            // 2, the next request asks for page 3.
            pageIndex = pageIndex + 1;
            requestNewList();
        });

        // Starts empty; rows arrive through onData, and the callback handles each row's action
        // buttons.
        mCarRimNewsAdapter = new CarRimNewsAdapter(null, false, false, false, getExtendCallback());
        mCarRimNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            NewsBean newsBean = (NewsBean) adapter.getItem(position);
            DataUtil.clickDetail(mContext.get(), newsBean);
        });

        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mCarRimNewsAdapter);

        // The StateView overlays mRelativeLayout to show loading, empty and retry screens; retry
        // reruns requestNewList with the current pageIndex.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setEmptyResource(R.layout.layout_empty);
        mStateView.setRetryResource(R.layout.layout_retry);
        mStateView.setOnRetryClickListener(this::requestNewList);
        // Loading stays visible until the first reply, when onData switches to content, empty or
        // retry.
        mStateView.showLoading();
    }

    @Override
    protected void initData(boolean isFragmentVisible) {
        super.initData(isFragmentVisible);
        // The initial load uses whatever pageIndex holds, which is 1 unless paging has already
        // moved it.
        requestNewList();
    }

    private void requestNewList() {
        if (mPresenter != null) {
            // Without a user detail, the request sends "0" as the user id.
            if (mUserDetail != null) {
                mPresenter.getContentListByTopicId(mUserDetail.getUserid(), topicId, orderBy, pageIndex);
            } else {
                mPresenter.getContentListByTopicId("0", topicId, orderBy, pageIndex);
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    CarRimNewsAdapter.ItemExtendCallback getExtendCallback() {
        return new CarRimNewsAdapter.ItemExtendCallback() {
            @Override
            public void onToppingClick(View view, NewsBean newsBean, int position) {
                if (newsBean != null) {
                    // The dialog receives the post's current top flag; confirming sends
                    // updateUserTop only when a presenter and a user detail are both present.
                    ToppingOperationDialog dialog = new ToppingOperationDialog(mContext.get(), newsBean.isTop());
                    dialog.setOnClickBottomListener(() -> {
                        if (mPresenter != null && mUserDetail != null) {
                            mPresenter.updateUserTop(mUserDetail, String.valueOf(newsBean.getId()));
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onCommentClick(View view, NewsBean newsBean, int position) {
                DataUtil.clickDetail(mContext.get(), newsBean, true);
            }

            @Override
            public void onZanClick(View view, NewsBean newsBean, int position) {
                // Taps are ignored unless isLogin(true) reports a login.
                if (!BaseApplication.getInstance().isLogin(true)) {
                    return;
                }

                if (mPresenter != null) {
                    // Position and post are stored before the request because onData applies the
                    // like reply to refreshPosition and mNewsBean rather than finding the row
                    // itself.
                    refreshPosition = position;
                    mNewsBean = newsBean;
                    mPresenter.createLike(mUserDetail, String.valueOf(newsBean.getId()), String.valueOf(newsBean.getAuthorId()));
                }
            }

            @Override
            public void onShareClick(View view, NewsBean newsBean, int position) {
                ShareDialog dialog = new ShareDialog();
                dialog.setNewsDetail(newsBean);
                dialog.show(getFragmentManager(), "share");
            }

            @Override
            public void onFollowClick(View view, NewsBean newsBean, int position) {

            }

            @Override
            public void onRimClick(View view, NewsBean item, int position) {

            }

            @Override
            public void onAuthorClick(View view, NewsBean item, int position) {
                // The author page opens only when author info exists, since the product value
                // passed along is read from it.
                if (item.getAuthorInfo() != null) {
                    AuthorHomeActivity.start(mContext.get(), String.valueOf(item.getAuthorId()), item.getAuthorInfo().getProduct());
                }
            }
        };
    }

    // Syncs like state changed elsewhere (e.g. on the detail page) into this list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        // Only key 1038 is handled. Its payload is a FollowData whose id is compared, as a string,
        // with each post's numeric id.
        if (msg.getKey() == 1038L) {
            FollowData data = (FollowData) msg.getMsg();
            if (data != null && mCarRimNewsAdapter != null) {
                for (int i = 0; i < mCarRimNewsAdapter.getData().size(); i++) {
                    // Every matching row gets the new like state and count, and the whole list is
                    // redrawn once after the loop.
                    if (data.getId().equals("" + mCarRimNewsAdapter.getData().get(i).getId())) {
                        mCarRimNewsAdapter.getData().get(i).setLike(data.isStatus());
                        mCarRimNewsAdapter.getData().get(i).setLikeCount(data.getLikeCount());
                    }
                }
                mCarRimNewsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onData(int type, Object data) {
        // Type 132 carries a page of posts, 143 a like reply, and 133 a message string; other
        // types are ignored.
        if (type == Constant.REQUEST_TOPIC_LIST) {
            PageResponse response = (PageResponse) data;
            if (response != null && !ListUtil.isNullOrEmpty(response.getList())) {
                // Any non-empty page hides the loading, empty or retry overlay.
                mStateView.showContent();
                if (pageIndex == 1) {
                    mCarRimNewsAdapter.setNewData(response.getList());
                } else {
                    mCarRimNewsAdapter.addData(response.getList());
                }

                // Both branches stop the refresh spinner. With totalPage 2, page 1 leaves
                // load-more open and page 2 marks the end.
                if (pageIndex < response.getTotalPage()) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty or null reply always ends loading with no more data. The list is
                // cleared and the empty view shown only on page 1, so an empty later page keeps
                // the existing rows.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                if (pageIndex == 1) {
                    mCarRimNewsAdapter.getData().clear();
                    mCarRimNewsAdapter.notifyDataSetChanged();
                    mStateView.showEmpty();
                }
            }
        } else if (type == Constant.REQUEST_CREATE_LIKE) {
            FollowData data1 = (FollowData) data;
            if (data1 != null && mNewsBean != null) {
                mNewsBean.setLike(data1.isStatus());
                mNewsBean.setLikeCount(data1.getLikeCount());
                // Writes the updated post back at the stored position and redraws only that row.
                mCarRimNewsAdapter.getData().set(refreshPosition, mNewsBean);
                mCarRimNewsAdapter.notifyItemRangeChanged(refreshPosition, 1);
            }
        } else if (type == Constant.REQUEST_TOPIC_LIST_FAIL) {
            String message = (String) data;
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showCustomToast(message);
            }

            // Both spinners stop after this reply. The retry view replaces the content only when
            // page 1 was requested, so a failed load-more keeps the existing rows visible and
            // rolls pageIndex back, so the next load-more asks for the same page again.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (pageIndex == 1) {
                mStateView.showRetry();
            } else {
                pageIndex--;
            }
        }
    }
}
