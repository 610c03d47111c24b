package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.api.ISearchCarApi;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.bean.HomeTabBean;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.uinew.car.bean.CarDealerData;
import com.elvalia.app.uinew.car.bean.CarDealerItem;
import com.elvalia.app.uinew.car.bean.CarDealerPriceBean;
import com.elvalia.app.uinew.car.bean.CarLowerPriceBean;
import com.elvalia.app.uinew.mine.bean.MessageSetBean;
import com.elvalia.app.uinew.mine.bean.PassBindBean;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;
import java.util.List;

/*
 * 描述 presenter，负责逻辑处理
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    @Override// 账户绑定信息
    public void getAccountBindInfo(UserDetail userDetail, String phone) {
        checkAttachModel();
        checkAttachView();
        // Requests start only when both model and view are attached; otherwise the call does
        // nothing and sends no error.
        if(!isAttachedModel() || !isAttachedView()) return;
        // The loading indicator is shown before the request and hidden on both the success and
        // failure paths before any result or error, so the two calls must stay paired.
        iView.showLoading("加载中...");
        // The URL index is set on the shared NetworkApiImpl singleton right before getService, so
        // the service built on the next line uses it. Every method sets it again instead of
        // relying on an earlier call, because another request may have changed it in between.
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // userDetail is dereferenced here without a check, so a null user throws before any
        // request is made.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAccountBindInfo(userDetail.getUserid(), userDetail.getSessionID(), phone),new BaseObserver1<BaseResponse<PassBindBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PassBindBean> response) {
                // The view can detach while the request is running, so each callback checks again
                // before touching iView. If it has detached, the result is dropped and the loading
                // indicator is not hidden.
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                // A business failure in a successful HTTP response is reported with the server
                // message through showError code 0, the same code used for transport failures in
                // onFail.
                if(ResponseParser.isSuccess(response)){
                    iView.onData(70, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }

    @Override// 设置密码
    public void setPassword(String phone, String password) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        // Tags 98 and 99 bracket the request in place of showLoading and hideLoading. Every
        // finishing path sends 99 before it reports a result or an error, so the view can always
        // clear its busy state.
        iView.onData(98, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).setPassword(phone, password),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                if(ResponseParser.isSuccess(response)){
                    iView.onData(130, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                iView.showError(0, msg);
            }
        });
    }

    @Override// 更新密码
    public void updatePassword(String oldPassword, String newPassword, String newPassword1) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.onData(98, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updatePassword(oldPassword, newPassword, newPassword1),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                if(ResponseParser.isSuccess(response)){
                    iView.onData(131, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                iView.showError(0, msg);
            }
        });
    }

    @Override// 解绑账户
    public void unBindAccount(String userid, String loginname, String accountType) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).unBindAccount(userid, loginname, accountType),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    iView.onData(139, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }

    @Override// 找回密码
    public void findPassword(String phone, String yzcode, String newPassword) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.onData(98, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // The platform string and the number 1 are fixed arguments sent with every recovery
        // request.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).findPassword(phone, yzcode, newPassword, "Android", 1),new BaseObserver1<BaseResponse<LoginSSOBean>>() {
            @Override
            protected void onSuccess(BaseResponse<LoginSSOBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                if(ResponseParser.isSuccess(response)){
                    LoginSSOBean loginSSOBean = ResponseParser.getData(response);
                    // A successful response can still carry no body or no user; both cases show
                    // the same message, and nothing is stored.
                    if(loginSSOBean == null){
                        iView.showError(0, "用户信息不存在");
                        return;
                    }

                    if(loginSSOBean.getUser() == null){
                        iView.showError(0, "用户信息不存在");
                        return;
                    }

                    UserDetail userDetail = loginSSOBean.getUser();
                    // Status is set here, before the user is stored globally and passed to the
                    // view, so both see the same value.
                    userDetail.setStatus(2);
                    // 头像
                    String loginHeadportraitUrl = userDetail.getAvatarurl();
                    // Appending a random query value gives the avatar URL a new string on each
                    // password recovery, so an image loader that caches by URL fetches the picture
                    // again rather than showing a stale one.
                    String postSuffix = "?key=" + Math.random();
                    loginHeadportraitUrl += postSuffix;
                    userDetail.setAvatarurl(loginHeadportraitUrl);

                    // The stored user and the one passed to the view are the same object, so later
                    // changes to either are visible through both.
                    BaseApplication.getInstance().setUserDetail(userDetail);
                    iView.onData(95, userDetail);

                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(99, null);
                iView.showError(0, msg);
            }
        });
    }

    @Override// 获取订阅配置
    public void getSubscriptionConfig(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // No loading indicator is shown for the subscription-config requests; only a result or an
        // error reaches the view.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSubscriptionConfig(userDetail.getUserid()),new BaseObserver1<BaseResponse<MessageSetBean>>() {
            @Override
            protected void onSuccess(BaseResponse<MessageSetBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(137, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    @Override// 更新订阅配置
    public void updateSubscriptionConfig(int type, int kind, boolean state) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // The switch state goes to the server as given, and the view learns the outcome only
        // through tag 138 or an error, so any local toggle is not rolled back here.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateSubscriptionConfig(type, kind, state),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(138, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }


    @Override// 经销商集合
    public void getSeriesDealerList(String serieid, String cityid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesDealerList(serieid, cityid),new BaseObserver1<BaseResponse<CarDealerItem>>() {
            @Override
            protected void onSuccess(BaseResponse<CarDealerItem> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                // Dealer lists are checked with isOk and read with getItems and getErrMsg, a
                // different response shape from the isSuccess, getData and getMsg calls used
                // elsewhere.
                if(ResponseParser.isOk(response)){
                    iView.onData(105, ResponseParser.getItems(response));
                }else {
                    iView.showError(0, ResponseParser.getErrMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    @Override// 经销商详情集合
    public void getDealerDetailList(String dealerid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        // This request and the home-page requests use index 3, unlike the index 7 used by most
        // methods here; keep the setUrlIndex call directly before getService if the order is
        // changed.
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerDetailList(dealerid),new BaseObserver1<BaseResponse<CarDealerData>>() {
            @Override
            protected void onSuccess(BaseResponse<CarDealerData> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isOk(response)){
                    iView.onData(176, ResponseParser.getItems(response));
                }else {
                    iView.showError(0, ResponseParser.getErrMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }

    @Override// 立即咨询次数校验
    public void getDealerCode(String dealerid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // The fixed 1 is sent with every check; the result goes to the view under tag 19 without
        // further inspection.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerCode(dealerid, 1),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(19, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    @Override// 最低价详情
    public void getLowerPrice(String specid, String cityid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getLowerPrice(specid, cityid),new BaseObserver1<BaseResponse<CarLowerPriceBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarLowerPriceBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(63, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    @Override// 获取经销商信息
    public void getDealerPriceList(String specid, String cityid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerPriceList(specid, cityid),new BaseObserver1<BaseResponse<List<CarDealer1Bean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarDealer1Bean>> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    // This sends the same data tag, 105, as getSeriesDealerList but with a list of
                    // CarDealer1Bean instead of the items of a CarDealerItem response, so a view
                    // receiving 105 has to accept either payload.
                    iView.onData(105, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }

    @Override// 获取经销商，实时报价
    public void getDealerXunParamInfo(String cityid, String serieid, String specid, String dealerid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerXunParamInfo(cityid, serieid, specid, dealerid),new BaseObserver1<BaseResponse<CarDealerPriceBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarDealerPriceBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    iView.onData(128, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }


    @Override// 创建询价信息
    public void createXunJia(String specid, String cityid, String dealerid, String userid, String sessionid, String realname, String mobile, String mobiletype, String mobileclient, String xunjiatype, String carnum, String buytype) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        // The last two arguments are fixed values added to every inquiry; the caller supplies only
        // the user-entered fields.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).createXunJia(specid, cityid, dealerid, userid, sessionid, realname, mobile, mobiletype, mobileclient, xunjiatype, carnum, buytype, 1, "Android"),new BaseObserver1<BaseResponse<CarLowerPriceBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarLowerPriceBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    iView.onData(146, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                iView.showError(0, msg);
            }
        });
    }

    @Override// 首页默认筛选
    public void loadDefault() {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);

        addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).loadDefault(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                checkAttachView();
                if(!isAttachedView()) return;
                // The response arrives as an untyped Object, so it is serialized back to JSON and
                // parsed again to get a JsonObject that SearchCarInfo can hold. getAsJsonObject
                // throws if the body is not a JSON object.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                JsonObject object = JsonParser.parseString(json).getAsJsonObject();

                // searchCarInfo is always assigned in one of the two branches before it is sent.
                SearchCarInfo searchCarInfo = null;
                if(object != null){
                    searchCarInfo = new SearchCarInfo();
                    searchCarInfo.setTemplateType(0);
                    searchCarInfo.setData(object);
                }else {
                    // Template type 1 with this message is the empty-result form; the failure path
                    // below sends the same form, so the view always receives tag 156 and never an
                    // error from this request.
                    searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                }

                // 把获取到的数据，组装起来
                iView.onData(156, searchCarInfo);
            }

            // Unlike the other requests, this one uses BaseObserver, whose failure callback takes
            // a Throwable instead of a code and message.
            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if(!isAttachedView()) return;
                SearchCarInfo searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                iView.onData(156, searchCarInfo);
            }
        });

    }

    @Override// 获取首页tabs信息
    public void getHomeTabList() {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);
        // These home requests are decoded straight into the bean, without a BaseResponse wrapper,
        // so there is no success flag to check; every successful call is passed on.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getHomeTabList(),new BaseObserver1<HomeTabBean>() {
            @Override
            protected void onSuccess(HomeTabBean response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(141, response);
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    @Override// 首页列表数据
    public void getHomePageList() {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getHomePageList(),new BaseObserver1<HomePageBean>() {
            @Override
            protected void onSuccess(HomePageBean response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(142, response);
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                // A failure here goes to the view as data tag 150 with the message, not through
                // showError, so the view can handle the empty home list itself.
                iView.onData(150, msg);
            }
        });
    }
}
