package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.BannerData;
import com.elvalia.app.bean.BannerList;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.bean.MarqueeBean;
import com.elvalia.app.uinew.car.bean.CarModelParamBean;
import com.elvalia.app.uinew.car.bean.CarOfficialMaintainBean;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPBean;
import com.elvalia.app.uinew.car.bean.CarSeriesParamBean;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.uinew.car.bean.CarTransactionPriceBean;
import com.elvalia.app.utils.ListUtil;
import java.util.List;

/**
 * Each request method follows the same shape. It checks that both model and view are attached,
 * picks a base URL index, subscribes through addSubscriptor, and reports back to the view through
 * onData with a numeric result code or through showError with 0. The view tells responses apart by
 * these codes, so a code must not change unless the view's dispatch changes with it.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    @Override
    public void getSeriesContrastM(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // setUrlIndex changes shared state on the NetworkApiImpl singleton, and getService is
            // called right after it. The index has to be set first, and every method sets it
            // again, because the previous call may have left a different index in place.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // The view can detach while the request is in flight, so each callback checks
            // attachment again before it touches iView.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesContrastM(seriesId), new BaseObserver1<BaseResponse<CarSeriesContrastBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarSeriesContrastBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code for series contrast data. On a non-OK response, showError
                        // receives the parser's message and onData is not called.
                        int code = 78;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }

                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * 获取车系NCAP
     */
    @Override
    public void getSeriesNCAP(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesNCAP(seriesId), new BaseObserver1<BaseResponse<List<CarSeriesNCAPBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarSeriesNCAPBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 79 carries the NCAP list as ResponseParser returns it, and
                        // it may be empty.
                        int code = 79;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }

                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getSeriesRecommendBySeriesIdM(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesRecommendBySeriesIdM(seriesId), new BaseObserver1<BaseResponse<List<CarSeriesBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarSeriesBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 80 carries the list of recommended series.
                        int code = 80;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }

                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getSeriesPicture(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 3 is used here, while the contrast, NCAP and recommend calls use index 5.
            // Copying a method without checking its index can send the request to the wrong base
            // URL.
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesPicture(seriesId), new BaseObserver1<BaseResponse<PageResponse<CarSeriesPictureBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<CarSeriesPictureBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 81 carries the items that ResponseParser extracts from the
                        // paged picture response.
                        int code = 81;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * @param modelId 车款id
     */
    @Override
    public void getModelParam(String modelId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getModelParam(modelId), new BaseObserver1<BaseResponse<CarModelParamBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarModelParamBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 82 carries the model parameter data for the given modelId.
                        int code = 82;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * 车款API接口 根据车系id 获取车款参数参考配置
     *
     * @param seriesID : 车系id
     */
    @Override
    public void getSeriesParam(String seriesID) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesParam(seriesID), new BaseObserver1<BaseResponse<CarSeriesParamBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarSeriesParamBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 83 carries the series parameter data.
                        int code = 83;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getSeries1Param(String seriesID) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeries1Param(seriesID), new BaseObserver1<BaseResponse<CarSeriesParamBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarSeriesParamBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // This also uses result code 83, the same as getSeriesParam. The view
                        // cannot tell which of the two endpoints answered, so both results reach
                        // the same handler.
                        int code = 83;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * 车系API接口 根据车系id, 城市id 获取车系成交价
     * @param seriesId
     * @param city
     * @param year
     */
    @Override
    public void getSeriesCJJList(String seriesId,String city, String year) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesCJJList(seriesId,city,year), new BaseObserver1<BaseResponse<CarTransactionPriceBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarTransactionPriceBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 85 carries the transaction price data. All three arguments
                        // are forwarded unchanged.
                        int code = 85;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * 获取车系官方保养参考
     */
    @Override
    public void getSeriesBYReference(String seriesId, String exteriorDesign) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesBYReference(seriesId,exteriorDesign), new BaseObserver1<BaseResponse<CarOfficialMaintainBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarOfficialMaintainBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 86 carries the official maintenance reference.
                        int code = 86;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getAtlasBanner() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAtlasBanner(), new BaseObserver1<BaseResponse<PageResponse<BannerData>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<BannerData>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 89 carries the items of the paged atlas banner response.
                        int code = 89;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void searchText() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).searchText(), new BaseObserver1<BaseResponse<List<MarqueeBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<MarqueeBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 90 carries the marquee text list.
                        int code = 90;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getActivityList() {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getActivityList(), new BaseObserver1<BaseResponse<BannerList>>() {
                @Override
                protected void onSuccess(BaseResponse<BannerList> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Result code 91 carries the activity banner list.
                        int code = 91;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }


    /**
     * Code 98 is sent before the request and 99 after any response, so the view can show and hide
     * its progress state. A non-OK response is still reported through onData with code 94 rather
     * than showError, so the view receives the payload in both outcomes.
     */
    @Override
    public void checkUserExists(String username, String mobile, String email) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // 98: processing started, 99: processing finished
            iView.onData(98, null);
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).checkUserExists(username, mobile, email), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Code 99 is sent before the result is checked, so the progress state ends
                        // on both the OK and non-OK paths.
                        iView.onData(99, null);
                        if (ResponseParser.isOk(result)) {
                            iView.onData(93, ResponseParser.getItems(result));
                        } else {
                            iView.hideLoading();
                            // Code 94 carries whatever getItems returns for a non-OK response, and
                            // that value may be null.
                            iView.onData(94, ResponseParser.getItems(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        // On transport failure the view receives 99 and then an error, and it
                        // never receives 93 or 94.
                        iView.onData(99, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void login(String username, String password, int type, String deviceID, String appVersion, String deviceName) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(98, null);
            // Login goes to base URL index 1, unlike most calls in this class.
            NetworkApiImpl.getInstance().setUrlIndex(1);
            // The platform argument is always the literal "android".
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).login(username, password, type, deviceID, appVersion, deviceName, "android"), new BaseObserver1<BaseResponse<List<UserDetail>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<UserDetail>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(99, null);
                        if (ResponseParser.isOk(result)) {
                            List<UserDetail> data = ResponseParser.getItems(result);
                            // On this empty-list path, showError is called without hideLoading,
                            // unlike the non-OK path below.
                            if (ListUtil.isNullOrEmpty(data)) {
                                iView.showError(0, "登录失败");
                            } else {
                                iView.onData(95, data.get(0));
                            }
                        } else {
                            iView.hideLoading();
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.onData(99, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void getUserInfo(UserDetail userMsg) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(98, null);
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserInfo(userMsg.getUserid(), userMsg.getSessionID(), userMsg.getUsername()), new BaseObserver1<BaseResponse<List<UserDetail>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<UserDetail>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(99, null);
                        if (ResponseParser.isOk(result)) {
                            List<UserDetail> data = ResponseParser.getItems(result);
                            if (ListUtil.isNullOrEmpty(data)) {
                                iView.showError(0, "用户信息不存在");
                            } else {
                                UserDetail user = data.get(0);
                                // Status 2 is set on the fetched user before it is stored and sent
                                // to the view.
                                user.setStatus(2);
                                // random query parameter so the avatar image is reloaded
                                user.setAvatarurl(user.getAvatarurl()+"?key="+ Math.random());
                                // The user is stored on the application before the view is
                                // notified with code 96, so code reacting to 96 already sees the
                                // new global user.
                                BaseApplication.getInstance().setUserDetail(user);
                                iView.onData(96, user);

                            }
                        } else {
                            iView.hideLoading();
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.onData(99, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void findPassword(UserDetail userMsg, String username, String password, String conf_password, String mobilecode) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(98, null);
            NetworkApiImpl.getInstance().setUrlIndex(1);
            // Password recovery also uses base URL index 1.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).findPassword(userMsg.getUserid(),userMsg.getSessionID(),userMsg.getUsername(), username, password, conf_password, mobilecode), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(99, null);
                        if (ResponseParser.isOk(result)) {
                            iView.onData(97, ResponseParser.getItems(result));
                        } else {
                            iView.hideLoading();
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // This failure path sends 99 before hideLoading, the reverse of the order
                        // in the other onFail handlers. Both run before showError.
                        iView.onData(99, null);
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    @Override
    public void verifyMobile(UserDetail userMsg, String mobile, String mobileCode) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // The argument order is userid, username, sessionID, which differs from the userid,
            // sessionID, username order used by getUserInfo and findPassword. Any reordering must
            // match ApiService.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).verifyMobile(userMsg.getUserid(),userMsg.getUsername(),userMsg.getSessionID(),mobile, mobileCode), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        int code = 107;
                        if (ResponseParser.isOk(result)) {
                            iView.onData(code, ResponseParser.getItems(result));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }
}
