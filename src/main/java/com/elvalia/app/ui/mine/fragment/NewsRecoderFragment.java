/*
 * Shows the user's "news" browsing history as a two-column staggered grid with pull-to-refresh and
 * paging, and opens a tapped record's URL in WebActivity. onAttach takes the user id, name and
 * session from the host RecorderActivity. getUserRecoder sends them with page and pagesize to
 * IRecoderPresenter. Results return through onNewsRecoder, which replaces the rows on page 1 and
 * otherwise appends them, and records the row count from before the update in startSize.
 * clearRecoder deletes the history through the presenter, and onClearSuccess reloads from page 1.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.dao.IRecoderContact;
import com.elvalia.app.dao.IRecoderPresenter;
import com.elvalia.app.dao.base.Presenter;
import com.elvalia.app.dao.base.PresenterFactory;
import com.elvalia.app.dao.base.PresenterLoader;
import com.elvalia.app.model.pojo.CarRecorderBean;
import com.elvalia.app.model.pojo.NewsRecoderBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.mine.RecorderActivity;
import com.elvalia.app.ui.mine.adapter.NewsRecoderFlashAdapter;
import com.elvalia.app.utils.StaggeredDividerItemDecoration;
import com.elvalia.app.utils.XRUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsRecoderFragment extends BaseFragment<IRecoderPresenter, IRecoderContact.IRecoderView, IRecoderContact.IRecorderModel>
        implements IRecoderContact.IRecoderView, XRecyclerView.LoadingListener, NewsRecoderFlashAdapter.OnItenClickListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    //列表适配器
    private NewsRecoderFlashAdapter mAdapter;

    //列表展示数据
    private List<NewsRecoderBean> datas;

    //用户信息
    private UserDetail userDetail;
    //发起请求的页面
    private int page = 1;
    //发起请求的数据条数
    private int pagesize = 20;
    //总页数
    private int totalPage = 0;

    /**
     * 刷新前数据的大小
     */
    private int startSize = 0;

    @Override
    public int onLayout() {
        return R.layout.frg_news_recoder_layout;
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a RecorderActivity. userDetail must be set before any
        // request, because getUserRecoder and clearRecoder read it without a check.
        super.onAttach(context);
        //获取宿主（持有此fragment）中的userInfo信息
        userDetail = ((RecorderActivity) getActivity()).getUserInfo();
    }

    /*
    * region init Presenter
    **/
    @Override
    public Loader<IRecoderPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<IRecoderPresenter>(mContext.get(),
                new PresenterFactory() {
                    @Override
                    public Presenter create() {
                        // The factory builds an IRecoderPresenter that uses this fragment as its
                        // view and a new IRecorderModel as its model.
                        return new IRecoderPresenter(NewsRecoderFragment.this, new IRecoderContact.IRecorderModel());
                    }
                });
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // Created before any request so that onNewsRecoder can clear and fill it; the adapter
        // later wraps this same list object.
        datas = new ArrayList<>();
        //初始化列表
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(manager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(manager);
        recyclerview.setLoadingListener(this);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示上次刷新时间
        recyclerview.setRefreshProgressStyle(22);//设置下拉刷新样式
        recyclerview.setLoadingMoreProgressStyle(9);//设置加载更多样式
        recyclerview.setLimitNumberToCallLoadMore(14);//设置距离底部还有14个条目时加载更多
        recyclerview.addItemDecoration(new StaggeredDividerItemDecoration(mContext.get(), 30));

        //设置加载中文字颜色
        XRUtils.changeRefreshHeaderTextColor(mContext.get(), recyclerview.getDefaultRefreshHeaderView());
    }

    /*
    * region super methods
    **/
    @Override
    public void onRefresh() {
        //重置页面
        page = 1;
        getUserRecoder();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3, page 1 moves to 2 and then 3, each time with a request; at
        // page 3 no request is sent and the footer shows that there is no more.
        if (page < totalPage) {
            page++;
            getUserRecoder();
        } else {
            recyclerview.setNoMore(true);
        }
    }

    @Override
    public void onNewsRecoder(List<NewsRecoderBean> data, int statusCode, int totalPage) {
        this.totalPage = totalPage;
        // startSize records the row count before this response, for example 20 when page 2 arrives
        // after page 1. A page-1 response sets it to 0 because the old rows are cleared.
        startSize=datas.size();
        // A null data list leaves the current rows and startSize as they are, but the indicators
        // below still stop.
        if (data != null) {
            if (page == 1) {
                datas.clear();
                startSize=0;
            }
            datas.addAll(data);
        }
        // The adapter is created on the first response and holds the same datas list, so later
        // responses only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new NewsRecoderFlashAdapter(mContext.get(), datas);
            mAdapter.setOnItenClickListener(this);
            recyclerview.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Both the refresh and the load-more indicators are stopped, whichever one started the
        // request.
        if (recyclerview != null) {
            recyclerview.refreshComplete();
            recyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onCarRecoder(List<CarRecorderBean> data, int statusCode, int totalPage) {

    }

    @Override
    public void onClearSuccess() {
        //重新获取数据
        onRefresh();
    }

    @Override
    public void onClick(int pos) {
        // Ignores a tap on a position that is no longer in datas, for example after a refresh
        // shortened the list.
        if (datas != null && datas.size() > pos) {
            WebActivity.start(mContext.get(), "", datas.get(pos).getUrl(), 1);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        //发起请求获得数据
        getUserRecoder();
    }

    /*
    * region public methods
    **/

    /**
     * @description 发起请求
     */
    public void getUserRecoder() {
        // Sends nothing while the presenter is not set; page is read at the moment of the call.
        if (mPresenter != null)
            mPresenter.getUserRecoder("news", page, pagesize, userDetail.getUserid(), userDetail.getUsername(), userDetail.getSessionID());
    }

    public void clearRecoder() {
        // Deletes the "news" history; on success, onClearSuccess reloads page 1.
        if (mPresenter != null)
            mPresenter.clearUserRecoder("news", userDetail.getUserid(),
                    userDetail.getUsername(), userDetail.getSessionID());
    }
}
