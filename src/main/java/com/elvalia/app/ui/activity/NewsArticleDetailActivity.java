/*
 * Shows one news article and lets the reader follow its author, collect it, like it, comment on
 * it, report it and share it. The article id comes in through the start methods. The detail
 * request is sent once the presenter loader finishes. Its result, like every other presenter
 * response, comes back through onData keyed by a request constant. initDetail fills the header,
 * renders the body in a WebView and sends follow-up requests for live counters, feedback reasons
 * and related lists. The loading overlay only gives way to content when the page script reports
 * back through the "app" JavaScript bridge.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.bean.CoverBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.adapter.RelativeArticleAdapter;
import com.elvalia.app.ui.adapter.RelativeSeriesAdapter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.NewsFeedBackDialog;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.dialog.imagescan.ImageScanDialog;
import com.elvalia.app.ui.widget.CommentView;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.topic.NewsTopicDetailActivity;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the screen and the presenter's view, so every network result for this article lands
 * in onData and is applied to the views bound below and to the shared newsDetail field.
 */
public class NewsArticleDetailActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title_follow_status)
    TextView titleFollowStatus;//关注状态
    @BindView(R.id.title_head)
    CircleImageView titleHead;//auth信息头像
    @BindView(R.id.title_more)
    ImageView titleMore;//更多
    @BindView(R.id.tv_zan)
    TextView tvZan;//点赞
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;//信息标题
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_author_head)
    CircleImageView ivAuthorHead;//auth信息头像
    @BindView(R.id.tv_rim)
    TextView tvRim;//圈子
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;//auth信息名称
    @BindView(R.id.tv_follow_author)
    TextView tvFollowAuthor;//关注作者
    @BindView(R.id.tv_pub_time)
    TextView tvPubTime;//发布时间
    @BindView(R.id.ll_comment)
    LinearLayout llComment;//评论相关
    @BindView(R.id.rv_relative_article)
    RecyclerView rv_relative_article;//相关文章
    @BindView(R.id.rv_relative_series)
    RecyclerView rv_relative_series;//相关车型
    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_relative_article)
    TextView tv_relative_article;//相关文章
    @BindView(R.id.tv_relative_series)
    TextView tv_relative_series;//相关车型
    @BindView(R.id.edit_pen)
    TextView edit_pen;//弹幕
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_collect1)
    TextView tvCollect1;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Article id from the launching intent; it is sent with every detail, log and related-list
     * request and compared against ids carried by incoming events.
     */
    private String newsId;
    /**
     * When true, the page scrolls down to the comment count once the WebView has finished loading.
     */
    private boolean toComment;
    private Unbinder unbinder;
    /**
     * Set by the main detail response and patched in place by the follow-up status response; every
     * click handler checks it for null because taps can arrive before the first response.
     */
    private NewsBean newsDetail;
    /**
     * Report reasons for this article type, filled by the feedback-list response; the feedback
     * button refuses to open its dialog while this is null or empty.
     */
    private List<NewsReportBean> mList;
    private RelativeArticleAdapter relativeArticleAdapter;
    private RelativeSeriesAdapter relativeSeriesAdapter;
    /**
     * Overlay injected into mRelativeLayout that switches between loading, retry, empty (the
     * deleted-article layout) and content.
     */
    private StateView mStateView;

    /**
     * Opens the article without the jump to comments; the missing extra makes toComment default to
     * false in onCreate.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsArticleDetailActivity.class);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also passes toComment so the page scrolls to the comment area
     * after the body loads.
     */
    public static void start(Context context, String newsId, boolean toComment) {
        Intent intent = new Intent(context, NewsArticleDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("toComment", toComment);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so user data is refreshed when returning from
        // other screens such as a login page.
        initUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases share resources held by ShareUtil when the screen goes away.
        ShareUtil.release();
        if (unbinder != null) {
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_article_detail);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // The overlay must be set up before showLoading so the spinner covers the layout until the
        // page script signals that rendering is done.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setEmptyResource(R.layout.base_delete);
        mStateView.showLoading();
        // Retry re-sends only the main detail request; follow-up requests are sent again from
        // initDetail once it succeeds.
        mStateView.setOnRetryClickListener(this::getNewsDetail);
        newsId = getIntent().getStringExtra("newsId");
        toComment = getIntent().getBooleanExtra("toComment", false);
        // Runs on every scroll and mirrors the author block into the toolbar, so the avatar, name
        // and follow button stay reachable while reading.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // getLocalVisibleRect overwrites this rect, so the hit rect taken just before only
            // serves as a scratch object.
            Rect hit = new Rect();
            scrollView.getHitRect(hit);
            // Show the author in the toolbar once the author header scrolls out of view
            if (!ivAuthorHead.getLocalVisibleRect(hit)) {
                toolbarTitle.setVisibility(View.VISIBLE);
                titleHead.setVisibility(View.VISIBLE);
                titleFollowStatus.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setVisibility(View.GONE);
                titleHead.setVisibility(View.GONE);
                titleFollowStatus.setVisibility(View.GONE);
            }
        });
        initRelativeView();
    }

    /**
     * Both related lists start with no data; their headers and RecyclerViews are only made visible
     * when onData receives a non-empty list.
     */
    private void initRelativeView() {
        relativeSeriesAdapter = new RelativeSeriesAdapter(null);
        relativeSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarRelativeSeriesBean item = (CarRelativeSeriesBean) adapter.getItem(position);
            if (item != null) {
                // A related car series opens its own detail screen by series id.
                CarSeriesDetailActivity.start(this, item.getSeriesId());
            }
        });
        rv_relative_series.setLayoutManager(new LinearLayoutManager(this));
        rv_relative_series.addItemDecoration(new SimpleItemDecoration(this, 15, false, false, false, true));
        rv_relative_series.setAdapter(relativeSeriesAdapter);

        relativeArticleAdapter = new RelativeArticleAdapter(null);
        relativeArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean item = (NewsBean) adapter.getItem(position);
            if (item != null) {
                // A related article is routed through DataUtil so each content type can open its
                // matching screen.
                DataUtil.clickDetail(this, item);
            }
        });
        rv_relative_article.setLayoutManager(new LinearLayoutManager(this));
        rv_relative_article.addItemDecoration(new SimpleItemDecoration(this, 15, false, false, false, true));
        rv_relative_article.setAdapter(relativeArticleAdapter);
    }

    /**
     * Supplies the loader that builds the presenter; when loading completes, loaderFinish triggers
     * the first detail request.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Guards loaderFinish so the article is requested only on the first call, even if the loader
     * reports finishing again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            getNewsDetail();
            loadFinished = true;
        }
    }

    /**
     * Does nothing while the presenter or user data is missing, and the overlay then stays on
     * loading. A user with status 2 sends real id and session; anyone else is sent as user "0"
     * with an empty session.
     */
    private void getNewsDetail() {
        if (mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getArticleDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
            } else {
                mPresenter.getArticleDetail("0", "", newsId);
            }
        }
    }

    /**
     * One handler covers every button. The follow, collect, like, feedback and bullet-comment
     * actions only proceed when isLogin(true) returns true, and then only once the presenter,
     * article and user data are present.
     */
    @OnClick({R.id.title_back, R.id.title_follow_status, R.id.iv_author_head, R.id.tv_author_name, R.id.title_head,
            R.id.toolbar_title, R.id.title_more, R.id.tv_feedback, R.id.tv_comment, R.id.tv_collect1, R.id.tv_collect,
            R.id.tv_zan, R.id.tv_share, R.id.tv_follow_author, R.id.edit_pen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.iv_author_head://作者头像
            case R.id.title_head:
            case R.id.tv_author_name://作者名称
            case R.id.toolbar_title:
                // The avatar, name and toolbar title all open the author's home page, which needs
                // both the author id and the author info block.
                if (newsDetail != null && newsDetail.getAuthorInfo() != null) {
                    AuthorHomeActivity.start(this, String.valueOf(newsDetail.getAuthorId()), newsDetail.getAuthorInfo().getProduct());
                }
                break;
            case R.id.tv_follow_author://关注作者
            case R.id.title_follow_status://关注作者
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (mPresenter != null && newsDetail != null && mUserDetail != null) {
                        // Sends follow type "4" for the author; the reply arrives as
                        // REQUEST_CREATE_FOLLOW and updates both follow buttons.
                        mPresenter.createFollow(mUserDetail, "4", String.valueOf(newsDetail.getAuthorId()));
                    }
                }
                break;
            case R.id.title_more://更多
                if (newsDetail != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setNewsDetail(newsDetail);
                    // The only difference from the share button below is setShow(true), which
                    // configures this dialog as the "more" menu.
                    shareDialog.setShow(true);
                    shareDialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.tv_feedback://纠错
                if (BaseApplication.getInstance().isLogin(true)) {
                    // The reasons come from the feedback-list request sent in initDetail, so a tap
                    // before that response (or after it fails) shows the error toast instead.
                    if (!ListUtil.isNullOrEmpty(mList)) {
                        NewsFeedBackDialog newsFeedBackDialog = new NewsFeedBackDialog(this, mList);
                        newsFeedBackDialog.setOnClickBottomListener((text, list) -> {
                            if (mPresenter != null && mUserDetail != null && !ListUtil.isNullOrEmpty(list)) {
                                // Only the first selected reason is sent, using its id and title;
                                // the typed text passed to the listener is not included.
                                mPresenter.feedbackContent(mUserDetail.getUserid(), newsId, list.get(0).getId(), "0", list.get(0).getReportTitle(), "");
                            }
                        });
                        newsFeedBackDialog.show();
                    } else {
                        ToastUtils.showCustomToast("接口异常");
                    }
                }
                break;
            case R.id.tv_comment://评论
                // Posted so layout positions are final. It toggles between the comment block and
                // the top: with llComment at 1800 and scrollY 500 it scrolls to 1800; at scrollY
                // 1800 the second check fails and it scrolls back to 0.
                scrollView.post(() -> {
                    if (scrollView.getScrollY() == 0 || scrollView.getScrollY() < llComment.getTop()) {
                        scrollView.smoothScrollTo(0, llComment.getTop());
                    } else {
                        scrollView.smoothScrollTo(0, 0);
                    }
                });
                break;
            case R.id.tv_collect1:
            case R.id.tv_collect://收藏
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (mPresenter != null && newsDetail != null && mUserDetail != null) {
                        // The same request toggles collect state; the reply carries the new state
                        // and count used in onData.
                        mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
                    }
                }
                break;
            case R.id.tv_zan://点赞
                if (BaseApplication.getInstance().isLogin(true)) {
                    if (mPresenter != null && newsDetail != null && mUserDetail != null) {
                        mPresenter.createLike(mUserDetail, String.valueOf(newsDetail.getId()), String.valueOf(newsDetail.getAuthorId()));
                    }
                }
                break;
            case R.id.tv_share://分享
                if (newsDetail != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setNewsDetail(newsDetail);
                    shareDialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.edit_pen://弹幕
                if (BaseApplication.getInstance().isLogin(true)) {
                    // The dialog hands back its text, which is posted as a top-level comment on
                    // the article's forum and thread ids; the two zeros fill the reply-target
                    // arguments.
                    NewsDanmuDialog newsDanmuDialog = new NewsDanmuDialog(this, text -> {
                        if (mPresenter != null && newsDetail != null && mUserDetail != null) {
                            mPresenter.createComment(mUserDetail, newsDetail.getFId(), newsDetail.getTId(), 0, 0, newsDetail.getTitle(), text);
                        }
                    });
                    newsDanmuDialog.show();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread so views can be changed directly. It reacts to collect requests
     * and comment changes raised elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        if (eventMsg.getKey() == EventKey.COLLECT_NEWS) {
            if (newsDetail != null && mPresenter != null) {
                // Another screen can ask for a collect toggle; the result comes back through
                // REQUEST_CREATE_COLLECT like a tap on the button.
                mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
            }
        } else if (eventMsg.getKey() == EventKey.COMMENT_COUNT) {
            CreateCommentBean obj = (CreateCommentBean) eventMsg.getMsg();
            // The event's numeric content id is turned into a string before comparing, so counts
            // meant for other articles are ignored.
            if (obj != null && TextUtils.equals(newsId, String.valueOf(obj.getContentId()))) {
                tvCommentCount.setText(String.valueOf(obj.getCommentCount()));
                tvComment.setText(String.valueOf(obj.getCommentCount()));
            }
        } else if (eventMsg.getKey() == EventKey.REPLY_COUNT) {
            // A new reply or deleted comment changes the list, so the comment view reloads rather
            // than patching counts.
            commentView.reLoad();
        } else if (eventMsg.getKey() == EventKey.COMMENT_DELETE) {
            commentView.reLoad();
        }
    }

    /**
     * Single entry point for presenter results; type picks the request, and data is cast to the
     * matching bean, so a null payload in the guarded cases changes nothing.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CREATE_FOLLOW:
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    if (followData.isStatus()) {
                        titleFollowStatus.setText("已关注");
                        titleFollowStatus.setTextColor(getResources().getColor(R.color.color_C6CAD3));
                        tvFollowAuthor.setText("已关注");
                        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                        tvFollowAuthor.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
                    } else {
                        titleFollowStatus.setText("关注");
                        titleFollowStatus.setTextColor(getResources().getColor(R.color.color_3663FD));
                        tvFollowAuthor.setText("关注");
                        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                        tvFollowAuthor.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                    }
                    // The follow result is tagged with this article id and re-posted on EventBus
                    // with key 1027 so other screens can update their own follow state.
                    followData.setId(newsId);
                    EventBus.getDefault().post(new EventMsg(1027L, followData));
                }
                break;
            case Constant.REQUEST_CREATE_COLLECT:
                FollowData collectData = (FollowData) data;
                if (collectData != null) {
                    if (collectData.isStatus()) {
                        tvCollect1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect_red_small, 0, 0, 0);
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collect_red, 0, 0);
                    } else {
                        tvCollect1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect_black_small, 0, 0, 0);
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collect_black, 0, 0);
                    }
                    // Only the bottom-bar collect button shows a count; the small one changes only
                    // its icon.
                    tvCollect.setText(String.valueOf(collectData.getCollectCount()));
                }
                break;
            case Constant.REQUEST_CREATE_LIKE:
                FollowData likeData = (FollowData) data;
                if (likeData != null) {
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(0, likeData.isStatus() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0);
                    tvZan.setText(String.valueOf(likeData.getLikeCount()));
                    likeData.setId(newsId);
                    // Tagged with the article id and posted with key 1038 so other screens can
                    // update their like state.
                    EventBus.getDefault().post(new EventMsg(1038L, likeData));
                }
                break;
            case Constant.REQUEST_NEWS_DETAIL:
                newsDetail = (NewsBean) data;
                if (newsDetail != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The analytics event records the viewer as "0" unless the user has status 2,
                    // mirroring how getNewsDetail chooses credentials.
                    params.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                    params.put("news_type", newsDetail.getNewsType());
                    MobclickAgent.onEventObject(this, "content_count", params);
                    // initDetail renders the article and sends all the follow-up requests, so it
                    // must run only after newsDetail is set.
                    initDetail(newsDetail);
                }
                break;
            case Constant.REQUEST_NEWS_DETAIL_OTHER:
                NewsBean newsDetail1 = (NewsBean) data;
                // The follow-up response only refreshes per-user flags, counters and share info on
                // the existing article. It is dropped if the main detail has not arrived, and
                // loadStatus then redraws just those widgets.
                if (newsDetail1 != null && newsDetail != null) {
                    newsDetail.setLike(newsDetail1.isLike());
                    newsDetail.setFollow(newsDetail1.isFollow());
                    newsDetail.setOriginal(newsDetail1.isOriginal());
                    newsDetail.setCollect(newsDetail1.isCollect());
                    newsDetail.setTop(newsDetail1.isTop());
                    newsDetail.setBrowseCount(newsDetail1.getBrowseCount());
                    newsDetail.setCommentCount(newsDetail1.getCommentCount());
                    newsDetail.setShareCount(newsDetail1.getShareCount());
                    newsDetail.setForwardingCount(newsDetail1.getForwardingCount());
                    newsDetail.setPlayCount(newsDetail1.getPlayCount());
                    newsDetail.setLikeCount(newsDetail1.getLikeCount());
                    newsDetail.setCollectCount(newsDetail1.getCollectCount());
                    newsDetail.setAnswerCount(newsDetail1.getAnswerCount());
                    newsDetail.setShareInfo(newsDetail1.getShareInfo());
                    loadStatus(newsDetail);
                }
                break;
            case Constant.REQUEST_FEEDBACK_LIST:
                mList = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_FEEDBACK_CONTENT:
                ToastUtils.showCustomToast("反馈成功");
                break;
            case Constant.REQUEST_COMMENT_CREATE:
                commentView.reLoad();
                break;
            case Constant.REQUEST_RELATIVE_SERIES_LIST:
                List<CarRelativeSeriesBean> carSeriesBeans = (List<CarRelativeSeriesBean>) data;
                // An empty or null list leaves the section header and list hidden, so the page
                // shows no empty related block.
                if (!ListUtil.isNullOrEmpty(carSeriesBeans)) {
                    tv_relative_series.setVisibility(View.VISIBLE);
                    rv_relative_series.setVisibility(View.VISIBLE);
                    relativeSeriesAdapter.setNewData(carSeriesBeans);
                }
                break;
            case Constant.REQUEST_RELATIVE_ARTICLE_LIST:
                List<NewsBean> articleBeans = (List<NewsBean>) data;
                if (!ListUtil.isNullOrEmpty(articleBeans)) {
                    tv_relative_article.setVisibility(View.VISIBLE);
                    rv_relative_article.setVisibility(View.VISIBLE);
                    relativeArticleAdapter.setNewData(articleBeans);
                }
                break;
            case Constant.REQUEST_NEWS_DETAIL_FAIL:
                String errorMsg = (String) data;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showCustomToast(errorMsg);
                }
                // Switches the overlay to retry; a tap there goes back to getNewsDetail.
                mStateView.showRetry();
                break;
        }
    }

    /**
     * Renders a successfully loaded article and starts every follow-up request. A status of 106
     * shows the empty layout and returns before anything else is filled or requested.
     */
    private void initDetail(NewsBean newsDetail) {
        if (newsDetail.getStatus() == 106) {
            mStateView.showEmpty();
            return;
        } else {
            // The comment list is tied to this article and starts loading at once, in parallel
            // with the WebView body.
            commentView.setIds(mUserDetail, newsDetail, null, "1");
            commentView.loadData();
        }
        ImageLoader.load(ivAuthorHead, newsDetail.getAvatarUrl(), R.drawable.icon_default_head);
        ImageLoader.load(titleHead, newsDetail.getAvatarUrl(), R.drawable.icon_default_head);
        titleMore.setVisibility(View.VISIBLE);
        tvContentTitle.setText(newsDetail.getTitle());
        tvAuthorName.setText(newsDetail.getAuthorName());
        toolbarTitle.setText(newsDetail.getAuthorName());
        tvPubTime.setText(TimeUtil.getPublishTime(newsDetail.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));
        // News types 2 and 7 hide the native title, so for those types the title is presumably
        // left to the page body.
        if (newsDetail.getNewsType() == 2 || newsDetail.getNewsType() == 7) {
            tvContentTitle.setVisibility(View.GONE);
        }
        // Viewers reading their own article get no follow buttons; ids are compared as strings.
        if (mUserDetail != null && TextUtils.equals(mUserDetail.getUserid(), String.valueOf(newsDetail.getAuthorId()))) {
            titleFollowStatus.setVisibility(View.GONE);
            tvFollowAuthor.setVisibility(View.GONE);
        }

        // Only the first community in the list is shown as the circle label.
        if (!ListUtil.isNullOrEmpty(newsDetail.getCommunityList())) {
            tvRim.setVisibility(View.VISIBLE);
            tvRim.setText(newsDetail.getCommunityList().get(0).getCommunityTitle());
        }
        // Status widgets are drawn from the main detail first, then redrawn when the follow-up
        // status response arrives.
        loadStatus(newsDetail);
        loadContent(newsDetail);
        if (mPresenter != null) {
            // The follow-up status and browse-log requests use the same credential rule as
            // getNewsDetail: real id and session for status 2, otherwise "0" with an empty
            // session.
            if (mUserDetail != null && mUserDetail.getStatus() == 2) {
                mPresenter.getArticleDetailOther(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
                mPresenter.browserLog(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
            } else {
                mPresenter.getArticleDetailOther("0", "", newsId);
                mPresenter.browserLog("0", "", newsId);
            }
            // Report reasons depend on the news type, so they are fetched per article rather than
            // once for the app.
            mPresenter.getFeedbackList(newsDetail.getNewsType());
            mPresenter.getRelatedSeriesList(newsId);
            mPresenter.getRelatedContentList(newsId);
        }
    }

    /**
     * Redraws follow, collect, like and comment widgets from one NewsBean. It is called both after
     * the first detail and after the follow-up merge, so it must set every state fully rather than
     * toggle.
     */
    private void loadStatus(NewsBean newsDetail) {
        titleFollowStatus.setText(newsDetail.isFollow() ? "已关注" : "关注");
        titleFollowStatus.setTextColor(newsDetail.isFollow() ? getResources().getColor(R.color.color_C6CAD3) : getResources().getColor(R.color.color_3663FD));
        tvFollowAuthor.setText(newsDetail.isFollow() ? "已关注" : "关注");
        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
        tvFollowAuthor.setBackgroundResource(newsDetail.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
        tvCollect1.setCompoundDrawablesWithIntrinsicBounds(newsDetail.isCollect() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, newsDetail.isCollect() ? R.drawable.icon_collect_red : R.drawable.icon_collect_black, 0, 0);
        tvCollect.setText(String.valueOf(newsDetail.getCollectCount()));
        tvZan.setCompoundDrawablesWithIntrinsicBounds(0, newsDetail.isLike() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0);
        tvZan.setText(String.valueOf(newsDetail.getLikeCount()));
        tvComment.setText(String.valueOf(newsDetail.getCommentCount()));
        tvCommentCount.setText(String.valueOf(newsDetail.getCommentCount()));
    }

    /**
     * Wraps the article's HTML fragment in a full page with a stylesheet and page scripts. Those
     * scripts get the image list once loading ends, call back through the "app" bridge and finally
     * trigger the switch to content.
     */
    private void loadContent(NewsBean newsDetail) {
        String mHtml = "<html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"renderer\" content=\"webkit\">\n" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\">\n" +
                "<link rel=\"stylesheet\" href=\"https://www.newsportal.example/app/public/css/app_style.css\">\n" +
                "<script src=\"https://cdn.newsportal.example/js/jquery-3.6.0.min.js\"></script>\n" +
                "</head>" +
                "<body>" +
                "<div id=\"xcw_content\">\n" +
                newsDetail.getContent() +
                "</div>\n" +
                "<div id=\"atlas_container\"></div>\n" +
                "<div id=\"trends_container\"></div>\n" +
                "<script src=\"https://www.newsportal.example/app/public/js/app_page_android.js\"></script>\n" +
                "</body>" +
                "</html>";
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes NewsDetailCallback to page scripts as window.app; it keeps its own copy of the
        // image list reference for the image viewer.
        webView.addJavascriptInterface(new NewsDetailCallback(this, newsDetail), "app");
        // A null base URL loads the page from the string itself, so the stylesheet and scripts are
        // fetched by their absolute addresses.
        webView.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps link taps inside the article from navigating the WebView
                // away from the rendered content.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls the page's getContentData with the news type as a number and the image
                // list as JSON inside a single-quoted literal. The JSON is escaped so quotes,
                // backslashes and line breaks cannot end the literal early.
                webView.loadUrl("javascript:getContentData(" + newsDetail.getNewsType() + ",'" + escapeJsString(JsonUtils.toJson(newsDetail.getImageList())) + "')");
                if (toComment) {
                    // The 150 ms delay gives the layout time to settle after the body renders, so
                    // tvCommentCount.getTop() gives a usable target for the jump to comments.
                    scrollView.postDelayed(() -> {
                        if (scrollView.getScrollY() == 0 || scrollView.getScrollY() < tvCommentCount.getTop()) {
                            scrollView.smoothScrollTo(0, tvCommentCount.getTop());
                        } else {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 150);
                }
            }
        });
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                case '>':
                case '%':
                case '\u2028':
                case '\u2029':
                    sb.append(String.format("\\u%04x", (int) c));
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Bridge object registered as "app". Its methods are called by page scripts on a WebView
     * thread, so each method moves its work to the UI thread before touching views or starting
     * screens.
     */
    class NewsDetailCallback {
        private final Context mContext;
        private List<CoverBean> imageList;

        NewsDetailCallback(Context context, NewsBean detail) {
            mContext = context;
            if (detail != null) {
                this.imageList = detail.getImageList();
            }
        }

        /**
         * Opens the image viewer at the image whose URL contains the tapped url. The loop keeps
         * the last match and falls back to index 0 when none match; for three images where only
         * the second contains the url, index is 1.
         */
        @JavascriptInterface
        public void goImageView(final String url) {
            NewsArticleDetailActivity.this.runOnUiThread(() -> {
                // Fast repeated taps are dropped so a double tap opens one viewer, not two.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (!ListUtil.isNullOrEmpty(imageList)) {
                    if (!TextUtils.isEmpty(url)) {
                        int index = 0;
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).getSUrl().contains(url)) {
                                index = i;
                            }
                        }
                        ImageScanDialog imageScanDialog = new ImageScanDialog(mContext, imageList, index);
                        imageScanDialog.show();
                    }
                }
            });
        }


        /**
         * Lets a topic link inside the body open the topic screen by id.
         */
        @JavascriptInterface
        public void goTopicPage(final String topicId) {
            NewsArticleDetailActivity.this.runOnUiThread(() -> NewsTopicDetailActivity.start(mContext, topicId));
        }

        /**
         * The page script calls this once the body is laid out; the height is not read. The call
         * only replaces the loading overlay with the article.
         */
        @JavascriptInterface
        public void getDocumentHeight(int height) {
            NewsArticleDetailActivity.this.runOnUiThread(() -> mStateView.showContent());
        }
    }
}
