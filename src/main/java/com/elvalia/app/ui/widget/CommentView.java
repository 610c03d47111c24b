/*
 * Shows a paged list of comments, either the comments of an article or the replies under one
 * comment, and handles liking, deleting, reporting and replying for each row. The constructor
 * builds the list plus a loading footer, an empty view and an end-of-list view, and the view acts
 * as both view and model for an ApiPresenter. Callers choose the mode with setReply and supply the
 * user and source with setIds before calling reLoad or loadData. Requests go out through the
 * presenter and their results come back to onData, keyed by request type. Page index, the paging
 * flag and the delete flag are shared between the paging calls and onData.
 */
package com.elvalia.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.adapter.NewsCommentAdapter;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.dialog.CommentDeleteDialog;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.NewsReplyListDialog;
import com.elvalia.app.ui.dialog.NewsReportDialog;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the view and the model of its own presenter, so every request result and error
 * returned by the presenter comes back to this class.
 */
public class CommentView extends LinearLayout implements ApiConstact.IApiView, ApiConstact.IApiModel {

    private final Context mContext;
    private final NewsCommentAdapter mNewsCommentAdapter;
    /**
     * The article whose comments are listed in article mode; set by setIds and also supplies the
     * content id posted with the comment count.
     */
    private NewsBean mDetailBean;
    /**
     * The parent comment whose replies are listed in reply mode; it is a separate field from
     * newsComment, which tracks a liked row.
     */
    private NewsComment mNewsComment;
    private UserDetail mUserDetail;
    private final ApiPresenter mPresenter;
    private final FrameLayout loadingMoreView;
    private final RelativeLayout noDataView, noMoreDataView;
    /**
     * Adapter position of the row whose like request is in flight; the like result carries no
     * position, so it is saved here when the like is tapped.
     */
    private int refreshPosition;
    /**
     * The comment object that was liked, kept so the like result can be written into it and set
     * back at refreshPosition.
     */
    private NewsComment newsComment;
    /**
     * Report reasons from getReportList, null until that result arrives.
     */
    private List<NewsReportBean> mList;

    /**
     * true 评论详情回复   false 文章详情评论
     */
    private boolean isReply;
    /**
     * One-based page number for the next list request; reLoad resets it to 1, loadMore raises it
     * and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True only after a list result shows more pages exist; it is cleared while a page is being
     * fetched, so a second idle scroll cannot send a duplicate request.
     */
    private boolean canLoadMore;
    private String orderType;
    /**
     * Passed to each reply list dialog opened from this view.
     */
    private boolean isFull = true;
    /**
     * Set when a delete succeeds, so an empty reload that follows posts a zero count; it is
     * cleared after every list result.
     */
    private boolean isDelete;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The view passes itself in both roles, so results reach onData and errors reach
        // showError.
        mPresenter = new ApiPresenter(this, this);
        // The report reasons are fetched once when the view is built and kept in mList for the
        // report dialog; until they arrive the dialog is given an empty list.
        mPresenter.getReportList(100);

