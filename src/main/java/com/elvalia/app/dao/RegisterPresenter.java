/*
 * Drives registration: it checks whether a phone number is taken, validates and submits the form,
 * logs in, and requests verification codes. Each call tests the view and model attachments and
 * selects a base-URL index on the shared NetworkApiImpl singleton: 0 for the existence check, 1
 * otherwise. It then fetches an IRegisterApi service and subscribes through addSubscriptor.
 * Replies are re-serialised with Gson and succeed when "message" equals "ok". Results reach the
 * view through getVerifyCode, onRegister, onLogin or onVerifyCode, and failures through onErrorMsg
 * or showError.
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IRegisterApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.utils.common.MMKVUtils;

public class RegisterPresenter extends BasePresenter<RegisterContact.IRegisterView, RegisterContact.IRegisterModel> implements RegisterContact.IRegisterPresenter {

    private IRegisterApi mApi;



    public RegisterPresenter(RegisterContact.IRegisterView iView, RegisterContact.IRegisterModel iModel) {
        onAttachedModel(iModel);
        onAttachedView(iView);
    }


    /**
     * Maps the existence answer onto the next step. For utype 4, an existing number is error 2,
     * and only a free number proceeds to getVerifyCode with the real value. For any other utype
     * the view always gets getVerifyCode, with fieldval replaced by "1" if the account exists and
     * "0" if not. An empty number reports error 1 without a request.
     */
    @Override
    public void checkUserExists(int utype, String fieldname, String fieldval) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(0);
            mApi = NetworkApiImpl.getService(IRegisterApi.class);
            if (!iModel.isEmptySmobile(fieldval)){
                addSubscriptor(mApi.checkUserExists("",fieldname,fieldval),new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // Re-checked because the view can detach while the request runs.
                        checkAttachView();
                        if (isAttachedView()) {
                            if (response == null) {
                                iView.onErrorMsg(2, "数据获取异常");
                                return;
                            }
                            JsonObject jo = new JsonParser().parse(new Gson().toJson(response)).getAsJsonObject();
                            if (utype  == 4) {
                                if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                                    iView.onErrorMsg(2, "手机号已存在");
                                } else {
                                    iView.getVerifyCode(utype,fieldname,fieldval);
                                }
                            } else {

                                if (jo.has("message") && "ok".equals(jo.get("message").getAsString())) {
                                    iView.getVerifyCode(utype,fieldname,"1");
                                }else {
                                    iView.getVerifyCode(utype,fieldname,"0");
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
                iView.onErrorMsg(1, "请输入手机号后再获取验证码");
            }
        }
    }

    /**
     * Validates the form through iModel.checkUserInfo before submitting on URL index 1. Flags 1 to
     * 5 each show one input error with code 1, and only flag 0 sends the request.
     */
    @Override
    public void register(String confirmPwd, String nickname, String password, String phone, String email, String province, String city, int logintype, String industry, String company, String carType, String carNumber, String avatar) {
        checkAttachView();
        checkAttachModel();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(1);
            mApi = NetworkApiImpl.getService(IRegisterApi.class);
            int flag;
            // For logintype 2, 3 or 5, a fixed non-empty string replaces the avatar, so
            // checkUserInfo cannot return 5. For example, logintype 3 with a nickname, matching
            // passwords and an empty avatar yields flag 0.
            if (logintype == 2 || logintype == 3 || logintype == 5){
                 flag = iModel.checkUserInfo(nickname,password,confirmPwd,"xxxxxx");
            }else {
                flag = iModel.checkUserInfo(nickname,password,confirmPwd,avatar);
            }
            if (flag == 1) {
                iView.showError("请输入昵称", 1);
            }else if (flag == 2) {
                iView.showError("请输入密码", 1);
            }else if (flag == 3) {
                iView.showError("请输入确认密码", 1);
            }else if (flag == 4) {
                // Flag 4 arises only when both passwords are non-empty and differ, because
                // checkUserInfo tests emptiness first.
                iView.showError("两次密码不一致！", 1);
            }else if (flag == 5) {
                iView.showError("请选择要上传的头像！", 1);
            } else if (flag == 0){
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
    }

    /**
     * Logs in on URL index 1, setting the index and service before the attachment checks. On "ok",
     * the first "items" entry, if any, is saved as JSON under "userDetail" in MMKV before onLogin.
     * A missing or empty array still completes the login.
     */
    @Override
    public void login(String username, String password,int logintype, String verifyCode) {
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IRegisterApi.class);
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            addSubscriptor(mApi.login(username, password, logintype, verifyCode), new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object response) {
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

    /**
     * Requests a code on URL index 1, setting the index and service before the attachment checks.
     * A trimmed "ok" passes the reply's mobileCode and mobile to onVerifyCode; anything else
     * reports error 1.
     */
    @Override
    public void getVerifyCode(String mobile, String codeType) {
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IRegisterApi.class);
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
                        if (jo.has("message") &&  "ok".equals(jo.get("message").getAsString().trim())) {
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
