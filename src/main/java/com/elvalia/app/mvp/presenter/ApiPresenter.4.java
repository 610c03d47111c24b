package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.uinew.car.bean.CarBuyCalculationBean;
import com.elvalia.app.uinew.car.bean.CarBuyWithoutLossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.bean.CarSalePercentBean;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.uinew.car.bean.CarSeriesConfigBean;
import com.elvalia.app.uinew.car.bean.CarSeriesGalleyBean;
import com.elvalia.app.uinew.car.bean.CarSeriesKouBeiBean;
import com.elvalia.app.uinew.car.bean.CarSeriesSaleBean;
import com.elvalia.app.uinew.mine.bean.AuthorInfo;
import com.elvalia.app.uinew.mine.bean.FansBean;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter that issues each API request and hands the result to the attached view through onData
 * with a per-request integer code, or through showError. Every request follows the same order:
 * check attachments, pick the URL index, subscribe, then re-check the view inside the callbacks.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiPresenter {

    @Override
    public void getCarSalePercent(String dataType, String dateType, HashMap<String, Object> map) {
        // Both attachments are refreshed and checked before anything is sent. If either is missing
        // the method returns silently, with no request and no error shown.
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // The URL index is set on the shared NetworkApiImpl instance right before getService, so
        // the service is built against this index. Each method sets its own index because the
        // previous call may have left a different one; moving this line after getService would use
        // whatever index was set last.
        NetworkApiImpl.getInstance().setUrlIndex(2);
        // The leading "5" is a fixed argument sent with every call; only dataType, dateType and
        // the map vary.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarSalePercent("5", dataType, dateType, map),
                new BaseObserver1<BaseResponse<CarSalePercentBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSalePercentBean> t) {
                // The response arrives after the request was made, so the view may have been
                // detached in between. It is checked again before iView is touched, and results
                // for a detached view are dropped.
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(t)) {
                        // Code 59 tells the view that this payload is the sale-percent result. The
                        // view tells results apart only by this number, so it must match what the
                        // view expects.
                        iView.onData(59, ResponseParser.getItems(t));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(t));
                }
            }

            // Transport failures use error code 0, the same as a server-side rejection, so the
            // view cannot tell them apart by code.
            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView())
                    iView.showError(0, e);
            }
        });
    }

    @Override
    public void getCarHardcoreCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // This request uses index 5, unlike the sale-percent request, which uses 2.
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarHardcoreCondition(),
                new BaseObserver1<BaseResponse<List<CarHardcoreConditionBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarHardcoreConditionBean>> t) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(t)) {
                        iView.onData(57, ResponseParser.getItems(t));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(t));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView())
                    iView.showError(0, e);
            }
        });
    }

    @Override
    public void getCarHardcoreCross() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // The loading indicator is shown only after the attachment check passes, so a detached
        // view never gets a loading call.
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarHardcoreCross(),
                new BaseObserver1<BaseResponse<CarHardcoreCrossData>>() {
            @Override
            protected void onSuccess(BaseResponse<CarHardcoreCrossData> t) {
                checkAttachView();
                if (isAttachedView()) {
                    // The loading indicator is hidden on both the ok and not-ok paths, before the
                    // result or error is delivered. It is hidden only while the view is still
                    // attached.
                    iView.hideLoading();
                    if (ResponseParser.isOk(t)) {
                        iView.onData(58, ResponseParser.getItems(t));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(t));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    // The failure path must also hide the indicator, or it would stay visible
                    // after a network error.
                    iView.hideLoading();
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getCarSelectionList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarSelectionList(),
                new BaseObserver1<BaseResponse<CarSelectionData>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSelectionData> carSelectionData) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(carSelectionData)) {
                        iView.onData(60, ResponseParser.getItems(carSelectionData));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(carSelectionData));
                }
            }

            @Override
            protected void onFail(String errCode, String msg) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, msg);
                }
            }
        });

    }

    @Override
    public void getCarSelectionResult(HashMap<String, Object> map, boolean flag) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // Loading is shown only when flag is true. The callbacks still call hideLoading without
        // checking flag, so the view must accept a hide without a matching show.
        if (flag)
            iView.showLoading("加载中");
        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarSelectionResult(map),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CarSeriesBean>> pageResponseBaseResponse) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isOk(pageResponseBaseResponse)) {
                        // Code 61 carries the paged series result.
                        iView.onData(61, ResponseParser.getItems(pageResponseBaseResponse));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                }
            }

            @Override
            protected void onFail(String errCode, String msg) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    // Unlike most requests here, a failure is reported as onData with code 62
                    // carrying the message, not as showError. The view must handle 62 separately
                    // from the success code 61.
                    iView.onData(62, msg);
                }
            }
        });
    }

    @Override
    public void getBuyCarCalculateParameters(String carId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getBuyCarCalculateParameters(carId),
                new BaseObserver1<BaseResponse<CarBuyCalculationBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarBuyCalculationBean> carBuyCalculationBeanBaseResponse) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(carBuyCalculationBeanBaseResponse)) {
                        // Code 67 carries the purchase-calculation parameters for carId.
                        iView.onData(67, ResponseParser.getItems(carBuyCalculationBeanBaseResponse));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(carBuyCalculationBeanBaseResponse));
                }
            }

            @Override
            protected void onFail(String errCode, String msg) {
                checkAttachView();
                if (isAttachedView())
                    iView.showError(0, msg);
            }
        });
    }

    @Override
    public void getBuyingAcarIsNotLostPage(HashMap<String, Object> map) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // The loading text here ends with an ellipsis, while getCarSelectionResult shows its text
        // without one.
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                        .getBuyingAcarIsNotLostPage(map),
                new BaseObserver1<BaseResponse<PageResponse<CarBuyWithoutLossBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CarBuyWithoutLossBean>> pageResponseBaseResponse) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isOk(pageResponseBaseResponse))
                        iView.onData(101, ResponseParser.getItems(pageResponseBaseResponse));
                    else
                        iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                }
            }

            @Override
            protected void onFail(String errCode, String msg) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, msg);
                }
            }
        });
    }

    @Override
    public void getTaFansList(UserDetail userDetail, String userId, int type) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        // The user's id and session come from userDetail, so userDetail must not be null. The page
        // size is fixed at 20, and no page number is sent for this list.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getTaFansList(userDetail.getUserid(), userDetail.getSessionID(), userId, "Android", type, 20),
                new BaseObserver1<BaseResponse<PageResponse<FansBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<FansBean>> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    // User-related endpoints on index 7 are judged with isSuccess and read with
                    // getData, rather than the isOk/getItems pair used by the car endpoints.
                    if (ResponseParser.isSuccess(bean)) {
                        iView.onData(68, ResponseParser.getData(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    // A failure is delivered as code 69 through onData rather than showError. The
                    // fans and follow lists share 68 for success and 69 for failure.
                    iView.onData(69, e);
                }
            }
        });
    }

    @Override
    public void getTaFollowList(UserDetail userDetail, String userId, String type, int pageNum) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        // Only type "1" (followed series) and "4" (followed users) send a request. Any other value
        // leaves the switch without a request and without notifying the view, although the URL
        // index has already been set.
        switch (type) {
            // 关注车系
            case "1":
                addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                        .getFollowSeriesList(userDetail.getUserid(), userDetail.getSessionID(), userId, type, "Android", pageNum, 20),
                        new BaseObserver1<BaseResponse<PageResponse<CarSeries1Bean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarSeries1Bean>> bean) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isSuccess(bean)) {
                                // Followed series and followed users both arrive under code 68
                                // with different element types. The view has to know which type it
                                // asked for to cast the payload.
                                iView.onData(68, ResponseParser.getData(bean));
                            } else
                                iView.showError(0, ResponseParser.getErrMsg(bean));
                        }
                    }

                    @Override
                    protected void onFail(String errCode, String e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onData(69, e);
                        }
                    }
                });
                break;
            // 关注用户
            case "4":
                addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                        .getFollowUserList(userDetail.getUserid(), userDetail.getSessionID(), userId, type, "Android", pageNum, 20),
                        new BaseObserver1<BaseResponse<PageResponse<FansBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<FansBean>> bean) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isSuccess(bean)) {
                                iView.onData(68, ResponseParser.getData(bean));
                            } else
                                iView.showError(0, ResponseParser.getErrMsg(bean));
                        }
                    }

                    @Override
                    protected void onFail(String errCode, String e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onData(69, e);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void getAuthorDetail(String author, String userId, String type, int pageNum) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getAuthorDetail(author, userId, type, pageNum),
                new BaseObserver1<BaseResponse<AuthorInfo>>() {
            @Override
            protected void onSuccess(BaseResponse<AuthorInfo> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(bean)) {
                        // Code 71 carries the author info.
                        iView.onData(71, ResponseParser.getData(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getCarSeriesGallery(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;


        // Gallery, config and sale requests all use index 3.
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesGallery(seriesId),
                new BaseObserver1<BaseResponse<CarSeriesGalleyBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSeriesGalleyBean> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        // Code 74 carries the series gallery.
                        iView.onData(74, ResponseParser.getItems(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getCarSeriesConfig(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;


        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesConfig(seriesId),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesConfigBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CarSeriesConfigBean>> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        // Code 75 carries the paged series configuration.
                        iView.onData(75, ResponseParser.getItems(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getCarSeriesInfo(String seriesId, String userId, String token) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        // "Android" is sent as the platform value, as in the other index-7 requests.
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesInfo(seriesId, userId, token, "Android"),
                new BaseObserver1<BaseResponse<CarSeries1Bean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSeries1Bean> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(bean)) {
                        // Code 72 carries the series info, read with isSuccess/getData like the
                        // other index-7 endpoints.
                        iView.onData(72, ResponseParser.getData(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getFollowStatus(UserDetail userDetail, String userId, String userName, String serializerId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getFollowStatus(userDetail.getUserid(), userDetail.getSessionID(), userDetail.getUsername(), userId, userName ,serializerId),
                new BaseObserver1<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        // Only the status field is forwarded under code 73, not the items, because
                        // the body type here is a plain String.
                        iView.onData(73, ResponseParser.getStatus(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getCarSeriesSale(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;


        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesSale(seriesId),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesSaleBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CarSeriesSaleBean>> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        // Code 76 carries the paged sale list.
                        iView.onData(76, ResponseParser.getItems(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }

    @Override
    public void getSeriesKBScore(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;


        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getSeriesKBScore(seriesId),
                new BaseObserver1<BaseResponse<CarSeriesKouBeiBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSeriesKouBeiBean> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        // Code 77 carries the reputation score bean.
                        iView.onData(77, ResponseParser.getItems(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, e);
                }
            }
        });
    }
}
