/*
 * Shows a five-column grid of hot car brands and opens a brand's series list when a tile is
 * tapped. During setup it fills the adapter from a JSON list cached under homeHotBrand, so tiles
 * can appear before any request finishes. initData then asks ApiPresenter for fresh data, but only
 * when a user detail is present. The response comes back through onData, which replaces the
 * adapter contents and rewrites the cache only for a non-empty list.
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
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.adapter.NewsHotBrandAdapter;
import com.elvalia.app.uinew.car.CarSeriesListActivity;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;
import com.elvalia.app.utils.common.MMKVUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsHotBrandFragment extends BaseFragment
  implements ApiConstact.IApiView, ApiConstact.IApiModel {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private NewsHotBrandAdapter mHotBrandAdapter;
  private ApiPresenter mPresenter;

  public static NewsHotBrandFragment newInstance() {
    return new NewsHotBrandFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment passes itself twice, in the IApiView and IApiModel roles it implements.
    this.mPresenter = new ApiPresenter(this, this);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_news_hot_brand, container, false);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    String hotBrand = MMKVUtils.getInstance().decodeString("homeHotBrand");
    // Stays null when nothing is cached. The adapter is then built from null and gets its data
    // only from a later non-empty response.
    List<CarBrandBean> carBrandBeans = null;
    if (!TextUtils.isEmpty(hotBrand)) {
      carBrandBeans = new Gson().fromJson(hotBrand, new TypeToken<ArrayList<CarBrandBean>>() {
      }.getType());
    }
    mHotBrandAdapter = new NewsHotBrandAdapter(carBrandBeans);
    mHotBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
      CarBrandBean item = (CarBrandBean) adapter.getItem(position);
      // A null item is ignored, so the activity never starts without a brand id.
      if (item != null) {
        CarSeriesListActivity.start(mContext.get(), item.getBrand_id());
      }
    });
    // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling on
    // its own.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext.get(), 5));
    // Two 15 dp white dividers are added, one built with HORIZONTAL and one with VERTICAL, to
    // space the tiles in both directions.
    mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
    mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext.get(), GridLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), getResources().getColor(R.color.white)));
    ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    mRecyclerView.setAdapter(mHotBrandAdapter);
  }

  @Override
  protected void initData(boolean is_refresh) {
    super.initData(is_refresh);
    // No request is made without a user detail, so in that case the grid keeps showing only cached
    // brands.
    if (mUserDetail != null) {
      mPresenter.getHotBrandList(mUserDetail);
    }
  }

  @Override
  public void onData(int type, Object data) {
    // 35: hot brand list response
    if (type == Constant.REQUEST_HOT_BRAND_LIST) {
      List<CarBrandBean> list = (List<CarBrandBean>) data;
      // A null or empty response leaves both the cache and the displayed list unchanged, so a
      // blank fetch never wipes out the brands already shown.
      if (!ListUtil.isNullOrEmpty(list)) {
        MMKVUtils.getInstance().encode("homeHotBrand", new Gson().toJson(list));
        mHotBrandAdapter.setNewData(list);
      }
    }
  }

  /**
   * Both loading callbacks are empty, so this grid shows no progress state.
   */
  @Override
  public void showLoading(String message) {

  }

  @Override
  public void hideLoading() {

  }
}
