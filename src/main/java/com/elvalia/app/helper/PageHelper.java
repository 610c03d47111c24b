/*
 * Keeps a one-based page cursor for paged list loading and applies each received PageResponse to a
 * BaseQuickAdapter, a SmartRefreshLayout and a NoDataView. The caller requests the page given by
 * getCurPage and passes the response to success, which fills the views and then advances the
 * cursor. Starting over from the top needs setCurPage(1) first, because success only ever
 * increments curPage.
 */
package com.elvalia.app.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.NoDataView;

import java.util.List;

public class PageHelper {

                    private int curPage = 1;

                    /**
                     * Exposed to callers through getPageSize; success itself never reads it.
                     */
                    private int pageSize = 30;

    public static PageHelper getNewInstance() {
        return new PageHelper();
    }

    /**
     * Call once per received page, in request order, because the branch taken depends on curPage
     * before the increment at the end.
     */
    public <T> void success(BaseQuickAdapter<T, BaseViewHolder> adapter, PageResponse<T> pageInfo, SmartRefreshLayout smartRefreshLayout, NoDataView noDataView) {
        List<T> data = pageInfo.getData();
        if (!ListUtil.isNullOrEmpty(data)) {
            // 当前是第一页
            if (curPage == 1) {
                // 使用分页数据替换适配器数据
                adapter.setNewData(data);
            } else {
                // 累加分页数据, 已经是新的数据集合了
                adapter.addData(data);
            }

            // 说明后面还有数据
            if (pageInfo.getPageIndex() < pageInfo.getTotalPage()) {
                // Example: pageIndex 2 of totalPage 3 ends this load normally, while pageIndex 3
                // of 3 marks the list as having no more data.
                smartRefreshLayout.finishLoadMore();
            } else {
                // 说明没有更多数据了
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            smartRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else if (curPage == 1) {
            // 第一页数据为空, 清空原有数据
            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            // 显示空白页面, 隐藏适配器
            smartRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            // An empty later page keeps the existing data and ends load-more with no more data;
            // curPage still advances.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // 当前页+1
        curPage++;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
