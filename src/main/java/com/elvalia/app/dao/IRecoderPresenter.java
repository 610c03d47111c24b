/*
 * Fetches a page of browse records, or clears them, through IRecorderApi and reports to an
 * IRecoderView. Both methods skip the request unless model and view are attached, and they check
 * again when the reply arrives. A reply counts as success when message is ok. The fetch then reads
 * items, totalCount and totalPage and picks the bean type from its type argument. Server failures
 * report messagestr with code 1, and transport errors report a fixed text with code 0.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.IRecorderApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.model.pojo.CarRecorderBean;
import com.elvalia.app.model.pojo.NewsRecoderBean;

import java.util.List;

public class IRecoderPresenter extends BasePresenter<IRecoderContact.IRecoderView, IRecoderContact.IRecorderModel> implements IRecoderContact.IRecorderPresenter {

    private IRecorderApi mApi;

    public IRecoderPresenter(IRecoderContact.IRecoderView view,IRecoderContact.IRecorderModel model) {
        super.onAttachedModel(model);
        super.onAttachedView(view);
        // URL index 0 is selected on the shared NetworkApiImpl before the service is obtained.
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IRecorderApi.class);
    }

    @Override
    public void getUserRecoder(String type, int pageindex, int pagesize, String uid, String userphone,String token) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        addSubscriptor(mApi.getUserRecoder(type,pageindex,pagesize,uid,userphone,token), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {

                if (!isAttachedModel() || !isAttachedView()) {

                    return;
                }
                JsonObject result = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                if (result.has("message") && "ok".equals(result.get("message").getAsString())) {
                    JsonArray data = result.get("items").getAsJsonArray();
                    // totalCount and totalPage are read from the top level of the reply and passed
                    // on unchanged with the list. Both must be present as numbers whenever message
                    // is ok.
                    int totalCount = result.get("totalCount").getAsInt();
                    int totalPage = result.get("totalPage").getAsInt();
                    // type chooses the bean. news maps items to NewsRecoderBean and calls
                    // onNewsRecoder, and series maps them to CarRecorderBean and calls
                    // onCarRecoder. Any other value reaches neither callback, so the view hears
                    // nothing.
                    if ("news".equals(type)){ //新闻

                        List<NewsRecoderBean> recoderList = new Gson().fromJson(data.toString(),new TypeToken<List<NewsRecoderBean>>() {
                        }.getType());
                        iView.onNewsRecoder(recoderList,totalCount,totalPage);
                    }else if ("series".equals(type)){ //车系

                        List<CarRecorderBean> recoderList = new Gson().fromJson(data.toString(),new TypeToken<List<CarRecorderBean>>() {
                        }.getType());
                        iView.onCarRecoder(recoderList,totalCount,totalPage);
                    }
                }else {
                    iView.showError("获取浏览记录失败:"+result.get("messagestr").getAsString(),1);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Reporting a failure needs only the view.
                checkAttachView();
                if (isAttachedView()){

                    iView.showError("网络请求错误",0);
                }
            }
        });
    }


    @Override
    public void clearUserRecoder(String type, String uid, String userphone, String token) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        addSubscriptor(mApi.clearUserRecoder(type,uid,userphone,token), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {

                if (!isAttachedModel() || !isAttachedView()) {

                    return;
                }
                JsonObject result = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                // Clearing returns no data, so a message of ok alone triggers onClearSuccess.
                if (result.has("message") && "ok".equals(result.get("message").getAsString())) {

                    iView.onClearSuccess();
                }else {
                    iView.showError("清除失败！:"+result.get("messagestr").getAsString(),1);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (isAttachedView()){

                    iView.showError("网络请求错误",0);
                }
            }
        });

    }
}
