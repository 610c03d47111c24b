/*
 * Handles third-party login. checkUserExists sends an openid and unionid to the server and tells
 * the view whether the reply message was ok. pwdLogin logs in and caches the first user item, and
 * register creates an account. The constructor attaches the model and view but binds no API.
 * Instead, each method sets a URL index on the shared NetworkApiImpl instance and fetches a fresh
 * service first: index 0 for the existence check, and 1 for login and registration. Responses are
 * re-serialized with Gson and tested for a message equal to "ok".
 */
package com.elvalia.app.dao;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.api.IThirdPartLoginApi;
import com.elvalia.app.dao.base.BasePresenter;
import com.elvalia.app.utils.common.MMKVUtils;

public class ThirdPartLoginPresenter extends BasePresenter<ThirdPartLoginContact.IThirdPartLoginView,
        ThirdPartLoginContact.ThirdPartLoginModel> implements ThirdPartLoginContact.IThirdPartLoginPresenter{

    /**
     * Reassigned at the start of every request, so it holds whichever service the last call
     * fetched.
     */
    private IThirdPartLoginApi mApi;

    public ThirdPartLoginPresenter(ThirdPartLoginContact.IThirdPartLoginView view, ThirdPartLoginContact.ThirdPartLoginModel model) {
        this.onAttachedModel(model);
        this.onAttachedView(view);
    }

    @Override
    public void checkUserExists(int loginType, String openid, String unionid) {
        this.checkAttachModel();
        this.checkAttachView();
        if(!this.isAttachedModel())return;
        if(!this.isAttachedView())return;
        // This call alone uses index 0; pwdLogin and register switch the shared index to 1.
        NetworkApiImpl.getInstance().setUrlIndex(0);
        mApi = NetworkApiImpl.getService(IThirdPartLoginApi.class);
        addSubscriptor(mApi.checkUserExists("",openid,unionid),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        checkAttachView();
                        if(!isAttachedView()) return;
                        if(null == o) {
                            iView.showError("数据获取异常", 2);
                            return;
                        }
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                        // A non-ok message is not treated as an error. The view gets the same
                        // loginType, with false in place of true.
                        if(jsonObject.has("message")&&"ok".equals(jsonObject.get("message").getAsString())){
                            iView.onLogin(loginType,true);
                        }else{
                            iView.onLogin(loginType,false);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if(!isAttachedView()) return;
                        iView.showError("网络请求错误", 0);
                    }
                });
    }

    @Override
    public void pwdLogin(String id, String pwd, int loginType, String comCtx) {
        this.checkAttachModel();
        this.checkAttachView();
        if(!this.isAttachedModel())return;
        if(!this.isAttachedView())return;
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IThirdPartLoginApi.class);
        addSubscriptor(mApi.login(id,pwd,loginType,comCtx),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonParser jsonParser=new JsonParser();
                        JsonObject jsonObject=jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                        if(jsonObject.has("message")&&"ok".equals(jsonObject.get("message").getAsString())){
                               // Only the first item is cached, as JSON text, under the key
                               // "userDetail" through MMKVUtils. When items is missing or empty,
                               // nothing is cached, but onLogin still runs.
                               JsonArray asJsonArray=jsonObject.getAsJsonArray("items");
                            if(null!=asJsonArray&&asJsonArray.size()>0){
                                JsonObject asJsonObject=asJsonArray.get(0).getAsJsonObject();
                                MMKVUtils.getInstance().encode("userDetail", new Gson().toJson(asJsonObject));
                            }

                            // onLogin passes no data. The user item reaches other code through the
                            // cached "userDetail" entry written just above.
                            iView.onLogin();
                        }else{
                            // On a non-ok message, the error text is a fixed prefix followed by
                            // the server's messagestr field.
                            iView.showError("登录错误:"+jsonObject.get("messagestr").getAsString(), 2);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if(!isAttachedView()) return;
                        iView.showError("网络请求错误", 0);
                    }
                });
    }

    @Override
    public void register(String id, String phone, String pwd, String name, String remark, String privince, String city,
            int uType, String openid, String unionid, String comCtx,String sex,String birthday) {
        this.checkAttachView();
        this.checkAttachModel();
        if(!this.isAttachedModel())return;
        if(!this.isAttachedView())return;
        NetworkApiImpl.getInstance().setUrlIndex(1);
        mApi = NetworkApiImpl.getService(IThirdPartLoginApi.class);
        // The phone, password, profile fields, openid, unionid, comCtx, sex and birthday are
        // passed to the API in this order.
        addSubscriptor(mApi.register(phone,pwd,name,remark,privince,city,uType,openid,unionid,comCtx,sex,birthday),
                new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        JsonParser jsonParser=new JsonParser();
                        JsonObject jsonObject=jsonParser.parse(new Gson().toJson(o)).getAsJsonObject();
                        if(jsonObject.has("message")&&"ok".equals(jsonObject.get("message").getAsString())){
                            // uType is captured from the method parameter, so onRegister reports
                            // the type given when register was called.
                            iView.onRegister(uType);
                        }else{
                            // This error uses show type 1, while the login error uses 2 and
                            // network failures use 0.
                            iView.showError("注册失败:"+jsonObject.get("messagestr").getAsString(), 1);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        checkAttachView();
                        if(!isAttachedView()) return;
                        iView.showError("网络请求错误", 0);
                    }
                });
    }
}
