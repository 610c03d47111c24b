package com.elvalia.app.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer. Most endpoints put the rows in data, some in list.
 */
public class PageResponse<T> implements Serializable {
    private int pageIndex;
    private int totalPage;
    private int totalCount;
    private int commentCount;
    private List<T> data;
    private List<T> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }
}
