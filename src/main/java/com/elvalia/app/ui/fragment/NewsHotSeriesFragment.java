/*
 * Shows a four-column grid of hot car series and opens a series' detail page when a tile is
 * tapped. During setup it fills the adapter from a JSON list cached under homeHotSeries. initData
 * then requests fresh data through ApiPresenter when a user detail exists. onData replaces the
 * adapter contents and rewrites the cache only when the response list is non-empty, so a cached
 * grid survives blank replies.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.NewsHotSeriesAdapter;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.common.MMKVUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsHotSeriesFragment extends BaseFragment
  implements ApiConstact.IApiView, ApiConstact.IApiModel {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private NewsHotSeriesAdapter mHotSeriesAdapter;
  private ApiPresenter mPresenter;

  public static NewsHotSeriesFragment newInstance() {
    return new NewsHotSeriesFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment passes itself in both interface roles it implements.
    this.mPresenter = new ApiPresenter(this, this);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_news_hot_serise, container, false);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    String hotSeries = MMKVUtils.getInstance().decodeString("homeHotSeries");
    // Null when no cache is stored, so the adapter starts from null until a non-empty response
    // arrives.
    List<CarSeriesBean> carSeriesBeans = null;
    if (!TextUtils.isEmpty(hotSeries)) {
      carSeriesBeans = new Gson().fromJson(hotSeries, new TypeToken<ArrayList<CarSeriesBean>>() {
      }.getType());
    }
    mHotSeriesAdapter = new NewsHotSeriesAdapter(carSeriesBeans);
    mHotSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
      CarSeriesBean item = (CarSeriesBean) adapter.getItem(position);
      // A null item is ignored, so the detail activity never opens without a series id.
      if (item != null) {
        CarSeriesDetailActivity.start(mContext.get(), item.getSeries_id());
      }
    });
    // Unlike the brand grid, this grid adds no dividers; only the column count of four shapes the
    // layout.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext.get(), 4));
    ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    mRecyclerView.setAdapter(mHotSeriesAdapter);
  }

  @Override
  protected void initData(boolean is_refresh) {
    super.initData(is_refresh);
    // Without a user detail no request is sent, and only cached series stay on screen.
    if (mUserDetail != null) {
      mPresenter.getHotSeriesList(mUserDetail);
    }
  }

  @Override
  public void onData(int type, Object data) {
    // 36: hot series list response
    if (type == Constant.REQUEST_HOT_SERIES_LIST) {
      List<CarSeriesBean> carSeriesBeans = (List<CarSeriesBean>) data;
      // Both the cache write and the adapter update are skipped for a null or empty list.
      if (!ListUtil.isNullOrEmpty(carSeriesBeans)) {
        MMKVUtils.getInstance().encode("homeHotSeries", new Gson().toJson(carSeriesBeans));
        mHotSeriesAdapter.setNewData(carSeriesBeans);
      }
    }
  }

  /**
   * Loading callbacks are left empty; no progress state is shown.
   */
  @Override
  public void showLoading(String message) {

  }

  @Override
  public void hideLoading() {

  }
}
