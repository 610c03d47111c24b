/*
 * Shows one tab of search results for a keyword: a paged list of news items under a header that
 * holds car series, user and topic sections plus links to other tabs. The keyword and tab type
 * come from arguments read in onCreate. requestData sends them with the current page to
 * ApiPresenter, and replies come back through onData, which fills the header only on page 1 and
 * appends news on later pages. Follow taps in the header record which bean is pending, and the
 * server's answer is written back to that bean when the REQUEST_CREATE_FOLLOW reply arrives.
 * EventBus events posted elsewhere update follow and collect flags on items already loaded.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseLazyFragment;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.adapter.SearchNewsAdapter;
import com.elvalia.app.ui.adapter.SearchSeries1Adapter;
import com.elvalia.app.ui.adapter.SearchUserAdapter;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.topic.NewsTopicDetailActivity;
import com.elvalia.app.uinew.topic.adapter.NewsTopicListAdapter;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is passed to ApiPresenter in both roles it implements, and it is also the click
 * listener for the header's tab links.
 */
public class SearchListFragment extends BaseLazyFragment implements ApiConstact.IApiView, ApiConstact.IApiModel, View.OnClickListener {
    /**
     * Both values are fixed per instance by newInstance, and every search request sends them
     * unchanged; only pageIndex varies between requests.
     */
    private String type, keywords;
    private ApiPresenter mPresenter;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * These lists sit in the separately inflated header, so they are found in initHeaderView
     * rather than bound by annotation.
     */
    RecyclerView mRecyclerView1, mRecyclerView2, mRecyclerView4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * A 1-based page of news results: pull-to-refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int pageIndex = 1;
    private StateView mStateView;
    private SearchNewsAdapter mSearchNewsAdapter;
    private SearchSeries1Adapter mHomeSearchSeriesAdapter;
    private SearchUserAdapter mSearchUserAdapter;
    private NewsTopicListAdapter mNewsTopicListAdapter;
    /**
     * These are the header's section containers and title texts, numbered as in its layout. onData
     * makes llTop1, llTop2, llTop4 and llTop5 visible and writes the keyword into the matching
     * text.
     */
    LinearLayout llTop1, llTop2, llTop3, llTop4, llTop5;
    TextView tvTop1, tvTop2, tvTop3, tvTop4, tvTop5;

    /**
     * Android recreates fragments through this no-argument constructor, so the search inputs
     * travel in the arguments Bundle built by newInstance.
     */
    public SearchListFragment() {
    }

