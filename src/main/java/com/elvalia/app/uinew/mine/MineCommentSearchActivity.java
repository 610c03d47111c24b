/*
 * Searches the same comment list by a keyword that the user types into the search field and
 * submits with the keyboard's search action. Results appear with pull-to-refresh, load-more and
 * the same per-row actions as the full comment list. Nothing is requested until a search is
 * submitted, because no first page is loaded when the presenter arrives. pageIndex and keyWords
 * are shared by the search action, the refresh and load-more listeners and onData, which replaces
 * rows for page 1 and appends them for later pages. Delete and like store the tapped comment so
 * onData can update the matching row, and a posted reply does not reload the list because onData
 * has no branch for it.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.mine.adapter.MineCommentAdapter;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Acts as its own presenter view, so every request result comes back through onData below.
 */
public class MineCommentSearchActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_view)
    NoDataView mNoDataView;
    @BindView(R.id.et_search)
    EditText etSearch;

    private Unbinder unbinder;
    private MineCommentAdapter mCommentAdapter;

    /**
     * One-based page number. A new search and a refresh reset it to 1, load-more raises it first,
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Stays null until the first search is submitted, so a pull-to-refresh before then sends a
     * null keyword. After that, refresh and load-more reuse the last submitted text, not whatever
     * is currently in the field.
     */
    private String keyWords;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCommentSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views; the null check covers a destroy that comes before the
        // bind call.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatice_comment_search);
        unbinder = ButterKnife.bind(this);
        // Only the search action is handled and consumed. Other editor actions return false, so
        // their default handling still runs. The keyboard is hidden before the text is checked.
        etSearch.setOnEditorActionListener(((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UIUtil.hideKeyboard(this, etSearch);
                // Empty text shows a prompt toast and leaves the current results and keyword as
                // they were.
                if (!TextUtils.isEmpty(CommonUtils.getText(etSearch))) {
                    keyWords = CommonUtils.getText(etSearch);
                    // A new search starts again at page 1 with load-more opened, so onData
                    // replaces the previous results.
                    smartRefreshLayout.setNoMoreData(false);
                    pageIndex = 1;
                    requestData();
                } else {
                    ToastUtils.showCustomToast("请输入关键字");
                }
                return true;
            }
            return false;
        }));

        // A refresh repeats the last submitted keyword from page 1.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before the request. It is restored on failure but not
            // on an empty page.
            pageIndex++;
            requestData();
        });

        // Passes false as the second argument, where the full comment list passes true.
        mCommentAdapter = new MineCommentAdapter(null, false);
        mCommentAdapter.setOnItemClickListener(((adapter, view, position) -> {
            NewsComment item = (NewsComment) adapter.getItem(position);
            if (item != null) {
                NewsReplyListDialog newsReplyListDialog = new NewsReplyListDialog(this, item, mUserDetail, true);
                newsReplyListDialog.show();
            }
        }));
        mCommentAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            NewsComment comment = (NewsComment) adapter.getItem(position);
            if (comment != null) {
                NewsBean contentInfo;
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
                        // Unlike the full list, the confirmation dialog opens without a login
                        // check here. The delete is still sent only when the presenter and user
                        // detail exist.
                        final CommonDialog dialog = new CommonDialog(this);
                        dialog.setTitle("确定要删除评论吗？")
                                .setSingle(false)
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        if (mPresenter != null && mUserDetail != null) {
                                            // The comment is stored only when the delete is sent.
                                            // Case 112 removes the row whose pid matches it.
                                            deleteComment = comment;
                                            mPresenter.managerCommentDelete(mUserDetail, String.valueOf(comment.getPid()));
                                        }
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    case R.id.tv_comment:
                        // The input dialog opens whenever a user detail is present. Login is
                        // checked only after text is submitted, and the reply then carries the
                        // tapped comment's fid, tid, pid, replyId and title.
                        if (comment != null && mUserDetail != null) {
                            NewsDanmuDialog newsDanmuDialog = new NewsDanmuDialog(this, content -> {
                                if (BaseApplication.getInstance().isLogin(true)) {
                                    mPresenter.createComment(mUserDetail, comment.getFid(), comment.getTid(),
                                            comment.getPid(), comment.getReplyId(), comment.getTitle(), content);
                                }
                            });
                            newsDanmuDialog.show();
                        }
                        break;
                    case R.id.tv_share:
                        contentInfo = comment.getContentInfo();
                        // Sharing is skipped when there is no content info or no share info.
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
                        // Likes are sent without a login check here. The position and comment are
                        // kept for onData, and a later tap overwrites them.
                        if (mPresenter != null && mUserDetail != null) {
                            refreshPosition = position;
                            newsComment = comment;
                            mPresenter.updateCommentDigg(mUserDetail, comment.getPid(), 1);
                        }
                        break;
                }
            }
        }));
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // Change animations are turned off just above, so a like result redraws its row in place.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter is built by a PresenterLoader around a new ApiModel, with this activity as
        // its view.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Sends nothing when the presenter or user detail is missing; the current keyWords and
     * pageIndex go with the request.
     */
    private void requestData() {
        if (mPresenter != null && mUserDetail != null) {
            mPresenter.getCommentList(mUserDetail, keyWords, pageIndex);
        }
    }

    /**
     * The comment whose delete was last sent; rows are matched against its pid.
     */
    private NewsComment deleteComment;
    /**
     * These two fields carry the liked comment and its adapter position from the tap to the like
     * branch in onData.
     */
    private NewsComment newsComment;
    private int refreshPosition;

    /**
     * Bound through ButterKnife; the cancel view closes this screen.
     */
    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Handles the same result types as the full comment list except reply creation, which has
        // no branch and so changes nothing.
        switch (type) {
            case Constant.REQUEST_COMMENT_LIST: // comment list loaded
                PageResponse<NewsComment> pageResponse = (PageResponse<NewsComment>) data;
                // Non-empty results show the list and hide the empty view.
                if (pageResponse != null && !ListUtil.isNullOrEmpty(pageResponse.getList())) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    // Page 1, whether it comes from a new search or a refresh, replaces the rows;
                    // later pages are appended.
                    if (pageIndex == 1) {
                        mCommentAdapter.setNewData(pageResponse.getList());
                    } else {
                        mCommentAdapter.addData(pageResponse.getList());
                    }
                    // With totalPage 4, page 3 keeps load-more open and page 4 closes it.
                    if (pageIndex < pageResponse.getTotalPage()) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty first page, such as a keyword with no matches, clears the rows and
                    // shows the empty view. An empty later page only closes load-more.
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
                // A failed first page hides the list but keeps the adapter's rows. A failed later
                // page steps back one: a failed page 2 leaves pageIndex at 1, so the next
                // load-more asks for page 2 again.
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
                if (mCommentAdapter != null) {
                    // Removes the row matching the comment saved when the delete was confirmed.
                    for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                        // Only the first row with an equal pid is removed; if none matches, the
                        // rows stay as they are.
                        if (Objects.equals(mCommentAdapter.getData().get(i).getPid(), deleteComment.getPid())) {
                            mCommentAdapter.remove(i);
                            break;
                        }
                    }
                    // Deleting the last remaining row swaps in the empty view.
                    if (ListUtil.isNullOrEmpty(mCommentAdapter.getData())) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case Constant.REQUEST_COMMENT_ZAN: // like state updated
                FollowData followData = (FollowData) data;
                if (followData != null) {
                    newsComment.setDigg(followData.isStatus());
                    newsComment.setDigg(followData.getDiggCount());
                    // The edited comment is written back at the stored position, and only that row
                    // is redrawn.
                    mCommentAdapter.getData().set(refreshPosition, newsComment);
                    mCommentAdapter.notifyItemRangeChanged(refreshPosition, 1);
                }
                break;
        }
    }
}
