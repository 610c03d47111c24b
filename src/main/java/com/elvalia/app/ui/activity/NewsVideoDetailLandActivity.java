/*
 * Detail screen for a video news item, with a 16:9 player on top and two tabs beneath: a news
 * fragment on the left and a comment fragment on the right, switched by hiding one and showing the
 * other. The NewsBean passed in the intent fills the player's quality sources and starts playback.
 * Every onResume asks the presenter for the article detail. onData stores that reply, hands it to
 * both fragments and fires a second request, whose flags and counts are merged into the same bean.
 * Comment-count changes arrive over the event bus, and onPause sends an analytics event, releases
 * all players and resets the shared player orientations.
 */
package com.elvalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.fragment.NewsVideoCommentFragment;
import com.elvalia.app.ui.fragment.NewsVideoNewsFragment;
import com.elvalia.app.ui.widget.camera.FileUtils;
import com.elvalia.app.ui.widget.video.LandVideoPlayer;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.LogUtils;
import com.elvalia.app.utils.ShareUtil;
import com.elvalia.app.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsVideoDetailLandActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {
    private String newsId;
    private NewsBean newsDetail;
    /**
     * Picks the tab shown first on a fresh start only; after re-creation the restored fragments
     * decide instead.
     */
    private boolean toComment;
    /**
     * Its pending callbacks are dropped when playback pauses or stops and when the activity is
     * destroyed.
     */
    private final Handler handler = new Handler();

    @BindView(R.id.video_player)
    LandVideoPlayer videoPlayer;

    @BindView(R.id.tv_tab_left)
    TextView tvTabLeft;
    @BindView(R.id.indicator_left)
    View indicatorLeft;
    @BindView(R.id.layout_tab_left)
    RelativeLayout layoutTabLeft;
    @BindView(R.id.tv_tab_right)
    TextView tvTabRight;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.indicator_right)
    View indicatorRight;
    @BindView(R.id.layout_tab_right)
    RelativeLayout layoutTabRight;

    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    private NewsVideoNewsFragment leftFragment;
    private NewsVideoCommentFragment rightFragment;

    /**
     * NewsBean travels as a Serializable extra, matching getSerializableExtra in onCreate. Without
     * the toComment extra, onCreate reads false and opens the news tab.
     */
    public static void start(Context context, String id, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsVideoDetailLandActivity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("newsDetail", newsBean);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, NewsBean newsBean, boolean toComment) {
        Intent intent = new Intent(context, NewsVideoDetailLandActivity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("newsDetail", newsBean);
        intent.putExtra("toComment", toComment);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued so no callback runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        ShareUtil.release();

        if (unbinder != null) {
            unbinder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The event is sent only when a detail is known. uid is "0" unless the user record exists
        // with status 2, and is_finished is 1 only when a current player exists in the completed
        // state.
        if (newsDetail != null) {
            // state 7: playback completed
            LogUtils.e(Jzvd.CURRENT_JZVD == null ? "0" : (Jzvd.CURRENT_JZVD.state == 7 ? "1" : "0"));

            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("uid", mUserDetail == null || mUserDetail.getStatus() != 2 ? "0" : mUserDetail.getUserid());
            eventMap.put("content_id", newsDetail.getId());
            eventMap.put("content_title", newsDetail.getTitle());
            eventMap.put("news_type", newsDetail.getNewsType());
            eventMap.put("is_finished", Jzvd.CURRENT_JZVD == null ? 0 : (Jzvd.CURRENT_JZVD.state == 7 ? 1 : 0));

            MobclickAgent.onEventObject(this, "video_play_finished", eventMap);
        }

        // Releasing every player stops playback when the screen goes to the background. The
        // orientation pair is then reset to sensor-landscape for full screen and portrait for
        // normal.
        JzvdStd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These are static fields on Jzvd shared by every player, so they are set again here in
        // case another screen changed them meanwhile.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        initUser();
        // The detail is reloaded on every resume, not only the first, so flags and counts refresh
        // after returning from another screen.
        getNewsDetail();
    }

    @Override
    public void onBackPressed() {
        // The player handles the back press first, for example to leave full screen; only when it
        // declines does the activity close.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_detail_land);
        unbinder = ButterKnife.bind(this);

        newsId = getIntent().getStringExtra("newsId");
        newsDetail = (NewsBean) getIntent().getSerializableExtra("newsDetail");
        toComment = getIntent().getBooleanExtra("toComment", false);

        fragmentManager = getSupportFragmentManager();
        // After re-creation the framework has restored both fragments, so they are taken back by
        // tag instead of being added again; the tab header follows the one left visible.
        if (savedInstanceState != null) {
            leftFragment = (NewsVideoNewsFragment) fragmentManager.findFragmentByTag("left");
            rightFragment = (NewsVideoCommentFragment) fragmentManager.findFragmentByTag("right");
        }
        // Restored fragments are reused only when both tags were found; otherwise fresh ones are
        // created and added. A hidden right fragment means the left tab was showing, so tab 1 is
        // reselected, else tab 2.
        if (leftFragment != null && rightFragment != null) {
            changeTab(rightFragment.isHidden() ? 1 : 2);
        } else {
            // Created with empty arguments; their content comes later through setNewsDetail once
            // the detail request answers.
            leftFragment = NewsVideoNewsFragment.newInstance("", "");
            rightFragment = NewsVideoCommentFragment.newInstance("", "");

            if (toComment) {
                // The tags "left" and "right" are what the restore branch looks up, so they must
                // stay the same in both transactions.
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, leftFragment, "left")
                        .add(R.id.fragment_container, rightFragment, "right")
                        .hide(leftFragment)
                        .show(rightFragment)
                        .commit();
                changeTab(2);
            } else {
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, leftFragment, "left")
                        .add(R.id.fragment_container, rightFragment, "right")
                        .hide(rightFragment)
                        .show(leftFragment)
                        .commit();
                changeTab(1);
            }
        }

        // Only the bean from the intent is used for the player; a detail later arriving in onData
        // does not re-run this setup.
        setupVideoPlayer();
    }

    private void setupVideoPlayer() {
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;

        videoPlayer.setOnVideoStateListener(new LandVideoPlayer.OnVideoStateListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMenu() {
                // Sharing is offered only once a detail is known, either from the intent or from
                // onData.
                if (newsDetail != null) {
                    ShareDialog dialog = new ShareDialog();
                    dialog.setNewsDetail(newsDetail);
                    dialog.setShow(true);
                    dialog.show(getSupportFragmentManager(), "share");
                }
            }

            @Override
            public void onState(LandVideoPlayer.State state) {
                switch (state) {
                    case PLAYING:
                        videoPlayer.ivPause.setImageResource(R.drawable.video_land_playing);
                        break;

                    case PAUSE:
                        videoPlayer.ivPause.setImageResource(R.drawable.video_land_pause);
                        // Pausing or stopping drops queued handler callbacks, while playing only
                        // swaps the icon.
                        handler.removeCallbacksAndMessages(null);
                        break;

                    case STOP:
                        handler.removeCallbacksAndMessages(null);
                        break;

                    default:
                        break;
                }
            }
        });

        if (newsDetail != null) {
            List<VideoBean> videoList = newsDetail.getVideoList();
            if (!ListUtil.isNullOrEmpty(videoList)) {
                // LinkedHashMap keeps the list order, which decides which entry comes first. Two
                // videos of the same type share a label, so the later URL replaces the earlier one
                // while the entry keeps its first position. For example, types 3, 1, 3 give two
                // entries, with the 1080P entry first and holding the third URL.
                LinkedHashMap<String, String> magnetMap = new LinkedHashMap<>();
                for (int i = 0; i < videoList.size(); i++) {
                    VideoBean videoBean = videoList.get(i);
                    if (videoBean != null) {
                        final int NEWS_TYPE_VIDEO_4K = 5;
                        final int NEWS_TYPE_VIDEO_2K = 4;
                        final int NEWS_TYPE_VIDEO_1080P = 3;
                        final int NEWS_TYPE_VIDEO_720P = 2;
                        final int NEWS_TYPE_VIDEO_360P = 1;
                        int newsType = videoBean.getNewsType();
                        // Types 1 to 5 map to fixed quality labels; any other value, including 0,
                        // falls to the last label.
                        switch (newsType) {
                            case NEWS_TYPE_VIDEO_4K:
                                magnetMap.put("超清4K", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                            case NEWS_TYPE_VIDEO_2K:
                                magnetMap.put("超清2K", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                            case NEWS_TYPE_VIDEO_1080P:
                                magnetMap.put("高清1080P", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                            case NEWS_TYPE_VIDEO_720P:
                                magnetMap.put("高清720P", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                            case NEWS_TYPE_VIDEO_360P:
                                magnetMap.put("流畅360P", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                            default:
                                magnetMap.put("自动", FileUtils.encodeUrl(videoBean.getVideoUrl()));
                                break;
                        }
                    }
                }

                // Index 0 starts playback from the first entry put into magnetMap.
                videoPlayer.setUp(new JZDataSource(magnetMap), 0);

                ImageLoader.load(videoPlayer.posterImageView, newsDetail.getCoverUrl());
                // Clicking the start button from code begins playback as soon as the screen opens.
                videoPlayer.startButton.performClick();
            }
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    private void getNewsDetail() {
        // Nothing is requested until both the presenter and the user record exist. A user with
        // status 2 sends its id and session; any other user sends "0" and an empty session.
        if (mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getArticleDetail(mUserDetail.getUserid(), mUserDetail.getSessionID(), newsId);
            } else {
                mPresenter.getArticleDetail("0", "", newsId);
            }
        }
    }

    @OnClick({R.id.layout_tab_left, R.id.layout_tab_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_left:
                changeTab(1);
                break;
            case R.id.layout_tab_right:
                changeTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Tab 1 selects the left tab, and any other value, not only 2, selects the right. The header
     * styling and the fragment transaction change together so the visible fragment always matches
     * the highlighted tab.
     */
    private void changeTab(int tab) {
        if (tab == 1) {
            layoutTabLeft.setSelected(true);
            tvTabLeft.setTypeface(Typeface.DEFAULT_BOLD);
            indicatorLeft.setVisibility(View.VISIBLE);
            layoutTabRight.setSelected(false);
            tvTabRight.setTypeface(Typeface.DEFAULT);
            indicatorRight.setVisibility(View.INVISIBLE);
            fragmentManager.beginTransaction().hide(rightFragment).show(leftFragment).commit();
        } else {
            layoutTabRight.setSelected(true);
            tvTabRight.setTypeface(Typeface.DEFAULT_BOLD);
            indicatorRight.setVisibility(View.VISIBLE);
            layoutTabLeft.setSelected(false);
            tvTabLeft.setTypeface(Typeface.DEFAULT);
            indicatorLeft.setVisibility(View.INVISIBLE);
            fragmentManager.beginTransaction().hide(leftFragment).show(rightFragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg eventMsg) {
        // Only events with this key are read as a CreateCommentBean. The count changes only when
        // the content id, turned into a string, equals this screen's newsId; for example, content
        // id 42 matches newsId "42".
        if (eventMsg.getKey() == 1031L) {
            CreateCommentBean commentBean = (CreateCommentBean) eventMsg.getMsg();
            if (commentBean != null && TextUtils.equals(newsId, String.valueOf(commentBean.getContentId()))) {
                tvRightCount.setText(String.valueOf(commentBean.getCommentCount()));
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_NEWS_DETAIL:
                // Replaces the bean from the intent. A null reply leaves the field null, so later
                // pauses skip the analytics event and the menu skips sharing.
                newsDetail = (NewsBean) data;
                if (newsDetail != null) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("uid", mUserDetail == null || mUserDetail.getStatus() != 2 ? "0" : mUserDetail.getUserid());
                    eventMap.put("news_type", newsDetail.getNewsType());

                    MobclickAgent.onEventObject(this, "content_count", eventMap);

                    tvRightCount.setText(String.valueOf(newsDetail.getCommentCount()));

                    leftFragment.setNewsDetail(newsDetail);
                    rightFragment.setNewsDetail(newsDetail);

                    // The follow-up request and the browse log go out only after a non-null detail
                    // arrived, using the same user rule as getNewsDetail.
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

            case Constant.REQUEST_NEWS_DETAIL_OTHER:
                NewsBean detail = (NewsBean) data;
                // A reply arriving while no detail is held is dropped. Otherwise the flags, counts
                // and share info are merged into the held bean instead of replacing it, and
                // leftFragment.loadStatus receives the merged bean.
                if (detail != null && newsDetail != null) {
                    newsDetail.setLike(detail.isLike());
                    newsDetail.setFollow(detail.isFollow());
                    newsDetail.setOriginal(detail.isOriginal());
                    newsDetail.setCollect(detail.isCollect());
                    newsDetail.setTop(detail.isTop());
                    newsDetail.setBrowseCount(detail.getBrowseCount());
                    newsDetail.setCommentCount(detail.getCommentCount());
                    newsDetail.setShareCount(detail.getShareCount());
                    newsDetail.setForwardingCount(detail.getForwardingCount());
                    newsDetail.setPlayCount(detail.getPlayCount());
                    newsDetail.setLikeCount(detail.getLikeCount());
                    newsDetail.setCollectCount(detail.getCollectCount());
                    newsDetail.setAnswerCount(detail.getAnswerCount());
                    newsDetail.setShareInfo(detail.getShareInfo());
                    leftFragment.loadStatus(newsDetail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isInitSystemBar(){
        return false;
    }
}
