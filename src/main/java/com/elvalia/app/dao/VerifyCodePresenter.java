/*
 * Requests mobile verification codes and checks whether a phone number is registered, reporting
 * outcomes to the view mostly through onMsgBus with a numeric type. userExists validates the
 * number with the model, queries the server on URL index 0, and on an "ok" reply calls the view's
 * getMobileCode. getMobileCode queries on URL index 1 and hands the returned mobile and code to
 * onVerifyCode. Both methods set the shared NetworkApiImpl index before building IVerifyCodeApi,
 * and each callback re-checks view attachment first.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IVerifyCodeApi;
import com.elvalia.app.dao.base.BasePresenter;

public class VerifyCodePresenter<V extends VerifyCodeContact.IVerifyCodeView, M extends VerifyCodeContact.IVerifyCodeModel> extends BasePresenter<V, M> implements VerifyCodeContact.IVerifyCodePresenter {

    /**
     * Reassigned on every request after the URL index is set.
     */
    IVerifyCodeApi mApi;

    public VerifyCodePresenter(V iView, M iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void getMobileCode(String mobile, int type) {
        // Here the index and the service are set before the attachment check, so they change even
        // when no request is sent.
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IVerifyCodeApi.class);
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The type is sent as its decimal string, for example 2 becomes "2".
            addSubscriptor(mApi.getMobileCode(mobile, String.valueOf(type)), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object meta) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    if (meta == null) {
                        iView.onMsgBus("数据获取异常", 2);
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(new Gson().toJson(meta));
                    JsonObject jsonObj = element.getAsJsonObject();
                    // message is trimmed here, so "ok " with trailing whitespace still counts as
                    // success, whereas userExists compares without trimming.
                    if (jsonObj.has("message") && "ok".equals(jsonObj.get("message").getAsString().trim())) {
                        // An "ok" reply is expected to carry both mobile and mobileCode, which are
                        // passed to the view as strings.
                        iView.onVerifyCode(jsonObj.get("mobile").getAsString(), jsonObj.get("mobileCode").getAsString());
                    } else {
                        // Type 1 marks a server rejection; type 2 is used for null replies and
                        // input errors, and type 0 for network failures.
                        iView.onMsgBus("验证码获取失败", 1);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    iView.onMsgBus("网络请求错误", 0);
                }
            });
        }
    }

    @Override
    public void userExists(String name) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(0);
            mApi = NetworkApiImpl.getService(IVerifyCodeApi.class);
            // Status 0 (empty) and status 1 (bad format) both stop here with type 2, before any
            // request; only status 2 reaches the server.
            int status = iModel.verifyInfo(name);
            if (status == 0) {
                iView.onMsgBus("请输入手机号", 2);
                return;
            } else if (status == 1) {
                iView.onMsgBus("请输入正确的手机号", 2);
                return;
            }
            addSubscriptor(mApi.userExists("", "username", name), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object meta) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    if (meta == null) {
                        iView.onMsgBus("数据获取异常", 2);
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(new Gson().toJson(meta));
                    JsonObject jsonObj = element.getAsJsonObject();
                    if (jsonObj.has("message") && "ok".equals(jsonObj.get("message").getAsString())) {
                        // An "ok" reply hands control back to the view's getMobileCode, so code
                        // fetching continues only after this check succeeds.
                        iView.getMobileCode();
                    } else {
                        // A non-"ok" reply sends type 3 with an empty message, leaving the view to
                        // decide what to show.
                        iView.onMsgBus("", 3);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    // Network failures here go through showError with code 0 rather than onMsgBus.
                    iView.showError("网络请求错误", 0);
                }
            });
        }
    }
}
