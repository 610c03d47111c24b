/*
 * Lists hot topics page by page. The presenter's getHotTopic(pageIndex) is first called after the
 * loader finishes, and each pull-up increments pageIndex and asks again. Replies come back through
 * onData, where page 1 replaces the list, later pages append, and the footer is told whether more
 * pages remain. Tapping a row opens NewsTopicDetailActivity for that topic, and the header offers
 * back and search.
 */
package com.elvalia.app.uinew.topic;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.topic.adapter.NewsTopicListAdapter;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

public class NewsTopicListActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private boolean loadFinished;
    /**
     * A 1-based number for the most recently requested page; load-more raises it before
     * requesting.
     */
    private int pageIndex = 1;
    private NewsTopicListAdapter mNewsTopicListAdapter;

    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, NewsTopicListActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_topic_list);
        unbinder = ButterKnife.bind(this);

        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh is disabled, so the load-more footer is the only way to fetch another page.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            requestData();
        });

        mNewsTopicListAdapter = new NewsTopicListAdapter(null);
        mNewsTopicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The null check skips a tap that has no matching item.
            NewsTopicBean topicBean = ((NewsTopicListAdapter) adapter).getItem(position);
            if (topicBean != null) {
                NewsTopicDetailActivity.start(this, topicBean.getId());
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsTopicListAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // Sends the first-page request once, even if loaderFinish runs again.
        if (!loadFinished) {
            requestData();
            loadFinished = true;
        }
    }

    private void requestData() {
        // With no presenter yet, nothing is sent.
        if (mPresenter != null) {
            mPresenter.getHotTopic(pageIndex);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                NewsTopicSearchActivity.start(this);
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_TOPIC_LIST:
                PageResponse<NewsTopicBean> response = (PageResponse) data;
                // An empty reply on page 1 means there are no topics at all, so the list is
                // cleared and the no-data view is shown. On a later page it just marks the end of
                // the list.
                if (response == null || ListUtil.isNullOrEmpty(response.getList())) { // 没有数据
                    // 第一页没数据
                    if (pageIndex == 1) {
                        mNewsTopicListAdapter.getData().clear();
                        mNewsTopicListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                // 有数据
                smartRefreshLayout.setVisibility(View.VISIBLE);
                // A reply with items undoes any earlier no-data state before the rows are set.
                mNoDataView.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    // setNewData replaces the list for page 1, and addData appends later pages
                    // after the existing rows.
                    mNewsTopicListAdapter.setNewData(response.getList());
                } else {
                    mNewsTopicListAdapter.addData(response.getList());
                }
                // 判断是否还有更多数据
                if (pageIndex < response.getTotalPage()) {
                    // More pages remain. For example, totalPage 3 with pageIndex 2 lets the footer
                    // load page 3, while at pageIndex 3 the else branch marks no more data.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case Constant.REQUEST_TOPIC_LIST_FAIL:
                // The failure payload is an error message; null or empty text shows no toast.
                String error = (String) data;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showCustomToast(error);
                }
                // pageIndex was already increased for the failed page; it is rolled back so a
                // retry asks for that page again.
                if (pageIndex == 1) {
                    // A failed first page swaps the list for the no-data view and leaves pageIndex
                    // at 1.
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    // finishLoadMore, rather than the no-more-data variant, keeps the footer able
                    // to load again.
                    pageIndex--;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                break;
        }
    }

}
