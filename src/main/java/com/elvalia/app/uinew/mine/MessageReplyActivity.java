/*
 * Shows one comment thread opened from a notification: the original comment with its article card,
 * the reply to it with an optional quote, and a CommentView listing further replies. onCreate
 * binds views and reads the pid extra; once the presenter is ready, loaderFinish requests the
 * report reasons and, when mUserDetail is set, the thread detail. Results come back through onData
 * keyed by request type and fill the fields messageReplyBean, commentInfo, replayInfo and mList,
 * which the click handlers read later. Like requests are matched to their results through a
 * first-in, first-out queue, which showError empties.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.NewsReportDialog;
import com.elvalia.app.ui.dialog.Share1Dialog;
import com.elvalia.app.ui.widget.CommentView;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.bean.MessageReplyBean;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.TimeUtil;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息评论列表
 */
public class MessageReplyActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

  private Unbinder unbinder;

  @BindView(R.id.title_bar)
  TitleBarView mTitleBarView;

  @BindView(R.id.ll_top)
  LinearLayout ll_top;
  @BindView(R.id.header_user)
  ImageView header_user;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_comment_content)
  TextView tv_comment_content;
  @BindView(R.id.tv_comment_time)
  TextView tv_comment_time;
  @BindView(R.id.tv_zan_count)
  TextView tv_zan_count;
  @BindView(R.id.tv_author)
  TextView tv_author;

  @BindView(R.id.ll_article)
  LinearLayout ll_article;
  @BindView(R.id.iv_video)
  ImageView iv_video;
  @BindView(R.id.iv_image)
  ImageView iv_image;
  @BindView(R.id.tv_article_name)
  TextView tv_article_name;

  @BindView(R.id.ll_middle)
  LinearLayout ll_middle;
  @BindView(R.id.header_user1)
  ImageView header_user1;
  @BindView(R.id.tv_name1)
  TextView tv_name1;
  @BindView(R.id.tv_comment_content1)
  TextView tv_comment_content1;
  @BindView(R.id.tv_comment_time1)
  TextView tv_comment_time1;
  @BindView(R.id.tv_zan_count1)
  TextView tv_zan_count1;

  @BindView(R.id.ll_quote)
  LinearLayout ll_quote;
  @BindView(R.id.tv_quote_name)
  TextView tv_quote_name;
  @BindView(R.id.tv_quote_comment)
  TextView tv_quote_comment;

  @BindView(R.id.tv_reply_count)
  TextView tv_reply_count;
  @BindView(R.id.tv_reply_count1)
  TextView tv_reply_count1;
  @BindView(R.id.tv_zan)
  TextView tv_zan;
  @BindView(R.id.commentView)
  CommentView commentView;

  /**
   * Which row a like result updates: false for the top comment, true for the reply. It decides the
   * row on its own only when the queue is empty at result time.
   */
  private boolean isReplyZan;
  private final ArrayDeque<Boolean> pendingZan = new ArrayDeque<>();
  /**
   * Makes loaderFinish send its first requests once, even if it is called again.
   */
  private boolean loadFinished;
  /**
   * Read from the launching intent. It is null when the intent has no "pid" extra, and it is
   * passed as is to the detail request.
   */
  private String pid;
  /**
   * Set only by the REQUEST_MESSAGE_REPLAY result; null until then, so the share handler checks it
   * first.
   */
  private MessageReplyBean messageReplyBean;
  /**
   * Both comment fields stay null until the thread detail arrives, which is why every click
   * handler that uses them checks for null.
   */
  private NewsComment commentInfo;
  private NewsComment replayInfo;
  /**
   * Report reasons from the REQUEST_REPORT_LIST result; null until that result arrives.
   */
  private List<NewsReportBean> mList;


  public static void start(Context context, String pid) {
    // pid is the only extra; onCreate reads it back under the same key.
    Intent intent = new Intent(context, MessageReplyActivity.class);
    intent.putExtra("pid", pid);
    context.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // unbinder is null only if onCreate did not reach the bind call; unbind must run at most once.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_replay);
    unbinder = ButterKnife.bind(this);
    ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    // Stored before any request is made; loaderFinish passes it to the detail call.
    pid = getIntent().getStringExtra("pid");
  }

  @Override
  public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
    // The presenter gets this activity as its view, so its results come back to onData and
    // showError here.
    return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
  }

  @Override
  public void loaderFinish() {
    super.loaderFinish();
    if (!loadFinished && mPresenter != null) {
      // The report reasons arrive later as what 158 and fill mList. Opening a report dialog before
      // then passes an empty list.
      mPresenter.getReportList(100);
      // Without a user the thread detail is never requested, and because loadFinished is set
      // below, a later call does not retry it.
      if (mUserDetail != null) {
        mPresenter.getCommentListDetailByNotify(mUserDetail.getUserid(), pid);
      }
      loadFinished = true;
    }
  }


  @OnClick({R.id.ll_article, R.id.header_user, R.id.tv_name, R.id.header_user1, R.id.tv_name1,
    R.id.tv_zan, R.id.tv_reply, R.id.tv_share,
    R.id.tv_zan_count, R.id.tv_reply_count, R.id.tv_zan_count1, R.id.tv_reply_count1, R.id.iv_report, R.id.iv_report1
  })
  public void onViewClicked(View view) {
    // The plain ids act on the top comment; the ids ending in 1 act on the reply row.
    switch (view.getId()) {
      case R.id.header_user:
      case R.id.tv_name:
        if (commentInfo != null) {
          AuthorHomeActivity.start(this, commentInfo.getAuthorId(), commentInfo.getProduct());
        }
        break;
      case R.id.header_user1:
      case R.id.tv_name1:
        if (replayInfo != null) {
          AuthorHomeActivity.start(this, replayInfo.getAuthorId(), replayInfo.getProduct());
        }
        break;
      case R.id.iv_report:
        // The dialog opens even before the reasons load. The report is sent only if the user, the
        // comment and a picked reason are all present when the reason is chosen.
        new NewsReportDialog(this, mList != null ? mList : new ArrayList<>()).setOnClickBottomListener(bean -> {
          if (mPresenter != null && mUserDetail != null && commentInfo != null && bean != null) {
            mPresenter.reportContent(mUserDetail.getUserid(), String.valueOf(commentInfo.getContentid()),
              "0",
              bean.getId(),
              String.valueOf(commentInfo.getParentid()), bean.getReportTitle());
          }
        }).show();
        break;
      case R.id.iv_report1:
        // Same report call as above, but it uses the reply's content id and parent id.
        new NewsReportDialog(this, mList != null ? mList : new ArrayList<>()).setOnClickBottomListener(bean -> {
          if (mPresenter != null && mUserDetail != null && replayInfo != null && bean != null) {
            mPresenter.reportContent(mUserDetail.getUserid(), String.valueOf(replayInfo.getContentid()),
              "0",
              bean.getId(),
              String.valueOf(replayInfo.getParentid()), bean.getReportTitle());
          }
        }).show();
        break;
      case R.id.ll_article:
        // The article card opens only when the comment carries content info, matching when
        // ll_article is made visible.
        if (commentInfo != null && commentInfo.getContentInfo() != null) {
          DataUtil.clickDetail(this, commentInfo.getContentInfo());
        }
        break;
      case R.id.tv_reply_count:
      case R.id.tv_reply:
        if (commentInfo != null && mUserDetail != null) {
          // The dialog callback receives the typed text. Login is checked when the text is sent,
          // not when the dialog opens.
          new NewsDanmuDialog(this, s -> {
            if (BaseApplication.getInstance().isLogin(true)) {
              // The reply goes to the top comment's fid, tid, pid and reply id. A success result
              // reloads the CommentView (see REQUEST_COMMENT_CREATE).
              mPresenter.createComment(mUserDetail, commentInfo.getFid(), commentInfo.getTid(), commentInfo.getPid(),
                commentInfo.getReplyId(), commentInfo.getTitle(), s);
            }
          }).show();
        }
        break;
      case R.id.tv_reply_count1:
        if (replayInfo != null && mUserDetail != null) {
          new NewsDanmuDialog(this, s -> {
            if (BaseApplication.getInstance().isLogin(true)) {
              mPresenter.createComment(mUserDetail, replayInfo.getFid(), replayInfo.getTid(), replayInfo.getPid(),
                replayInfo.getReplyId(), replayInfo.getTitle(), s);
            }
          }).show();
        }
        break;
      case R.id.tv_share:
        // Share data comes from the detail result, so sharing does nothing until that result has
        // arrived.
        if (messageReplyBean != null && messageReplyBean.getShareInfo() != null) {
          Share1Dialog shareDialog = new Share1Dialog();
          shareDialog.setShareUrl(messageReplyBean.getShareInfo().getShareLink());
          shareDialog.setShareTitle(messageReplyBean.getShareInfo().getShareTile());
          shareDialog.setShareDesc(messageReplyBean.getShareInfo().getShareDesc());
          shareDialog.setShareImage(messageReplyBean.getShareInfo().getShareImage());
          shareDialog.show(getSupportFragmentManager(), "share");
        }
        break;
      case R.id.tv_zan_count:
      case R.id.tv_zan:
        if (commentInfo != null && mUserDetail != null) {
          // Each like request queues its target row. The case 154 result takes the oldest entry to
          // choose which counters to update.
          isReplyZan = false;
          pendingZan.offer(false);
          mPresenter.updateCommentDigg(mUserDetail, commentInfo.getPid(), 1);
        }
        break;
      case R.id.tv_zan_count1:
        if (replayInfo != null && mUserDetail != null) {
          // Mirrors the top-row case, but queues true so that its result updates tv_zan_count1.
          isReplyZan = true;
          pendingZan.offer(true);
          mPresenter.updateCommentDigg(mUserDetail, replayInfo.getPid(), 1);
        }
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMsg(EventMsg msg) {
    // Key 1032 carries the reply total. getMsg must hold an Integer, or the cast throws. For
    // example, 12 gives a title of "12条回复".
    if (msg.getKey() == 1032L) {
      int total = (int) msg.getMsg();
      mTitleBarView.setTitle(String.format(Locale.CHINESE, "%d条回复", total));
    }
  }

  @Override
  public void onData(int type, Object data) {
    switch (type) {
      case Constant.REQUEST_REPORT_CONTENT:
        ToastUtils.showCustomToast("举报成功");
        break;
      case Constant.REQUEST_REPORT_LIST:
        // Replaces any earlier list; report dialogs opened after this receive it.
        mList = (List<NewsReportBean>) data;
        break;
      // Example: tapping the top like and then the reply like queues [false, true]. The first
      // result updates tv_zan_count and tv_zan, and the second updates tv_zan_count1.
      case Constant.REQUEST_COMMENT_ZAN:
        FollowData followInfo = (FollowData) data;
        // poll returns null on an empty queue, for example after showError cleared it; isReplyZan
        // then keeps the value set by the last tap.
        Boolean zanTarget = pendingZan.poll();
        if (zanTarget != null) {
          isReplyZan = zanTarget;
        }
        if (followInfo != null) {
          if (isReplyZan) {
            tv_zan_count1.setText(String.valueOf(followInfo.getDiggCount()));
            tv_zan_count1.setCompoundDrawablesWithIntrinsicBounds(followInfo.isStatus() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);
          } else {
            // The top comment has two like views, the small counter with a left icon and the
            // action-bar button with a top icon; both get the same count and state.
            tv_zan_count.setText(String.valueOf(followInfo.getDiggCount()));
            tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(followInfo.isStatus() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);
            tv_zan.setText(String.valueOf(followInfo.getDiggCount()));
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, followInfo.isStatus() ? R.drawable.icon_zan_red : R.drawable.icon_zan_black, 0, 0);
          }
        }
        break;
      case Constant.REQUEST_COMMENT_CREATE:
        // Reloads the reply list after a reply to either row.
        commentView.reLoad();
        break;
      case Constant.REQUEST_MESSAGE_REPLAY:
        MessageReplyBean replyBean = (MessageReplyBean) data;
        messageReplyBean = replyBean;
        // A null result leaves the earlier fields and views unchanged.
        if (messageReplyBean != null) {
          commentInfo = messageReplyBean.getCommentInfo();
          // With no comment info, the top section keeps its layout visibility and the CommentView
          // is not loaded.
          if (commentInfo != null) {
            ll_top.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, commentInfo.getAvatarUrl(), header_user, R.drawable.icon_default_head);
            tv_name.setText(commentInfo.getAuthorName());
            tv_comment_content.setText(commentInfo.getMessage());
            tv_comment_time.setText(TimeUtil.getPublishTime(commentInfo.getPostdatetime(), "yyyy/MM/dd HH:mm:ss"));
            tv_zan_count.setText(String.valueOf(commentInfo.getDigg()));
            tv_zan_count.setCompoundDrawablesWithIntrinsicBounds(commentInfo.isDigg() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);
            tv_author.setVisibility(commentInfo.isAuthor() ? View.VISIBLE : View.GONE);
            if (commentInfo.getContentInfo() != null) {
              ll_article.setVisibility(View.VISIBLE);
              GlideUtils.loadImageView(this, commentInfo.getContentInfo().getCoverUrl(), iv_image, R.drawable.icon_default_brand);
              tv_article_name.setText(commentInfo.getContentInfo().getTitle());
              int newsType = commentInfo.getContentInfo().getNewsType();
              // News types 3 and 4 show the video marker over the cover; all other types hide it.
              if (newsType == 3 || newsType == 4) {
                iv_video.setVisibility(View.VISIBLE);
              } else {
                iv_video.setVisibility(View.GONE);
              }
            } else {
              ll_article.setVisibility(View.GONE);
            }

            // Only PId and TId are set on this NewsBean. It carries the thread's reply id and tid
            // into setIds.
            NewsBean newsBean = new NewsBean();
            newsBean.setPId(messageReplyBean.getReplyId());
            newsBean.setTId(messageReplyBean.getTid());
            commentView.setIds(mUserDetail, newsBean, commentInfo, "1");
            commentView.setReply(true);
            commentView.loadData();
          }

          // Read even when commentInfo is null; the two sections fill independently of each other.
          replayInfo = messageReplyBean.getReplayInfo();
          if (replayInfo != null) {
            ll_middle.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, replayInfo.getAvatarUrl(), header_user1, R.drawable.icon_default_head);
            tv_name1.setText(replayInfo.getAuthorName());
            tv_comment_content1.setText(replayInfo.getMessage());
            tv_comment_time1.setText(TimeUtil.getPublishTime(replayInfo.getPostdatetime(), "yyyy/MM/dd HH:mm:ss"));
            tv_zan_count1.setText(String.valueOf(replayInfo.getDigg()));
            tv_zan_count1.setCompoundDrawablesWithIntrinsicBounds(replayInfo.isDigg() ? R.drawable.icon_zan_red_small : R.drawable.icon_zan_gray_small, 0, 0, 0);

            if (replayInfo.getQuote() != null) {
              ll_quote.setVisibility(View.VISIBLE);
              // The quoted author's name gets a trailing colon, so the name "A" shows as "A:".
              tv_quote_name.setText(String.format("%s:", replayInfo.getQuote().getAuthorName()));
              tv_quote_comment.setText(replayInfo.getQuote().getQuote());
            } else {
              ll_quote.setVisibility(View.GONE);
            }
          }
        }
        break;
    }
  }

  @Override
  public void showError(int code, String message) {
    super.showError(code, message);
    // A failed like never reaches case 154, so the queued targets no longer line up with the
    // results still to come; those fall back to the flag of the last tap.
    pendingZan.clear();
  }
}
