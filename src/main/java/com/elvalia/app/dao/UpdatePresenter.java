/*
 * Checks for an app update. onUpdate sends one request and hands the view an UpdateInfo built from
 * the response's data object, or null when the check fails. In the null-response, parse-error and
 * network-failure cases, an error message is shown before onUpdate(null) is called. The API is
 * bound once in the constructor, at URL index 3.
 */
package com.elvalia.app.dao;

import android.util.Log;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IUpdateApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.bean.UpdateInfo;

public class UpdatePresenter extends BasePresenter<UpdateContact.IUpdateView,
        UpdateContact.IUpdateModel> implements UpdateContact.IUpdatePresenter {


    private IUpdateApi mApi;

    public UpdatePresenter(UpdateContact.IUpdateView view, UpdateContact.IUpdateModel model) {
        this.onAttachedView(view);
        this.onAttachedModel(model);
        NetworkApiImpl.getInstance().setUrlIndex(3);
        mApi = NetworkApiImpl.getService(IUpdateApi.class);


    }

    @Override
    public void onUpdate() {

        this.checkAttachModel();
        this.checkAttachView();
        if(!this.isAttachedModel())return;
        if(!this.isAttachedView())return;

        addSubscriptor(mApi.UpdateApk(),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        checkAttachView();
                        if(!isAttachedView()){
                            iView.onUpdate(null);
                            return;
                        }
                        if(null == o){
                            iView.showError("检测更新失败!",1);
                            iView.onUpdate(null);
                            return;
                        }
                        String str =o.toString();
                        String jsonStr = str.substring(1, str.length()-1);

                        try {
                            JsonParser jsonParser = new JsonParser();
                            // The response is re-serialized and parsed into a JsonObject. A
                            // non-object response, a missing data field, or data that does not map
                            // to UpdateInfo throws inside the try and lands in the catch.
                            JsonObject jsonObject = jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                            JsonObject jsonData = jsonObject.getAsJsonObject("data");
                            UpdateInfo info= new Gson().fromJson(jsonData.toString(), UpdateInfo.class);
                            // Logs the version name and code at error level before passing info to
                            // the view.
                            Log.e("-------------", "vertionName = " + info.getVersionName() +  "   vertionCode = " + info.getVersionCode());
                            iView.onUpdate(info);
                            Log.e("------","检测更新 = "+jsonData.toString());
                        }catch (Exception e){
                            // The view is checked again here before the format error is shown and
                            // null is sent.
                            checkAttachView();
                            if(!isAttachedView()) return;
                            iView.showError("更新数据格式错误", 0);
                            iView.onUpdate(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if(!isAttachedView()) return;
                        iView.showError("网络请求错误", 0);
                        iView.onUpdate(null);
                    }
                });
    }


}
