/*
 * Shows a paged list of fans for the author id passed in the intent, with pull to refresh, load
 * more, opening an author page on tap, and a follow button on each row. The first page is
 * requested once, after the presenter loader finishes. Later pages go through requestData using
 * the shared pageIndex, and the presenter's replies arrive in onData, keyed by request constant.
 * pageIndex decides whether a reply replaces or extends the list and which empty or error state is
 * shown. refreshPosition links a follow tap to the reply that updates that row.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.adapter.MineFansAdapter;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

public class MineFansActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 1-based page number of the latest request; 1 means a refresh or the first load.
     */
    private int pageIndex = 1;
    /**
     * Keeps loaderFinish from starting the initial load more than once.
     */
    private boolean loadFinished;
    private Unbinder unbinder;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    private String authorId;

    private MineFansAdapter mMineFansAdapter;
    /**
     * Row whose follow button was tapped last, read again when the follow reply arrives. If the
     * user taps a second row before the first reply comes back, that reply updates the newer row.
     */
    private int refreshPosition;

    public static void start(final Context context, String authorId) {
        Intent intent = new Intent(context, MineFansActivity.class);
        intent.putExtra("authorId", authorId);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        unbinder = ButterKnife.bind(this);
        authorId = getIntent().getStringExtra("authorId");
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index advances before the request. A failed page is rolled back, so the next
            // load-more asks for it again.
            pageIndex++;
            requestData();
        });
        mMineFansAdapter = new MineFansAdapter(null, 1);
        mMineFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansBean item = (FansBean) adapter.getItem(position);
            if (item != null) {
                AuthorHomeActivity.start(MineFansActivity.this, item.getAuthorId(), item.getProduct());
            }
        });
        mMineFansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_follow_status) {
                refreshPosition = position;
                FansBean item = (FansBean) adapter.getItem(refreshPosition);
                if (item != null) {
                    // The reply comes back as REQUEST_CREATE_FOLLOW and is applied to the row at
                    // refreshPosition.
                    mPresenter.createFollow(mUserDetail, "4", item.getAuthorId());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMineFansAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // loaderFinish can run more than once; the flag limits the loading dialog and the first
        // request to a single time.
        if (!loadFinished) {
            showLoading("加载中...");
            requestData();
            loadFinished = true;
        }
    }

    private void requestData() {
        // Does nothing until both the presenter and the user detail exist.
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getTaFansList(mUserDetail, authorId, pageIndex);
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // request failed, object is the error message
            case Constant.REQUEST_FANS_LIST_FAIL:
                hideLoading();
                String msg = (String) data;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(this, msg);
                }
                // A failed first page leaves nothing worth keeping, so the empty view replaces the
                // list.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                break;
            // fans list page
            case Constant.REQUEST_FANS_LIST:
                hideLoading();
                PageResponse pageResponse = (PageResponse) data;
                // An empty page 1 clears the old rows so a refresh never leaves stale fans on
                // screen; an empty later page only ends paging.
                if (pageResponse == null || ListUtil.isNullOrEmpty(pageResponse.getList())) {
                    if (pageIndex == 1) {
                        mMineFansAdapter.getData().clear();
                        mMineFansAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Restored here because an earlier empty or failed page 1 may have hidden the
                    // list.
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    if (pageIndex == 1) {
                        mMineFansAdapter.setNewData(pageResponse.getList());
                    } else {
                        mMineFansAdapter.addData(pageResponse.getList());
                    }
                    // Example: with totalPage 3, pages 1 and 2 leave load-more enabled, while page
                    // 3 ends it with no more data.
                    if (pageIndex < pageResponse.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            // follow result
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // A true status sets the row to "2", a false one to "0"; only the tapped row's
                    // bean changes.
                    if (followData.isStatus()) {  //已关注
                        mMineFansAdapter.getData().get(refreshPosition).setStatus("2");
                    } else {
                        mMineFansAdapter.getData().get(refreshPosition).setStatus("0");
                    }
                    // Redraws just that one row instead of the whole list.
                    mMineFansAdapter.notifyItemRangeChanged(refreshPosition, 1);
                }
                break;
        }
    }
}