    public static SearchListFragment newInstance(String type, String keywords) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keywords", keywords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unregistering balances the register call in onCreate. requestData and the follow handlers
     * check mPresenter for null, so calls that arrive after this do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any request is sent, so follow and collect events posted
        // while this fragment exists reach onGetMessage.
        EventBus.getDefault().register(this);
        // Without arguments, type and keywords stay null and are sent as null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            keywords = getArguments().getString("keywords");
        }
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_list;
    }

    /**
     * Sets up paging, the news adapter with its header, and the state overlay. The overlay starts
     * in loading and stays there until onData shows content, empty or retry.
     */
    @Override
    protected void initView(View view) {
        // Clears the no-more-data flag left by an earlier last page, so load-more works again
        // after the list reloads from page 1.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and a failed request lowers it back,
            // so a retry asks for the same page again.
            pageIndex++;
            requestData();
        });
        // The adapter starts with no data and carries the header built by initHeaderView. The
        // change animation on the list's item animator is turned off so item updates redraw in
        // place.
        mSearchNewsAdapter = new SearchNewsAdapter(null);
        mSearchNewsAdapter.setHeaderView(initHeaderView());
        mSearchNewsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            DataUtil.clickDetail(mContext.get(), mSearchNewsAdapter.getItem(position));
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext.get()));
        mRecyclerView.setAdapter(mSearchNewsAdapter);
        // The state views overlay the list inside the RelativeLayout. Retry reruns requestData
        // with the current pageIndex, which stays 1 after a failed first page.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setOnRetryClickListener(this::requestData);
        mStateView.showLoading();
    }

    /**
     * The header is inflated against the list's parent only for layout parameters, with
     * attachToRoot false, and the adapter holds it. Each embedded list gets its own adapter and
     * layout manager: series scroll horizontally, while users and topics scroll vertically.
     */
    private View initHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.fragment_search_list_header, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.findViewById(R.id.tv_car_series).setOnClickListener(this);
        headerView.findViewById(R.id.tv_user).setOnClickListener(this);
        headerView.findViewById(R.id.tv_rim).setOnClickListener(this);
        headerView.findViewById(R.id.tv_topic).setOnClickListener(this);
        llTop1 = headerView.findViewById(R.id.ll_top1);
        llTop2 = headerView.findViewById(R.id.ll_top2);
        llTop3 = headerView.findViewById(R.id.ll_top3);
        llTop4 = headerView.findViewById(R.id.ll_top4);
        llTop5 = headerView.findViewById(R.id.ll_top5);
        tvTop1 = headerView.findViewById(R.id.tv_top1);
        tvTop2 = headerView.findViewById(R.id.tv_top2);
        tvTop3 = headerView.findViewById(R.id.tv_top3);
        tvTop4 = headerView.findViewById(R.id.tv_top4);
        tvTop5 = headerView.findViewById(R.id.tv_top5);
        mHomeSearchSeriesAdapter = new SearchSeries1Adapter(null);
        mHomeSearchSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarSeriesBean bean = mHomeSearchSeriesAdapter.getItem(position);
            if (bean != null) {
                CarSeriesDetailActivity.start(mContext.get(), bean.getSeries_id());
            }
        });
        mHomeSearchSeriesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarSeriesBean bean = mHomeSearchSeriesAdapter.getItem(position);
            // If isLogin(true) reports no login, the tap is dropped before any follow state is
            // touched.
            if (!BaseApplication.getInstance().isLogin(true)) {
                return;
            }
            if (mPresenter != null && mUserDetail != null) {
                if (bean == null) {
                    return;
                }
                // followType and the tapped bean are recorded before createFollow, because onData
                // receives only the server's FollowData and uses these to pick the bean to update.
                // The value "1" matches the case "1" there.
                followType = "1";
                mCarSeriesPosition = position;
                mCarSeriesBean = bean;
                mPresenter.createFollow(mUserDetail, "1", bean.getSeries_id());
            }
        });
        mRecyclerView1 = headerView.findViewById(R.id.recycler_view1);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext.get(), LinearLayoutManager.HORIZONTAL, false));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView1.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView1.setAdapter(mHomeSearchSeriesAdapter);

        mSearchUserAdapter = new SearchUserAdapter(null);
        mSearchUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserDetail bean = mSearchUserAdapter.getItem(position);
            if (bean != null) {
                AuthorHomeActivity.start(mContext.get(), bean.getUserid(), bean.getProduct());
            }
        });
        mSearchUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserDetail bean = mSearchUserAdapter.getItem(position);
            if (!BaseApplication.getInstance().isLogin(true)) {
                return;
            }
            if (mPresenter != null && mUserDetail != null) {
                if (bean == null) {
                    return;
                }
                // This is the same flow as the series follow, but with kind "4" and the user's id
                // as the followed id; case "4" in onData takes the reply.
                followType = "4";
                mUserDetailPosition = position;
                mUserDetailBean = bean;
                mPresenter.createFollow(mUserDetail, "4", bean.getUserid());
            }
        });
        mRecyclerView2 = headerView.findViewById(R.id.recycler_view2);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext.get()));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView2.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView2.setAdapter(mSearchUserAdapter);

        mNewsTopicListAdapter = new NewsTopicListAdapter(null);
        mNewsTopicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsTopicBean bean = mNewsTopicListAdapter.getItem(position);
            if (bean != null) {
                NewsTopicDetailActivity.start(mContext.get(), bean.getId());
            }
        });
        mRecyclerView4 = headerView.findViewById(R.id.recycler_view4);
        mRecyclerView4.setLayoutManager(new LinearLayoutManager(mContext.get()));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView4.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView4.setAdapter(mNewsTopicListAdapter);
        return headerView;
    }

    /**
     * Runs the first search with pageIndex still at its initial 1 when the base class triggers the
     * lazy load.
     */
    @Override
    protected void initLazyLoad() {
        requestData();
    }

    /**
     * Sends the signed-in user's id when mUserDetail is set and "0" otherwise. After onDestroy has
     * cleared the presenter, this does nothing.
     */
    private void requestData() {
        if (mPresenter != null) {
            if (mUserDetail != null) {
                mPresenter.search(mUserDetail.getUserid(), type, keywords, pageIndex);
            } else {
                mPresenter.search("0", type, keywords, pageIndex);
            }
        }
    }

    /**
     * Each header link asks the parent NewsSearchResultFragment to switch to another tab by index.
     * The cast assumes the parent has that type, and a parent of any other type throws
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_car_series:
                if (getParentFragment() != null) {
                    ((NewsSearchResultFragment) getParentFragment()).switchTab(1);
                }
                break;
            case R.id.tv_user:
                if (getParentFragment() != null) {
                    ((NewsSearchResultFragment) getParentFragment()).switchTab(9);
                }
                break;
            case R.id.tv_rim:
                if (getParentFragment() != null) {
                    ((NewsSearchResultFragment) getParentFragment()).switchTab(8);
                }
                break;
            case R.id.tv_topic:
                if (getParentFragment() != null) {
                    ((NewsSearchResultFragment) getParentFragment()).switchTab(6);
                }
                break;
            default:
        }
    }

    /**
     * EventBus calls this on the main thread, so adapters are changed directly. Each handled event
     * carries a FollowData whose id is matched against the loaded items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        int eventCode = eventObj.getEventCode();
        switch (eventCode) {
            // Every series with a matching id is updated, not only the first, and the whole list
            // is then redrawn. data.getId() must be non-null for the equals call.
            case EventKey.CAT_FOLLOW:
                FollowData data = (FollowData) eventObj.getO();
                if (data != null && mHomeSearchSeriesAdapter != null) {
                    for (int i = 0; i < mHomeSearchSeriesAdapter.getData().size(); i++) {
                        if (data.getId().equals(mHomeSearchSeriesAdapter.getData().get(i).getSeries_id())) {
                            mHomeSearchSeriesAdapter.getData().get(i).setFollow(data.isStatus());
                        }
                    }
                    mHomeSearchSeriesAdapter.notifyDataSetChanged();
                }
                break;
            case EventKey.AUTHOR_FOLLOW:
                FollowData data1 = (FollowData) eventObj.getO();
                if (data1 != null && mSearchUserAdapter != null) {
                    for (int i = 0; i < mSearchUserAdapter.getData().size(); i++) {
                        if (data1.getId().equals(mSearchUserAdapter.getData().get(i).getUserid())) {
                            mSearchUserAdapter.getData().get(i).setFollow(data1.isStatus());
                        }
                    }
                    mSearchUserAdapter.notifyDataSetChanged();
                }
                break;
            // Each news id is turned into a string so it can be compared with the event id.
            // TextUtils.equals also treats two nulls as equal.
            case EventKey.COLLECT_STATUS:
                FollowData data4 = (FollowData) eventObj.getO();
                if (data4 != null) {
                    if (!ListUtil.isNullOrEmpty(mSearchNewsAdapter.getData())) {
                        for (int i = 0; i < mSearchNewsAdapter.getData().size(); i++) {
                            if (TextUtils.equals(data4.getId(), String.valueOf(mSearchNewsAdapter.getData().get(i).getId()))) {
                                mSearchNewsAdapter.getData().get(i).setCollect(data4.isStatus());
                            }
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * These fields hold the state of one follow request in flight. A second tap before the reply
     * overwrites them, so the reply is applied to the bean tapped last.
     */
    private String followType;
    private int mCarSeriesPosition;
    private CarSeriesBean mCarSeriesBean;
    private int mUserDetailPosition;
    private UserDetail mUserDetailBean;

    /**
     * Here the type parameter is the request code, and it hides the field type that holds the
     * search tab type.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData bean = (FollowData) data;
                // followType stays null until a follow tap has been handled, so a reply that
                // arrives before any tap is ignored.
                if (bean != null && !TextUtils.isEmpty(followType)) {
                    switch (followType) {
                        case "1":
                            mCarSeriesBean.setFollow(bean.isStatus());
                            // Writes back by the bean's current position; if the list was replaced
                            // since the tap and the bean is gone, nothing is written.
                            int seriesIndex = mHomeSearchSeriesAdapter.getData().indexOf(mCarSeriesBean);
                            if (seriesIndex >= 0) {
                                mHomeSearchSeriesAdapter.getData().set(seriesIndex, mCarSeriesBean);
                                mHomeSearchSeriesAdapter.notifyItemRangeChanged(seriesIndex, 1);
                            }
                            break;
                        case "4":
                            mUserDetailBean.setFollow(bean.isStatus());
                            int userIndex = mSearchUserAdapter.getData().indexOf(mUserDetailBean);
                            if (userIndex >= 0) {
                                mSearchUserAdapter.getData().set(userIndex, mUserDetailBean);
                                mSearchUserAdapter.notifyItemRangeChanged(userIndex, 1);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            // The reply carries the header sections and one page of news together.
            case Constant.REQUEST_SEARCH_LIST:
                SearchHomeBean bean2 = (SearchHomeBean) data;
                if (bean2 != null) {
                    List<CarSeriesBean> carSeriesBeans = bean2.getCarSeriesList();
                    List<UserDetail> userDetails = bean2.getUserList();
                    List<NewsTopicBean> topicBeans = bean2.getTopicList();

                    // Header sections are filled only from page 1. A section is shown only when
                    // its list is non-empty, and nothing here hides it again, so a refresh that
                    // returns an empty list leaves the earlier section and its items in place.
                    if (pageIndex == 1) {
                        if (!ListUtil.isNullOrEmpty(carSeriesBeans) || !ListUtil.isNullOrEmpty(userDetails) || !ListUtil.isNullOrEmpty(topicBeans)) {
                            mStateView.showContent();
                        }
                        if (!ListUtil.isNullOrEmpty(carSeriesBeans)) {
                            llTop1.setVisibility(View.VISIBLE);
                            tvTop1.setText(keywords);
                            mHomeSearchSeriesAdapter.setKeyList(bean2.getSegWord());
                            mHomeSearchSeriesAdapter.setNewData(carSeriesBeans);
                        }
                        if (!ListUtil.isNullOrEmpty(userDetails)) {
                            llTop2.setVisibility(View.VISIBLE);
                            tvTop2.setText(keywords);
                            mSearchUserAdapter.setKeyList(bean2.getSegWord());
                            mSearchUserAdapter.setNewData(userDetails);
                        }
                        if (!ListUtil.isNullOrEmpty(topicBeans)) {
                            llTop4.setVisibility(View.VISIBLE);
                            tvTop4.setText(keywords);
                            mNewsTopicListAdapter.setNewData(topicBeans);
                        }
                    }
                    // The news list arrives as raw JSON and is parsed only when it is an array.
                    // Any other shape, or a missing list, takes the same path as an empty result.
                    JsonArray jsonArray = bean2.getList() != null && bean2.getList().isJsonArray() ? bean2.getList().getAsJsonArray() : null;
                    if (jsonArray!=null) {
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<NewsBean>, so Gson builds NewsBean items instead of maps.
                        List<NewsBean> list = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<NewsBean>>() {
                        }.getType());
                        if (!ListUtil.isNullOrEmpty(list)) {
                            mStateView.showContent();
                            llTop5.setVisibility(View.VISIBLE);
                            tvTop5.setText(keywords);
                            // Page 1 replaces the news items, so a pull-to-refresh drops earlier
                            // pages; later pages append.
                            if (pageIndex == 1) {
                                mSearchNewsAdapter.setKeyList(bean2.getSegWord());
                                mSearchNewsAdapter.setNewData(list);
                            } else {
                                mSearchNewsAdapter.addData(list);
                            }
                            //刷新控件
                            if (pageIndex < bean2.getTotalPage()) {
                                // This branch runs while pageIndex is below totalPage. With
                                // totalPage 3, pages 1 and 2 end here and load-more stays open,
                                // while page 3 takes the else branch and closes it with no more
                                // data.
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                }
                            } else {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // An empty page also closes load-more. The empty view appears only
                            // when page 1 has no results in any section, so header results alone
                            // keep the content showing.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (pageIndex == 1 && ListUtil.isNullOrEmpty(carSeriesBeans) && ListUtil.isNullOrEmpty(userDetails) && ListUtil.isNullOrEmpty(topicBeans)) {
                                mStateView.showEmpty();
                            }
                        }
                    }else {
                        // A reply whose news list is not an array ends the same way as an empty
                        // page.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (pageIndex == 1 && ListUtil.isNullOrEmpty(carSeriesBeans) && ListUtil.isNullOrEmpty(userDetails) && ListUtil.isNullOrEmpty(topicBeans)) {
                            mStateView.showEmpty();
                        }
                    }
                }
                break;
            case Constant.REQUEST_SEARCH_LIST_FAIL:
                // finishLoadMore does not set the no-more-data flag, so load-more stays enabled
                // and the user can pull again.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // After a failed first page, the overlay offers retry. After a failed later page,
                // the loaded items stay and only the page counter steps back.
                if (pageIndex == 1) {
                    mStateView.showRetry();
                } else {
                    pageIndex--;
                }
                break;
            default:
                break;
        }
    }


}