        mNewsCommentAdapter = new NewsCommentAdapter(null);
        mNewsCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening a row's reply list works only in article mode; in reply mode, tapping a row
            // does nothing.
            if (!isReply) {
                NewsComment newsComment = (NewsComment) adapter.getItem(position);
                if (newsComment != null) {
                    new NewsReplyListDialog(mContext, newsComment, mUserDetail, isFull).show();
                }
            }
        });

        mNewsCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewsComment comment = (NewsComment) adapter.getItem(position);
            if (comment != null) {
                switch (view.getId()) {
                    case R.id.header_user://作者
                    case R.id.tv_name:
                        AuthorHomeActivity.start(mContext, comment.getAuthorId(), comment.getProduct());
                        break;
                    case R.id.tv_zan_count:
                        // 点赞
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mUserDetail != null) {
                                // Row and comment are saved before the request because the
                                // REQUEST_COMMENT_ZAN result is applied to whatever these fields
                                // hold when it arrives.
                                refreshPosition = position;
                                newsComment = comment;
                                mPresenter.updateCommentDigg(mUserDetail, comment.getPid(), 1);
                            }
                        }
                        break;
                    case R.id.iv_more:
                        if (BaseApplication.getInstance().isLogin(true) && mUserDetail != null) {
                            // The author of a comment gets a delete option confirmed by a second
                            // dialog; any other user gets the report dialog instead.
                            if (comment.isCommentAuthor()) {
                                new CommentDeleteDialog(mContext).setOnClickBottomListener(new CommentDeleteDialog.OnClickBottomListener() {
                                    @Override
                                    public void onDelete() {
                                        new CommonDialog(mContext)
                                                .setTitle("删除评论")
                                                .setMessage("删除评论后不可恢复，是否确认删除？")
                                                .setPositive("确认删除")
                                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        mPresenter.managerCommentDelete(mUserDetail, String.valueOf(comment.getPid()));
                                                    }

                                                    @Override
                                                    public void onNegtiveClick() {
                                                    }
                                                })
                                                .show();
                                    }
                                }).show();
                            } else {
                                //举报
                                new NewsReportDialog(mContext, mList != null ? mList : new ArrayList<>()).setOnClickBottomListener(new NewsReportDialog.OnClickBottomListener() {
                                    @Override
                                    public void onSubmit(NewsReportBean reportBean) {
                                        // The report is sent only when a reason was chosen and a
                                        // user is still set; its result only shows a toast.
                                        if (mUserDetail != null && reportBean != null) {
                                            mPresenter.reportContent(mUserDetail.getUserid(), String.valueOf(comment.getContentid()), "0", reportBean.getId(),
                                                    String.valueOf(comment.getPid()), reportBean.getReportTitle());
                                        }
                                    }
                                }).show();
                            }
                        }
                        break;
                    case R.id.tv_reply_count:
                        if (BaseApplication.getInstance().isLogin(true) && mUserDetail != null) {
                            // The dialog returns the typed text s, which is posted as a reply
                            // under this row's comment; a successful create reloads the list from
                            // page 1.
                            NewsDanmuDialog dialog = new NewsDanmuDialog(mContext, s -> {
                                mPresenter.createComment(mUserDetail, comment.getFid(), comment.getTid(), comment.getPid(), comment.getReplyId(), comment.getTitle(), s);
                            });
                            dialog.show();
                        }
                        break;
                }
            }
        });

        RecyclerView mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checking that the list can no longer scroll down, once scrolling has stopped,
                // triggers paging near the end instead of on every scroll.
                boolean loadMore = !recyclerView.canScrollVertically(1);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMore) {
                    loadMore();
                }
            }
        });
        mRecyclerView.setAdapter(mNewsCommentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        addView(mRecyclerView);

        //加载更多
        loadingMoreView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_loading_more, null);
        loadingMoreView.setVisibility(GONE);
        addView(loadingMoreView);
        //无数据
        noDataView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_comment, null);
        noDataView.setVisibility(GONE);
        addView(noDataView);
        //没有更多数据
        noMoreDataView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        noMoreDataView.setVisibility(GONE);
        addView(noMoreDataView);
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    /**
     * Only stores the values; nothing is requested until reLoad or loadData is called.
     */
    public void setIds(UserDetail userDetail, NewsBean detailBean, NewsComment newsComment, String order) {
        this.mUserDetail = userDetail;
        this.mDetailBean = detailBean;
        this.mNewsComment = newsComment;
        this.orderType = order;
    }

    /**
     * Closing paging before the request keeps a scroll from fetching page 2 while page 1 is still
     * loading; the page 1 result replaces the adapter's data.
     */
    public void reLoad() {
        canLoadMore = false;
        pageIndex = 1;
        loadData();
    }

    /**
     * pageIndex is raised before the request and lowered again on failure, so a failed page is
     * asked for again on the next scroll.
     */
    private void loadMore() {
        // Nothing happens while a page is in flight, after the last page, or before the first page
        // has arrived.
        if (canLoadMore) {
            canLoadMore = false;
            pageIndex++;
            loadingMoreView.setVisibility(VISIBLE);
            loadData();
        }
    }

    /**
     * Chooses one of four requests from the login status and the mode. A user with status 2 sends
     * their id and session, and any other user sends "0" with an empty session. For example, in
     * reply mode with a user who is not logged in, page 3 calls getReplyListByReplyId("0", "",
     * tid, pid, orderType, 3). Nothing is sent when the user, or the source bean for the current
     * mode, is null.
     */
    public void loadData() {
        if (mPresenter != null && mUserDetail != null) {
            if (mUserDetail.getStatus() == 2) {//登录
                if (isReply) {
                    if (mNewsComment != null) {
                        mPresenter.getReplyListByReplyId(mUserDetail.getUserid(), mUserDetail.getSessionID(), mNewsComment.getTid(),
                                mNewsComment.getPid(), orderType, pageIndex);
                    }
                } else {
                    if (mDetailBean != null) {
                        mPresenter.getCommentList(mUserDetail.getUserid(), mUserDetail.getSessionID(), mDetailBean.getTId(), orderType, pageIndex);
                    }
                }
            } else {
                if (isReply) {
                    if (mNewsComment != null) {
                        mPresenter.getReplyListByReplyId("0", "", mNewsComment.getTid(), mNewsComment.getPid(), orderType, pageIndex);
                    }
                } else {
                    if (mDetailBean != null) {
                        mPresenter.getCommentList("0", "", mDetailBean.getTId(), orderType, pageIndex);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int code, String message) {
        // Errors from the presenter are shown as a toast only; the list and paging state are left
        // as they are.
        ToastUtils.showCustomToast(message);//展示错误信息
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_COMMENT_LIST:
                PageResponse<NewsComment> pageResponse = (PageResponse<NewsComment>) data;
                if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getList())) {
                    noDataView.setVisibility(GONE);
                    // Page 1 replaces the rows so a reload drops old data; later pages are
                    // appended.
                    if (pageIndex == 1) {
                        mNewsCommentAdapter.setNewData(pageResponse.getList());
                    } else {
                        mNewsCommentAdapter.addData(pageResponse.getList());
                    }
                    // With totalPage 3, page 2 sets canLoadMore to true and keeps the end view
                    // hidden; page 3 sets it to false and shows the end view.
                    canLoadMore = pageIndex < pageResponse.getTotalPage();
                    noMoreDataView.setVisibility(canLoadMore ? GONE : VISIBLE);
                    // Reply mode posts the number of rows on this page only, while article mode
                    // posts the article id together with the response's comment count.
                    if (isReply) {
                        EventBus.getDefault().post(new EventMsg(1032L, pageResponse.getList().size()));
                    } else {
                        CreateCommentBean commentBean = new CreateCommentBean();
                        commentBean.setContentId(mDetailBean.getId());
                        commentBean.setCommentCount(pageResponse.getCommentCount());
                        EventBus.getDefault().post(new EventMsg(1031L, commentBean));
                    }
                } else {
                    // When a delete empties the list, the rows are cleared and a zero count is
                    // posted so listeners drop their stale totals.
                    if (isDelete) {
                        mNewsCommentAdapter.getData().clear();
                        mNewsCommentAdapter.notifyDataSetChanged();
                        noDataView.setVisibility(VISIBLE);
                        noMoreDataView.setVisibility(GONE);
                        if(isReply){
                            EventBus.getDefault().post(new EventMsg(1032L, 0));
                        }else{
                            CreateCommentBean commentBean = new CreateCommentBean();
                            commentBean.setContentId(mDetailBean.getId());
                            commentBean.setCommentCount(0);
                            EventBus.getDefault().post(new EventMsg(1031L, commentBean));
                        }
                    } else {
                        // An empty first page shows the empty view. An empty later page only shows
                        // the end view, and canLoadMore stays false, so further scrolling sends no
                        // more requests.
                        if (pageIndex == 1) {
                            mNewsCommentAdapter.getData().clear();
                            mNewsCommentAdapter.notifyDataSetChanged();
                            noDataView.setVisibility(VISIBLE);
                            noMoreDataView.setVisibility(GONE);
                        } else {
                            noMoreDataView.setVisibility(VISIBLE);
                        }
                    }
                }
                // The footer is hidden and the delete flag is cleared for every list result,
                // whether or not it had rows.
                loadingMoreView.setVisibility(GONE);
                isDelete = false;
                break;

            case Constant.REQUEST_COMMENT_LIST_FAIL:
                String msg = (String) data;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showCustomToast(msg);
                }
                // A failed first page clears the list, and because reLoad already cleared
                // canLoadMore, paging stays closed until the next reLoad.
                if (pageIndex == 1) {
                    mNewsCommentAdapter.getData().clear();
                    mNewsCommentAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(VISIBLE);
                    noMoreDataView.setVisibility(GONE);
                } else {
                    pageIndex--;
                    canLoadMore = true;
                }
                loadingMoreView.setVisibility(View.GONE);
                break;
            // A new comment or reply reloads from page 1 rather than inserting a row locally.
            case Constant.REQUEST_COMMENT_CREATE:
                reLoad();
                break;
            case Constant.REQUEST_COMMENT_ZAN:
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    // The like result is written into the saved comment, and only that row is
                    // refreshed, using the position saved when the like was tapped.
                    newsComment.setDigg(followData.isStatus());
                    newsComment.setDigg(followData.getDiggCount());
                    mNewsCommentAdapter.getData().set(refreshPosition, newsComment);
                    mNewsCommentAdapter.notifyItemRangeChanged(refreshPosition, 1);
                }
                break;
            case Constant.REQUEST_REPORT_LIST:
                //获取举报配置
                mList = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_REPORT_CONTENT:
                //内容举报
                ToastUtils.showCustomToast("举报成功");
                break;
            case Constant.REQUEST_MANAGER_NEWS_DELETE:
                // The reload that follows reads this flag when its result arrives, which decides
                // whether an empty list posts a zero count.
                isDelete = true;
                reLoad();
                break;
        }
    }

}
