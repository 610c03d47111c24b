package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.google.gson.JsonObject;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.PublishCountBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.bean.CostCalculationBean;
import java.util.List;

/**
 * Each method follows one pattern: check view and model are attached, pick a base URL index on the
 * shared NetworkApiImpl, send one request, and report back through iView.onData with a numeric
 * code or iView.showError. The codes are the contract with the view, so a changed code must be
 * matched on the view side.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    @Override
    public void updateUserBindAccount(UserDetail userDetail, String userPhone, String userName, String userEmail, String userPassword) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // setUrlIndex changes a setting on the shared NetworkApiImpl instance and must run
            // before getService, so a call made between the two from another method with a
            // different index could change which base URL this request uses.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // userDetail is dereferenced with no null check, so a caller without a logged-in user
            // gets a NullPointerException here rather than an error callback.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateUserBindAccount(userDetail.getUserid(), userDetail.getUsername(), userDetail.getSessionID(), userPhone, userName, userEmail, userPassword), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> response) {
                    // The view is checked again inside the callback because the response can
                    // arrive after the view has been detached; without this check iView could be
                    // used after detach.
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(response)) {
                            // Code 102 carries the items of an account-binding update; a response
                            // that is not ok produces only the error message, with no onData call.
                            iView.onData(102, ResponseParser.getItems(response));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(response));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Fetches the user's publish counts and reports them under code 100. No loading indicator is
     * shown, so the view gets no hideLoading call either.
     */
    @Override
    public void getPublishCount(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getPublishCount(userDetail.getUserid(), userDetail.getSessionID()), new BaseObserver1<BaseResponse<PublishCountBean>>() {
                @Override
                protected void onSuccess(BaseResponse<PublishCountBean> publishCountBeanBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(publishCountBeanBaseResponse)) {
                            iView.onData(100, ResponseParser.getItems(publishCountBeanBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(publishCountBeanBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }


    /**
     * Shows a loading indicator first, so every path that reaches the view in the callbacks must
     * call hideLoading before reporting, or the indicator would stay up.
     */
    @Override
    public void getCostCalculationRecommend(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCostCalculationRecommend(userDetail.getUserid(), userDetail.getSessionID()), new BaseObserver1<BaseResponse<List<CarSeriesBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarSeriesBean>> listBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(listBaseResponse)) {
                            // Code 103 carries the list of recommended car series for the cost
                            // calculator.
                            iView.onData(103, ResponseParser.getItems(listBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(listBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Uses URL index 7. Services on index 7 are judged with isSuccess/getData/getMsg, while those
     * on indexes 3 and 5 use isOk/getItems/getErrMsg, so the two groups of parser calls should not
     * be swapped.
     */
    @Override
    public void getCostCalculation(String modelName, String moldPrice, String cityId, String creditRank, String licensePlate) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCostCalculation(modelName, moldPrice, cityId, creditRank, licensePlate), new BaseObserver1<BaseResponse<CostCalculationBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CostCalculationBean> costCalculationBeanBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isSuccess(costCalculationBeanBaseResponse)) {
                            // Code 104 carries the calculated cost for the given model, price,
                            // city, credit rank and plate.
                            iView.onData(104, ResponseParser.getData(costCalculationBeanBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getMsg(costCalculationBeanBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * On failure this reports through two channels: showError for the message, and onData code 106
     * so the view can leave its list state, for example by stopping a refresh. Code 105 carries a
     * page of dealers.
     */
    @Override
    public void getSeriesKBDealer(String status, String cityID) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesKBDealer(status, cityID), new BaseObserver1<BaseResponse<PageResponse<CarAgentBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<CarAgentBean>> pageResponseBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(pageResponseBaseResponse)) {
                            iView.onData(105, ResponseParser.getItems(pageResponseBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                            // Code 106 is sent after showError on both the "not ok" path and the
                            // transport-failure path, so the view receives the same signal
                            // whichever way the request fails.
                            iView.onData(106, ResponseParser.getErrMsg(pageResponseBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                        iView.onData(106, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Deletes one article; a success is reported as code 112 and the loading text is "deleting"
     * rather than "loading".
     */
    @Override
    public void managerNewsDelete(String articleId, String userId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("删除中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).managerNewsDelete(articleId, userId), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(objectBaseResponse)) {
                            iView.onData(112, ResponseParser.getItems(objectBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(objectBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * No loading indicator and URL index 3; the items are passed on as a String under code 113, so
     * the view does any further parsing.
     */
    @Override
    public void getFaultList() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getFaultList(), new BaseObserver1<BaseResponse<String>>() {
                @Override
                protected void onSuccess(BaseResponse<String> response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(response)) {
                            iView.onData(113, ResponseParser.getItems(response));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(response));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }

    }

    /**
     * Code 114 carries the list of shoot pictures for the given model name.
     */
    @Override
    public void getModelImg(String modelName) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getModelImg(modelName), new BaseObserver1<BaseResponse<List<CarShootPictureBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarShootPictureBean>> response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(response)) {
                            iView.onData(114, ResponseParser.getItems(response));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(response));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Code 115 carries the available colors for the given model name; no loading indicator is
     * shown.
     */
    @Override
    public void getModelColor(String modelName) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getModelColor(modelName), new BaseObserver1<BaseResponse<List<CarModelColorBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarModelColorBean>> response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(response)) {
                            iView.onData(115, ResponseParser.getItems(response));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(response));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Code 116 carries the example pictures; the request takes no parameters.
     */
    @Override
    public void getExamplePicture() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getExamplePicture(), new BaseObserver1<BaseResponse<List<CarExamplePictureBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarExamplePictureBean>> response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(response)) {
                            iView.onData(116, ResponseParser.getItems(response));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(response));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Requests page pageIndex with a fixed page size of 20, so a view that detects the last page
     * by the size of the returned page must use the same number.
     */
    @Override
    public void managerCarShootList(UserDetail userdetail, int pageIndex, String status) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).managerCarShootList(userdetail.getUserid(), userdetail.getSessionID(), pageIndex, 20, status), new BaseObserver1<BaseResponse<PageResponse<CarShootBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<CarShootBean>> pageResponseBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(pageResponseBaseResponse)) {
                            // Code 117 carries a page of car-shoot records. Code 118 is sent on
                            // both failure paths, after showError, so the view can end its paging
                            // or refresh state.
                            iView.onData(117, ResponseParser.getItems(pageResponseBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                            iView.onData(118, ResponseParser.getErrMsg(pageResponseBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                        iView.onData(118, errMsg);
                    }
                }
            });
        }
    }

    /**
     * The request body is the given JsonObject, passed on as it is; which records are deleted
     * depends entirely on how the caller builds it. Success is reported as code 120.
     */
    @Override
    public void managerCarShootDelete(JsonObject jsonObject) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("删除中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).managerCarShootDelete(jsonObject), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(objectBaseResponse)) {
                            iView.onData(120, ResponseParser.getItems(objectBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(objectBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }
    /**
     * Unlike most methods, a failure here is reported only as onData code 145 with the message,
     * never through showError, so the view alone decides how to show it. "Android" and 1 are fixed
     * request arguments.
     */
    @Override
    public void getArticleDetail(String id, String userId, String tokenId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getArticleDetail(id, userId, tokenId, "Android", 1), new BaseObserver1<BaseResponse<NewsBean>>() {
                @Override
                protected void onSuccess(BaseResponse<NewsBean> newsBeanBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isSuccess(newsBeanBaseResponse)) {
                            iView.onData(144, ResponseParser.getData(newsBeanBaseResponse));
                        } else {
                            // This path uses code 145 for a response that is not successful, the
                            // same code as a transport failure, so the view cannot tell the two
                            // apart.
                            iView.onData(145, ResponseParser.getMsg(newsBeanBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(145, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Same request shape as getArticleDetail but a different endpoint. The result goes to code
     * 183, and failures go through showError, not a dedicated code.
     */
    @Override
    public void getArticleDetailOther(String id, String userId, String tokenId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getArticleDetailOther(id, userId, tokenId, "Android", 1), new BaseObserver1<BaseResponse<NewsBean>>() {
                @Override
                protected void onSuccess(BaseResponse<NewsBean> newsBeanBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isSuccess(newsBeanBaseResponse)) {
                            iView.onData(183, ResponseParser.getData(newsBeanBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getMsg(newsBeanBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Fire-and-forget browse log: a success is not reported to the view at all, and only failures
     * reach showError.
     */
    @Override
    public void browserLog(String id, String userId, String sessionId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).browserLog(id, userId, sessionId, "Android", 1), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (!ResponseParser.isSuccess(objectBaseResponse)) {
                            iView.showError(0, ResponseParser.getMsg(objectBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Success sends the poster string under code 181; both failure paths use code 182 rather than
     * showError, so the view handles the message itself.
     */
    @Override
    public void getSharePoster(String id) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSharePoster(id), new BaseObserver1<BaseResponse<String>>() {
                @Override
                protected void onSuccess(BaseResponse<String> objectBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isSuccess(objectBaseResponse)) {
                            iView.onData(181, ResponseParser.getData(objectBaseResponse));
                        } else {
                            iView.onData(182, ResponseParser.getMsg(objectBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(182, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Creates a collect entry for modelId and reports the resulting FollowData under code 123.
     * userDetail must not be null.
     */
    @Override
    public void createCollect(UserDetail userDetail,String modelId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).createCollect(userDetail.getUserid(), userDetail.getSessionID(), modelId, "Android"), new BaseObserver1<BaseResponse<FollowData>>() {
                @Override
                protected void onSuccess(BaseResponse<FollowData> followDataBaseResponse) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isSuccess(followDataBaseResponse)) {
                            iView.onData(123, ResponseParser.getData(followDataBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getMsg(followDataBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                    }
                }
            });
        }
    }

}
