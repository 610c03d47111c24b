/*
 * Declares the news contract: a view receiving one page of NewsInfo with total page and item
 * counts, a presenter that requests a page, and an empty model.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.model.pojo.NewsInfo;
import com.elvalia.app.view.base.IBaseView;

import java.util.List;

public class NewsContact {

    public interface INewsView extends IBaseView {

        void onNewsInfo(List<NewsInfo> newsInfoList,int totalPage,int totalCount);
    }


    public interface INewsPresenter {
        void getNewsList(String appkey, String authkey,int topid,int page,int size,int enterpriseid);
    }

    public static class INewsModel implements IBaseModel {
    }
}
