/*
 * Shows a vertical, one-page-at-a-time video feed that opens on the NewsBean passed in the Intent
 * and appends more videos fetched from the presenter. The layout manager's callbacks drive
 * playback: when a page settles, the player in the first attached child is started; when the
 * playing page leaves, analytics are sent and every player is released. When the second-to-last
 * item is reached, the next page is requested. Item buttons start follow, like, comment and share
 * actions, and they record the acted-on item in refreshPosition, mNewsBean or authorId. The
 * presenter's results in onData and the EventBus events later read those fields to update the
 * matching adapter items.
 */
package com.elvalia.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.tiktok.OnViewPagerListener;
import com.elvalia.app.ui.activity.tiktok.ViewPagerLayoutManager;
import com.elvalia.app.ui.adapter.NewsVideoPorFullAdapter;
import com.elvalia.app.ui.dialog.NewsVideoCommentDialog;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.video.PorVideoPlayer;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.LogUtils;
import com.elvalia.app.utils.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IApiView, so every presenter result, success or failure, arrives in onData keyed
 * by a request constant.
 */
public class NewsVideoDetailPor1Activity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private boolean toComment;

    @Override
    protected boolean isInitSystemBar() {
        return false;
    }

    /**
     * Leaves out the toComment extra, so onCreate reads it with its default of false; the NewsBean
     * travels as a Serializable extra and is required by onCreate.
     */
    public static void start(Context context, String id, NewsBean newsDetail) {
        Intent intent = new Intent(context, NewsVideoDetailPor1Activity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("newsDetail", newsDetail);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, NewsBean newsDetail, boolean toComment) {
        Intent intent = new Intent(context, NewsVideoDetailPor1Activity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("newsDetail", newsDetail);
        intent.putExtra("toComment", toComment);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    /**
     * Starts at 1 and is incremented just before each paging request, so every request after the
     * first asks for the following page.
     */
    private int pageIndex = 1;

    //当前播放的位置
    private int mCurrentPosition = -1;

    private NewsVideoPorFullAdapter mNewsVideoPorFullAdapter;

    private String newsId;
    private NewsBean mNewsBean;
    /**
     * Adapter index of the item whose like or comment is pending; set by the click handler and
     * read by onData and onEventMessage, so only the most recently clicked item is updated when a
     * result arrives.
     */
    private int refreshPosition;

    /**
     * Author of the last follow request; the REQUEST_CREATE_FOLLOW result updates every item with
     * this author id, not just the clicked one.
     */
    private int authorId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtil.release();
        if (unbinder != null) {
            unbinder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUser();
    }

    @Override
    public void onBackPressed() {
        // JzvdStd.backPress returns true when the player consumed the back press itself, and then
        // the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video_detail_por1);

        unbinder = ButterKnife.bind(this);

        newsId = getIntent().getStringExtra("newsId");
        NewsBean newsDetail = (NewsBean) getIntent().getSerializableExtra("newsDetail");
        toComment = getIntent().getBooleanExtra("toComment", false);

        // uid falls back to "0" when no user is loaded; newsDetail is dereferenced without a
        // check, so starting without the extra fails here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUserDetail != null ? mUserDetail.getUserid() : "0");
        map.put("news_type", newsDetail.getNewsType());
        MobclickAgent.onEventObject(this, "content_count", map);

        // The passed item is always position 0, and fetched pages are appended after it.
        List<NewsBean> list = new ArrayList<>();
        list.add(newsDetail);
        mNewsVideoPorFullAdapter = new NewsVideoPorFullAdapter(list);
        mNewsVideoPorFullAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsBean newsBean = (NewsBean) adapter.getItem(position);
            if (newsBean != null) {
                switch (view.getId()) {
                    case R.id.iv_add_follow: {
                        // Requires login and a presenter delivered by the loader; authorId is kept
                        // so the follow result can mark all items by that author.
                        if (BaseApplication.getInstance().isLogin(true) && mPresenter != null) {
                            authorId = newsBean.getAuthorId();
                            mPresenter.createFollow(mUserDetail, "4", String.valueOf(newsBean.getAuthorId()));
                        }
                        break;
                    }
                    // The author page needs the product from getAuthorInfo, so nothing opens
                    // without it.
                    case R.id.iv_author_head: {
                        if (newsBean.getAuthorInfo() != null) {
                            AuthorHomeActivity.start(NewsVideoDetailPor1Activity.this, String.valueOf(newsBean.getAuthorId()), newsBean.getAuthorInfo().getProduct());
                        }
                        break;
                    }
                    case R.id.iv_back: {
                        finish();
                        break;
                    }
                    // Unlike tv_share, this dialog also offers collecting and is seeded with the
                    // item's current collect flag.
                    case R.id.iv_menu: {
                        ShareDialog dialog = new ShareDialog();
                        dialog.setNewsDetail(newsBean);
                        dialog.setShow(true);
                        dialog.setShowCollect(true);
                        dialog.setCollect(newsBean.isCollect());
                        dialog.show(getSupportFragmentManager(), "share");
                        break;
                    }
                    // tv_comment and tv_edit open the same dialog and differ only in its last
                    // flag; both record the item so a later 1031 event can update its comment
                    // count.
                    case R.id.tv_comment: {
                        refreshPosition = position;
                        mNewsBean = newsBean;
                        new NewsVideoCommentDialog(this, newsBean, mUserDetail, false, false).show();
                        break;
                    }
                    case R.id.tv_edit: {
                        refreshPosition = position;
                        mNewsBean = newsBean;
                        new NewsVideoCommentDialog(this, newsBean, mUserDetail, false, true).show();
                        break;
                    }
                    case R.id.tv_share: {
                        ShareDialog dialog = new ShareDialog();
                        dialog.setNewsDetail(newsBean);
                        dialog.show(getSupportFragmentManager(), "share");
                        break;
                    }
                    // Records position and item before the request, because the
                    // REQUEST_CREATE_LIKE result has no position of its own.
                    case R.id.tv_zan: {
                        if (BaseApplication.getInstance().isLogin(true) && mPresenter != null) {
                            refreshPosition = position;
                            mNewsBean = newsBean;
                            mPresenter.createLike(mUserDetail, String.valueOf(newsBean.getId()), String.valueOf(newsBean.getAuthorId()));
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        });
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Starts the first video once the initial layout is done, because no page-selected
                // callback fires for the opening page.
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that was playing is reported and released, so a neighbour page
                // being recycled does not stop current playback.
                if (mCurrentPosition == position) {
                    if (mNewsVideoPorFullAdapter.getItem(position) != null) {
                        LogUtils.e(Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 7 ? "1" : "0");
                        Map<String, Object> map = new HashMap<>();
                        // uid is reported only for a user with status 2, whereas the onCreate
                        // event reports the id of any loaded user.
                        map.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                        map.put("content_id", mNewsVideoPorFullAdapter.getItem(position).getId());
                        map.put("content_title", mNewsVideoPorFullAdapter.getItem(position).getTitle());
                        map.put("news_type", mNewsVideoPorFullAdapter.getItem(position).getNewsType());
                        // is_finished is 1 only when a current player exists and its state is 7.
                        map.put("is_finished", Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 7 ? 1 : 0);
                        MobclickAgent.onEventObject(NewsVideoDetailPor1Activity.this, "video_play_finished", map);
                    }
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the same page returns early, so playback is not restarted and the
                // view is not counted twice.
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo();
                mCurrentPosition = position;
                // Prefetches one page early: with 10 items, reaching index 8 requests the next
                // page; with only the opening item, size minus 2 is -1, so the first page comes
                // from loaderFinish instead.
                if (position == mNewsVideoPorFullAdapter.getData().size() - 2) {
                    pageIndex++;
                    requestData();
                }
                if (mNewsVideoPorFullAdapter.getItem(position) != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", mUserDetail != null && mUserDetail.getStatus() == 2 ? mUserDetail.getUserid() : "0");
                    map.put("news_type", mNewsVideoPorFullAdapter.getItem(position).getNewsType());
                    MobclickAgent.onEventObject(NewsVideoDetailPor1Activity.this, "content_count", map);
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mNewsVideoPorFullAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases the players when a detached page holds the URL now playing, so
                // scrolled-off video stops, but fullscreen playback is left running.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    /**
     * Relies on the settled page being child 0 of the RecyclerView, and starts it by clicking the
     * player's start button so the player's own start logic runs.
     */
    private void autoPlayVideo() {
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            View child = mRecyclerView.getChildAt(0);
            PorVideoPlayer playerStd = child.findViewById(R.id.video_player);
            if (playerStd != null) {
                playerStd.startButton.performClick();
            }
        }
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter from this factory, binding it to this view with a new
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(NewsVideoDetailPor1Activity.this, new ApiConstact.ApiModel()));
    }

    /**
     * Guards the first requestData call so that further loaderFinish calls do not request page 1
     * again or reset paging.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            requestData();
            loadFinished = true;
        }
    }

    private void requestData() {
        // Nothing is requested until both the presenter and the user exist; only a user with
        // status 2 sends real credentials, and everyone else is queried as "0" with an empty
        // session.
        if (mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {
                mPresenter.getVideoList(mUserDetail.getUserid(), mUserDetail.getSessionID(), "4", pageIndex);
            } else {
                mPresenter.getVideoList("0", "", "4", pageIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMsg msg) {
        // Event 1031 carries a CreateCommentBean; it is applied only if its content id matches the
        // item last opened for commenting, and the "comment" payload lets the adapter rebind just
        // that part.
        if (msg.getKey() == 1031L) {
            CreateCommentBean commentBean = (CreateCommentBean) msg.getMsg();
            if (commentBean != null && mNewsBean != null && TextUtils.equals(String.valueOf(mNewsBean.getId()), String.valueOf(commentBean.getContentId()))) {
                mNewsBean.setCommentCount(commentBean.getCommentCount());
                mNewsVideoPorFullAdapter.getData().set(refreshPosition, mNewsBean);
                mNewsVideoPorFullAdapter.notifyItemChanged(refreshPosition, "comment");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // Sets the collect flag on every item with the event's id without notifying the adapter;
        // the flag is read the next time the menu dialog opens.
        if (eventObj.getEventCode() == EventKey.COLLECT_STATUS) {
            FollowData followData = (FollowData) eventObj.getO();
            if (followData != null && !ListUtil.isNullOrEmpty(mNewsVideoPorFullAdapter.getData())) {
                for (int i = 0; i < mNewsVideoPorFullAdapter.getData().size(); i++) {
                    if (TextUtils.equals(followData.getId(), String.valueOf(mNewsVideoPorFullAdapter.getData().get(i).getId()))) {
                        mNewsVideoPorFullAdapter.getData().get(i).setCollect(followData.isStatus());
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_NEWS_LIST: {
                PageResponse<NewsBean> response = (PageResponse<NewsBean>) data;
                if (response != null) {
                    // Removes the opening item from each fetched page, since it already sits at
                    // position 0; the iterator's remove avoids a ConcurrentModificationException.
                    if (!ListUtil.isNullOrEmpty(response.getList())) {
                        List<NewsBean> list = response.getList();
                        Iterator<NewsBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            NewsBean newsBean = iterator.next();
                            if (TextUtils.equals(String.valueOf(newsBean.getId()), newsId)) {
                                iterator.remove();
                            }
                        }
                        mNewsVideoPorFullAdapter.addData(list);
                    }
                }

                break;
            }
            // Copies the new like state and count into the pending item, rebinds it with the "zan"
            // payload, then posts event 1038 with the content id so other subscribers can sync.
            case Constant.REQUEST_CREATE_LIKE: {
                FollowData followData = (FollowData) data;
                if (followData != null && mNewsBean != null) {
                    mNewsBean.setLike(followData.isStatus());
                    mNewsBean.setLikeCount(followData.getLikeCount());
                    mNewsVideoPorFullAdapter.getData().set(refreshPosition, mNewsBean);
                    mNewsVideoPorFullAdapter.notifyItemChanged(refreshPosition, "zan");

                    followData.setId(String.valueOf(mNewsBean.getId()));
                    EventBus.getDefault().post(new EventMsg(1038L, followData));
                }
                break;
            }
            // Shows the failure message only when one was provided.
            case Constant.REQUEST_NEWS_LIST_FAIL: {
                String msg = (String) data;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showCustomToast(msg);
                }
                break;
            }
            // The same author can appear on several pages, so each matching item is updated and
            // rebound before event 1027 posts the author id.
            case Constant.REQUEST_CREATE_FOLLOW: {
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    if (!ListUtil.isNullOrEmpty(mNewsVideoPorFullAdapter.getData())) {
                        for (int i = 0; i < mNewsVideoPorFullAdapter.getData().size(); i++) {
                            if (authorId == mNewsVideoPorFullAdapter.getData().get(i).getAuthorId()) {
                                mNewsVideoPorFullAdapter.getData().get(i).setFollow(followData.isStatus());
                                mNewsVideoPorFullAdapter.notifyItemChanged(i, "follow");
                            }
                        }
                    }
                    followData.setId(String.valueOf(authorId));
                    EventBus.getDefault().post(new EventMsg(1027L, followData));
                }
                break;
            }
        }
    }
}
