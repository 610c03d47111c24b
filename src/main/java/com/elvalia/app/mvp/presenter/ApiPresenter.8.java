package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.ToolBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.bean.RanksBean;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;
import java.util.List;

/**
 * Presenter that issues each API request and hands the result to the attached view. The view tells
 * results apart by the int code passed to onData; showError always gets 0. Every method follows
 * the same steps: check that the view and model are attached, pick the URL index, subscribe, then
 * re-check the view in each callback.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    @Override
    public void search(String searchKey, String ID, String newsFilter, int page) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            // The URL index is set on the shared NetworkApiImpl instance before getService is
            // called, so the service is built for that index. Calling getService first would pick
            // up whatever index the previous request left set.
            NetworkApiImpl.getInstance().setUrlIndex(8);
            // Page size is fixed at 20; the caller only controls the page number.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).search(searchKey, ID, newsFilter ,page, 20), new BaseObserver1<BaseResponse<SearchHomeBean>>(){

                @Override
                protected void onSuccess(BaseResponse<SearchHomeBean> result) {
                    // The view may have detached while the request was in flight. In that case the
                    // result is dropped and nothing is delivered.
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(160, ResponseParser.getData(result));
                        }else{
                            // A business failure and a transport failure both arrive as 161 with a
                            // message, so the view cannot tell them apart.
                            iView.onData(161, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(161, msg);
                    }
                }
            });
        }
    }
    @Override
    public void getRanks() {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getRanks(), new BaseObserver1<BaseResponse<List<RanksBean>>>(){

                @Override
                protected void onSuccess(BaseResponse<List<RanksBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(168, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }



    @Override
    public void getTopicInfo(String id, String userid) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getTopicInfo(id, userid), new BaseObserver1<BaseResponse<NewsTopicBean>>(){

                @Override
                protected void onSuccess(BaseResponse<NewsTopicBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(134, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getContentListByTopicId(String topicId, String sessionId, String type, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getContentListByTopicId(topicId, sessionId,type,pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>(){

                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(132, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(133, msg);
                    }
                }
            });
        }
    }

    //获取工具列表
    @Override
    public void getFunctionList() {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(3);
            // The response is typed as a bare ToolBean rather than a BaseResponse, so no
            // ResponseParser success check applies. Every parsed body reaches the view as 192.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getFunctionList(), new BaseObserver1<ToolBean>(){

                @Override
                protected void onSuccess(ToolBean toolBean) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(192, toolBean);
                    }

                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    //获取热门话题列表
    @Override
    public void getHotTopic(int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            // The loading indicator is shown before the request is subscribed. Both callbacks hide
            // it, but only while the view is still attached.
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getHotTopic(pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsTopicBean>>>(){

                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsTopicBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(132, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        iView.onData(133, msg);
                    }
                }
            });
        }
    }

    //按关键字查询话题列表
    @Override
    public void selectTopic(String key,int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).selectTopic(key,pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsTopicBean>>>(){

                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsTopicBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(132, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getSSOCode(String mobile, int type) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            // The middle argument is always the constant 1; only mobile and type come from the
            // caller.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSSOCode(mobile, 1, type), new BaseObserver1<BaseResponse<Object>>(){

                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(19, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }



    @Override
    public void loginSSO(String loginName, String loginPass, String code, int type) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            // The view receives 98 before the request starts. Both callbacks send 99 before any
            // outcome, so the view can pair these codes to begin and end a pending state.
            iView.onData(98, null);
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginSSO(loginName, loginPass, code, type, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        // 99 is sent first so that the pending state ends even when a later branch
                        // returns early or shows an error.
                        iView.onData(99, null);
                        if(ResponseParser.isSuccess(result)){
                            LoginSSOBean loginSSOBean = ResponseParser.getData(result);
                            // A successful response with no data, or with data but no user, is
                            // treated as a failure. Nothing is stored in that case.
                            if(loginSSOBean==null) {
                                iView.showError(0, "用户信息不存在");
                                return;
                            }
                            if(loginSSOBean.getUser()==null) {
                                iView.showError(0, "用户信息不存在");
                                return;
                            }
                            UserDetail userDetail = loginSSOBean.getUser();
                            // The status is forced to 2 on every successful login, whatever value
                            // the server sent.
                            userDetail.setStatus(2);
                            //头像地址追加随机参数
                            userDetail.setAvatarurl(userDetail.getAvatarurl() + "?key="+ Math.random());
                            // The user is stored in the application before the view is told. A
                            // handler for 95 can therefore already read it from BaseApplication.
                            BaseApplication.getInstance().setUserDetail(userDetail);
                            iView.onData(95, userDetail);
                        }else if(result.getCode() == 700){
                            iView.onData(108, result.getData());
                        }else {
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(99, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    //单点登录
    @Override
    public void loginSSOProduct(String username, String product) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            // Shows the loading indicator; both callbacks hide it before reporting.
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginSSOProduct(username, product, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(110, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void loginBindUser(String loginName, String loginPass) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            // Shows the loading indicator; both callbacks hide it before reporting.
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginBindUser(loginName, loginPass, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(111, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getUserNotify(UserDetail userDetail, String mtype, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            // Only the user id is sent here, with no session id.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserNotify(userDetail.getUserid(), mtype, pageNo,20), new BaseObserver1<BaseResponse<PageResponse<MessageBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<MessageBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(135, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        // A transport failure is delivered as onData 136 with the message, not
                        // through showError.
                        iView.onData(136, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getScanHistory(UserDetail userDetail, int appId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getScanHistory(userDetail.getUserid(), userDetail.getSessionID(), appId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(87, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        // This passes the failure code rather than the message, unlike most other
                        // methods here.
                        iView.onData(88, code);
                    }
                }
            });
        }
    }

    @Override
    public void deleteScanHistory(UserDetail userDetail, String bizId) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).deleteScanHistory(userDetail.getUserid(), userDetail.getSessionID(), bizId, "Android"), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            // Deleting a history entry and deleting a collection item both report
                            // 124, so the view cannot tell from the code which delete finished.
                            iView.onData(124, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getCollectList(UserDetail userDetail, int appId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCollectList(userDetail.getUserid(), userDetail.getSessionID(), appId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(87, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        // As in getScanHistory, the failure code is passed rather than the
                        // message.
                        iView.onData(88, code);
                    }
                }
            });
        }
    }

    @Override
    public void deleteCollect(UserDetail userDetail, String bizId) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).deleteCollect(userDetail.getUserid(), userDetail.getSessionID(), bizId, "Android"), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(124, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    //获取作者发布内容列表
    @Override
    public void getAuthorNewsList(String sessionId, String userId, String appKey, int channel_id, int loaddir, int atype) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAuthorNewsList(sessionId, userId, appKey, channel_id, loaddir, 20, atype), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(125, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        // A transport failure is delivered as onData 126 with the message; a
                        // business failure goes to showError.
                        iView.onData(126, msg);
                    }
                }
            });
        }
    }
    @Override
    public void updateUserTop(UserDetail userDetail, String content) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateUserTop(userDetail.getUserid(), content), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            // Any successful response is forwarded as 127, even when its data is
                            // empty.
                            iView.onData(127, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }


}
