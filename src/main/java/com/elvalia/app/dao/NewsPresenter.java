/*
 * Loads one page of news through INewsApi and hands the parsed list, with its paging totals, to
 * the view. The service is fetched once in the constructor on base-URL index 0 and reused by every
 * getNewsList call.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.INewsApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.model.pojo.NewsInfo;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsContact.INewsView, NewsContact.INewsModel> implements NewsContact.INewsPresenter {

    private INewsApi mApi;


    /**
     * The URL index is set before getService, and the resulting service is kept for this
     * presenter's lifetime.
     */
    public NewsPresenter(NewsContact.INewsView iView, NewsContact.INewsModel iModel) {
        onAttachedModel(iModel);
        onAttachedView(iView);
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(INewsApi.class);
    }


    @Override
    public void getNewsList(String appkey, String authkey,int topid, int page, int size, int enterpriseid) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            addSubscriptor(mApi.getNewsList(appkey,authkey,topid,page,size,enterpriseid), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object response) {
                    if (isAttachedModel() && isAttachedView()) {
                        // "items" becomes a List<NewsInfo> via a TypeToken, and "TotalPage" and
                        // "TotalCount" are read as ints. For example, two items with TotalPage 3
                        // and TotalCount 25 give onNewsInfo(list of 2, 3, 25).
                        JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                        if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                            JsonArray items = jo.get("items").getAsJsonArray();
                            List<NewsInfo> newsInfoList = new Gson().fromJson(items.toString(), new TypeToken<List<NewsInfo>>(){}.getType());
                            int totalPage = jo.get("TotalPage").getAsInt();
                            int totalCount = jo.get("TotalCount").getAsInt();
                            iView.onNewsInfo(newsInfoList,totalPage,totalCount);
                        }else {
                            // A reply whose message is not "ok" is shown with code 1 and the
                            // server's "messagestr"; network failures use code 0.
                            iView.showError("常见问题获取失败:" + jo.get("messagestr").getAsString(), 1);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError("网络请求错误", 0);
                    }
                }
            });
        }
    }


}
