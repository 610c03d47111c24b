/*
 * Drives an account-cancellation flow: checking whether a user exists for a phone and code,
 * requesting a mobile verification code, and deleting the user, with each result reported to the
 * attached view. Every call checks that model and view are attached, then sets a URL index on the
 * shared NetworkApiImpl instance and fetches a fresh ICancellationAccountApi into mApi. The three
 * calls use indices 0, 1 and 5 in turn. Responses are reparsed as Gson JSON, and a "message" of
 * "ok" counts as success. Errors use code 0 for a failed request, 1 for a server message and 2 for
 * a null response.
 */
package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.ICancellationAccountApi;
import com.elvalia.app.mvp.contact.CancellationAccountContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class ICancellationAccountPresenter extends BasePresenter<CancellationAccountContact.ICancellationAccountView,
        CancellationAccountContact.ICancellationAccountModel> implements CancellationAccountContact.ICancellationAccountPresenter {
    /**
     * Not set in the constructor; each request replaces it right after changing the URL index, so
     * it is null until the first call.
     */
    private ICancellationAccountApi mApi;

    public ICancellationAccountPresenter(CancellationAccountContact.ICancellationAccountView iView,
                                         CancellationAccountContact.ICancellationAccountModel iModel) {
        super();
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void userExists(String jsessionid, String phone, String code) {
        checkAttachModel();
        checkAttachView();

        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(ICancellationAccountApi.class);

        // Of the three calls, only this one shows the loading indicator.
        iView.showLoading("加载中...");

        Observable<Object> observable = mApi.userExists("", phone, code);
        addSubscriptor(observable, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                checkAttachView();
                // The view is checked again on arrival because it may have detached during the
                // request.
                if (!isAttachedView()) {
                    return;
                }
                //页面具有活动状态
                if (data == null) {
                    // A null body is reported with error code 2 and returns before any parsing.
                    iView.showError(2, "数据获取异常");
                    iView.hideLoading();
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonObject asJsonObject = jsonParser.parse(new Gson().toJson(data)).getAsJsonObject();
                // Unlike the other two calls, a reply that is not "ok" is no error here; the view
                // just gets false. The comparison is not trimmed, so " ok" also gives false.
                iView.onExists(asJsonObject.has("message") && "ok".equals(asJsonObject.get("message").getAsString()));
                iView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, "网络请求错误");
                }
                iView.hideLoading();
            }
        });
    }

    @Override
    public void getMobileCode(String phone, String area) {
        checkAttachModel();
        checkAttachView();

        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }

        //切换全局variable值
        NetworkApiImpl.getInstance().setUrlIndex(1);
        // The service is fetched again after index 1 is set, so this request goes out with that
        // index in effect.
        mApi = NetworkApiImpl.getService(ICancellationAccountApi.class);

        addSubscriptor(mApi.getMobileCode(phone, area), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                //页面具有活动状态
                if (data == null) {
                    iView.showError(2, "数据获取异常");
                    // This call shows no loading indicator, so there is nothing to hide on this
                    // path.
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonObject asJsonObject = jsonParser.parse(new Gson().toJson(data)).getAsJsonObject();
                // The message is trimmed before the comparison, so " ok " also counts as success
                // here and leads to onVerifyCode.
                if (asJsonObject.has("message") && "ok".equals(asJsonObject.get("message").getAsString().trim())) {
                    iView.onVerifyCode();

                } else {
                    iView.showError(1, asJsonObject.get("messageStr").getAsString());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, "网络请求错误");
                }
            }
        });
    }

    @Override
    public void deleteUser(String jsessionid, String phone, String VerifyCode, String pwd) {
        checkAttachModel();
        checkAttachView();

        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }

        //切换全局variable值
        NetworkApiImpl.getInstance().setUrlIndex(5);
        // Index 5 is set for deletion, and the service is fetched afresh after the switch.
        mApi = NetworkApiImpl.getService(ICancellationAccountApi.class);

        // All four arguments, including the session id, are passed on to deleteUser.
        addSubscriptor(mApi.deleteUser(jsessionid, phone, VerifyCode, pwd), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                checkAttachView();
                if (!isAttachedView()) {
                    return;
                }
                //页面具有活动状态
                if (data == null) {
                    iView.showError(2, "数据获取异常");
                    return;
                }
                JsonParser jsonParser = new JsonParser();
                JsonObject asJsonObject = jsonParser.parse(new Gson().toJson(data)).getAsJsonObject();


                if (asJsonObject.has("message") && "ok".equals(asJsonObject.get("message").getAsString().trim())) {
                    // A trimmed "ok" message calls the view's onSuccess; any other reply shows
                    // messageStr with code 1.
                    iView.onSuccess();

                } else {
                    iView.showError(1, asJsonObject.get("messageStr").getAsString());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if (isAttachedView()) {
                    // A failure shows code 0 only while the view is attached, and no loading state
                    // is changed.
                    iView.showError(0, "网络请求错误");
                }
            }
        });
    }
}
