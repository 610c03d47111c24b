/*
 * pageIndex is the single paging cursor: refresh and deletion reset it to 1, load-more advances it
 * before the request, and a failed later page steps it back. onData uses pageIndex to decide
 * whether a page replaces or extends the adapter and whether the list or the empty view shows.
 * Selection lives in each NewsBean's select flag, which row taps, the select-all box and newly
 * loaded pages set. Every flag is cleared whenever manage mode ends.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.uinew.mine.adapter.MineScanHistoryAdapter;
import com.elvalia.app.utils.DataUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

import java.util.List;

/**
 * 浏览历史
 * Paged browsing history of the signed-in user (getScanHistory: 87 page, 88 failure) with a manage
 * mode from the title bar's right text: rows are ticked and deleted together (deleteScanHistory:
 * 124), after which the list reloads from page 1.
 */
public class MineScanActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    private TitleBarView mTitleBarView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private NoDataView mNoDataView;
    private RelativeLayout llBottom;
    private CheckBox mCheckBox;

    /**
     * Created with no data; rows arrive only through onData.
     */
    private MineScanHistoryAdapter mAdapter;
    /**
     * Kept in step with the title text, the bottom bar and the adapter by setCheckMode.
     */
    private boolean checkMode;
    /**
     * Makes sure the first page is requested only once even if loaderFinish runs again.
     */
    private boolean loadFinished;
    /**
     * The 1-based page of the last request.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_scan);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mTitleBarView = findViewById(R.id.title_bar);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mNoDataView = findViewById(R.id.no_data_view);
        llBottom = findViewById(R.id.ll_bottom);
        mCheckBox = findViewById(R.id.cb_check);
        TextView tvDelete = findViewById(R.id.tv_delete);

        mTitleBarView.setTitle("浏览历史");
        mTitleBarView.setOnRightViewClick(() -> setCheckMode(!checkMode));
        // Runs before mAdapter exists, so only the flag, the title text and the bottom bar are
        // set; the adapter branch is skipped by its null check.
        setCheckMode(false);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the no-more-data state lets load-more work again after an earlier last
            // page.
            smartRefreshLayout.setNoMoreData(false);
            pageIndex = 1;
            requestData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so onData can tell from pageIndex which page answered; the
            // failure path undoes it.
            pageIndex++;
            requestData();
        });

        mAdapter = new MineScanHistoryAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean bean = (NewsBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            // In manage mode a tap ticks the row, otherwise it opens the content.
            if (checkMode) {
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyItemChanged(position);
            } else {
                DataUtil.clickDetail(this, bean);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(this, 0));
        mRecyclerView.setAdapter(mAdapter);

        //全选
        mCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Marks every loaded row, including rows off screen; rows loaded later copy the box's
            // state in onData.
            for (NewsBean bean : mAdapter.getData()) {
                bean.setSelect(checked);
            }
            mAdapter.notifyDataSetChanged();
        });
        tvDelete.setOnClickListener(view -> deleteSelected());
    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            loadFinished = true;
            requestData();
        }
    }

    private void requestData() {
        if (mPresenter != null && mUserDetail != null) {
            // appId 0 asks for every content type.
            mPresenter.getScanHistory(mUserDetail, 0, pageIndex);
        } else {
            // With no presenter or user no request goes out, so both spinners are stopped here
            // instead of waiting for onData.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        mTitleBarView.setRightText(checkMode ? "取消" : "管理");
        llBottom.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            if (!checkMode) {
                // Unticking the box fires its listener when it was ticked, which clears every row
                // too; the loop below clears them directly either way.
                mCheckBox.setChecked(false);
                for (NewsBean bean : mAdapter.getData()) {
                    bean.setSelect(false);
                }
            }
            mAdapter.setCheckMode(checkMode);
        }
    }

    /**
     * Joins the ids of the ticked rows with "|" and asks to delete them after a confirmation.
     */
    private void deleteSelected() {
        // Ids are joined in adapter order, e.g. ticked ids 12 and 40 give 12|40; when nothing is
        // ticked ids stays null and no dialog is shown.
        String ids = null;
        for (NewsBean bean : mAdapter.getData()) {
            if (bean.isSelect()) {
                ids = ids == null ? String.valueOf(bean.getId()) : ids + "|" + bean.getId();
            }
        }
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Copied to a final local so the anonymous listener can use it.
        final String bizId = ids;
        new CommonDialog(this).setTitle("清除已选中的浏览历史吗？")
                .setNegtive("取消").setPositive("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The request goes out only on confirm; cancel leaves the ticks and manage
                        // mode as they are.
                        if (mPresenter != null && mUserDetail != null) {
                            mPresenter.deleteScanHistory(mUserDetail, bizId);
                        }
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                }).show();
    }

    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SCAN_RECORD:
                // The presenter is expected to deliver a PageResponse of NewsBean for this type;
                // the cast is unchecked.
                PageResponse<NewsBean> resp = (PageResponse<NewsBean>) data;
                List<NewsBean> list = resp == null ? null : resp.getList();
                if (!ListUtil.isNullOrEmpty(list)) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                    for (NewsBean bean : list) {
                        // New rows join ticked only when manage mode is on and select-all is
                        // ticked, so a later page follows the box.
                        bean.setSelect(checkMode && mCheckBox.isChecked());
                    }
                    if (pageIndex == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    smartRefreshLayout.finishRefresh();
                    // resp is non-null here because its list is non-empty; with totalPage 3, pages
                    // 1 and 2 leave load-more open and page 3 closes it.
                    if (pageIndex < resp.getTotalPage()) {
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (pageIndex == 1) {
                    // An empty first page clears the adapter and swaps to the no-data view, e.g.
                    // after the last rows were deleted.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page ends paging; pageIndex stays on that empty page.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case Constant.REQUEST_SCAN_RECORD_FAIL:
                // A failed first page shows the no-data view while the adapter keeps whatever rows
                // it had.
                if (pageIndex == 1) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    // The failed page is asked again on the next load-more.
                    pageIndex--;
                    smartRefreshLayout.finishLoadMore();
                }
                break;
            case Constant.REQUEST_SCAN_RECORD_DELETE:
                // After a deletion manage mode is left, which clears the ticks, and page 1 reloads
                // to replace the adapter's rows.
                setCheckMode(false);
                pageIndex = 1;
                smartRefreshLayout.setNoMoreData(false);
                requestData();
                break;
            default:
                break;
        }
    }
}
