/*
 * Lists the user's messages in an XRecyclerView that supports pull-to-refresh and load-more. A
 * PresenterLoader supplies a NewsPresenter with this activity as its view. init asks that
 * presenter for data through getNewsInfo, and the presenter answers through onNewsInfo. onNewsInfo
 * merges the rows into newsInfoList, creates the adapter once and stops both the refresh and the
 * load animations. Pull-to-refresh sets page back to 1 before asking again. Load-more asks again
 * only while page is below the total page count from the last reply.
 */
package com.elvalia.app.ui.mine;

import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.dao.NewsContact;
import com.elvalia.app.dao.NewsPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.model.pojo.NewsInfo;
import com.elvalia.app.ui.mine.adapter.NewsInfoAdapter;
import com.elvalia.app.utils.XRUtils;

import java.util.ArrayList;
import java.util.List;

public class MineNewsActivity extends BaseActivity<NewsPresenter, NewsContact.INewsView, NewsContact.INewsModel> implements NewsContact.INewsView, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * The adapter is given this same list, and it is only changed in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<NewsInfo> newsInfoList;
    private NewsInfoAdapter mAdapter;

    private int pagesize = 20, page = 1;
    /**
     * Both come from the last onNewsInfo and are 0 before any reply, so an early onLoadMore goes
     * straight to the no-more state.
     */
    private int TotalCount, TotalPage;

    @Override
    public int onLayoutRes() {
        return R.layout.activity_mine_news;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        newsInfoList = new ArrayList<>();

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext.get(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager2);
        recyclerview.setLoadingListener(this);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(9);
        recyclerview.setLimitNumberToCallLoadMore(14);
        XRUtils.changeRefreshHeaderTextColor(this, recyclerview.getDefaultRefreshHeaderView());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new PresenterLoader(mContext.get(), new PresenterFactory<NewsPresenter>() {
            @Override
            public NewsPresenter create() {
                // Each presenter gets this activity as its view and a new model instance.
                return new NewsPresenter(MineNewsActivity.this, new NewsContact.INewsModel());
            }
        });
    }

    @Override
    public boolean darkTheme() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getNewsInfo();
    }

    @Override
    public void onNewsInfo(List<NewsInfo> infoList, int totalPage, int totalCount) {
        // A reply that arrives after the bindings are cleared finds recyclerview null and is
        // dropped, which avoids a NullPointerException.
        if (recyclerview == null) {
            return;
        }

        this.TotalPage = totalPage;
        this.TotalCount = totalCount;
        // When page is 1 the reply replaces the list; on any other page it is appended.
        if (page == 1) {
            newsInfoList.clear();
        }
        // A null list adds nothing, but the animations below are still stopped.
        if (infoList != null) {
            newsInfoList.addAll(infoList);
        }

        if (mAdapter == null) {
            mAdapter = new NewsInfoAdapter(mContext.get(), newsInfoList);
            recyclerview.setAdapter(mAdapter);
        }

        // Both calls run on every reply, because the code does not track which gesture started the
        // request.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNewsInfo();
    }

    @Override
    public void onLoadMore() {
        // For example, with TotalPage 3 and page 1 another request is made, while TotalPage 1
        // shows the no-more footer.
        if (page < TotalPage) {
            page++;
            getNewsInfo();
            recyclerview.setNoMore(false);
        } else {
            recyclerview.setNoMore(true);
        }
    }

    /**
     * Reads the inherited userDetail, so it throws NullPointerException when no user is set; all
     * arguments except pagesize and page are fixed values.
     */
    public void getNewsInfo() {
        //获取消息列表信息
        mPresenter.getNewsList(userDetail.getUserid(),
                userDetail.getSessionID(), 1, 0, pagesize, page);
    }
}
