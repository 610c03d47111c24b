/*
 * Runs four independent requests for the update view: an app-update check, sign-task and gold
 * requests signed with a header built from the user, and a wallet lookup shown behind a loading
 * indicator. Each method checks that view and model are attached, picks a URL index on the shared
 * NetworkApiImpl instance and subscribes through addSubscriptor, and each callback rechecks the
 * view before using it. Update results go to onUpdate and the others to onData, keyed by a
 * Constant request code; only responses that ResponseParser accepts reach onData.
 */
package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.api.IUpdateApi;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.UpdateContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.utils.SignUtil;

import java.util.HashMap;

public class UpdatePresenter extends BasePresenter<UpdateContact.IUpdateView, UpdateContact.IUpdateModel>
        implements UpdateContact.IUpdatePresenter {

    public UpdatePresenter(UpdateContact.IUpdateView iView, UpdateContact.IUpdateModel iUpdateModel) {
        onAttachedView(iView);
        onAttachedModel(iUpdateModel);
    }

    @Override
    public void onUpdate() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 3 is set on the shared singleton just before getService because other
            // presenters change the same index.
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(IUpdateApi.class).UpdateApk(), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (!isAttachedView()) {
                        iView.onUpdate(null);
                        return;
                    }
                    // Each exit of this handler ends in an onUpdate call, carrying null for a
                    // missing result, a parse error or, further down, a network failure. That lets
                    // the view finish its update check on every outcome.
                    if (o == null) {
                        iView.showError(1, "检测更新失败!");
                        iView.onUpdate(null);
                        return;
                    }
                    o.toString();
                    try {
                        // The untyped result is reserialised, and its "data" child object is
                        // mapped onto UpdateInfo; any exception while parsing or mapping lands in
                        // the catch, which reports a format error and sends null.
                        JsonObject object = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject().getAsJsonObject("data");
                        UpdateInfo update_info = new Gson().fromJson(object, UpdateInfo.class);
                        iView.onUpdate(update_info);
                    } catch (Exception e) {
                        // The view is checked again here because the catch also runs after the
                        // earlier check.
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.showError(0, "更新数据格式错误");
                            iView.onUpdate(null);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, "网络请求错误");
                        iView.onUpdate(null);
                    }
                }
            });
        }
    }

    @Override
    public void signTaskUpdate(UserDetail user, String verify_content) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 6 serves both sign-task and gold requests, which send a header built by
            // SignUtil from the user plus the user id, so user must be non-null before the request
            // is built.
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).signTaskPick(SignUtil.getHeader(user), user.getUserid(), "3", verify_content), new BaseObserver1<BaseResponse<SignTaskBean.TaskBean>>() {
                @Override
                public void onSuccess(BaseResponse<SignTaskBean.TaskBean> baseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // A response that ResponseParser rejects leads to no view call at all;
                        // only onFail reports an error to the view.
                        if (ResponseParser.isOk(baseResponse)) {
                            iView.onData(Constant.REQUEST_SIGN_TASK_UPDATE, ResponseParser.getItems(baseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String err) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, err);
                    }
                }
            });
        }
    }

    @Override
    public void getGold(UserDetail user, HashMap<String, Object> parms) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            // The caller's parms map is passed to getGold as given, alongside the signed header
            // and user id.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getGold(SignUtil.getHeader(user), user.getUserid(), parms), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(baseResponse)) {
                            iView.onData(Constant.REQUEST_GET_GOLD, ResponseParser.getItems(baseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String err) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, err);
                    }
                }
            });
        }
    }

    @Override
    public void getWalletManage(UserDetail user) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The loading indicator is shown before subscribing, and both callbacks hide it, the
            // success path before it checks isOk.
            iView.showLoading("加载中...");
            // Index 5 is used only here, and this request sends the user's session id instead of a
            // SignUtil header.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getWalletManage(user.getUserid(), user.getSessionID()), new BaseObserver1<BaseResponse<WalletManagerBean>>() {
                @Override
                public void onSuccess(BaseResponse<WalletManagerBean> baseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(baseResponse)) {
                            iView.onData(Constant.REQUEST_WALLERT_MANAGER, ResponseParser.getItems(baseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String err) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, err);
                    }
                }
            });
        }
    }
}
