/*
 * Shows one comment with its replies in a bottom sheet and lets the user reply, like, report,
 * delete or open the author's page. The dialog acts as both view and model of an ApiPresenter:
 * onCreate starts loading report reasons, click handlers send requests, and onData applies each
 * result by its request type. CommentView loads and lists the replies and, through an EventBus
 * event, tells the title how many there are. EventBus registration follows the dialog's lifecycle,
 * from onCreate or onStart to onStop.
 */
package com.elvalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.widget.CommentView;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsReplyListDialog extends Dialog implements View.OnClickListener, ApiConstact.IApiView, ApiConstact.IApiModel {

    private final UserDetail mUserDetail;
    private TextView toolbarTitle;
    private List<NewsReportBean> mList;
    private CommentView commentView;
    private final NewsComment newsComment;
    private ApiPresenter mPresenter;
    private TextView tvZanCount;

    private Context mContext;
    private final boolean isFull;

    /**
     * isFull chooses a full-height sheet over one three quarters of the stored screen height and
     * is passed on to CommentView; newsComment and userDetail may be null, which the handlers
     * check.
     */
    public NewsReplyListDialog(Context context, NewsComment newsComment, UserDetail userDetail, boolean isFull) {
        super(context, R.style.transcuteMiddstyle);
        mContext = context;
        this.newsComment = newsComment;
        mUserDetail = userDetail;
        this.isFull = isFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_reply_list);
        // Registers for the reply-count event sent by the reply list; it is unregistered in
        // onStop and registered again in onStart.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
        // Report reasons are fetched at once so that the report dialog can have them when iv_more
        // is tapped; until the result arrives, mList stays null.
        mPresenter.getReportList(100);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = StaticFeild.width;
            if (isFull) {
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // Integer division comes first: a height of 1920 gives 480 * 3 = 1440, and 1922
                // also gives 1440, since the remainder is dropped.
                attributes.height = StaticFeild.height / 4 * 3;
            }
            getWindow().setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs after onCreate on the first show, when the dialog is already
        // registered; the check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering on stop keeps a hidden dialog from receiving reply-count events; onStart
        // registers it again if it is shown later.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        ImageView headerUser = findViewById(R.id.header_user);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvAuthor = findViewById(R.id.tv_author);
        TextView tvCommentContent = findViewById(R.id.tv_comment_content);
        TextView tvCommentTime = findViewById(R.id.tv_comment_time);
        TextView tvReplyCount = findViewById(R.id.tv_reply_count);
        TextView tvComment = findViewById(R.id.tv_comment);
        tvComment.setOnClickListener(this);
        tvReplyCount.setOnClickListener(this);
        headerUser.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvZanCount = findViewById(R.id.tv_zan_count);
        tvZanCount.setOnClickListener(this);
        commentView = findViewById(R.id.commentView);
        // Without a comment, the header stays unbound and CommentView never loads.
        if (newsComment != null) {
            GlideUtils.loadImageView(mContext, newsComment.getAvatarUrl(), headerUser, R.drawable.icon_default_head);
            tvName.setText(newsComment.getAuthorName());
            tvAuthor.setVisibility(newsComment.isAuthor() ? View.VISIBLE : View.GONE);
            tvComment.setHint(String.format("回复 %s", newsComment.getAuthorName()));
            tvCommentContent.setText(newsComment.getMessage());
            tvCommentTime.setText(TimeUtil.getPublishTime(newsComment.getPostdatetime(), "yyyy/MM/dd HH:mm:ss"));
            tvZanCount.setText(String.valueOf(newsComment.getDigg()));
            tvZanCount.setCompoundDrawablesWithIntrinsicBounds(newsComment.isDigg() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);

            // CommentView gets a NewsBean built here that carries only the comment's pid, fid, tid
            // and title; the full flag, reply mode and ids are set before loadData is called.
            NewsBean newsBean = new NewsBean();
            newsBean.setPId(newsComment.getPid());
            newsBean.setFId(newsComment.getFid());
            newsBean.setTId(newsComment.getTid());
            newsBean.setTitle(newsComment.getTitle());
            commentView.setIds(mUserDetail, newsBean, newsComment, "1");
            commentView.setFull(isFull);
            commentView.setReply(true);
            commentView.loadData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            // More actions need a login. The comment's author gets the delete sheet, whose delete
            // opens a confirm dialog that calls managerCommentDelete with the comment pid; anyone
            // else gets the report dialog.
            case R.id.iv_more:
              if (BaseApplication.getInstance().isLogin(true)) {
                if (newsComment != null) {
                    if (newsComment.isCommentAuthor()) {
                        new CommentDeleteDialog(mContext).setOnClickBottomListener(() -> new CommonDialog(mContext)
                            .setTitle("删除评论")
                            .setMessage("删除评论后不可恢复，是否确认删除？")
                            .setPositive("确认删除")
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    mPresenter.managerCommentDelete(mUserDetail, String.valueOf(newsComment.getPid()));
                                }

                                @Override
                                public void onNegtiveClick() {

                                }
                            }).show()).show();
                    } else {
                        // If the report reasons have not arrived yet, the report dialog is given
                        // an empty list instead of null. A report is sent only when the presenter,
                        // the user and the chosen reason are all present.
                        new NewsReportDialog(mContext, mList != null ? mList : new ArrayList<>()).setOnClickBottomListener(bean -> {
                            if (mPresenter != null && mUserDetail != null && bean != null) {
                                mPresenter.reportContent(mUserDetail.getUserid(), String.valueOf(newsComment.getContentid()),
                                    "0", bean.getId(), String.valueOf(newsComment.getPid()), bean.getReportTitle());
                            }
                        }).show();
                    }
                }
            }
            break;
            // The avatar and the name both open the author's home page.
            case R.id.header_user:
            case R.id.tv_name:
                if (newsComment != null) {
                    AuthorHomeActivity.start(mContext, newsComment.getAuthorId(), newsComment.getProduct());
                }
                break;
            // The comment box and the reply count both open the text dialog, which shows only
            // after a login. The login is checked again when the text is sent, and the reply
            // carries this comment's fid, tid, pid and replyId.
            case R.id.tv_comment:
            case R.id.tv_reply_count:
                if (newsComment != null && mUserDetail != null) {
                    new NewsDanmuDialog(mContext, (text) -> {
                        if (BaseApplication.getInstance().isLogin(true)) {
                            mPresenter.createComment(mUserDetail, newsComment.getFid(), newsComment.getTid(),
                                newsComment.getPid(), newsComment.getReplyId(), newsComment.getTitle(), text);
                        }
                    }).show();
                }
                break;
            case R.id.tv_zan_count:
                // A like needs a comment, a login and a user; the count and icon are not changed
                // here but when the result arrives in onData.
                if (newsComment != null && BaseApplication.getInstance().isLogin(true) && mUserDetail != null) {
                    mPresenter.updateCommentDigg(mUserDetail, newsComment.getPid(), 1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 订阅方法，ThreadMode = ThreadMode.MAIN 表示在主线程中执行
    public void onEventMsg(EventMsg msg) {
        // Only REPLY_COUNT messages are handled. The payload is unboxed to an int, so a total of
        // 12 becomes a title of 12 followed by the 条回复 suffix.
        if (msg.getKey() == EventKey.REPLY_COUNT) {
            int total = (int) msg.getMsg();
            toolbarTitle.setText(String.format(Locale.CHINESE, "%d条回复", total));
        }
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Every request error is shown as a toast with the message passed in; the loading callbacks
     * are left empty.
     */
    @Override
    public void showError(int code, String message) {
        ToastUtils.showCustomToast(message);
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // After a delete, an EventMsg keyed 1029 with no payload is posted for other
            // subscribers, and the dialog closes through onBackPressed.
            case Constant.REQUEST_MANAGER_NEWS_DELETE:
                // comment deleted
                EventBus.getDefault().post(new EventMsg(1029L, null));
                onBackPressed();
                break;
            // The unchecked cast assumes the presenter delivers a List of NewsReportBean for this
            // request type.
            case Constant.REQUEST_REPORT_LIST:
                // report reasons loaded
                mList = (List<NewsReportBean>) data;
                break;
            case Constant.REQUEST_REPORT_CONTENT:
                ToastUtils.showCustomToast("举报成功");
                break;
            case Constant.REQUEST_COMMENT_CREATE:
                // reply created
                CreateCommentBean bean = (CreateCommentBean) data;
                if (bean != null) {
                    EventBus.getDefault().post(new EventMsg(1031L, bean));
                }
                // The reply list reloads even when no bean came back; with a bean, an EventMsg
                // keyed 1031 carries it to other subscribers first.
                commentView.reLoad();
                break;
            case Constant.REQUEST_COMMENT_ZAN:
                // like state updated
                FollowData followData = (FollowData) data;
                // The like count and the red or gray icon come from the returned FollowData, not
                // from a local toggle.
                if (followData != null) {
                    tvZanCount.setText(String.valueOf(followData.getDiggCount()));
                    tvZanCount.setCompoundDrawablesWithIntrinsicBounds(followData.isStatus() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);
                }
                break;
        }
    }
}
