/*
 * Searches topics by keyword and shows the results page by page. Pressing the keyboard search
 * action resets pageIndex to 1 and calls requestData; scrolling to the bottom increments pageIndex
 * and calls it again. requestData sends the last searched keyword and pageIndex to the presenter,
 * which answers through onData. onData replaces or appends the adapter's list depending on whether
 * pageIndex is 1, and tells the refresh layout whether more pages exist. Tapping a result opens
 * its detail screen, and the cancel text closes the screen.
 */
package com.elvalia.app.uinew.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.topic.adapter.NewsTopicListAdapter;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NewsTopicSearchActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    private Unbinder unbinder;

    private NewsTopicListAdapter mNewsTopicListAdapter;

    /**
     * 1-based page of the latest request. It is shared by the load-more listener, the search
     * action and onData, which reads it to decide between replacing and appending.
     */
    private int pageIndex = 1;

    /**
     * Keyword of the latest search action; load-more pages continue this query.
     */
    private String searchKeyword = "";


    public static void start(Context context) {
        Intent intent = new Intent(context, NewsTopicSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where bind never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_topic_search);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every bound field is null before this line.
        unbinder = ButterKnife.bind(this);

        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh is off; the only paging gesture is load-more, which continues the
        // current search.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request so onData sees the page it is answering. For
            // example, after page 1, pulling up asks for page 2 and onData appends.
            pageIndex = pageIndex + 1;
            requestData();
        });

        // Starts with no items; rows arrive only through onData.
        mNewsTopicListAdapter = new NewsTopicListAdapter(null);
        mNewsTopicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsTopicBean newsTopicBean = (NewsTopicBean) adapter.getItem(position);
            if (newsTopicBean != null) {
                NewsTopicDetailActivity.start(this, newsTopicBean.getId());
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsTopicListAdapter);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search IME action is consumed; returning false for other actions leaves
            // them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UIUtil.hideKeyboard(this, etSearch);
                // An empty query never reaches the presenter; a toast is shown instead and the old
                // results stay.
                if (!TextUtils.isEmpty(CommonUtils.getText(etSearch))) {
                    // A new search restarts at page 1 so onData replaces the list rather than
                    // appending to the previous query's results.
                    pageIndex = 1;
                    searchKeyword = CommonUtils.getText(etSearch);
                    smartRefreshLayout.setNoMoreData(false);
                    requestData();
                } else {
                    ToastUtils.showCustomToast("请输入关键字");
                }

                return true;
            }
            return false;
        });
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int Id, Bundle args) {
        // Supplies the factory the loader uses to build an ApiPresenter with a fresh ApiModel.
        return new PresenterLoader<ApiPresenter>(this,
                () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    private void requestData() {
        // Searches are dropped while mPresenter is null.
        if (mPresenter != null) {
            mPresenter.selectTopic(searchKeyword, pageIndex);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Only type 132 is handled; its payload is cast to a PageResponse of topics, and other
        // types are ignored.
        if (type == Constant.REQUEST_TOPIC_LIST) {
            PageResponse<NewsTopicBean> response = (PageResponse<NewsTopicBean>) data;
            if (response != null && !ListUtil.isNullOrEmpty(response.getList())) {
                if (pageIndex == 1) {
                    mNewsTopicListAdapter.setNewData(response.getList());
                } else {
                    mNewsTopicListAdapter.addData(response.getList());
                }

                // Compares the requested page with the reported total. With totalPage 3, pages 1
                // and 2 leave load-more open, and page 3 marks the end.
                if (pageIndex < response.getTotalPage()) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty first page clears the old results; an empty later page leaves the list
                // unchanged.
                if (pageIndex == 1) {
                    mNewsTopicListAdapter.getData().clear();
                    mNewsTopicListAdapter.notifyDataSetChanged();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        // A failed later page rolls pageIndex back, so the next load-more asks for it again.
        if (pageIndex > 1) {
            pageIndex--;
            smartRefreshLayout.finishLoadMore();
        }
    }
}
