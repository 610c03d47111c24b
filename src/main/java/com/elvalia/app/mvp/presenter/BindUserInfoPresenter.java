/*
 * Calls four IBindUserInfoApi endpoints (getting, updating and deleting a user bind account, plus
 * account base info) and reports the results to the attached view. Each request method checks
 * attachment, sets a URL index on the shared NetworkApiImpl instance, gets the service, shows
 * loading and passes the call with an observer to addSubscriptor. The three bind-account callbacks
 * receive an untyped Object, turn it into a JsonObject and treat message "ok" as success, while
 * getAccountBaseInfo gets a typed BaseResponse that ResponseParser judges. Every callback rechecks
 * the view first; showError gets 0 from failure callbacks and 1 for rejected or unreadable
 * replies.
 */
package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IBindUserInfoApi;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.BindUserInfoContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.uinew.mine.bean.PassInfoBean;

import java.util.List;

public class BindUserInfoPresenter extends BasePresenter<BindUserInfoContact.IBindUserInfoView, BindUserInfoContact.IBindUserInfoModel>
        implements BindUserInfoContact.IBindUserInfoPresenter {
    /**
     * Each of the three bind-account requests reassigns this right after setUrlIndex(5);
     * getAccountBaseInfo uses a local variable instead, so this field never holds its service.
     */
    private IBindUserInfoApi mApi;
    public BindUserInfoPresenter(BindUserInfoContact.IBindUserInfoView view, BindUserInfoContact.IBindUserInfoModel model) {
        // 关联View、Model与Presenter
        onAttachedView(view);
        onAttachedModel(model);
    }

    @Override
    public void getUserBindAccount(String userid, String sessionid, String TypeID) {
        checkAttachModel();
        checkAttachView();
        // If either the view or the model is not attached, the request is dropped silently, before
        // any loading indicator appears.
        if (!isAttachedModel() || !isAttachedView()) return;
        // Each request sets its own index on the shared instance just before getService: 5 in the
        // bind-account calls and 7 in getAccountBaseInfo, so none relies on the index that a
        // previous call left.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        mApi= NetworkApiImpl.getService(IBindUserInfoApi.class);
        iView.showLoading("加载中...");
        addSubscriptor(mApi.getUserBindAccount(userid,sessionid,TypeID), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The reply arrives some time after the request starts, so the view is checked
                // again and nothing is shown if it has gone.
                checkAttachView();
                if (!isAttachedView()) return;
                try {
                    // The observer is typed Object, so the reply is serialized back to JSON text
                    // and reparsed as a JsonObject; a reply like {"message":"ok","items":[...]}
                    // then takes the success branch.
                    String json = new Gson().toJson(response);
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(json).getAsJsonObject();
                    // Unlike the other two bind-account calls, a reply with no "message" makes get
                    // return null here, so getAsString throws and the catch below reports the
                    // generic error with code 1.
                    String msg = obj.get("message").getAsString();
                    if ("ok".equals(msg)) {
                        JsonArray itemes=obj.getAsJsonArray("items");
                        // With the raw List class, Gson builds the elements from its generic
                        // types, so JSON objects in items reach onBindInfo as maps, not beans.
                        List list = new Gson().fromJson(itemes,
                                List.class);
                        iView.onBindInfo(list);
                    } else {
                        // A reply whose message is not "ok" is shown with code 1, with the
                        // server's messageStr after the prefix.
                        iView.showError(1, "请求错误：" + obj.get("messageStr").getAsString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iView.showError(1, "网络请求错误");
                }
                // Runs after both the result path and the catch path, so loading closes even when
                // parsing fails.
                iView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) return;
                // Code 0 marks a failed request, as opposed to code 1 for a reply that arrived but
                // was rejected or could not be read.
                iView.showError(0, "网络请求错误");
                iView.hideLoading();
            }
        });
    }

    @Override
    public void updateUserBindAccount(String userid, String sessionid, String ThirdAccountID, String ThirdAccount, String TypeID, String AccountExtend) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        mApi=NetworkApiImpl.getService(IBindUserInfoApi.class);
        iView.showLoading("加载中...");
        addSubscriptor(mApi.updateUserBindAccount(userid,sessionid,ThirdAccountID,ThirdAccount,TypeID,AccountExtend), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                checkAttachView();
                if (!isAttachedView()) return;
                try {
                    String json = new Gson().toJson(response);
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(json).getAsJsonObject();
                    // Here a missing "message" becomes "", which leads to the error branch instead
                    // of an exception.
                    String msg = obj.has("message")?obj.get("message").getAsString():"";
                    if ("ok".equals(msg)) {
                        iView.bindThirdSuccess();
                    } else {
                        // When there is no "messageStr", a failed reply shows a generic error.
                        if (obj.has("messageStr")){
                            // getAsString drops the JSON quotes around the text, as above.
                            iView.showError(1, obj.get("messageStr").getAsString());
                        } else {
                            iView.showError(1, "请求错误");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iView.showError(1, "网络请求错误");
                }
                iView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) return;
                iView.showError(0, "网络请求错误");
                iView.hideLoading();
            }
        });
    }

    @Override
    public void deleteUserBindAccount(String userid, String sessionid, String TypeID, String LoginName) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        mApi=NetworkApiImpl.getService(IBindUserInfoApi.class);
        iView.showLoading("加载中...");
        addSubscriptor(mApi.deleteUserBindAccount(userid,sessionid,TypeID,LoginName), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                checkAttachView();
                if (!isAttachedView()) return;
                try {
                    String json = new Gson().toJson(response);
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(json).getAsJsonObject();
                    // Same handling as updateUserBindAccount: a missing message becomes "", and
                    // the messageStr check chooses between the server text and the generic error.
                    String msg = obj.has("message")?obj.get("message").getAsString():"";
                    if ("ok".equals(msg)) {
                        iView.deleteBindSuccess();
                    } else {
                        if (obj.has("messageStr")){
                            iView.showError(1, obj.get("messageStr").getAsString());
                        } else {
                            iView.showError(1, "请求错误");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iView.showError(1, "网络请求错误");
                }
                iView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (!isAttachedView()) return;
                iView.showError(0, "网络请求错误");
                iView.hideLoading();
            }
        });
    }

    @Override
    public void getAccountBaseInfo(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        // Same attachment gate as the other requests, written as a wrapping if instead of an early
        // return.
        if (isAttachedModel() && isAttachedView()){
            iView.showLoading("加载中...");
            // Index 7 instead of 5; the service stays in a local variable and leaves mApi
            // untouched.
            NetworkApiImpl.getInstance().setUrlIndex(7);
            IBindUserInfoApi api = NetworkApiImpl.getService(IBindUserInfoApi.class);
            // userDetail is dereferenced directly, so the caller must pass a non-null one.
            addSubscriptor(api.getAccountBaseInfo(
                    userDetail.getUserid(),
                    userDetail.getSessionID()
            ), new BaseObserver1<BaseResponse<PassInfoBean>>() {
                @Override
                protected void onSuccess(BaseResponse<PassInfoBean> passInfoBeanBaseResponse) {
                    checkAttachView();
                    if (!isAttachedView()) return;
                    // Loading is hidden before the result is inspected, whereas the bind-account
                    // callbacks hide it last.
                    iView.hideLoading();
                    // Success is decided by ResponseParser rather than by a "message" field, and
                    // the data goes to onData tagged with Constant.REQUEST_PASS_INFO so the view
                    // can tell this result apart.
                    if (ResponseParser.isSuccess(passInfoBeanBaseResponse)) {
                        iView.onData(Constant.REQUEST_PASS_INFO, ResponseParser.getData(passInfoBeanBaseResponse));
                    } else {
                        iView.showError(1, ResponseParser.getMsg(passInfoBeanBaseResponse));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (!isAttachedView()) return;
                    iView.hideLoading();
                    // The message handed over by BaseObserver1 is shown as it is, with code 0 like
                    // the other failure callbacks.
                    iView.showError(0,msg);
                }
            });
        }
    }
}
