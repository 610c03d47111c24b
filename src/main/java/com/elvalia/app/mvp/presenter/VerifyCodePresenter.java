/*
 * Runs the password-reset flow as three network calls through IVerifyCodeApi: check that a
 * username exists, request an SMS code for a mobile number, and submit a new password. Each method
 * requires an attached view and model, then passes the request and an observer to addSubscriptor,
 * so the subscription is cleared when the view detaches. Each observer checks the view again,
 * rebuilds the reply as a JsonObject and treats a "message" field equal to "ok" as success. Other
 * outcomes reach showError with a code: 0 for a network failure, 1 for a rejected reply, 2 for a
 * null reply and 3 for an unknown user.
 */
package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IVerifyCodeApi;
import com.elvalia.app.mvp.contact.VerifyCodeContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;

public class VerifyCodePresenter
        extends BasePresenter<VerifyCodeContact.IVerifyCodeView, VerifyCodeContact.IVerifyCodeModel>
        implements VerifyCodeContact.IVerifyCodePresenter {

    /**
     * Attaches view and model at construction, so no separate onAttached calls are needed. If
     * either argument is null, the first request throws NotAttachException.
     */
    public VerifyCodePresenter(VerifyCodeContact.IVerifyCodeView iView, VerifyCodeContact.IVerifyCodeModel iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void resetPwd(String id, String mobile, String mobileCode, String authKey, String time, String newPwd, String sign) {
        // Each check throws NotAttachException when its side is missing, so no request is built
        // for a detached presenter. Unlike the other two methods, resetPwd does not call
        // setUrlIndex itself.
        checkAttachModel(); checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // id must be a decimal integer string. A value such as "12a" makes parseInt throw
            // NumberFormatException here, before anything is subscribed.
            addSubscriptor(
                    NetworkApiImpl.getService(IVerifyCodeApi.class).resetPassword(
                            Integer.parseInt(id),
                            mobile,
                            mobileCode,
                            authKey,
                            time,
                            newPwd,
                            sign
                    ), new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            checkAttachView();

                            if (!isAttachedView()) return;

                            // success 为null 为解析异常
                            if (o == null) { iView.showError(2, "数据获取异常"); return; }
                            // The reply arrives as an untyped Object, so it is serialised with
                            // Gson and parsed again to read its fields. getAsJsonObject throws
                            // IllegalStateException if the reply is not a JSON object.
                            JsonObject map = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                            if (map.has("message") && "ok".equals(map.get("message").getAsString())) {
                                // The view receives the password the caller sent, not any value
                                // from the reply.
                                iView.onSuccess(newPwd);
                                return;
                            }
                            iView.showError(1, "密码修改失败!");

                        }
                        @Override
                        public void onFailure(Throwable e) {
                            checkAttachView();

                            if (isAttachedView()) iView.showError(0, "网络请求错误");
                        }
                    }
            );
        }
    }

    @Override
    public void getMobileCode(String mobile, String type) {
        checkAttachModel(); checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Selects base-URL index 1 on the shared NetworkApiImpl before the service is fetched;
            // userExists selects index 0.
            NetworkApiImpl.getInstance().setUrlIndex(1);
            addSubscriptor(NetworkApiImpl.getService(IVerifyCodeApi.class)
                            .getMobileCode(
                            mobile,
                            type
                    ),
                    new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            checkAttachView();

                            if (!isAttachedView()) return;

                            // success 为null 为解析异常
                            if (o == null) { iView.showError(2, "数据获取异常"); return; }
                            JsonObject map = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                            // Only this method trims the message, so a reply of " ok " counts as
                            // success here but not in resetPwd or userExists.
                            if (map.has("message") && "ok".equals(map.get("message").getAsString().trim())) {
                                // When message is "ok", the reply must also contain mobile and
                                // mobileCode. JsonObject.get returns null for a missing key, and
                                // getAsString on that null throws NullPointerException.
                                iView.onVerifyCode(map.get("mobile").getAsString(), map.get("mobileCode").getAsString());
                                return;
                            }
                            iView.showError(1, "数据获取异常");

                        }
                        @Override
                        public void onFailure(Throwable e) {
                            checkAttachView();

                            if (isAttachedView()) iView.showError(0, "网络请求错误");
                        }
                    }
            );
        }
    }


    @Override
    public void userExists(String name) {
        checkAttachModel(); checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(0);
            // Sends an empty first argument and the fixed field name "username", with name as the
            // value to look up.
            addSubscriptor(NetworkApiImpl.getService(IVerifyCodeApi.class).userExists("", "username", name),
                    new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            checkAttachView();

                            if (!isAttachedView()) return;

                            // success 为null 为解析异常
                            if (o == null) { iView.showError(2, "数据获取异常"); return; }
                            JsonObject map = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                            if (map.has("message") && "ok".equals(map.get("message").getAsString())) {
                                // Success tells the view to go on and request a code, which links
                                // userExists to getMobileCode.
                                iView.getMobileCode();
                                return;
                            }
                            // Any reply that is not "ok", including one with no message field, is
                            // reported as an unknown user with code 3.
                            iView.showError(3, "用户不存在");

                        }
                        @Override
                        public void onFailure(Throwable e) {
                            checkAttachView();

                            if (isAttachedView()) iView.showError(0, "网络请求错误");
                        }
                    }
            );
        }
    }
}
