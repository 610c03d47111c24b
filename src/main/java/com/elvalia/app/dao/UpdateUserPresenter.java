/*
 * Validates a user-profile edit through the attached model, sends it to the user API if it passes,
 * and routes the server's reply to the attached view; it also fetches a user's details. Each
 * request first sets the URL index on the shared NetworkApiImpl singleton (1 for updates, 0 for
 * fetches) and then builds the IUserApi service, so the index set just before getService decides
 * which endpoint is called. Replies are re-serialized with Gson into a JsonObject and count as
 * successful only when its "message" field equals "ok". Every callback re-checks view attachment
 * before touching the view.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.elvalia.app.api.IUserApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.bean.UserDetail;

import java.util.List;

public class UpdateUserPresenter extends BasePresenter<UpdateUserContact.IUpdateUserView, UpdateUserContact.UpdateUserModel> implements UpdateUserContact.IUpdateUserPresenter {

    /**
     * Reassigned at the start of each request, right after the URL index is set, so it always
     * reflects the most recent index.
     */
    private IUserApi mApi;

    /**
     * Both attachments are required: each request method does nothing unless the view and the
     * model are still attached.
     */
    public UpdateUserPresenter(UpdateUserContact.IUpdateUserView iView, UpdateUserContact.UpdateUserModel iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

    @Override
    public void reset(String userId, String company, int type, String editPassword, String sex, String nick, String signature, String memo, String sDate, String interestDate, String openProvinceId, String openCityId, String openAreaId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Must run before getService so the service is built for index 1; getUserInfo switches
            // the same singleton to index 0.
            NetworkApiImpl.getInstance().setUrlIndex(1);
            mApi = NetworkApiImpl.getService(IUserApi.class);
            // A non-empty string from the model means validation failed, so it is shown with code
            // 1 and no request is sent.
            String errorMsg = iModel.checkUserInfo(userId, company, type, editPassword, sex, nick, signature, memo, sDate, interestDate, openProvinceId, openCityId, openAreaId);
            if (!TextUtils.isEmpty(errorMsg)) {
                iView.showError(errorMsg, 1);
                return;
            }
            addSubscriptor(mApi.updateUserinfoM("", userId, company, type, editPassword, sex, nick, signature, memo, sDate, interestDate, openProvinceId, openCityId, openAreaId), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object meta) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    if (meta == null) {
                        iView.showError("用户信息修改失败!", 1);
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    // The untyped reply is turned back into JSON text so it can be read as a
                    // JsonObject; getAsJsonObject throws if the reply is not a JSON object.
                    JsonElement element = parser.parse(new Gson().toJson(meta));
                    JsonObject jsonObj = element.getAsJsonObject();
                    if (jsonObj.has("message") && "ok".equals(jsonObj.get("message").getAsString())) {
                        // The caller's type is passed back unchanged, together with the server's
                        // messagestr.
                        iView.onSuccess(type,jsonObj.get("messagestr").getAsString());
                    } else {
                        // Any reply whose message is missing or not "ok" is reported with code 2,
                        // distinct from code 1 used for validation errors and null replies.
                        iView.showError("用户信息修改失败!", 2);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    // Transport failures use code 0, which keeps them apart from server-side
                    // rejections.
                    iView.showError("网络请求错误", 0);
                }
            });
        }

    }

    @Override
    public void resetPassword(String s, String s1, String s2, String s3, int type) {

    }

    @Override
    public void getUserInfo(String s, String s1) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(0);
            mApi = NetworkApiImpl.getService(IUserApi.class);
            addSubscriptor(mApi.testloginM(s, s1), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object meta) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    if (meta == null) {
                        iView.showError("数据获取异常", 1);
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(new Gson().toJson(meta));
                    JsonObject jsonObj = element.getAsJsonObject();
                    if (jsonObj.has("message") && "ok".equals(jsonObj.get("message").getAsString())) {
                        // Once message is "ok", items is read as an array, parsed into UserDetail
                        // objects, and only the first entry is delivered.
                        JsonArray jsonArray = jsonObj.get("items").getAsJsonArray();
                        List<UserDetail> userDetailList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<UserDetail>>() {
                        }.getType());
                        // A null or empty list after parsing is reported as an error rather than
                        // leaving the view without a result.
                        if (userDetailList != null && userDetailList.size() > 0) {
                            iView.onSuccess(userDetailList.get(0));
                        } else {
                            iView.showError("发生未知的错误", 1);
                        }

                    } else {
                        iView.showError("用户数据获取失败", 1);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (!isAttachedView())
                        return;
                    iView.showError("网络请求错误", 0);
                }
            });
        }
    }
}
