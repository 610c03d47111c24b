/*
 * Drives a password reset and a follow-up login against one remote API. resetPwd checks the new
 * password through the model, sends the request, and hands the new password back to the view on
 * success. login turns the first returned item into a UserDetail for the view. Both methods return
 * early unless the model and the view report attached. Each response is re-serialized with Gson
 * and tested for a message field equal to "ok". The API is bound once in the constructor, after
 * URL index 1 is set on the shared NetworkApiImpl instance.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IResetPwdApi;
import com.elvalia.app.bean.UserDetail;

public class ResetPwdPresenter extends VerifyCodePresenter<ResetPwdContact.IResetPwdView, ResetPwdContact.IResetPwdModel>
        implements ResetPwdContact.IResetPresenter {

    /**
     * Bound once in the constructor. Other presenters in this package set different URL indexes
     * (0, 2, 3) on the same shared NetworkApiImpl instance.
     */
    IResetPwdApi mApi;

    public ResetPwdPresenter(ResetPwdContact.IResetPwdView view, ResetPwdContact.IResetPwdModel model) {
        super(view, model);
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IResetPwdApi.class);
    }

    @Override
    public void resetPwd(String phone, String newPwd, String userId, String sendCheckNo, int mUType) {
        checkAttachModel();
        checkAttachView();
        if(!this.isAttachedModel())return;
        if(!this.isAttachedView())return;
        // Code 0 (empty password) and code 1 (too short) stop here with a prompt to the view. Any
        // other code lets the request go out.
        int code=this.iModel.verifyPwdInfo(newPwd);
        if(0==code){
            iView.onMsgBus("请输入密码",1);
            return;
        }else if(1==code){
            iView.onMsgBus("请输入8位以上的密码",2);
            return;
        }
        // Integer.parseInt throws NumberFormatException for a non-numeric userId, and it does so
        // before any request is subscribed.
        addSubscriptor(mApi.resetPassword(Integer.parseInt(userId), sendCheckNo, phone, newPwd,mUType),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        checkAttachView();
                        if(!isAttachedView())return;
                        // A null response shows an error and returns before any parsing.
                        if(null == o){
                            iView.showError("数据获取异常",2);
                            return;
                        }
                        JsonParser jsonParser = new JsonParser();
                        // The response object is written back to JSON text and parsed again, which
                        // gives a JsonObject whatever type Gson produced. A response that is not a
                        // JSON object makes getAsJsonObject throw.
                        JsonObject jsonObject = jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();

                        if (jsonObject.has("message") && "ok".equals(jsonObject.get("message").getAsString())) {
                            // The view receives the password it submitted, not anything read from
                            // the response.
                            iView.onSuccess(newPwd);
                        }else{
                            iView.onMsgBus("密码修改失败!",1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if(!isAttachedView())return;
                        iView.showError("网络请求错误", 0);
                    }
                });
    }

    @Override
    public void login(String id, String pwd, int uType, String comCtx) {
        checkAttachModel();
        checkAttachView();
        if (!this.isAttachedModel())
            return;
        if (!this.isAttachedView())
            return;
        addSubscriptor(mApi.login(id, pwd, uType, comCtx),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                        if (jsonObject.has("message") && "ok".equals(jsonObject.get("message").getAsString())) {
                            // Only the first element of items is used. An ok message with a
                            // missing or empty items array is reported as an error that includes
                            // messagestr.
                            JsonArray asJsonArray = jsonObject.getAsJsonArray("items");
                            if (null != asJsonArray && asJsonArray.size() > 0) {
                                JsonObject asJsonObject = asJsonArray.get(0).getAsJsonObject();
                                UserDetail userDetail = new Gson().fromJson(asJsonObject.toString(), UserDetail.class);
                                iView.loginSuccess(userDetail);
                            } else {
                                iView.showError("登录错误:" + jsonObject.get("messagestr").getAsString(), 2);
                            }

                        } else {
                            iView.showError("登录失败!", 2);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        iView.showError("网络请求发生异常!", 1);
                    }
                });
    }
}
