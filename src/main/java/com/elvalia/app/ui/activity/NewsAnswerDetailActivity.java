/*
 * Shows one question-and-answer article. The activity takes a news id from its intent, waits for
 * the loader-delivered presenter, and fetches the detail. It then fills the header views, a
 * comment list and a WebView that renders the article HTML. Each server reply arrives in onData,
 * keyed by a request constant; it stores the detail, asks for follow-up data (flags and counts,
 * browse log, report reasons) and repaints the follow, collect, like and comment widgets. Click
 * handlers and EventBus messages send requests back through the same presenter, and the state view
 * stays on loading until the page script calls back through the "app" JavaScript bridge.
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
 * 问答
 */
public class NewsAnswerDetailActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    //公用
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    /**
     * Wraps the root relative layout and starts in loading. It switches to retry on a failed
     * detail request, to the base_delete empty layout for status 106, and to content only when the
     * page script reports its document height.
     */
    private StateView mStateView;

    /**
     * Article id from the intent extra. Every detail, comment, browse-log and report request is
     * keyed by it, and comment-count events carrying any other id are ignored.
     */
    private String newsId;
    /**
     * loadFinished makes loaderFinish fetch the detail only once. toComment comes from the
     * optional intent extra and makes the page scroll to the comment count once the WebView has
     * finished loading.
     */
    private boolean loadFinished, toComment;
    private Unbinder unbinder;
    /**
     * Set from the detail reply; most click handlers do nothing while it is null. The secondary
     * detail reply later merges its flags and counters into this same object.
     */
    private NewsBean newsDetail;
    /**
     * Report reasons, filled by the feedback-list reply. That request is only sent after the
     * detail has been shown, so until then the report button shows an error toast instead of the
     * dialog.
     */
    private List<NewsReportBean> mList;

    /**
     * 相关车系
     */
    @BindView(R.id.tv_relative_series)
    TextView tv_relative_series;
    @BindView(R.id.rv_relative_series)
    RecyclerView rv_relative_series;
    private RelativeSeriesAdapter relativeSeriesAdapter;

    /**
     * 相关文章
     */
    @BindView(R.id.tv_relative_article)
    TextView tv_relative_article;
    @BindView(R.id.rv_relative_article)
    RecyclerView rv_relative_article;
    private RelativeArticleAdapter relativeArticleAdapter;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_author_head)
    CircleImageView ivAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_rim)
    TextView tvRim;
    @BindView(R.id.tv_pub_time)
    TextView tvPubTime;
    @BindView(R.id.tv_follow_author)
    TextView tvFollowAuthor;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    /**
     * Also serves as the scroll marker: while this count is on screen the plain title shows, and
     * once it scrolls out the compact llTitle bar takes its place.
     */
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;

    /**
     * Shows the comment count and, when tapped, toggles the scroll position between the comment
     * block and the top.
     */
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_collect1)
    TextView tvCollect1;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_more)
    ImageView titleMore;

    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Opens the detail for the given id without the comment jump, since toComment then reads as
     * false.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsAnswerDetailActivity.class);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    /**
     * Like the two-argument start, but a true toComment scrolls to the comment count after the
     * page has rendered.
     */
    public static void start(Context context, String newsId, boolean toComment) {
        Intent intent = new Intent(context, NewsAnswerDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("toComment", toComment);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the inherited initUser each time the activity returns to the foreground.
        initUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtil.release();
        if (unbinder != null) {
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_answer_detail);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // The state view is injected over the root layout and begins in loading. Retry re-sends
        // only the detail request, because every other request follows from its reply.
        mStateView = StateView.inject(mRelativeLayout);
        mStateView.setEmptyResource(R.layout.base_delete);
        mStateView.showLoading();
        mStateView.setOnRetryClickListener(() -> getNewsDetail());

        newsId = getIntent().getStringExtra("newsId");
        toComment = getIntent().getBooleanExtra("toComment", false); // 跳转评论

        // getLocalVisibleRect overwrites the hit rect written just before and returns false once
        // no part of tvAnswerCount is on screen. Each scroll change then flips between the compact
        // title bar and the plain title.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Rect rect = new Rect();
            scrollView.getHitRect(rect);
            boolean isLocalVisible = tvAnswerCount.getLocalVisibleRect(rect);
            if (!isLocalVisible) {
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }
        });

        // The adapters are attached empty here; the related-series and related-article replies
        // fill them later.
        initRelativeView();
    }

    /**
     * Both lists use a vertical layout, the same 15-unit item decoration and a click listener that
     * ignores null items. Series clicks open the series detail by series id; article clicks go
     * through DataUtil.clickDetail with the tapped item.
     */
    private void initRelativeView() {
        relativeSeriesAdapter = new RelativeSeriesAdapter(null);
        relativeSeriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarRelativeSeriesBean item = (CarRelativeSeriesBean) adapter.getItem(position);
            if (item != null) {
                CarSeriesDetailActivity.start(NewsAnswerDetailActivity.this, item.getSeriesId());
            }
        });
        rv_relative_series.setLayoutManager(new LinearLayoutManager(this));
        rv_relative_series.addItemDecoration(new SimpleItemDecoration(this, 15, false, false, false, true));
        rv_relative_series.setAdapter(relativeSeriesAdapter);

        relativeArticleAdapter = new RelativeArticleAdapter(null);
        relativeArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean item = (NewsBean) adapter.getItem(position);
            if (item != null) {
                DataUtil.clickDetail(NewsAnswerDetailActivity.this, item);
            }
        });
        rv_relative_article.setLayoutManager(new LinearLayoutManager(this));
        rv_relative_article.addItemDecoration(new SimpleItemDecoration(this, 15, false, false, false, true));
        rv_relative_article.setAdapter(relativeArticleAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter receives this activity as its view, so every reply it produces lands in
        // onData.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();

        // Runs the detail request only on the first finish; later finishes keep the loaded page
        // instead of fetching it again.
        if (!loadFinished) {
            getNewsDetail();
            loadFinished = true;
        }
    }

    /**
     * Nothing is sent while the presenter or the inherited user detail is null, which leaves the
     * state view on loading.
     */
    private void getNewsDetail() {
        if (mPresenter != null && mUserDetail != null) {
            // Only a user detail with status 2 sends its id and session. Any other status requests
            // as user "0" with an empty session, the same rule used for analytics, the secondary
            // detail and the browse log.
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getArticleDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
            } else {
                mPresenter.getArticleDetail("0", "", newsId);
            }
        }
    }

    @OnClick({R.id.iv_author_head, R.id.tv_author_name, R.id.title_back, R.id.title_more, R.id.tv_feedback, R.id.tv_collect, R.id.tv_comment,
            R.id.tv_share, R.id.tv_follow_author, R.id.tv_zan, R.id.tv_collect1, R.id.edit_pen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_pen://弹出弹幕
                if (BaseApplication.getInstance().isLogin(true)) {
                    // The dialog hands back the typed text, which is posted as a comment on the
                    // article's FId and TId. Both numeric arguments are 0, and the article title
                    // is passed along.
                    NewsDanmuDialog danmuDialog = new NewsDanmuDialog(this, content -> {
                        if (mPresenter != null && newsDetail != null && mUserDetail != null) {
                            mPresenter.createComment(mUserDetail, newsDetail.getFId(), newsDetail.getTId(), 0, 0, newsDetail.getTitle(), content);
                        }
                    });
                    danmuDialog.show();
                }
                break;
            case R.id.tv_collect1:
            case R.id.tv_collect://收藏
                // Both collect buttons send the same request. The reply sets the icons on both and
                // the count on tv_collect.
                if (BaseApplication.getInstance().isLogin(true) && mPresenter != null && newsDetail != null && mUserDetail != null) {
                    mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
                }
                break;
            case R.id.tv_comment://评论
                // Posted so that positions are read after layout. Above the comment block it
                // scrolls down to it, otherwise back to the top: with llComment at 1200, scrollY
                // 300 goes to 1200, and a second tap at 1200 goes to 0.
                scrollView.post(() -> {
                    if (scrollView.getScrollY() == 0 || scrollView.getScrollY() < llComment.getTop()) {
                        scrollView.smoothScrollTo(0, llComment.getTop());
                    } else {
                        scrollView.smoothScrollTo(0, 0);//直接置顶
                    }
                });
                break;
            case R.id.tv_follow_author://关注作者
                if (BaseApplication.getInstance().isLogin(true) && mPresenter != null && newsDetail != null && mUserDetail != null) {
                    // Follows the author with type "4" and the author id as a string. The reply
                    // restyles the button and broadcasts the new state.
                    mPresenter.createFollow(mUserDetail, "4", String.valueOf(newsDetail.getAuthorId()));
                }
                break;
            case R.id.tv_zan://点赞
                if (BaseApplication.getInstance().isLogin(true) && mPresenter != null && newsDetail != null && mUserDetail != null) {
                    // Sends the article id and the author id; the reply updates the like icon and
                    // count.
                    mPresenter.createLike(mUserDetail, String.valueOf(newsDetail.getId()), String.valueOf(newsDetail.getAuthorId()));
                }
                break;
            case R.id.tv_feedback://举报
                if (BaseApplication.getInstance().isLogin(true)) {
                    // mList is only filled after the detail has loaded, so an early tap or a
                    // failed reasons request shows the error toast.
                    if (!ListUtil.isNullOrEmpty(mList)) {
                        new NewsFeedBackDialog(this, mList)
                                .setOnClickBottomListener((content, list) -> {
                                    if (mPresenter != null && mUserDetail != null && !ListUtil.isNullOrEmpty(list)) {
                                        // Only the first selected reason is sent, with its id and
                                        // title, followed by "0" and an empty last argument.
                                        mPresenter.feedbackContent(mUserDetail.getUserid(), newsId, list.get(0).getId(), "0", list.get(0).getReportTitle(), "");
                                    }
                                }).show();
                    } else {
                        ToastUtils.showCustomToast("接口异常");
                    }
                }
                break;
            case R.id.tv_share://分享
                if (newsDetail != null) {
                    // Same dialog as title_more, but without setShow(true).
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setNewsDetail(newsDetail);
                    shareDialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.iv_author_head://作者首页
            case R.id.tv_author_name:
                // Author info is required because its product value is passed to the author page
                // together with the author id.
                if (newsDetail != null && newsDetail.getAuthorInfo() != null) {
                    AuthorHomeActivity.start(NewsAnswerDetailActivity.this, String.valueOf(newsDetail.getAuthorId()), newsDetail.getAuthorInfo().getProduct());
                }
                break;
            case R.id.title_more:
                if (newsDetail != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setNewsDetail(newsDetail);
                    // This flag is the only difference from the tv_share path.
                    shareDialog.setShow(true);
                    shareDialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg event) {
        // The key is compared against EventKey constants; any key not listed here is ignored.
        long position = event.getKey();
        if (position == EventKey.COLLECT_NEWS) {// 执行收藏
            if (newsDetail != null && mPresenter != null) {
                // Lets a posted COLLECT_NEWS event trigger the same collect request as the
                // buttons.
                mPresenter.createCollect(mUserDetail, String.valueOf(newsDetail.getId()));
            }
        } else if (position == EventKey.COMMENT_COUNT) { // 评论成功
            CreateCommentBean createCommentBean = (CreateCommentBean) event.getMsg();
            // Only comment counts whose content id, as a string, equals this page's newsId update
            // the two count views.
            if (createCommentBean != null && TextUtils.equals(newsId, String.valueOf(createCommentBean.getContentId()))) {
                tvCommentCount.setText(String.valueOf(createCommentBean.getCommentCount()));
                tvComment.setText(String.valueOf(createCommentBean.getCommentCount()));
            }
        } else if (position == EventKey.REPLY_COUNT) {
            // Replies and deletions reload the whole comment list rather than patching it.
            commentView.reLoad();
        } else if (position == EventKey.COMMENT_DELETE) {

            commentView.reLoad();
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_NEWS_DETAIL://文章详情
                // Cast straight from the presenter reply. A null reply is ignored, and the state
                // view keeps whatever it showed.
                newsDetail = (NewsBean) data;
                if (newsDetail != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The content_count analytics event carries the uid under the same status-2
                    // rule as the requests, plus the news type.
                    map.put("uid", mUserDetail == null || mUserDetail.getStatus() != 2 ? "0" : mUserDetail.getUserid());
                    map.put("news_type", newsDetail.getNewsType()); // 内容类型
                    MobclickAgent.onEventObject(this, "content_count", map);

                    initDetail(newsDetail);
                }
                break;
            case Constant.REQUEST_CREATE_COLLECT://收藏
                FollowData collect = (FollowData) data;
                if (collect != null) {
                    // The reply's status picks red or black icons: a small left icon on
                    // tvCollect1, and a top icon plus count on tvCollect.
                    tvCollect1.setCompoundDrawablesWithIntrinsicBounds(collect.isStatus() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, collect.isStatus() ? R.drawable.icon_collect_red : R.drawable.icon_collect_black, 0, 0);
                    tvCollect.setText(String.valueOf(collect.getCollectCount()));
                }
                break;
            case Constant.REQUEST_CREATE_FOLLOW://关注
                FollowData follow = (FollowData) data;
                if (follow != null) {
                    // Both states use white text; only the label and the background change.
                    if (follow.isStatus()) {
                        tvFollowAuthor.setText("已关注");
                        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                        tvFollowAuthor.setBackgroundResource(R.drawable.shape_c6cad3_corner_3);
                    } else {
                        tvFollowAuthor.setText("关注");
                        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
                        tvFollowAuthor.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                    }
                    // The reply is stamped with this article id before it is posted on EventBus,
                    // so subscribers receive the id together with the new follow state.
                    follow.setId(newsId);
                    EventBus.getDefault().post(new EventMsg(1027L, follow));
                }
                break;
            case Constant.REQUEST_CREATE_LIKE://点赞
                FollowData like = (FollowData) data;
                if (like != null) {
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(0, like.isStatus() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0);
                    tvZan.setText(String.valueOf(like.getLikeCount()));
                    // Stamped with the article id before posting, as with follow.
                    like.setId(newsId);
                    EventBus.getDefault().post(new EventMsg(1038L, like));
                }
                break;
            case Constant.REQUEST_NEWS_DETAIL_FAIL: // 请求失败
                String message = (String) data;
                // Any non-empty message is shown as a toast. The retry view appears either way,
                // and its retry re-sends the detail request.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCustomToast(message);
                }
                mStateView.showRetry();
                break;
            case Constant.REQUEST_FEEDBACK_LIST: // 举报内容列表
                // Unchecked cast; the report dialog reads this list.
                mList = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_FEEDBACK_CONTENT:
                ToastUtils.showCustomToast("反馈成功");
                break;
            case Constant.REQUEST_COMMENT_CREATE: // 评论返回
                commentView.reLoad();
                break;
            case Constant.REQUEST_NEWS_DETAIL_OTHER: // 文章详情接口获取返回字段
                NewsBean detailOther = (NewsBean) data;
                // Ignored if it arrives before the main detail. Otherwise its flags, counters and
                // share info overwrite the first reply's values, and loadStatus repaints the
                // widgets.
                if (detailOther != null && newsDetail != null) {
                    newsDetail.setLike(detailOther.isLike());
                    newsDetail.setFollow(detailOther.isFollow());
                    newsDetail.setOriginal(detailOther.isOriginal());
                    newsDetail.setCollect(detailOther.isCollect());
                    newsDetail.setTop(detailOther.isTop());
                    newsDetail.setBrowseCount(detailOther.getBrowseCount());
                    newsDetail.setCommentCount(detailOther.getCommentCount());
                    newsDetail.setShareCount(detailOther.getShareCount());
                    newsDetail.setForwardingCount(detailOther.getForwardingCount());
                    newsDetail.setPlayCount(detailOther.getPlayCount());
                    newsDetail.setLikeCount(detailOther.getLikeCount());
                    newsDetail.setCollectCount(detailOther.getCollectCount());
                    newsDetail.setAnswerCount(detailOther.getAnswerCount());
                    newsDetail.setShareInfo(detailOther.getShareInfo());
                    loadStatus(newsDetail);
                }
                break;
            case Constant.REQUEST_RELATIVE_SERIES_LIST: // 相关车系
                List<CarRelativeSeriesBean> list = (List<CarRelativeSeriesBean>) data;
                // The header and list appear only for a non-empty reply; an empty one leaves them
                // as the layout set them.
                if (!ListUtil.isNullOrEmpty(list)) {
                    tv_relative_series.setVisibility(View.VISIBLE);
                    rv_relative_series.setVisibility(View.VISIBLE);
                    relativeSeriesAdapter.setNewData(list);
                }
                break;
            case Constant.REQUEST_RELATIVE_ARTICLE_LIST: // 相关文章
                List<NewsBean> newsList = (List<NewsBean>) data;
                if (!ListUtil.isNullOrEmpty(newsList)) {
                    tv_relative_article.setVisibility(View.VISIBLE);
                    rv_relative_article.setVisibility(View.VISIBLE);
                    relativeArticleAdapter.setNewData(newsList);
                }
                break;
        }
    }


    private void initDetail(NewsBean newsBean) {
        // Status 106 shows the base_delete empty layout and stops there: no comments, content or
        // follow-up requests are loaded.
        if (newsBean.getStatus() == 106) {
            mStateView.showEmpty();
        } else {
            // The comment view receives the user detail, the article and "1" before loading its
            // first page.
            commentView.setIds(mUserDetail, newsBean, null, "1"); // 传入新闻id 拿到评论
            commentView.loadData();

            ImageLoader.load(ivAuthorHead, newsBean.getAvatarUrl(), R.drawable.icon_default_head);
            titleMore.setVisibility(View.VISIBLE);
            String title = newsBean.getTitle();
            tvContent.setText(title);
            tvContentTitle.setText(title);
            // For example, 12 answers gives "12回答", shown both in the header and in the
            // scroll-marker view.
            String answerCount = String.format("%d回答", newsBean.getAnswerCount());
            tvCount.setText(answerCount);
            tvAnswerCount.setText(answerCount);
            tvAuthorName.setText(newsBean.getAuthorName());
            tvPubTime.setText(TimeUtil.getPublishTime(newsBean.getPublishTime(), "yyyy/MM/dd HH:mm:ss"));
            // Hides the follow button when the current user id string equals the author id.
            // Nothing on this page makes it visible again.
            if (mUserDetail != null && TextUtils.equals(mUserDetail.getUserid(), String.valueOf(newsBean.getAuthorId()))) {
                tvFollowAuthor.setVisibility(View.GONE);
            }

            if (!ListUtil.isNullOrEmpty(newsBean.getCommunityList())) {
                tvRim.setVisibility(View.VISIBLE);
                // Only the first community's title is shown.
                tvRim.setText(newsBean.getCommunityList().get(0).getCommunityTitle());
            }

            // Paints the state from the first reply now; it is repainted when the secondary detail
            // reply merges newer values.
            loadStatus(newsBean); // 文章状态

            //内容
            loadContent(newsBean);

            // Follow-up requests use the same status-2 rule, and the report reasons are fetched by
            // news type.
            if (mPresenter != null) {
                if (mUserDetail != null && mUserDetail.getStatus() == 2) {
                    mPresenter.getArticleDetailOther(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
                    mPresenter.browserLog(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId); // 上报用户浏览
                } else {
                    mPresenter.getArticleDetailOther("0", "", newsId);
                    mPresenter.browserLog("0", "", newsId); // 上报用户浏览
                }
                mPresenter.getFeedbackList(newsBean.getNewsType()); // 拿到举报内容
            }
        }
    }

    /**
     * Paints the follow, collect, like and comment widgets from one NewsBean. Both detail replies
     * use it, so the collect and like reply handlers paint the same views the same way.
     */
    private void loadStatus(NewsBean newsBean) { // 文章状态
        tvFollowAuthor.setText(newsBean.isFollow() ? "已关注" : "关注");
        tvFollowAuthor.setTextColor(getResources().getColor(R.color.white));
        tvFollowAuthor.setBackgroundResource(newsBean.isFollow() ? R.drawable.shape_c6cad3_corner_3 : R.drawable.shape_3663fd_corner_3);
        tvCollect1.setCompoundDrawablesWithIntrinsicBounds(newsBean.isCollect() ? R.drawable.icon_collect_red_small : R.drawable.icon_collect_black_small, 0, 0, 0);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, newsBean.isCollect() ? R.drawable.icon_collect_red : R.drawable.icon_collect_black, 0, 0);
        tvCollect.setText(String.valueOf(newsBean.getCollectCount()));
        tvZan.setCompoundDrawablesWithIntrinsicBounds(0, newsBean.isLike() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0);
        tvZan.setText(String.valueOf(newsBean.getLikeCount()));
        tvComment.setText(String.valueOf(newsBean.getCommentCount()));
        tvCommentCount.setText(String.valueOf(newsBean.getCommentCount()));
    }


    private void loadContent(NewsBean newsBean) {
        // Places the article HTML inside the xcw_content div next to two empty containers. A
        // remote stylesheet, jQuery and the page script then complete the page.
        String js = "<html><head><meta charset=\"UTF-8\">\n" +
                "<meta name=\"renderer\" content=\"webkit\">\n" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\">\n" +
                "<link rel=\"stylesheet\" href=\"https://www.newsportal.example/app/public/css/app_style.css\">\n" +
                "<script src=\"https://cdn.newsportal.example/js/jquery-3.6.0.min.js\"></script>\n" +
                "</head><body><div id=\"xcw_content\">\n" +
                newsBean.getContent() +
                "</div>\n" +
                "<div id=\"atlas_container\"></div>\n" +
                "<div id=\"trends_container\"></div>\n" +
                "<script src=\"https://www.newsportal.example/app/public/js/app_page_android.js\"></script>\n" +
                "</body></html>";

        // JavaScript must be on for the page script and the "app" bridge. The bridge exposes the
        // callback's three annotated methods to the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NewsDetailCallback(this, newsBean), "app");
        // With a null base URL, relative references inside the content have nothing to resolve
        // against; the absolute script and stylesheet addresses still load.
        webView.loadDataWithBaseURL(null, js, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After loading, calls the page's getContentData with the news type and the image
                // list serialized to JSON inside single quotes.
                webView.loadUrl("javascript:getContentData(" + newsBean.getNewsType() + ",'" + JsonUtils.toJson(newsBean.getImageList()) + "')");
                if (toComment) {
                    // Scrolls after 150 ms using the same toggle as the comment button, but aimed
                    // at tvCommentCount instead of llComment.
                    scrollView.postDelayed(() -> {
                        if (scrollView.getScrollY() == 0 || scrollView.getScrollY() < tvCommentCount.getTop()) {
                            scrollView.smoothScrollTo(0, tvCommentCount.getTop());
                        } else {
                            scrollView.smoothScrollTo(0, 0);
                        }

                    }, 150);

                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following any link in the article.
                return true;
            }

        });
    }

    /**
     * Bridge object registered as "app". The page calls its methods on a WebView thread, so each
     * one moves its work to the UI thread with runOnUiThread.
     */
    class NewsDetailCallback {

        private final Context mContext;
        private List<CoverBean> imageList;

        NewsDetailCallback(Context context, NewsBean newsBean) {
            mContext = context;
            if (newsBean != null) {
                // The image list is captured at construction; a null article leaves it null, and
                // image taps then do nothing.
                imageList = newsBean.getImageList();
            }
        }

        @JavascriptInterface
        public void goImageView(String url) {
            runOnUiThread(() -> {
                // Fast repeated taps are dropped.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (!ListUtil.isNullOrEmpty(imageList) && !TextUtils.isEmpty(url)) {
                    int checkImgPosition = 0;
                    // Picks the last image whose SUrl contains the tapped url. With three images
                    // and matches at 0 and 2 it opens at 2, and with no match it opens at 0.
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).getSUrl().contains(url)) {
                            checkImgPosition = i;
                        }
                    }
                    ImageScanDialog imageScanDialog = new ImageScanDialog(mContext, imageList, checkImgPosition);
                    imageScanDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void goTopicPage(String id) {
            // Opens the topic page for the id the page sends.
            runOnUiThread(() -> NewsTopicDetailActivity.start(mContext, id));
        }

        @JavascriptInterface
        public void getDocumentHeight(int height) {
            // The page's call here is what replaces the loading view with the content; the height
            // value itself is not read.
            runOnUiThread(() -> mStateView.showContent());
        }

    }

}
