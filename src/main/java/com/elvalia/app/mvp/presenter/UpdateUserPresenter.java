/*
 * Edits and reloads user profile data. reset has the model validate the many profile fields and
 * posts them only if validation passes; getUserInfo fetches a user's records and gives the first
 * one to the view. Both select a URL index on the shared NetworkApiImpl instance and then obtain
 * the IUserApi service into mApi, which is reassigned on each call rather than cached. Responses
 * are untyped and are reserialised with Gson into a JsonObject, where a message field equal to
 * "ok" marks success.
 */
package com.elvalia.app.mvp.presenter;

import android.text.TextUtils;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.IUserApi;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.contact.UpdateUserContact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;

import java.util.List;

public class UpdateUserPresenter extends BasePresenter<UpdateUserContact.IUpdateUserView, UpdateUserContact.UpdateUserModel>
        implements UpdateUserContact.IUpdateUserPresenter {

    /**
     * Replaced on every reset and getUserInfo call, each time obtained right after that call's URL
     * index is set.
     */
    private IUserApi mApi;

    public UpdateUserPresenter(UpdateUserContact.IUpdateUserView iView, UpdateUserContact.UpdateUserModel iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void reset(String session_id, String mNewPassword, String mNewPassword1,
                      int type, String truename, String mMobile, String mEmailAddress,
                      String mAddress, String mCompany, String mCompanyProvince,
                      String mCompanyCity, String mCompanyCounty, String mForm, String userId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(1);
            mApi = NetworkApiImpl.getService(IUserApi.class);
            // A non-empty result is an error message to show; TextUtils.isEmpty treats both null
            // and "" as valid, and only then is the request sent.
            String s = iModel.checkUserInfo(mNewPassword, mNewPassword1, type, truename, mMobile, mEmailAddress, mAddress, mCompany, mCompanyProvince, mCompanyCity, mCompanyCounty, mForm, userId);
            if (!TextUtils.isEmpty(s)) {
                iView.showError(1, s);
                return;
            }
            addSubscriptor(mApi.updateUserinfoM(session_id, mNewPassword, mNewPassword1
                    , type, truename, mMobile, mEmailAddress, mAddress,
                    mCompany, mCompanyProvince, mCompanyCity,
                    mCompanyCounty, mForm, userId), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (o == null) {
                            iView.showError(1, "用户信息修改失败!");
                            return;
                        }
                        JsonObject object = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                        // On "ok" the request's type is passed back to the view together with the
                        // server's messageStr. Any other message shows messageStr under error code
                        // 2, apart from 1 for the null-result case and 0 for network failures.
                        if (object.has("message") && "ok".equals(object.get("message").getAsString())) {
                            iView.onSuccess(type, object.get("messageStr").getAsString());
                        } else {
                            iView.showError(2, object.get("messageStr").getAsString());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, "网络请求错误");
                    }
                }
            });
        }
    }

    @Override
    public void getUserInfo(String account, String key) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 0 is set before this service is obtained, so mApi now replaces any service a
            // previous reset obtained under index 1.
            NetworkApiImpl.getInstance().setUrlIndex(0);
            mApi = NetworkApiImpl.getService(IUserApi.class);
            addSubscriptor(mApi.testloginM(account, key), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (o == null) {
                            iView.showError(1, "数据获取异常");
                            return;
                        }
                        JsonObject object = new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
                        if (object.has("message") && "ok".equals(object.get("message").getAsString())) {
                            // The items array is decoded through a TypeToken into a list of
                            // UserDetail, and only the first record is delivered. Two records give
                            // the first; an empty array falls to the error branch.
                            JsonArray items = object.get("items").getAsJsonArray();
                            List<UserDetail> details = new Gson().fromJson(items.toString(), new TypeToken<List<UserDetail>>() {
                            }.getType());
                            if (details != null && details.size() > 0) {
                                iView.onSuccess(details.get(0));
                            } else {
                                iView.showError(1, "发生未知的错误");
                            }
                        } else {
                            // Reached when the message field is missing or is anything other than
                            // "ok".
                            iView.showError(1, "用户数据获取失败");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, "网络请求错误");
                    }
                }
            });
        }
    }

    @Override
    public void resetPassword(String mobile, String newPassword, String confirmPassword, String code, int type) {

    }
}
