/*
 * Shows the user's "series" browsing history as a vertical list with pull-to-refresh and paging,
 * and opens a tapped record's URL in WebActivity. onAttach takes the user id, name and session
 * from the host RecorderActivity. getUserRecoder sends them to IRecoderPresenter together with the
 * current page and pagesize. Results return through onCarRecoder, which replaces the rows on page
 * 1 and appends them on later pages. page, totalPage and datas are shared between the refresh,
 * load-more and result callbacks. clearRecoder asks the presenter to delete the history, and
 * onClearSuccess then reloads from page 1.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.elvalia.app.ui.mine.adapter.CarRecoderAdapter;
import com.elvalia.app.utils.XRUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CarRecoderFragment extends BaseFragment<IRecoderPresenter, IRecoderContact.IRecoderView, IRecoderContact.IRecorderModel>
        implements IRecoderContact.IRecoderView, XRecyclerView.LoadingListener, CarRecoderAdapter.OnItenClickListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    //列表展示数据
    private List<CarRecorderBean> datas;
    //列表适配器
    private CarRecoderAdapter mAdapter;
    //用户信息
    private UserDetail userDetail;
    //发起请求的页面
    private int page = 1;
    //发起请求的数据条数
    private int pagesize = 20;
    //总页数
    private int totalPage = 0;

    @Override
    public int onLayout() {
        return R.layout.frg_car_recoder_layout;
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a RecorderActivity; any other host throws
        // ClassCastException here. userDetail must be set before any request, because
        // getUserRecoder and clearRecoder read it without a check.
        super.onAttach(context);
        //获取宿主（持有此fragment）中的userInfo信息
        userDetail = ((RecorderActivity) getActivity()).getUserInfo();
    }

    /*
    * region init Presenter
    **/
    @Override
    public Loader<IRecoderPresenter> onCreateLoader(int id, Bundle args) {
        // The factory builds an IRecoderPresenter that uses this fragment as its view and a new
        // IRecorderModel as its model.
        return new PresenterLoader<IRecoderPresenter>(mContext.get(),
                new PresenterFactory() {
                    @Override
                    public Presenter create() {
                        return new IRecoderPresenter(CarRecoderFragment.this, new IRecoderContact.IRecorderModel());
                    }
                });
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // datas must exist before the first result arrives, since onCarRecoder clears and fills
        // it; the adapter later wraps this same list object.
        datas = new ArrayList<>();
        //初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext.get(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // From here on, the list calls onRefresh and onLoadMore on this fragment.
        recyclerview.setLoadingListener(this);
        recyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示上次刷新时间
        recyclerview.setRefreshProgressStyle(22);//设置下拉刷新样式
        recyclerview.setLoadingMoreProgressStyle(9);//设置加载更多样式
        recyclerview.setLimitNumberToCallLoadMore(14);//设置距离底部还有14个条目时加载更多
        //设置加载中文字颜色
        XRUtils.changeRefreshHeaderTextColor(mContext.get(), recyclerview.getDefaultRefreshHeaderView());
    }

    @Override
    public void onNewsRecoder(List<NewsRecoderBean> data, int statusCode, int totalPage) {

    }

    @Override
    public void onCarRecoder(List<CarRecorderBean> data, int statusCode, int totalPage) {
        // Each response stores totalPage, and onLoadMore compares page against it to decide
        // whether another page exists.
        this.totalPage = totalPage;
        if (data != null) {
            // Page 1 means a refresh, so old rows are dropped before the new ones are added; later
            // pages are appended. A null data list leaves the current rows as they are. Example:
            // after pages 1 and 2 (40 rows), a refresh sets page to 1 and its response replaces
            // all 40 rows.
            if (page == 1)
                datas.clear();
            datas.addAll(data);
        }
        // The adapter is created on the first response and holds the same datas list, so later
        // responses only need notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CarRecoderAdapter(mContext.get(), datas);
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
    public void onClearSuccess() {
        //重新获取数据
        onRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        //发起请求获得数据
        getUserRecoder();
    }

    /*
    * 发起请求
    **/
    public void getUserRecoder() {

        // Sends nothing while the presenter is not set; page is read at the moment of the call.
        if (mPresenter != null)
            mPresenter.getUserRecoder("series", page, pagesize, userDetail.getUserid(), userDetail.getUsername(), userDetail.getSessionID());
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
        // Example: with totalPage 3 and page 2, page becomes 3 and is requested; at page 3 no
        // request is sent and the footer shows that there is no more.
        if (page < totalPage) {
            page++;
            getUserRecoder();
        } else {
            recyclerview.setNoMore(true);
        }
    }

    @Override
    public void onClick(int pos) {
        // Ignores a tap on a position that is no longer in datas, for example after a refresh
        // shortened the list.
        if (datas != null && datas.size() > pos) {
            WebActivity.start(mContext.get(), "", datas.get(pos).getUrl(), 1);
        }
    }

    /*
    * region public methods
    **/
    public void clearRecoder() {
        // Deletes the "series" history; on success, onClearSuccess reloads page 1.
        if (mPresenter != null)
            mPresenter.clearUserRecoder("series", userDetail.getUserid(), userDetail.getUsername(), userDetail.getSessionID());
    }
}
