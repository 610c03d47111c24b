/*
 * Shows a paged list of comments fetched for the current user detail, with pull-to-refresh,
 * load-more and per-row actions to open replies, open the commented content, visit the author,
 * delete, reply, share or like. All network work goes through the ApiPresenter built in
 * onCreateLoader, and every result comes back through onData, switched on a request-type constant.
 * The first page is requested once from loaderFinish. After that, the refresh and load-more
 * listeners move pageIndex, and onData reads the same field to choose between replacing and
 * appending rows and to decide whether more pages remain. Delete and like record the tapped
 * comment in fields before sending, because onData finds the affected row from those fields rather
 * than from the response.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.NewsReplyListDialog;
import com.elvalia.app.ui.dialog.Share1Dialog;
import com.elvalia.app.uinew.mine.adapter.MineCommentAdapter;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.util.Objects;

/**
 * Acts as its own presenter view, so every request result lands in onData below and updates this
 * activity's views.
 */
public class MineCommentActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;

    private Unbinder unbinder;
    private MineCommentAdapter mCommentAdapter;

    /**
     * One-based page number sent with every list request. Refresh resets it to 1, load-more raises
     * it before asking, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unbinding nulls the four bound view fields after the superclass teardown. The null check
     * covers a destroy that happens before onCreate reached the bind call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatice_comment);
        unbinder = ButterKnife.bind(this);
        // The title bar's right-hand view opens the keyword search screen.
        mTitleBarView.setOnRightViewClick(() -> MineCommentSearchActivity.start(this));

        // Clearing the no-more-data state opens load-more again after an earlier last-page result.
        // Resetting to page 1 makes onData replace the adapter's rows instead of appending to
        // them.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request; a failed load-more rolls it back in case
            // 152. An empty load-more leaves pageIndex pointing past the last page that actually loaded.
            pageIndex++;
            requestData();
        });

        // Starts with no data; rows arrive through setNewData or addData in onData. The second
        // argument is true here and false on the search screen.
        mCommentAdapter = new MineCommentAdapter(null, true);
        mCommentAdapter.setOnItemClickListener(((adapter, view, position) -> {
            NewsComment item = (NewsComment) adapter.getItem(position);
            if (item != null) {
                // Tapping a row opens the reply list for that comment and passes the current user
                // detail.
                NewsReplyListDialog newsReplyListDialog = new NewsReplyListDialog(this, item, mUserDetail, true);
                newsReplyListDialog.show();
            }
        }));
        mCommentAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            NewsComment comment = (NewsComment) adapter.getItem(position);
            if (comment != null) {
                NewsBean contentInfo;
                // Child views inside a row are told apart by id; a click on any id not listed here
                // is ignored.
                switch (view.getId()) {
                    case R.id.ll_bottom:
                        contentInfo = comment.getContentInfo();
                        if (contentInfo != null) {
                            DataUtil.clickDetail(this, contentInfo);
                        }
                        break;
                    case R.id.iv_author_head:
                        AuthorHomeActivity.start(this, comment.getAuthorId(), comment.getProduct());
                        break;
                    case R.id.iv_delete:
                        // Nothing happens unless isLogin(true) reports a logged-in user; only then
                        // is the confirmation dialog built.
                        if (BaseApplication.getInstance().isLogin(true)) {
                            final CommonDialog dialog = new CommonDialog(this);
                            dialog.setTitle("确定要删除评论吗？")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            if (mPresenter != null && mUserDetail != null) {
                                                // The position and comment are stored only when the
                                                // delete request is actually sent. Case 112 later
                                                // removes the row whose pid matches this comment.
                                                deletePosition = position;
                                                deleteComment = comment;
                                                // The comment's pid is sent as a string, and the
                                                // result arrives in onData under the manager-delete
                                                // type.
                                                mPresenter.managerCommentDelete(mUserDetail, String.valueOf(comment.getPid()));
                                            }
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                        break;
                    case R.id.tv_comment:
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mPresenter != null && mUserDetail != null) {
                                // The input dialog's callback posts a reply that carries the
                                // tapped comment's fid, tid, pid, replyId and title plus the typed
                                // text. When the create result arrives, onData calls autoRefresh,
                                // which reloads the list from page 1.
                                NewsDanmuDialog newsDanmuDialog = new NewsDanmuDialog(this, content -> {
                                    mPresenter.createComment(mUserDetail, comment.getFid(), comment.getTid(),
                                            comment.getPid(), comment.getReplyId(), comment.getTitle(), content);
                                });
                                newsDanmuDialog.show();
                            }
                        }
                        break;
                    case R.id.tv_share:
                        contentInfo = comment.getContentInfo();
                        // Sharing is skipped without any message when the comment has no content
                        // info or that content has no share info.
                        if (contentInfo != null && contentInfo.getShareInfo() != null) {
                            Share1Dialog share1Dialog = new Share1Dialog();
                            share1Dialog.setShareUrl(contentInfo.getShareInfo().getShareLink());
                            share1Dialog.setShareTitle(contentInfo.getShareInfo().getShareTile());
                            share1Dialog.setShareDesc(contentInfo.getShareInfo().getShareDesc());
                            share1Dialog.setShareImage(contentInfo.getShareInfo().getShareImage());
                            share1Dialog.show(getSupportFragmentManager(), "share");
                        }
                        break;
                    case R.id.tv_zan:
                        if (BaseApplication.getInstance().isLogin(true)) {
                            if (mPresenter != null && mUserDetail != null) {
                                // The position and comment are kept so onData can update that row.
                                // A second like tap before the first answer overwrites both, so
                                // both answers then update the latest row. The last argument sent
                                // is always 1 here.
                                refreshPosition = position;
                                newsComment = comment;
                                mPresenter.updateCommentDigg(mUserDetail, comment.getPid(), 1);
                            }
                        }
                        break;
                }
            }
        }));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // Change animations are switched off just above, so calling notifyItemRangeChanged after a
        // like redraws the row in place without a cross-fade.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is built by a PresenterLoader around a new ApiModel, with this activity as
        // its view; code below null-checks mPresenter before each use.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    // Set once the first page has been requested after the presenter is ready
    private boolean loadFinished = false;

    /**
     * The flag makes only the first loaderFinish call request page 1; any later call leaves the
     * list as it is.
     */
    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            requestData();
            loadFinished = true;
        }
    }

    /**
     * Sends nothing when the presenter or user detail is missing. The keyword argument is empty
     * here, while the search screen passes the typed text.
     */
    private void requestData() {
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getCommentList(mUserDetail, "", pageIndex);
        }
    }

    private int deletePosition;
    /**
     * Holds the comment whose delete was last sent; onData's delete branch matches rows against
     * its pid.
     */
    private NewsComment deleteComment;
    /**
     * These two fields carry the liked comment and its adapter position from the tap to onData's
     * like branch.
     */
    private NewsComment newsComment;
    private int refreshPosition;

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_COMMENT_LIST: // comment list loaded
                PageResponse<NewsComment> pageResponse = (PageResponse<NewsComment>) data;
                // A page with at least one row shows the list and hides the empty view, whichever
                // page it is.
                if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getList())) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    // Page 1 replaces all rows, so a refresh drops rows loaded from later pages;
                    // any other page is appended.
                    if (pageIndex == 1) {
                        mCommentAdapter.setNewData(pageResponse.getList());
                    } else {
                        mCommentAdapter.addData(pageResponse.getList());
                    }
                    // This comparison decides whether load-more stays open. With totalPage 3, page
                    // 2 calls finishLoadMore and page 3 marks no more data. A totalPage of 0 or
                    // less that still comes with rows also marks no more data.
                    if (pageIndex < pageResponse.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page clears the adapter and swaps in the empty view. An empty
                    // later page keeps the rows shown and only closes load-more.
                    if (pageIndex == 1) {
                        mCommentAdapter.getData().clear();
                        mCommentAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            case Constant.REQUEST_COMMENT_LIST_FAIL: // comment list failed
                // A failed first page hides the list but leaves the adapter's rows in place. A
                // failed later page steps back one page: a failed request for page 3 leaves
                // pageIndex at 2, so the next load-more asks for page 3 again.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                break;
            case Constant.REQUEST_MANAGER_NEWS_DELETE: // comment deleted
                // Removes the row matching the comment saved at confirm time. The empty view is shown
                // when that was the last row.
                if (mCommentAdapter != null) {
                    // Only the first row with an equal pid is removed before the loop stops, and
                    // Objects.equals also copes with null pids. If no row matches, the list is
                    // left unchanged.
                    for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                        if (Objects.equals(mCommentAdapter.getData().get(i).getPid(), deleteComment.getPid())) {
                            mCommentAdapter.remove(i);
                            break;
                        }
                    }
                    // Removing the last row swaps in the empty view, as an empty first page does.
                    if (ListUtil.isNullOrEmpty(mCommentAdapter.getData())) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case Constant.REQUEST_COMMENT_CREATE: // comment created
                // autoRefresh fires the refresh listener above, so the list is reloaded from page
                // 1.
                smartRefreshLayout.autoRefresh();
                break;
            case Constant.REQUEST_COMMENT_ZAN: // like state updated
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    newsComment.setDigg(followData.isStatus());
                    newsComment.setDigg(followData.getDiggCount());
                    // The same edited object is written back at the stored position, and only that
                    // one row is redrawn.
                    mCommentAdapter.getData().set(refreshPosition, newsComment);
                    mCommentAdapter.notifyItemRangeChanged(refreshPosition, 1);
                }
                break;
        }
    }
}
