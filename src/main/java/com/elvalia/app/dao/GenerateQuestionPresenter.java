/*
 * Loads the question list and question types and posts question feedback, handing the results to
 * an IGQView. Each method checks that model and view are attached, sends a request through the
 * IGenerateQuestionApi service and registers an observer with addSubscriptor. Every reply becomes
 * a JsonObject. A message of ok counts as success, and its items array is mapped to beans.
 * Otherwise the server's messageStr goes to showError with code 1. Transport failures show a fixed
 * text with code 0.
 */
package com.elvalia.app.dao;

import android.util.Log;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.IGenerateQuestionApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.bean.GQuestionType;
import com.elvalia.app.bean.GenerateQuestion;

import java.util.List;

public class GenerateQuestionPresenter extends BasePresenter<GenerateQuestionContact.IGQView, GenerateQuestionContact.IGQModel> implements GenerateQuestionContact.IGQPresenter {

    private IGenerateQuestionApi mApi;


    /**
     * Attaches the model and view, then selects URL index 0 on the shared NetworkApiImpl instance
     * before obtaining the API service.
     */
    public GenerateQuestionPresenter(GenerateQuestionContact.IGQView view,GenerateQuestionContact.IGQModel model) {
        super.onAttachedModel(model);
        super.onAttachedView(view);
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IGenerateQuestionApi.class);
    }

    @Override
    public void getQuestionList(String url) {
        checkAttachModel();
        checkAttachView();
        // Nothing is sent unless both model and view are attached, and the caller gets no callback
        // in that case.
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        addSubscriptor(mApi.getQuestionList(0), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {

                // Checked again because the view can detach while the request is in flight. A late
                // reply is then dropped.
                if (!isAttachedModel() || !isAttachedView()) {

                    return;
                }
                // The body arrives as an untyped Object, so it is serialized back to JSON text and
                // reparsed to read fields by name.
                JsonObject result = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                if (result.has("message") && "ok".equals(result.get("message").getAsString())) {
                    JsonArray data = result.get("items").getAsJsonArray();
                    // The TypeToken subclass keeps the generic element type, which a plain List
                    // class would lose at runtime.
                    List<GenerateQuestion> questionList = new Gson().fromJson(data.toString(),new TypeToken<List<GenerateQuestion>>() {
                    }.getType());
                    iView.onQuestionList(questionList);
                }else {
                    // Any reply without message ok lands here and reports the server's messageStr
                    // with code 1.
                    iView.showError("常见问题获取失败:"+result.get("messageStr").getAsString(),1);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Reporting a failure needs only the view, so the model is not checked here.
                checkAttachView();
                if (isAttachedView()){

                    iView.showError("网络请求错误",0);
                }
            }
        });
    }


    @Override
    public void onFeedback(String content,String questionId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        addSubscriptor(mApi.feedBackQustion(content, questionId), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {

                JsonObject result = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                // Success carries no payload; only a message of ok is checked before
                // onFeedbackSuccess is called.
                if (result.has("message") && "ok".equals(result.get("message").getAsString())) {

                    iView.onFeedbackSuccess();
                }else {
                    iView.showError("问题评价失败:"+result.get("messageStr").getAsString(),1);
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

    @Override
    public void getType(String qtype) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        addSubscriptor(mApi.getTypeM(qtype), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                if (!isAttachedModel() || !isAttachedView()) {

                    return;
                }
                JsonObject result = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                if (result.has("message") && "ok".equals(result.get("message").getAsString())) {
                    Log.e("--------->", result.toString());
                    JsonArray data = result.get("items").getAsJsonArray();
                    // Same items mapping as the question list, but into GQuestionType beans.
                    List<GQuestionType> questionTypeList = new Gson().fromJson(data.toString(),new TypeToken<List<GQuestionType>>() {
                    }.getType());
                    iView.onQuestionTypes(questionTypeList);
                }else {
                    iView.showError("问题评价失败:"+result.get("messageStr").getAsString(),1);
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
