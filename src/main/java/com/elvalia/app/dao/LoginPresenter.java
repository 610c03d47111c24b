/*
 * Drives the login screen. Each request method checks that view and model are attached, selects a
 * base-URL index on the shared NetworkApiImpl singleton, fetches an ILoginApi service and
 * subscribes to one request through addSubscriptor. Replies arrive untyped, are re-serialised with
 * Gson and read as a JsonObject, and a "message" field equal to "ok" marks success. Results go
 * back to the view through onLogin, onRegister or onVerifyCode. Error codes are 0 for a network
 * failure, 1 for empty input or a refused code request, and 2 for a missing or negative reply.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.ILoginApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.utils.common.MMKVUtils;

public class LoginPresenter extends BasePresenter<LoginContact.ILoginView, LoginContact.ILoginModel> implements LoginContact.ILoginPresenter{

    /**
     * Reassigned by every request method right after it sets the URL index, so it holds the
     * service for the index of this presenter's latest call.
     */
    private ILoginApi mApi;



    /**
     * The request methods test both attachments before doing anything, so both must be attached
     * here.
     */
    public LoginPresenter(LoginContact.ILoginView iView, LoginContact.ILoginModel iModel) {
        onAttachedModel(iModel);
        onAttachedView(iView);
    }


    /**
     * Turns an account-existence check on URL index 0 into a login decision keyed on utype. A
     * value rejected by iModel.notEmptyUsername reports error 1 and sends nothing. For utype 1 or
     * 4, a missing account is error 2, prompting registration. For 2, 3 or 5 it becomes
     * onLogin(utype, false). Any other utype gets no callback on success.
     */
    @Override
    public void checkUserExists(int utype,String fieldname,String fieldval) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // This check uses index 0, while pwdLogin, register and getVerifyCode select index 1
            // before fetching the service.
            NetworkApiImpl.getInstance().setUrlIndex(0);
            mApi = NetworkApiImpl.getService(ILoginApi.class);
            if (iModel.notEmptyUsername(fieldval)){
                addSubscriptor(mApi.checkUserExists("",fieldname,fieldval),new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The view can detach while the request is in flight, so attachment is
                        // re-checked before any callback.
                        checkAttachView();
                        if (isAttachedView()) {
                            if (response == null) {
                                iView.onErrorMsg(2, "数据获取异常");
                                return;
                            }
                            if (utype == 1 || utype == 4 ){
                                // Gson writes the untyped response back to JSON text and
                                // JsonParser rereads it, giving field access whatever the runtime
                                // type. For example, a response that serialises to
                                // {"message":"ok"} makes jo.get("message") return "ok".
                                JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                                if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                                    iView.onLogin(utype,true);
                                }else {
                                    iView.onErrorMsg(2, "该手机号不存在，是否前往注册");
                                }
                            }else  if (utype == 2 || utype == 3 || utype == 5 ){
                                JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                                if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                                    iView.onLogin(utype,true);
                                }else {
                                    iView.onLogin(utype,false);
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onErrorMsg(0, "网络请求错误");
                        }
                    }
                });
            }else {
                iView.onErrorMsg(1, "请输入手机号!");
            }
        }
    }

    /**
     * 密码登录
     * @param username
     * @param password
     * @param logintype
     * @param verifyCode
     */
    @Override
    public void pwdLogin(String username, String password,int logintype, String verifyCode) {
        checkAttachModel();
        checkAttachView();

        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(1);
            mApi = NetworkApiImpl.getService(ILoginApi.class);
            // Validates locally before any request. Flags 1 to 4 mean a missing username,
            // password, phone number or verification code and are shown with code 1. Any other
            // flag, including 0, sends the login on URL index 1.
            int flag = iModel.verifyLoginInfo(username,password,logintype,verifyCode);
            if (flag == 1) {
                iView.showError("请输入用户名", 1);
            }else if (flag == 2) {
                iView.showError("请输入密码", 1);
            }else if (flag == 3) {
                iView.showError("请输入手机号", 1);
            }else if (flag == 4) {
                iView.showError("请输入验证码", 1);
            }else {
                addSubscriptor(mApi.login(username, password, logintype, verifyCode), new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The first element of "items", if present, is saved as JSON under
                        // "userDetail" in MMKV before onLogin fires. A missing or empty array
                        // still counts as a successful login.
                        JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                        if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                            JsonArray ja = jo.getAsJsonArray("items");
                            if (ja != null) {
                                if (ja.size()>0) {
                                    JsonObject userObj = ja.get(0).getAsJsonObject();
                                    MMKVUtils.getInstance().encode("userDetail", new Gson().toJson(userObj));
                                }
                            }
                            iView.onLogin();
                        }else {
                            iView.onErrorMsg(2, "登录错误:" + jo.get("messagestr").getAsString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onErrorMsg(0, "网络请求错误");
                        }
                    }
                });
            }
        }

    }

    /**
     * Submits the registration form on URL index 1 without local validation. An "ok" reply calls
     * onRegister with the same logintype; otherwise showError carries the server's "messagestr".
     */
    @Override
    public void register(String confirmPwd, String nickname, String password, String phone, String email, String province, String city, int logintype, String industry, String company, String carType, String carNumber, String avatar) {
        checkAttachView();
        checkAttachModel();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(1);
            mApi = NetworkApiImpl.getService(ILoginApi.class);
            //调用注册接口
            addSubscriptor(mApi.register(nickname, password, phone, email, province, city, logintype, industry, company, carType, carNumber, avatar), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object response) {
                    JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                    if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                        iView.onRegister(logintype);
                    }else {
                        iView.showError("注册失败:" + jo.get("messagestr").getAsString(), 1);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onErrorMsg(0, "网络请求错误");
                    }
                }
            });
        }
    }

    /**
     * Unlike the other methods, this one sets the URL index and service before the attachment
     * checks, so both change even when no request is sent.
     */
    @Override
    public void getVerifyCode(String mobile, String codeType) {
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(ILoginApi.class);
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            addSubscriptor(mApi.getVerifyCode(mobile, codeType), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (response == null) {
                            iView.onErrorMsg(2, "数据获取异常");
                            return;
                        }
                        JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                        // The message is trimmed before comparison, so "ok " also succeeds. The
                        // reply's mobileCode and mobile are then handed to onVerifyCode.
                        if (jo.has("message") && "ok".equals(jo.get("message").getAsString().trim())) {
                            String mobileCode = jo.get("mobileCode").getAsString();
                            String result_mobile = jo.get("mobile").getAsString();
                            iView.onVerifyCode(mobileCode,result_mobile);
                        }else {
                            iView.onErrorMsg(1, "验证码获取失败");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onErrorMsg(0, "网络请求错误");
                    }
                }
            });
        }
    }
}
