/*
 * Shows the user's recent search keywords as clickable labels, with a hot-ranking list below them,
 * and sends clicks back out. Keywords are stored in SpUtil under KEY. saveSearchKey writes them,
 * refresh loads them into labelsView on every onResume, and the delete button clears them after a
 * confirmation dialog. Label taps reach the host activity through the SearchKeyClickListener
 * captured in onAttach. On data load the ApiPresenter fetches ranks, and onData fills
 * SearchHotAdapter. Tapping a ranked item opens an article or one of two video detail screens,
 * depending on its news type.
 */
package com.elvalia.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.listener.SearchKeyClickListener;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailLandActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailPorActivity;
import com.elvalia.app.ui.adapter.SearchHotAdapter;
import com.elvalia.app.ui.bean.RanksBean;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchHistoryFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {
    @BindView(R.id.delete_all)
    ImageView deleteAll;
    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Preference key shared by saveSearchKey, refresh and the clear-all action; all three must use
     * the same key to see the same list.
     */
    private static final String KEY = "news_search";
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private SearchKeyClickListener mListener;
    /**
     * Created in onCreate, then detached and nulled in onDestroy; initData checks it for null
     * before requesting.
     */
    private ApiPresenter mPresenter;
    private SearchHotAdapter mSearchHotAdapter;

    public static NewsSearchHistoryFragment newInstance() {
        NewsSearchHistoryFragment fragment = new NewsSearchHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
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
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SearchKeyClickListener makes attachment fail with a
        // RuntimeException instead of silently losing label clicks.
        if (!(context instanceof SearchKeyClickListener)) {
            throw new RuntimeException(context.toString() + " must implement SearchKeyClickListener");
        } else {
            mListener = (SearchKeyClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads keywords each time the fragment comes back to the foreground, so keys saved by
        // saveSearchKey while it was hidden appear with no extra call.
        refresh();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_search_history, container, false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Labels act as plain buttons; NONE keeps them from toggling a selected state.
        labelsView.setSelectType(LabelsView.SelectType.NONE);
        labelsView.setOnLabelClickListener((label, data, position) -> {
            // Reads the field at click time, so a click that arrives after onDetach sees null and
            // is dropped.
            SearchKeyClickListener mListener = NewsSearchHistoryFragment.this.mListener;
            if (mListener != null) {
                mListener.onSearchKeyClick(data.toString());
            }
        });
        // Starts empty; rows arrive later through onData.
        mSearchHotAdapter = new SearchHotAdapter(null);
        mSearchHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            RanksBean.Data item = (RanksBean.Data) adapter.getItem(position);
            if (item != null) {
                // Types "3" and "4" both wrap the item's single video URL into a one-element
                // VideoBean list inside a NewsBean keyed by targetid. They differ only in which
                // video activity is started. Any other type, including null, opens the article
                // detail.
                if (TextUtils.equals(item.getNewstype(), "3")) {
                    List<VideoBean> list = new ArrayList<>();
                    VideoBean videoBean = new VideoBean();
                    videoBean.setVideoUrl(item.getVideoUrl());
                    list.add(videoBean);
                    NewsBean newsBean = new NewsBean();
                    newsBean.setId(item.getTargetid());
                    newsBean.setVideoList(list);
                    NewsVideoDetailLandActivity.start(mContext.get(), String.valueOf(item.getTargetid()), newsBean);
                } else if (TextUtils.equals(item.getNewstype(), "4")) {
                    List<VideoBean> list = new ArrayList<>();
                    VideoBean videoBean = new VideoBean();
                    videoBean.setVideoUrl(item.getVideoUrl());
                    list.add(videoBean);
                    NewsBean newsBean = new NewsBean();
                    newsBean.setId(item.getTargetid());
                    newsBean.setVideoList(list);
                    NewsVideoDetailPorActivity.start(mContext.get(), String.valueOf(item.getTargetid()), newsBean);
                } else {
                    NewsArticleDetailActivity.start(mContext.get(), String.valueOf(item.getTargetid()));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        recyclerView.setAdapter(mSearchHotAdapter);
    }

    @Override
    protected void initData(boolean isLazyLoad) {
        super.initData(isLazyLoad);
        if (mPresenter != null) {
            mPresenter.getRanks();
        }
    }

    /**
     * Moves the key to the front of the history and keeps at most ten unique entries. Example:
     * stored [a, b, c] with key b gives [a, c] after removal and [b, a, c] after insertion. With
     * ten stored and a new key the list grows to eleven, and subList(0, 10) drops the oldest.
     * Empty or null keys are ignored.
     */
    public void saveSearchKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            List<String> historyList = SpUtil.getList(KEY, String.class);
            historyList.remove(key);
            historyList.add(0, key);
            SpUtil.saveList(KEY, historyList.size() > 10 ? historyList.subList(0, 10) : historyList);
        }
    }

    public void refresh() {
        List<String> keywords = SpUtil.getList(KEY, String.class);
        labelsView.setLabels(keywords);
    }

    @OnClick(R.id.delete_all)
    public void onViewClicked() {
        // The dialog needs an Activity, so nothing is shown while the fragment is detached.
        if (getActivity() != null) {
            new CommonDialog(getActivity())
                    .setMessage("确定清空历史记录？")
                    .setTitle("提示")
                    .setSingle(false)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Saves an empty list rather than removing the key, then refresh
                            // empties the labels at once.
                            SpUtil.saveList(KEY, new ArrayList<>());
                            refresh();
                        }

                        // Cancel leaves the history untouched.
                        @Override
                        public void onNegtiveClick() {

                        }
                    }).show();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_RANKS_LIST: {
                List<RanksBean> ranksBeanList = (List<RanksBean>) data;
                if (!ListUtil.isNullOrEmpty(ranksBeanList)) {
                    for (RanksBean bean : ranksBeanList) {
                        // Only a group numbered 1 feeds the adapter and other groups are ignored.
                        // If several groups have number 1, the last one wins, because each
                        // setNewData replaces the data.
                        switch (bean.getNumber()) {
                            case 1: // 热门推荐
                                mSearchHotAdapter.setNewData(bean.getList());
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * No loading indicator is shown for this screen's requests.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }
}
