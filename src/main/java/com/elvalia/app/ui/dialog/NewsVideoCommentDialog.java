/*
 * Presents the comment list for one news item in a window three quarters as tall as
 * StaticFeild.height, with an input row that opens NewsDanmuDialog and sends typed text through
 * ApiPresenter. The dialog is both view and model for its presenter, so the createComment result
 * comes back through onData, which reloads the CommentView. EventBus messages keep the title count
 * current and trigger reloads after replies or deletions. Registration happens in onCreate and
 * again in onStart when absent, which pairs with the unregister in onStop so a dialog shown again
 * after stopping still gets events.
 */
package com.elvalia.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.widget.CommentView;
import com.elvalia.app.ui.widget.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet showing comments for one news item; registers on EventBus while shown and
 * unregisters in onStop.
 */
public class NewsVideoCommentDialog extends Dialog implements View.OnClickListener, ApiConstact.IApiView, ApiConstact.IApiModel {

    private final Activity mContext;
    private ApiPresenter mPresenter;
    private TextView toolbarTitle;
    private final UserDetail mUserDetail;
    private final NewsBean mDetailBean;
    private CommentView commentView;
    private final boolean isFull;
    private final boolean isComment;

    public NewsVideoCommentDialog(Context context, NewsBean mDetailBean, UserDetail mUserDetail, boolean isFull, boolean isComment) {
        super(context, R.style.transcuteMiddstyle);
        // The cast requires an Activity; any other Context makes the constructor throw
        // ClassCastException.
        this.mContext = (Activity) context;
        this.mDetailBean = mDetailBean;
        this.mUserDetail = mUserDetail;
        this.isFull = isFull;
        this.isComment = isComment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_video_comment);
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = StaticFeild.width;
            // Integer division runs first: a height of 2001 gives 2001 / 4 = 500, then 500 * 3 =
            // 1500, so the remainder is dropped.
            attr.height = StaticFeild.height / 4 * 3;
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show onCreate has already registered, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void initView() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView tvComment = findViewById(R.id.tv_comment);
        tvComment.setOnClickListener(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        commentView = findViewById(R.id.commentView);
        // Without a news bean the hint, the list ids and the first load are all skipped, leaving
        // the list empty.
        if (mDetailBean != null) {
            tvComment.setHint(String.format("回复 %s", mDetailBean.getAuthorName()));
            commentView.setIds(mUserDetail, mDetailBean, null, "1");
            commentView.setFull(isFull);
            commentView.loadData();
        }
        if (isComment) {
            //稍后自动打开评论输入框
            tvComment.postDelayed(tvComment::callOnClick, 100);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // For a Dialog this cancels it, since the dialog is cancelable.
                onBackPressed();
                break;
            case R.id.tv_comment:
                NewsDanmuDialog newsDanmuDialog = new NewsDanmuDialog(mContext, content -> {
                    // Login is checked when text is submitted, not when the input opens. Without a
                    // user detail or news bean, nothing is sent.
                    if (BaseApplication.getInstance().isLogin(true)) {
                        //发表评论
                        if (mDetailBean != null && mUserDetail != null) {
                            // The two zero arguments and the title are passed through unchanged.
                            // The result arrives in onData as REQUEST_COMMENT_CREATE.
                            mPresenter.createComment(mUserDetail, mDetailBean.getFId(), mDetailBean.getTId(), 0, 0, mDetailBean.getTitle(), content);
                        }
                    }
                });
                newsDanmuDialog.show();
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler update views directly. Messages with other keys are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        long tag = msg.getKey();
        if (tag == EventKey.COMMENT_COUNT) {
            // The cast expects a CreateCommentBean for this key; another payload type would throw
            // ClassCastException, and null leaves the title unchanged.
            CreateCommentBean o = (CreateCommentBean) msg.getMsg();
            if (o != null) {
                toolbarTitle.setText(String.format(Locale.CHINESE, "%d条评论", o.getCommentCount()));
            }
        } else if (tag == EventKey.REPLY_COUNT) {
            commentView.reLoad();
        } else if (tag == EventKey.COMMENT_DELETE) {
            commentView.reLoad();
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Only comment creation is handled; other request types are ignored.
        if (type == Constant.REQUEST_COMMENT_CREATE) {
            commentView.reLoad();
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
        // Errors appear only as a toast of the given message, and the loading callbacks above do
        // nothing.
        ToastUtils.showCustomToast(message);
    }
}
