/*
 * Shows the comment list for a news video and lets the user post a new comment. The host passes in
 * the news item through setNewsDetail, which sets up the shared CommentView and loads it. The two
 * sort tabs set up that same view again with a different last argument ("1" for tv_new, "0" for
 * tv_hot) and reload it. A new comment is typed in a NewsDanmuDialog whose callback asks the
 * ApiPresenter to create it; the result comes back through onData, and some EventBus messages also
 * reload the list. The presenter and the EventBus registration are created in onCreate and
 * released in onDestroy.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.widget.CommentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsVideoCommentFragment extends BaseFragment implements ApiConstact.IApiView, ApiConstact.IApiModel {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Set only through setNewsDetail and null until then; the comment button does nothing while it
     * is null.
     */
    private NewsBean newsDetail;
    /**
     * Created in onCreate and set back to null in onDestroy, so the posting path checks it before
     * use.
     */
    private ApiPresenter mPresenter;

    public NewsVideoCommentFragment() {
        // Required empty public constructor
    }

    public static NewsVideoCommentFragment newInstance(String param1, String param2) {
        NewsVideoCommentFragment fragment = new NewsVideoCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering onEventMsg once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The fragment is passed as both the view and the model, and the presenter's answers
        // arrive in onData below.
        mPresenter = new ApiPresenter(this, this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_video_comment, container, false);
    }

    /**
     * The views must already be bound, because tvComment and commentView are written directly. A
     * null item is stored but changes no view.
     */
    public void setNewsDetail(NewsBean newsDetail) {
        this.newsDetail = newsDetail;
        if (newsDetail != null) {
            // The hint becomes 回复 followed by the author name.
            tvComment.setHint(String.format("回复 %s", newsDetail.getAuthorName()));
            // The first load uses "1", the same value as the tv_new tab, so the list opens on that
            // sort.
            commentView.setIds(mUserDetail, this.newsDetail, null, "1");
            commentView.loadData();
        }
    }

    @OnClick({R.id.tv_new, R.id.tv_hot, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                // The chosen tab takes the highlight colour and the other the plain one. The list
                // is then set up with this tab's value and reloaded from the start.
                tvNew.setTextColor(getResources().getColor(R.color.color_3663FD));
                tvHot.setTextColor(getResources().getColor(R.color.color_243356));
                commentView.setIds(mUserDetail, newsDetail, null, "1");
                commentView.reLoad();
                break;
            case R.id.tv_hot:
                tvNew.setTextColor(getResources().getColor(R.color.color_243356));
                tvHot.setTextColor(getResources().getColor(R.color.color_3663FD));
                commentView.setIds(mUserDetail, newsDetail, null, "0");
                commentView.reLoad();
                break;
            case R.id.tv_comment:
                // Both the presenter and a loaded item are needed. Inside the callback, login and
                // mUserDetail are checked again, so no request is sent without a user.
                if (mPresenter != null && newsDetail != null) {
                    new NewsDanmuDialog(mContext.get(), content -> {
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mUserDetail != null) {
                                mPresenter.createComment(mUserDetail,
                                        newsDetail.getFId(),
                                        newsDetail.getTId(),
                                        0,
                                        0,
                                        newsDetail.getTitle(),
                                        content);
                            }

                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it touches the comment view. The three keys all cause the
     * same reload, and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        long eventKey = msg.getKey();
        if (eventKey == 1030L) {
            commentView.reLoad();
        } else if (eventKey == 1032L) {
            commentView.reLoad();
        } else if (eventKey == 1029L) {
            commentView.reLoad();
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Only the comment-created result is handled here; reloading makes the new comment appear
        // in the list.
        if (type == Constant.REQUEST_COMMENT_CREATE) {//发表评论完成
            commentView.reLoad();
        }
    }

    /**
     * Both loading hooks are empty, so presenter requests show no progress indicator.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

}
