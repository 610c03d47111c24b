/*
 * Groups banner entries by resource-position code, with one list per code and a plain getter and
 * setter for each.
 */
package com.elvalia.app.bean;

import java.util.List;

public class BannerList {
    /**
     * 资源位code
     * myCenter    "我的中心"头部
     * startPage   启动页
     * newsDetail  过渡页
     */
    private List<BannerData> newsDetail;
    /**
     * Each list is null until its setter runs, and a getter returns the stored list itself, so
     * changes a caller makes to it show up here.
     */
    private List<BannerData> myCenter;
    private List<BannerData> startPage;

    public List<BannerData> getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(List<BannerData> newsDetail) {
        this.newsDetail = newsDetail;
    }

    public List<BannerData> getMyCenter() {
        return myCenter;
    }

    public void setMyCenter(List<BannerData> myCenter) {
        this.myCenter = myCenter;
    }

    public List<BannerData> getStartPage() {
        return startPage;
    }

    public void setStartPage(List<BannerData> startPage) {
        this.startPage = startPage;
    }
}
