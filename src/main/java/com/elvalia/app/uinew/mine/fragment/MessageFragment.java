/*
 * Paged list of user notifications filtered by a type string, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. Both gestures change pageIndex and call requestData, which asks
 * ApiPresenter for that page. The reply comes back through onData, keyed by a request code. onData
 * reads pageIndex at that moment: page 1 replaces the adapter data, later pages append to it. It
 * also decides whether more pages exist or the empty view shows. Each successful reply, including
 * an empty one, posts a NUM_UNREAD event on the default EventBus.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.MessageAdapter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.MessageReplyActivity;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_list_no_data)
    NoDataView mNoDataView;

    /**
     * One-based page counter shared by the refresh and load-more listeners and by onData. onData
     * reads it when the reply arrives to choose between replace and append.
     */
    private int pageIndex = 1;
    private ApiPresenter mPresenter;
    private MessageAdapter mMessageAdapter;
    /**
     * Starts as an empty string and is replaced in onCreate by the "type" argument that
     * newInstance stores.
     */
    private String type = "";


    /**
     * The value goes into the arguments Bundle rather than a field, so it is restored when Android
     * recreates the fragment and onCreate reads it again.
     */
    public static MessageFragment newInstance(String type) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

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
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // The fragment passes itself as both the view and the model to the presenter, so results
        // arrive back in onData on this instance.
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext.get()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext.get()));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // After finishLoadMoreWithNoMoreData the footer stays in its no-more state, so a
            // refresh must clear that flag before starting again from page 1.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The counter is raised before the request. If the request fails, onData steps it back
            // down.
            pageIndex++;
            requestData();
        });
        // The adapter starts with no data. The first page arrives through setNewData in onData.
        mMessageAdapter = new MessageAdapter(null);
        mMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageBean item = (MessageBean) adapter.getItem(position);
            DataUtil.clickMessageDetail(mContext.get(), item);
        });
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean messageBean = (MessageBean) adapter.getItem(position);
            if (messageBean != null) {
                // Only the "Reply" and "Comment" action types open MessageReplyActivity with the
                // content id. Any other action type ignores a row click.
                switch (messageBean.getActionType()) {
                    case "Reply":
                    case "Comment":
                        MessageReplyActivity.start(mContext.get(), messageBean.getContentid());
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mMessageAdapter);
    }

    @Override
    protected void initData(boolean isInitDataForOnce) {
        super.initData(isInitDataForOnce);
        // autoRefresh fires the refresh listener set in initEvents, so the first load takes the
        // same path as a manual pull: page 1, then requestData.
        smartRefreshLayout.autoRefresh();
    }

    private void requestData() {
        // Nothing is sent until both the presenter and the signed-in user detail are present.
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getUserNotify(mUserDetail, type, pageIndex);
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_MESSAGE_LIST:
                PageResponse<MessageBean> messageBeanPageResponse = (PageResponse<MessageBean>) data;
                if (messageBeanPageResponse != null && !ListUtil.isNullOrEmpty(messageBeanPageResponse.getList())) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    if (pageIndex == 1) {
                        mMessageAdapter.setNewData(messageBeanPageResponse.getList());
                    } else {
                        mMessageAdapter.addData(messageBeanPageResponse.getList());
                    }
                    // For example, with totalPage 3, pages 1 and 2 leave load-more open, while
                    // page 3 marks the list as finished.
                    if (pageIndex < messageBeanPageResponse.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    // An empty first page empties the adapter and swaps the list for the no-data
                    // view. An empty later page only marks the end of the list.
                    if(pageIndex==1){
                        mMessageAdapter.getData().clear();
                        mMessageAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The unread-count event is posted on every successful reply, whatever its
                // contents, and never on the failure path.
                EventBus.getDefault().post(new EventObj<>(EventKey.NUM_UNREAD, null));
                break;
            case Constant.REQUEST_MESSAGE_LIST_FAIL:
                String message = (String) data;
                // A toast is shown only when the failure carries a non-empty message.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCustomToast(message);
                }
                // On failure the first page shows the empty view. A later page only stops the
                // spinner, and pageIndex steps back so the same page is requested again.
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
