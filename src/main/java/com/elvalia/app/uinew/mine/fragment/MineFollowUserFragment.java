/*
 * Shows a paged list of the authors followed by the given author, refreshed and paged the same way
 * as the car list, and lets the user unfollow from a row. Tapping a row's follow-status view
 * queues that row in deleteBeans and calls createFollow. The reply arrives either in onData under
 * REQUEST_CREATE_FOLLOW or in showError, and each of those takes one entry from the queue so that
 * taps and replies stay paired. A confirmed unfollow removes the row locally without reloading the
 * list.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.adapter.MineFansAdapter;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayDeque;

/**
 * 用于存放  我的 => 关注达人  页面
 */
public class MineFollowUserFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

  /**
   * Read from the "authorId" argument in onCreate and sent with every list request.
   */
  private String authorId;
  /**
   * One-based page last requested, which onData reads to place the reply's rows.
   */
  private int pageIndex = 1;
  /**
   * Rows tapped, oldest first; each reply takes the oldest, so a second unfollow tap before the
   * first reply arrives keeps both rows.
   */
  private final ArrayDeque<FansBean> deleteBeans = new ArrayDeque<>(); // 要移除的数据，用于监听到取关成功之后，本地移除

  private ApiPresenter mPresenter;
  private MineFansAdapter mMineFansAdapter;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_data_view)
  NoDataView mNoDataView;

  /**
   * Puts the id in the arguments bundle under the key that onCreate reads.
   */
  public static MineFollowUserFragment newInstance(String authorId) {
    MineFollowUserFragment fragment = new MineFollowUserFragment();
    Bundle bundle = new Bundle();
    bundle.putString("authorId", authorId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Paired with the register call in onCreate.
    EventBus.getDefault().unregister(this);
    if (null != mPresenter) {
      mPresenter.onDetachView();
      mPresenter = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    mPresenter = new ApiPresenter(this, this);
    if (getArguments() != null) {
      authorId = getArguments().getString("authorId");
    }
  }

  @Override
  protected void initRootView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_mine_follow_user, parent, false);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // Resets paging so that onData replaces the rows and load-more can run again.
      smartRefreshLayout.setNoMoreData(false);
      pageIndex = 1;
      requestData();
    });
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Steps forward before requesting, and a failed page steps back in onData.
      pageIndex = pageIndex + 1;
      requestData();
    });
    mMineFansAdapter = new MineFansAdapter(null, 0);
    mMineFansAdapter.setOnItemClickListener((adapter, view, position) -> {
      FansBean fansBean =
          (FansBean) adapter.getItem(position);
      if (fansBean != null) {
        // Passes the row's product value along with its author id to the author home screen.
        int product = fansBean.getProduct();
        AuthorHomeActivity.start(mContext.get(), fansBean.getAuthorId(),product);
      }
    });
    // 设置关注达人点击事件
    mMineFansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Only the follow-status view starts an unfollow, and clicks on other child views do
      // nothing.
      if (view.getId() == R.id.tv_follow_status) {
        FansBean fansBean =
            (FansBean) adapter.getItem(position);
        if (fansBean == null) {
          return;
        }
        // 让点击的数据，和关注成功之后移除的数据，保持一致
        deleteBeans.offer(fansBean);
        // 表示取消关注
        mPresenter.createFollow(mUserDetail, "4", fansBean.getAuthorId());
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
    mRecyclerView.setAdapter(mMineFansAdapter);
  }

  @Override
  protected void initData(boolean isFirstInit) {
    super.initData(isFirstInit);
    // Triggers the refresh listener, which loads page 1.
    smartRefreshLayout.autoRefresh();
  }

  // 请求网络
  private void requestData() {
    if (mPresenter == null || mUserDetail == null) {
      return;
    }
    // Passes "4" here, where the car list passes "1".
    mPresenter.getTaFollowList(mUserDetail, authorId, "4", pageIndex);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(@NonNull EventObj<Object> eventObj) {
    int eventCode = eventObj.getEventCode();
    // Event code 1025 reloads page 1 of this list and clears the no-more-data flag.
    if (eventCode == EventKey.AUTHOR_FOLLOW) {
      smartRefreshLayout.setNoMoreData(false);
      pageIndex = 1;
      requestData();
    }
  }

  @Override
  public void showLoading(String message) {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showError(int code, String message) {
    // A failed unfollow answers its tap here instead of in onData.
    deleteBeans.poll();
    super.showError(code, message);
  }

  @Override
  public void onData(int type, @Nullable Object data) {
    if (type == Constant.REQUEST_FANS_LIST) {
      PageResponse<FansBean> pageResponse =
          (PageResponse<FansBean>) data;
      if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getList())) {
        smartRefreshLayout.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        if (pageIndex == 1) {
          mMineFansAdapter.setNewData(pageResponse.getList());
        } else {
          mMineFansAdapter.addData(pageResponse.getList());
        }
        if (pageIndex < pageResponse.getTotalPage()) {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        } else {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      } else {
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
      }
    } else if (type == Constant.REQUEST_FANS_LIST_FAIL) {
      String message = (String) data;
      if (!TextUtils.isEmpty(message)) {
        ToastUtils.showToast(mContext.get(), message);
      }
      if (pageIndex == 1) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
      } else {
        pageIndex = pageIndex - 1;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
      }
    } else if (type == Constant.REQUEST_CREATE_FOLLOW) {//用户关注  -
      FollowData arg1 = (FollowData) data;
      // Taken before the status check, so every reply uses up one tap even when the unfollow is
      // not confirmed. For example, after taps on A and then B, the first reply handles A and the
      // second handles B.
      FansBean tapped = deleteBeans.poll();
      // A false status means the author is no longer followed. A null payload or a true status
      // leaves the row in place.
      if (arg1 != null && !arg1.isStatus()) {
        ToastUtils.showToast(mContext.get(), "取消关注成功");
        // Removes the row tapped; if the list was reloaded meanwhile, that row is gone and nothing
        // is removed.
        mMineFansAdapter.getData().remove(tapped);
        // Redraws the whole list after the removal.
        mMineFansAdapter.notifyDataSetChanged();
        // Removing the last row shows the empty view, as an empty first page does.
        if (ListUtil.isNullOrEmpty(mMineFansAdapter.getData())) {
          smartRefreshLayout.setVisibility(View.GONE);
          mNoDataView.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
