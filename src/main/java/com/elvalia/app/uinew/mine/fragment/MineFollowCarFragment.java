/*
 * Shows a paged list of the car series followed by the author whose id is passed in, and opens a
 * series detail screen when a row is tapped. Pull-to-refresh, load-more and follow-change events
 * each set the shared pageIndex and call requestData, which asks the presenter for that page. The
 * reply comes back through onData, which reads pageIndex again to decide whether to replace or
 * append rows and how to finish the refresh widget. onCreate registers with EventBus and builds
 * the presenter, and onDestroy undoes both.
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
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.mine.adapter.MineFollowCarAdapter;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于存放  我的 => 关注车款  页面
 */
public class MineFollowCarFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

  /**
   * Author whose followed cars are listed. It is read from the "authorId" argument in onCreate and
   * sent with every list request, and it stays null if the fragment has no arguments.
   */
  private String authorId;
  /**
   * One-based page last requested. It is set before each request and read again in onData, which
   * takes it as the page the reply belongs to.
   */
  private int pageIndex = 1;

  private ApiPresenter mPresenter;
  private MineFollowCarAdapter mFollowCarAdapter;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.no_data_view)
  NoDataView mNoDataView;

  /**
   * Stores the id under "authorId" in the arguments bundle, where onCreate reads it back, so the
   * id survives the system re-creating the fragment.
   */
  public static MineFollowCarFragment newInstance(String authorId) {
    MineFollowCarFragment fragment = new MineFollowCarFragment();
    Bundle bundle = new Bundle();
    bundle.putString("authorId", authorId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Paired with the register call in onCreate, so EventBus stops delivering to onGetMessage once
    // the fragment is destroyed.
    EventBus.getDefault().unregister(this);
    if (null != mPresenter) {
      // After the presenter is detached and dropped, requestData returns at its null check.
      mPresenter.onDetachView();
      mPresenter = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    // The fragment serves as both the view and the model for the presenter.
    mPresenter = new ApiPresenter(this, this);
    if (getArguments() != null) {
      authorId = getArguments().getString("authorId");
    }
  }

  @Override
  protected void initRootView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_mine_follow_car, parent, false);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    // Clearing the no-more-data flag lets load-more work again after the last page was reached.
    // Restarting at page 1 makes onData replace the rows instead of appending them.
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      smartRefreshLayout.setNoMoreData(false);
      pageIndex = 1;
      requestData();
    });
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Advances the page before the request, and onData steps it back if this page fails.
      pageIndex = pageIndex + 1;
      requestData();
    });
    // Starts with no rows, which onData fills through setNewData or addData.
    mFollowCarAdapter = new MineFollowCarAdapter(null);
    mFollowCarAdapter.setOnItemClickListener((adapter, view, position) -> {
      CarSeries1Bean carSeries1Bean =
          (CarSeries1Bean) adapter.getItem(position);
      // A null item opens nothing.
      if (carSeries1Bean != null) {
        CarSeriesDetailActivity.start(mContext.get(), carSeries1Bean.getSeriesId());
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
    mRecyclerView.setAdapter(mFollowCarAdapter);
  }

  @Override
  protected void initData(boolean isFirstInit) {
    super.initData(isFirstInit);
    // autoRefresh fires the refresh listener set above, so the first load takes the same page-1
    // path as pull-to-refresh.
    smartRefreshLayout.autoRefresh();
  }

  // 请求网络
  private void requestData() {
    // Sends no request without a presenter or the inherited mUserDetail.
    if (mPresenter == null || mUserDetail == null) {
      return;
    }
    // Passes "1" as the third argument, where the followed-author list passes "4".
    mPresenter.getTaFollowList(mUserDetail, authorId, "1", pageIndex);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(@NonNull EventObj<Object> eventObj) {
    int eventCode = eventObj.getEventCode();
    // Event code 1024 reloads the first page and clears the no-more-data flag.
    if (eventCode == EventKey.CAT_FOLLOW) {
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
  public void onData(int type, @Nullable Object data) {
    if (type == Constant.REQUEST_FANS_LIST) {
      PageResponse<CarSeries1Bean> pageResponse =
          (PageResponse<CarSeries1Bean>) data;
      if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getList())) {
        smartRefreshLayout.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        // Page 1 replaces all rows and later pages append.
        if (pageIndex == 1) {
          mFollowCarAdapter.setNewData(pageResponse.getList());
        } else {
          mFollowCarAdapter.addData(pageResponse.getList());
        }
        // With a total of 3 pages, page 2 finishes normally and load-more stays open, while page 3
        // marks no more data.
        if (pageIndex < pageResponse.getTotalPage()) {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        } else {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      } else {
        // An empty page 1 clears the rows and shows the empty view. An empty later page only marks
        // the end of the list.
        if (pageIndex == 1) {
          mFollowCarAdapter.getData().clear();
          mFollowCarAdapter.notifyDataSetChanged();
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.setVisibility(View.GONE);
          mNoDataView.setVisibility(View.VISIBLE);
        } else {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    } else if (type == Constant.REQUEST_FANS_LIST_FAIL) {
      // On failure the payload is the message text, and a null or empty message shows no toast.
      String message = (String) data;
      if (!TextUtils.isEmpty(message)) {
        ToastUtils.showToast(mContext.get(), message);
      }
      // A failed first load hides the list behind the empty view; a failed later page keeps the
      // loaded rows, stops the spinners and steps the page counter back.
      if (pageIndex == 1) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
      } else {
        pageIndex = pageIndex - 1;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
      }
    }
  }
}
