/*
 * Shows one video article in portrait: it plays the video, shows the author, title, comment count
 * and like count, and offers follow, like, comment, share and collect actions. Callers open it
 * through start with an article id and, optionally, an article snapshot, which onCreate reads to
 * set up the player right away. Each onResume asks the presenter for the article, and the results
 * come back through onData. There the base article replaces newsDetail and triggers a second
 * request, whose flags and counts are merged into it; loadStatus refreshes the counters both
 * times. Follow and like results are posted on EventBus, and two subscribers take comment counts
 * and collect state from events.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.NewsVideoCommentDialog;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.ui.widget.video.PorVideoPlayer;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.LogUtils;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsVideoDetailPorActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {


    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_author_head)
    ImageView ivAuthorHead;
    @BindView(R.id.video_player)
    PorVideoPlayer videoPlayer;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    /**
     * Holds the article snapshot from the intent until the detail request returns. It is then
     * replaced by the server copy and updated in place by the extended request and by collect
     * events. While it is null, most clicks do nothing.
     */
    private NewsBean newsDetail;
    /**
     * Sent with every detail, extended-detail and browse-log request, and compared with the
     * content id of comment-count events.
     */
    private String newsId;
    private Unbinder unbinder;
    /**
     * True when the caller asked for the comment dialog to open as soon as the article loads.
     */
    private boolean toComment;

    public static void start(Context context, String newsId, NewsBean newsDetail) {
        Intent intent = new Intent(context, NewsVideoDetailPorActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsDetail", newsDetail);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, plus a flag that opens the comment dialog once the article
     * detail first arrives.
     */
    public static void start(Context context, String newsId, NewsBean newsDetail, boolean toComment) {
        Intent intent = new Intent(context, NewsVideoDetailPorActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsDetail", newsDetail);
        intent.putExtra("toComment", toComment);
        context.startActivity(intent);
    }

    @Override
    protected boolean isInitSystemBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtil.release();
        if (unbinder != null) unbinder = null;
    }

    @Override
    protected void onPause() {
        // Reports one analytics event on each pause. The uid is "0" unless the user's status is 2,
        // and is_finished is 1 only when a current player exists and is in state 7.
        super.onPause();
        if (newsDetail != null) {
            // state 7: playback finished
            LogUtils.e(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 7 ? "1" : "0");
            Map<String, Object> map = new HashMap<>();
            map.put("uid", mUserDetail == null || mUserDetail.getStatus() != 2 ? "0" : mUserDetail.getUserid());
            map.put("content_id", newsDetail.getId());
            map.put("content_title", newsDetail.getTitle());
            map.put("news_type", newsDetail.getNewsType());
            map.put("is_finished", Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 7 ? 1 : 0);
            MobclickAgent.onEventObject(this, "video_play_finished", map);
        }
        // Runs after the event, so the player state is read before every video is released. The
        // player is set up only in onCreate, so this activity does not set it up again on resume.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user first, because getNewsDetail picks its credentials from mUserDetail.
        // Each resume therefore requests the detail again and, through onData, logs another
        // browse.
        initUser();
        getNewsDetail();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_detail_por);
        unbinder = ButterKnife.bind(this);
        // These extras use the keys written by start; toComment defaults to false when the shorter
        // start was used.
        newsId = getIntent().getStringExtra("newsId");
        newsDetail = (NewsBean) getIntent().getSerializableExtra("newsDetail");
        toComment = getIntent().getBooleanExtra("toComment", false);
        // Runs once, with the intent snapshot only; the detail loaded later does not touch the
        // player.
        setupVideoPlayer();
    }
    /**
     * Uses the last entry of the article's video list: it shows the cover as the poster, sets the
     * encoded URL with an empty title, and clicks the start button so playback begins without a
     * tap. A null article, a null or empty list, or a null last entry leaves the player unset.
     */
    private void setupVideoPlayer() {
        if (newsDetail == null) {
            return;
        }
        List<VideoBean> videoList = newsDetail.getVideoList();
        if (ListUtil.isNullOrEmpty(videoList)) {
            return;
        }
        VideoBean bean = videoList.get(videoList.size() - 1);
        if (bean != null) {
            ImageLoader.load(this.videoPlayer.posterImageView, newsDetail.getCoverUrl());
            videoPlayer.setUp(FileUtils.encodeUrl(bean.getVideoUrl()), "");
            videoPlayer.startButton.performClick();
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter from a factory, giving it this view and a new model.
        return new PresenterLoader<>(this, () -> new ApiPresenter(NewsVideoDetailPorActivity.this,
                new ApiConstact.ApiModel()));
    }

    /**
     * Makes no request while the presenter or the user is null. A user with status 2 sends their
     * id and session; any other status sends uid "0" and an empty session.
     */
    private void getNewsDetail() {
        if (mPresenter == null) {
            return;
        }
        if (mUserDetail == null) {
            return;
        }
        if (mUserDetail.getStatus() == 2) {
            mPresenter.getArticleDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
        } else {
            mPresenter.getArticleDetail("0", "", newsId);
        }
    }


    /**
     * All eight bound views route here. Follow and like also need a login check and a presenter,
     * and their results arrive later in onData rather than here.
     */
    @OnClick({R.id.iv_add_follow, R.id.iv_author_head, R.id.tv_comment, R.id.tv_zan, R.id.iv_back, R.id.iv_menu, R.id.tv_edit, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_follow:
                if (BaseApplication.getInstance().isLogin(true) && newsDetail != null) {
                    if (mPresenter != null) {
                        // The follow target is the article's author id as text; the "4" argument
                        // is passed on unchanged.
                        mPresenter.createFollow(mUserDetail, "4", String.valueOf(newsDetail.getAuthorId()));
                    }
                }
                break;
            case R.id.iv_author_head:
                if (newsDetail != null && newsDetail.getAuthorInfo() != null)
                 AuthorHomeActivity.start(this, String.valueOf(newsDetail.getAuthorId()),newsDetail.getAuthorInfo().getProduct());
                break;
            case R.id.tv_comment:
                if (newsDetail != null) {
                    // The two comment dialogs differ only in the last flag: false when opened from
                    // the comment counter, true when opened from the edit field.
                    NewsVideoCommentDialog commentDialog = new NewsVideoCommentDialog(this, newsDetail, mUserDetail, false, false);
                    commentDialog.show();

                }
                break;
            case R.id.tv_zan:
                if (BaseApplication.getInstance().isLogin(true) && newsDetail != null) {
                    if (mPresenter != null) {
                        mPresenter.createLike(mUserDetail, String.valueOf(newsDetail.getId()), String.valueOf(newsDetail.getAuthorId()));
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Like the follow, author, comment, like and edit cases, this one does nothing until
            // newsDetail is loaded, since newsDetail.isCollect() needs the article.
            case R.id.iv_menu:
                if (newsDetail == null) break;
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setNewsDetail(newsDetail);
                shareDialog.setShow(true);
                shareDialog.setShowCollect(true);
                shareDialog.setCollect(newsDetail.isCollect());
                shareDialog.show(getSupportFragmentManager(), "share");

                break;

            case R.id.tv_edit:
                if (newsDetail != null) {
                    NewsVideoCommentDialog commentDialog = new NewsVideoCommentDialog(this, newsDetail, mUserDetail, false, true);
                    commentDialog.show();
                }
                break;
            case R.id.tv_share:
                // Opens a plain share dialog, without the show and collect settings that the menu
                // applies.
                shareDialog = new ShareDialog();
                shareDialog.setNewsDetail(newsDetail);
                shareDialog.show(getSupportFragmentManager(), "share");

                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg event) {
        if (event.getKey() == EventKey.COMMENT_COUNT) {//评论、回复
            CreateCommentBean msg = (CreateCommentBean) event.getMsg();
            if (msg != null && TextUtils.equals(newsId, String.valueOf(msg.getContentId()))) {

                tvComment.setText(String.valueOf(msg.getCommentCount()));
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        if (obj.getEventCode() == EventKey.COLLECT_STATUS) {//收藏状态变更
            FollowData msg = (FollowData) obj.getO();
            if (msg != null && newsDetail != null) {
                newsDetail.setCollect(msg.isStatus());

            }
        }
    }


    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_CREATE_FOLLOW:// 关注成功返回
                // Only a true status hides the button, shows the toast and posts FOLLOW_STATUS
                // with the article id set on the result; a false status leaves the screen
                // unchanged.
                FollowData followData = (FollowData) data;
                if (followData != null && newsDetail != null) {
                    if (followData.isStatus()) {
                        ToastUtils.showCustomToast("关注成功");
                        ivAddFollow.setVisibility(View.GONE);
                        followData.setId(String.valueOf(newsDetail.getId()));
                        EventBus.getDefault().post(new EventMsg(EventKey.FOLLOW_STATUS, followData));

                    }
                }
                break;
            case Constant.REQUEST_CREATE_LIKE:// 点赞成功返回
                FollowData likeData = (FollowData) data;
                if (likeData != null && newsDetail != null) {
                    // Unlike follow, both states update the view: true shows the red icon, false
                    // the white one, and the count comes from the result.
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(0, likeData.isStatus() ? R.drawable.video_zan_red : R.drawable.video_zan_white, 0, 0);
                    tvZan.setText(String.valueOf(likeData.getLikeCount()));
                    likeData.setId(String.valueOf(newsDetail.getId()));
                    EventBus.getDefault().post(new EventMsg(EventKey.ZAN_COUNT, likeData));

                }
                break;
            case Constant.REQUEST_NEWS_DETAIL:// 获取文章详情
                // Replaces the intent snapshot even when the result is null, and a null result
                // turns off the actions that check newsDetail.
                newsDetail = (NewsBean) data;
                if (newsDetail != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", mUserDetail == null || mUserDetail.getStatus() != 2 ? "0" : mUserDetail.getUserid());
                    map.put("news_type", newsDetail.getNewsType());
                    // Counts every loaded detail for analytics, including the repeats on resume.
                    MobclickAgent.onEventObject(this, "content_count", map);
                    ImageLoader.load(ivAuthorHead, newsDetail.getAvatarUrl(), R.drawable.icon_default_head);
                    // Hides the follow button on the user's own article. loadStatus keeps it
                    // hidden for the user's own article.
                    if (mUserDetail != null && TextUtils.equals(mUserDetail.getUserid(), String.valueOf(newsDetail.getAuthorId())))
                        ivAddFollow.setVisibility(View.GONE);
                    tvTitle.setText(newsDetail.getTitle());
                    tvAuthor.setText(String.format("@%s", newsDetail.getAuthorName()));
                    loadStatus(newsDetail);
                    // toComment is reset once used, so the dialog opens only once.
                    if (toComment) {
                        toComment = false;
                        NewsVideoCommentDialog commentDialog = new NewsVideoCommentDialog(this, newsDetail, mUserDetail, false, false);
                        commentDialog.show();
                    }
                    // The extended request and the browse log are sent only after the base detail
                    // arrives, using the same credential rule as getNewsDetail.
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
                break;
            case Constant.REQUEST_NEWS_DETAIL_OTHER:// 获取文章详情-拓展
                // Merges flags, counts and share info into the loaded article in place instead of
                // replacing it, so the title, author, cover and video list from the base detail
                // remain. The result is dropped if no base detail has loaded.
                NewsBean newsBean = (NewsBean) data;
                if (newsBean != null && newsDetail != null) {
                    newsDetail.setLike(newsBean.isLike());
                    newsDetail.setFollow(newsBean.isFollow());
                    newsDetail.setOriginal(newsBean.isOriginal());
                    newsDetail.setCollect(newsBean.isCollect());
                    newsDetail.setTop(newsBean.isTop());
                    newsDetail.setBrowseCount(newsBean.getBrowseCount());
                    newsDetail.setCommentCount(newsBean.getCommentCount());
                    newsDetail.setShareCount(newsBean.getShareCount());
                    newsDetail.setForwardingCount(newsBean.getForwardingCount());
                    newsDetail.setPlayCount(newsBean.getPlayCount());
                    newsDetail.setLikeCount(newsBean.getLikeCount());
                    newsDetail.setCollectCount(newsBean.getCollectCount());
                    newsDetail.setAnswerCount(newsBean.getAnswerCount());
                    newsDetail.setShareInfo(newsBean.getShareInfo());

                    loadStatus(newsDetail);
                }
                break;
        }
    }

    /**
     * Redraws the comment count, the like count and the like icon. The follow button shows only
     * when the user neither follows the author nor is the author: user id "15" and author id 15
     * give isOwn true, so the button is hidden even when isFollow is false.
     */
    public void loadStatus(NewsBean newsBean) {
        tvComment.setText(String.valueOf(newsBean.getCommentCount()));
        tvZan.setText(String.valueOf(newsBean.getLikeCount()));
        tvZan.setCompoundDrawablesWithIntrinsicBounds(0, newsBean.isLike() ? R.drawable.video_zan_red : R.drawable.video_zan_white, 0, 0);
        boolean isOwn = mUserDetail != null && TextUtils.equals(mUserDetail.getUserid(), String.valueOf(newsBean.getAuthorId()));
        ivAddFollow.setVisibility(newsBean.isFollow() || isOwn ? View.GONE : View.VISIBLE);
    }
}
