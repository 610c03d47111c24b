/*
 * Paged list of the user's collected items for an integer type, with a check mode for deleting
 * several items at once. Refresh and load-more move pageIndex and call requestNewList. Replies
 * come back through onData, where page 1 replaces the adapter data and later pages append.
 * Selection is stored on each NewsBean. The confirm dialog joins the selected ids with "|" and
 * sends one delete request. When the delete succeeds, onData posts DELETE_STATUS on the default
 * EventBus instead of reloading directly. Every registered instance of this fragment, this one
 * included, then clears dataList, tells the host MineCollectActivity to leave check mode, and
 * reloads from page 1.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.uinew.mine.MineCollectActivity;
import com.elvalia.app.uinew.mine.adapter.MineCollectAdapter;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCollectFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.cb_check)
    CheckBox mCheckBox;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_list_no_data)
    NoDataView mNoDataView;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;


    /**
     * Collection category taken from the "type" argument; stays 0 when no argument is given.
     */
    private int type;
    private int pageIndex = 1;
    private ApiPresenter mPresenter;
    private MineCollectAdapter mMineCollectAdapter;
    /**
     * When true, tapping a row flips its selection instead of opening the item's detail page.
     */
    private boolean checkMode;
    /**
     * Items picked for deletion are appended here on each confirm. The list is only emptied in the
     * DELETE_STATUS handler.
     */
    private final List<NewsBean> dataList = new ArrayList<>();

    public static MineCollectFragment newInstance(int type) {
        MineCollectFragment fragment = new MineCollectFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the subscription lasts for the fragment's
        // whole life, not just while its view exists.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Falls back to 0 when the arguments hold no "type" key.
            type = getArguments().getInt("type", 0);
        }
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_collect, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestNewList();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            requestNewList();
        });
        mMineCollectAdapter = new MineCollectAdapter(null);
        mMineCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean object = (NewsBean) adapter.getItem(position);
            if (object != null) {
                if (checkMode) {
                    // Flips the stored flag and redraws only that row.
                    object.setSelect(!object.isSelect());
                    mMineCollectAdapter.notifyItemChanged(position);
                } else {
                    DataUtil.clickDetail(mContext.get(), object);
                }
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(mContext.get(), 0));
        mRecyclerView.setAdapter(mMineCollectAdapter);
        // Checking or unchecking sets every loaded item to the box's state. Pages loaded later
        // take the same state in onData.
        mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            //全选
            if (mMineCollectAdapter != null && !ListUtil.isNullOrEmpty(mMineCollectAdapter.getData())) {
                for (int i = 0; i < mMineCollectAdapter.getData().size(); i++) {
                    mMineCollectAdapter.getData().get(i).setSelect(b);
                }
                mMineCollectAdapter.notifyDataSetChanged();
            }
        });
        tvDelete.setOnClickListener(view -> {
            new CommonDialog(mContext.get()).setTitle("清除已选中的收藏夹吗？")
                    .setNegtive("取消").setPositive("确定")
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The ids are joined in adapter order. For example, selected ids 5, 9
                            // and 12 give "5|9|12". With nothing selected, id stays null,
                            // TextUtils.isEmpty treats it as empty, and no request is sent.
                            String id = null;
                            if (mMineCollectAdapter != null && !ListUtil.isNullOrEmpty(mMineCollectAdapter.getData())) {
                                for (int i = 0; i < mMineCollectAdapter.getData().size(); i++) {
                                    NewsBean newsItem = mMineCollectAdapter.getData().get(i);
                                    if (newsItem.isSelect()) {
                                        dataList.add(newsItem);
                                        if (id == null) {
                                            id = String.valueOf(newsItem.getId());
                                        } else {
                                            id += "|" + newsItem.getId();
                                        }
                                    }
                                }
                                if (mPresenter != null && mUserDetail != null && !TextUtils.isEmpty(id)) {
                                    mPresenter.deleteCollect(mUserDetail, id);
                                }
                            }
                        }

                        @Override
                        public void onNegtiveClick() {

                        }
                    }).show();

        });
    }

    @Override
    protected void initData(boolean isInitDataForOnce) {
        super.initData(isInitDataForOnce);
        // Triggers the refresh listener, so the first load starts at page 1 through
        // requestNewList.
        smartRefreshLayout.autoRefresh();
    }


    private void requestNewList() {
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getCollectList(mUserDetail, type, pageIndex);
        }
    }

    /**
     * Shows or hides the bottom delete bar and passes the mode to the adapter. llBottom and the
     * adapter must already exist, so this may be called only after initEvents has run.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        if (checkMode) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        mMineCollectAdapter.setCheckMode(checkMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // Runs on the main thread for every registered instance, because the delete reply posts
        // this event instead of refreshing one fragment.
        if (eventObj.getEventCode() == EventKey.DELETE_STATUS) {
            dataList.clear();
            ((MineCollectActivity) mContext.get()).updateFragmentState(false);
            smartRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // This request code carries the collection list reply, and `type` here is that code,
            // not the category field.
            case Constant.REQUEST_SCAN_RECORD:
                PageResponse<NewsBean> resp = (PageResponse<NewsBean>) data;
                if (resp != null && !ListUtil.isNullOrEmpty(resp.getList())) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    List<NewsBean> listTemp = resp.getList();
                    for (int i = 0; i < listTemp.size(); i++) {
                        // New rows take the select-all box's current state, so a checked box also
                        // covers pages loaded after it was ticked.
                        listTemp.get(i).setSelect(mCheckBox.isChecked());
                    }
                    if (pageIndex == 1) {
                        mMineCollectAdapter.setNewData(listTemp);
                    } else {
                        mMineCollectAdapter.addData(listTemp);
                    }
                    // For example, with totalPage 2, page 1 leaves load-more open and page 2 ends
                    // it.
                    if (pageIndex < resp.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page clears the list and shows the no-data view. An empty
                    // later page just marks the end.
                    if (pageIndex == 1) {
                        mMineCollectAdapter.getData().clear();
                        mMineCollectAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            case Constant.REQUEST_SCAN_RECORD_FAIL:
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    // The counter steps back so the next load-more asks for the same page again.
                    pageIndex--;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                break;
            case Constant.REQUEST_SCAN_RECORD_DELETE:
                // The delete reply only posts DELETE_STATUS. The actual reload happens in
                // onGetMessage.
                EventBus.getDefault().post(new EventObj<>(EventKey.DELETE_STATUS, null));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
