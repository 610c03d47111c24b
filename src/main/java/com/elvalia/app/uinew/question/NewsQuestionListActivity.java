/*
 * Shows one question with its paged list of answers under pull-to-refresh. Once the presenter
 * loader finishes, the question detail and the first answer page are requested. Results come back
 * through onData, keyed by request type. These results fill a header view (title, content, up to
 * three images, counts, collect icon) and the answer adapter. Like and follow results are reposted
 * as EventMsg and applied in onEventMsg. The clicked row's position, bean and author id are kept
 * in fields between the click and that event. pageIndex is shared by the refresh and load-more
 * listeners, requestData and onData.
 */
package com.elvalia.app.uinew.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CoverBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.activity.NewsAnswerDetailActivity;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.dialog.imagescan.ImageScanDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.listview.GridDividerItemDecoration;
import com.elvalia.app.uinew.question.adapter.NewsQuestionImgAdapter;
import com.elvalia.app.uinew.question.adapter.NewsQuestionListAdapter;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.TextUtil;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsQuestionListActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; it clears the three bound
     * views.
     */
    private Unbinder unbinder;
    private String newsId;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NewsQuestionListAdapter mNewsQuestionListAdapter;
    /**
     * One-based page of answers currently being loaded or shown; 1 means the list is replaced
     * rather than appended.
     */
    private int pageIndex = 1;
    /**
     * Question detail from REQUEST_NEWS_DETAIL; stays null until it arrives, and the share button
     * does nothing while it is null.
     */
    private NewsBean newsDetail;
    /**
     * Flips on each tap of the content text to expand or collapse it.
     */
    private boolean isExpand;
    /**
     * Header views below are found by initHeaderView, not by ButterKnife, so they exist only after
     * the header is inflated in onCreate.
     */
    RecyclerView mRecyclerList;
    TextView tvTitle;
    TextView tvContent;
    TextView tvHide;
    TextView tvCount;
    TextView tvCollect;
    NoDataView mNoDataView;

    /**
     * The question id travels as the "newsId" extra, which onCreate reads back.
     */
    public static void start(Context context, String newsId) {
        Intent it = new Intent(context, NewsQuestionListActivity.class);
        it.putExtra("newsId", newsId);
        context.startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_question_list);
        unbinder = ButterKnife.bind(this);
        // May be null if the extra is missing; it is passed as-is to every request.
        newsId = getIntent().getStringExtra("newsId");
        mTitleBarView.setOnRightViewClick(() -> {
            if (newsDetail != null) {
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setNewsDetail(newsDetail);
                shareDialog.show(getSupportFragmentManager(), "share");
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh clears the no-more-data flag so that load-more works again, then reloads
        // from page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        // pageIndex is raised before the request, so onData reads the page being loaded; a failed
        // load (148) rolls it back.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            requestData();
        });
        // Starts with no data; rows arrive through onData.
        mNewsQuestionListAdapter = new NewsQuestionListAdapter(null);
        // The header takes adapter position 0, which is why row updates elsewhere add one to the
        // data index.
        mNewsQuestionListAdapter.addHeaderView(initHeaderView());
        // Remembers the row, bean and author so that a later EventMsg can update this row when the
        // user returns from the answer detail.
        mNewsQuestionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean bean = (NewsBean) adapter.getItem(position);
            if (bean != null) {
                authorId = bean.getAuthorId();
                refreshPosition = position;
                mNewsBean = bean;
                NewsAnswerDetailActivity.start(this, String.valueOf(bean.getId()));
            }
        });

        mNewsQuestionListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsBean bean = (NewsBean) adapter.getItem(position);
            if (bean != null) {
                switch (view.getId()) {
                    case R.id.tv_zan: {
                        // isLogin(true) gates the like; nothing is sent when it returns false.
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mPresenter != null) {
                                // These two fields must be set before the request, because
                                // REQUEST_CREATE_LIKE and event 1038 read them to find the row.
                                refreshPosition = position;
                                mNewsBean = bean;
                                mPresenter.createLike(mUserDetail, String.valueOf(bean.getId()),
                                        String.valueOf(bean.getAuthorId()));
                            }
                        }
                    }
                    break;
                    case R.id.tv_comment: {
                        refreshPosition = position;
                        mNewsBean = bean;
                        // Same screen as a row tap, opened through the overload that takes an
                        // extra true flag.
                        NewsAnswerDetailActivity.start(this, String.valueOf(bean.getId()), true);
                    }
                    break;
                    case R.id.tv_share: {
                        ShareDialog shareDialog = new ShareDialog();
                        shareDialog.setNewsDetail(bean);
                        shareDialog.show(getSupportFragmentManager(), "share");
                    }
                    break;
                    case R.id.iv_author_head:
                    case R.id.tv_author_name: {
                        if (bean.getAuthorInfo() != null) {
                            AuthorHomeActivity.start(this, String.valueOf(bean.getAuthorId()), bean.getAuthorInfo().getProduct());
                        }
                    }
                    break;
                    case R.id.tv_follow_author: {
                        if (BaseApplication.getInstance().isLogin(true)) {
                            // authorId is stored so that the follow result can be tagged with it
                            // and matched against rows in event 1027.
                            if (mPresenter != null && mUserDetail != null) {
                                authorId = bean.getAuthorId();
                                mPresenter.createFollow(mUserDetail, "4",
                                        String.valueOf(bean.getAuthorId()));
                            }
                        }
                    }
                    break;
                }
            }
        });
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsQuestionListAdapter);
    }

    /**
     * Inflated against the RecyclerView's parent for layout params but not attached; the adapter
     * owns it as a header. It must run before any onData call, since onData writes to these views.
     */
    private View initHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_news_question_list_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerList = headerView.findViewById(R.id.recycler_list);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvHide = headerView.findViewById(R.id.tv_hide);
        tvCount = headerView.findViewById(R.id.tv_count);
        tvCollect = headerView.findViewById(R.id.tv_collect);
        mNoDataView = headerView.findViewById(R.id.no_data_view);
        return headerView;
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The presenter is built lazily by the loader; mPresenter stays null until loaderFinish,
        // which is why every request checks it.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Makes the first detail and answer requests run on the first loaderFinish call only.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            requestQuestionData();
            requestData();
            loadFinished = true;
        }
    }

    /**
     * Sends nothing when mUserDetail is null. A status of 2 sends the user id and session id; any
     * other status sends "0" and an empty session.
     */
    private void requestQuestionData() {
        if (mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getArticleDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
            } else {
                mPresenter.getArticleDetail("0", "", newsId);
            }
        }
    }

    /**
     * Unlike the detail request, this one runs without a user detail by sending "0" as the user
     * id, and it always uses the current pageIndex.
     */
    private void requestData() {
        if (mPresenter != null) {
            if (mUserDetail != null) {
                mPresenter.getAnswerListByApp(mUserDetail.getUserid(), newsId, "0", pageIndex);
            } else {
                mPresenter.getAnswerListByApp("0", newsId, "0", pageIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // A new answer reloads the first page so that it appears in the list.
        if (eventObj.getEventCode() == EventKey.ANSWER_SUCCESS) {
            pageIndex = 1;
            requestData();
        }
    }

    /**
     * Data index of the last tapped row, not its adapter position.
     */
    private int refreshPosition;
    private NewsBean mNewsBean;
    /**
     * Author of the last row acted on; it is used both to tag the follow result and to pick rows
     * in event 1027.
     */
    private int authorId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        long key = eventMsg.getKey();
        // adapter positions are shifted by one for the header view
        if (key == 1038L) {
            FollowData data = (FollowData) eventMsg.getMsg();
            if (data != null) {
                mNewsBean.setLike(data.isStatus());
                mNewsBean.setLikeCount(data.getLikeCount());
                mNewsQuestionListAdapter.getData().set(refreshPosition, mNewsBean);
                mNewsQuestionListAdapter.notifyItemRangeChanged(refreshPosition + 1, 1);
            }
        } else if (key == 1031L) {
            CreateCommentBean commentBean = (CreateCommentBean) eventMsg.getMsg();
            if (commentBean != null) {
                mNewsBean.setCommentCount(commentBean.getCommentCount());
                mNewsQuestionListAdapter.getData().set(refreshPosition, mNewsBean);
                mNewsQuestionListAdapter.notifyItemRangeChanged(refreshPosition + 1, 1);
            }
        } else if (key == 1027L) {
            FollowData data = (FollowData) eventMsg.getMsg();
            if (data != null && !ListUtil.isNullOrEmpty(mNewsQuestionListAdapter.getData())) {
                for (int i = 0; i < mNewsQuestionListAdapter.getData().size(); i++) {
                    if (authorId == mNewsQuestionListAdapter.getData().get(i).getAuthorId()) {
                        mNewsQuestionListAdapter.getData().get(i).setFollow(data.isStatus());
                    }
                }
                mNewsQuestionListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Single callback for every presenter request; type selects the case, and data must be the
     * matching type for the casts below.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_NEWS_LIST: {
                PageResponse<NewsBean> result = (PageResponse<NewsBean>) data;
                if (result != null && !ListUtil.isNullOrEmpty(result.getList())) {
                    mNoDataView.setVisibility(View.GONE);
                    // Page 1 replaces the list, and later pages append.
                    if (pageIndex == 1) {
                        mNewsQuestionListAdapter.setNewData(result.getList());
                    } else {
                        mNewsQuestionListAdapter.addData(result.getList());
                    }
                    // For example, with getTotalPage() 3: page 2 leaves load-more open, while page
                    // 3 ends it with no more data.
                    if (pageIndex < result.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty page 1 clears the list and shows the empty view. An empty later
                    // page only marks the end.
                    if (pageIndex == 1) {
                        mNoDataView.setVisibility(View.VISIBLE);
                        mNewsQuestionListAdapter.getData().clear();
                        mNewsQuestionListAdapter.notifyDataSetChanged();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            break;
            case Constant.REQUEST_NEWS_LIST_FAIL: {
                String msg = (String) data;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showCustomToast(msg);
                }
                // A failed later page steps pageIndex back, so the next load-more asks for the
                // same page again. A failed page 1 shows the empty view.
                if (pageIndex == 1) {
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            break;
            case Constant.REQUEST_NEWS_DETAIL: {
                newsDetail = (NewsBean) data;
                if (newsDetail != null) {
                    initDetail();
                }
            }
            break;
            case Constant.REQUEST_CREATE_FOLLOW: {
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // The id is set to the author id before posting, so listeners can tell which
                    // author the result is for.
                    followData.setId(String.valueOf(authorId));
                    EventBus.getDefault().post(new EventMsg(1027L, followData));
                }
            }
            break;
            case Constant.REQUEST_CREATE_COLLECT: {
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // Only the icon changes; the collect count is not updated here.
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(followData.isStatus() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
                }
            }
            break;
            case Constant.REQUEST_CREATE_LIKE: {
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // Requires mNewsBean to have been set by the like click before this result
                    // arrives.
                    followData.setId(String.valueOf(mNewsBean.getId()));
                    EventBus.getDefault().post(new EventMsg(1038L, followData));
                }
            }
            break;
            // Merges flags and counters into the existing detail and redraws the status line; it
            // is ignored if the detail has not arrived yet.
            case Constant.REQUEST_NEWS_DETAIL_OTHER: {
                NewsBean bean = (NewsBean) data;
                if (bean != null && newsDetail != null) {
                    newsDetail.setLike(bean.isLike());
                    newsDetail.setFollow(bean.isFollow());
                    newsDetail.setOriginal(bean.isOriginal());
                    newsDetail.setCollect(bean.isCollect());
                    newsDetail.setTop(bean.isTop());
                    newsDetail.setBrowseCount(bean.getBrowseCount());
                    newsDetail.setCommentCount(bean.getCommentCount());
                    newsDetail.setShareCount(bean.getShareCount());
                    newsDetail.setForwardingCount(bean.getForwardingCount());
                    newsDetail.setPlayCount(bean.getPlayCount());
                    newsDetail.setLikeCount(bean.getLikeCount());
                    newsDetail.setCollectCount(bean.getCollectCount());
                    newsDetail.setAnswerCount(bean.getAnswerCount());
                    newsDetail.setShareInfo(bean.getShareInfo());
                    loadStatus(newsDetail);
                }
            }
            break;
        }
    }

    /**
     * Fills the header from newsDetail, then requests the extra detail data and the browse log.
     */
    private void initDetail() {
        if (newsDetail != null) {
            if (!ListUtil.isNullOrEmpty(newsDetail.getImageList())) {
                List<CoverBean> imageList = newsDetail.getImageList();
                // The grid shows at most three images; with five images, only indexes 0 to 2
                // appear.
                if (newsDetail.getImageList().size() > 3) {
                    imageList = newsDetail.getImageList().subList(0, 3);
                }
                NewsQuestionImgAdapter imgAdapter = new NewsQuestionImgAdapter(imageList);
                imgAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Repeated taps within the fast-click window are dropped, so only one viewer
                    // opens.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The viewer gets the full image list. Grid positions 0 to 2 match the same
                    // indexes there, so paging can go past the third image.
                    ImageScanDialog scanDialog = new ImageScanDialog(this, newsDetail.getImageList(), position);
                    scanDialog.show();
                });
                mRecyclerList.setVisibility(View.VISIBLE);
                mRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
                mRecyclerList.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dipToPx(5),
                        getResources().getColor(R.color.white)));
                mRecyclerList.setAdapter(imgAdapter);
            } else {
                mRecyclerList.setVisibility(View.GONE);
            }
            tvTitle.setText(newsDetail.getTitle());
            tvContent.setText(newsDetail.getContent());
            loadStatus(newsDetail);
            tvCollect.setOnClickListener(v -> {
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (mPresenter != null && mUserDetail != null) {
                        mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
                    }
                }
            });
            // The expand toggle is set only when there is content; trimmed content is shown
            // collapsed to two lines with a tappable suffix.
            if (!TextUtils.isEmpty(newsDetail.getContent())) {
                tvContent.setOnClickListener(v -> {
                    isExpand = !isExpand;
                    TextUtil.toggleEllipsize1(this, tvContent, 2, newsDetail.getContent().trim(), "...查看全文",
                            R.color.color_4376FD, isExpand);
                });
                // Applies the first collapsed state; isExpand is still false on the first call.
                TextUtil.toggleEllipsize(this, tvContent, 2, newsDetail.getContent().trim(), "...查看全文",
                        R.color.color_4376FD, isExpand);
            }
            // The extra detail result comes back as REQUEST_NEWS_DETAIL_OTHER and updates the
            // counts that were just drawn. It uses the same status-2 rule as requestQuestionData,
            // but also falls back when mUserDetail is null.
            if (mPresenter != null) {
                if (mUserDetail != null && mUserDetail.getStatus() == 2) {
                    mPresenter.getArticleDetailOther(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
                    mPresenter.browserLog(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
                } else {
                    mPresenter.getArticleDetailOther("0", "", newsId);
                    mPresenter.browserLog("0", "", newsId);
                }
            }
        }
    }

    /**
     * For example, 12 answers and 340 views give "12回答 . 340阅读". The collect icon is red when the
     * bean is collected and black otherwise.
     */
    private void loadStatus(NewsBean bean) {
        tvCount.setText(String.format("%d回答 . %d阅读", bean.getAnswerCount(), bean.getBrowseCount()));
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(bean.isCollect() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
    }
}
