/*
 * Connects the app's screens to several backend address sets. Each public method first checks that
 * both view and model are attached. It then sets a base-address index on the shared NetworkApiImpl
 * instance, builds a request through the service interface returned by getService, and registers
 * it with an observer through addSubscriptor. When the reply arrives, the observer checks the view
 * again and passes the payload to iView.onData under a request code, or reports failure through
 * showError or a matching *_FAIL code. Replies are read with one of two conventions, isOk with
 * getItems and getErrMsg, or isSuccess with getData and getMsg. Because the index is held by a
 * singleton, each method sets it immediately before calling getService.
 */
package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import car.network.observer.BaseObserver;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.api.ISearchCarApi;
import com.elvalia.app.bean.AuthIndentityBean;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.BannerData;
import com.elvalia.app.bean.BannerList;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.bean.HomeTabBean;
import com.elvalia.app.bean.LoginStatus;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.PublishCountBean;
import com.elvalia.app.bean.ReadingGoldBean;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.SignBean;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.SignInfoBean;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.bean.TodayCountBean;
import com.elvalia.app.bean.ToolBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.WalletChartBean;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.bean.WalletRechargeBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.ui.bean.MarqueeBean;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.bean.RanksBean;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.uinew.car.bean.CarBuyCalculationBean;
import com.elvalia.app.uinew.car.bean.CarBuyWithoutLossBean;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.uinew.car.bean.CarDealerData;
import com.elvalia.app.uinew.car.bean.CarDealerItem;
import com.elvalia.app.uinew.car.bean.CarDealerPriceBean;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.bean.CarLowerPriceBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.uinew.car.bean.CarModelParamBean;
import com.elvalia.app.uinew.car.bean.CarOfficialMaintainBean;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.uinew.car.bean.CarSaleContrastBean;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryChartBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.uinew.car.bean.CarSaleQueryBean;
import com.elvalia.app.uinew.car.bean.CarSaleQuerySingleBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.bean.CarSearchBean;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.uinew.car.bean.CarSeries1Data;
import com.elvalia.app.uinew.car.bean.CarSeriesConfigBean;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.uinew.car.bean.CarSeriesGalleyBean;
import com.elvalia.app.uinew.car.bean.CarSeriesKouBeiBean;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPBean;
import com.elvalia.app.uinew.car.bean.CarSeriesParamBean;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.uinew.car.bean.CarSeriesSaleBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.bean.CarTransactionPriceBean;
import com.elvalia.app.uinew.car.bean.CostCalculationBean;
import com.elvalia.app.uinew.mine.bean.AuthorInfo;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.uinew.mine.bean.MessageReplyBean;
import com.elvalia.app.uinew.mine.bean.MessageSetBean;
import com.elvalia.app.uinew.mine.bean.PassBindBean;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SignUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own; iView and the subscription bookkeeping behind addSubscriptor come
 * from BasePresenter. Every method below therefore works on that shared view reference, which can
 * be detached at any time between sending a request and receiving its reply.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {
    /**
     * Attaches the view first and the model second. Every request method later requires both to
     * report attached before it sends anything, so a presenter whose model was never attached
     * issues no requests, even though the observers themselves only look at the view.
     */
    public ApiPresenter(ApiConstact.IApiView iView, ApiConstact.IApiModel iModel) {
        this.onAttachedView(iView);
        this.onAttachedModel(iModel);
    }

    /**
     * Checks on index 5 whether the stored user id and session id pair is still accepted, and
     * delivers the LoginStatus items under REQUEST_LOGIN_STATUS. No loading indicator is opened,
     * so the screen sees nothing until onData or showError arrives. bean must be non-null, because
     * its getters run while the request is being built.
     */
    @Override
    public void getUserSessionIdStatus(UserDetail bean) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The index is stored on the shared instance and outlives this call. For that reason
            // every method here sets its own index instead of relying on the one left by the
            // previous request, and this call has to stay ahead of getService on the next line.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // The request object is built here, but it only runs once addSubscriptor registers it
            // with the observer. Both callbacks are therefore tied to whatever lifetime
            // BasePresenter gives its subscriptions.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserSessionIdStatus(
                    bean.getUserid(),
                    bean.getSessionID()),
                    new BaseObserver1<BaseResponse<LoginStatus>>() {
                        @Override
                        protected void onSuccess(BaseResponse<LoginStatus> data) {
                            // Rechecks attachment inside the callback, because the view may have
                            // been detached while the request was in flight. Without this check a
                            // late reply would call onData on a screen that has already gone away.
                            // Every callback in this class repeats the same guard.
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_LOGIN_STATUS, ResponseParser.getItems(data));
                                } else {
                                    // A reply that arrives but is not OK is reported with error
                                    // code 0 and the server's own message. Transport failures in
                                    // onFail also use 0, so the view cannot tell the two kinds of
                                    // failure apart by the code alone.
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                // onFail receives a code and a message, and only the message is
                                // passed on. The code argument is dropped here, as it is in most
                                // failure handlers in this class.
                                iView.showError(0, msg);
                            }
                        }
                    });
        }
    }

    //签到验证接口
    @Override
    public void signStatue(UserDetail bean) {
        // Sign-in status check on index 6. The request carries a header built by SignUtil from the
        // whole user bean, plus the user id, plus the fixed literal "3" as the last argument.
        // Unlike the index 5 calls, the session id is not sent as a separate argument. The String
        // payload is delivered under REQUEST_SIGN_STATUE.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Index 6 is used by the sign-in, gold, task, record, wallet chart and daily count
            // calls. Each of them builds its header through SignUtil.getHeader instead of sending
            // the session id explicitly.
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                NetworkApiImpl
                    .getService(ApiService.class)
                    .signStatue(SignUtil.getHeader(bean),
                        bean.getUserid(),"3"),
                new BaseObserver1<BaseResponse<String >>() {
                    @Override
                    protected void onSuccess(BaseResponse<String > data) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isOk(data)) {
                                iView.onData(Constant.REQUEST_SIGN_STATUE, ResponseParser.getItems(data));
                            } else {
                                iView.showError(0, ResponseParser.getErrMsg(data));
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

    //签到
    @Override
    public void sign(UserDetail bean) {
        // Performs the sign-in itself, with the same header and user id as signStatue but the
        // literal "2". The SignBean in the reply items goes to REQUEST_SIGN. Nothing here guards
        // against a repeated call, so two taps send two requests and the view receives two
        // callbacks.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .sign(SignUtil.getHeader(bean),
                                    bean.getUserid(),"2"),
                    new BaseObserver1<BaseResponse<SignBean >>() {
                        @Override
                        protected void onSuccess(BaseResponse<SignBean> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //签到有礼
    @Override
    public void signInfo(UserDetail bean) {
        // Fetches the sign-in reward entries as a List of SignInfoBean on index 6, with the
        // literal "1". The list reaches REQUEST_SIGN_INFO without any null or empty check in this
        // method, so the receiving view has to cope with an empty or missing list.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .signInfo(SignUtil.getHeader(bean),
                                    bean.getUserid(),"1"),
                    new BaseObserver1<BaseResponse<List<SignInfoBean >>>() {
                        @Override
                        protected void onSuccess(BaseResponse<List<SignInfoBean >> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN_INFO, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //每日签到领金币接口
    @Override
    public void signGold(UserDetail bean) {
        // The only sign-in call that opens a loading indicator. Both callbacks close it before
        // they report, so it closes on success, on a rejected reply and on a transport failure, as
        // long as the view is still attached. The literal "0" goes last, and the SignGoldBean is
        // delivered under REQUEST_SIGN_GOLD.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The indicator is opened only after both attachment checks have passed. A detached
            // view therefore never receives a showLoading without the hideLoading that the
            // callbacks send.
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .signGold(SignUtil.getHeader(bean),
                                    bean.getUserid(),"0"),
                    new BaseObserver1<BaseResponse<SignGoldBean >>() {
                        @Override
                        protected void onSuccess(BaseResponse<SignGoldBean > data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN_GOLD, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    //获取金币
    @Override
    public void getGold(UserDetail bean, HashMap<String , Object> options) {
        // Passes the caller's options map, unchanged, as the request's extra parameters, together
        // with the signed header and the user id. Which keys are required is decided by the caller
        // and by the ApiService declaration, not here. The reply payload is an untyped Object and
        // is delivered under REQUEST_GET_GOLD.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                NetworkApiImpl
                    .getService(ApiService.class)
                    .getGold(SignUtil.getHeader(bean),
                        bean.getUserid(),options),
                new BaseObserver1<BaseResponse<Object >>() {
                    @Override
                    protected void onSuccess(BaseResponse<Object> data) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isOk(data)) {
                                iView.onData(Constant.REQUEST_GET_GOLD, ResponseParser.getItems(data));
                            } else {
                                iView.showError(0, ResponseParser.getErrMsg(data));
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

    //阅读赠送金币
    @Override
    public void readingGold(UserDetail bean,String id) {
        // Credits gold for reading, with the literal "14" and the article id supplied by the
        // caller. The ReadingGoldBean reply goes to REQUEST_READING_GOLD. The id is forwarded
        // exactly as given, so a null or empty id still produces a request.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .readingGold(SignUtil.getHeader(bean),
                                    bean.getUserid(),"14",id),
                    new BaseObserver1<BaseResponse<ReadingGoldBean >>() {
                        @Override
                        protected void onSuccess(BaseResponse<ReadingGoldBean > data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_READING_GOLD, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //打赏赠送金币
    @Override
    public void rewardGold(UserDetail bean,String id,String rewardmoney) {
        // Reuses ReadingGoldBean as the reply type but reports under REQUEST_REWARD_GOLD. The
        // arguments are the signed header, the user id, the literal "3", the target id and the
        // reward amount string. The amount is not parsed or range-checked here, so a value such as
        // "abc" reaches the server exactly as typed.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .rewardGold(SignUtil.getHeader(bean),
                                    bean.getUserid(),"3",id,rewardmoney),
                    new BaseObserver1<BaseResponse<ReadingGoldBean >>() {
                        @Override
                        protected void onSuccess(BaseResponse<ReadingGoldBean > data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_REWARD_GOLD, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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


    //任务列表
    @Override
    public void SignTaskList(UserDetail bean) {
        // Loads the task list on index 6 with the literal "1". The reply is a single SignTaskBean,
        // whose nested TaskBean type is the one that signTaskPick returns for one claimed task.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .signTaskList(SignUtil.getHeader(bean),
                                    bean.getUserid(),"1"),
                    new BaseObserver1<BaseResponse<SignTaskBean >>() {
                        @Override
                        protected void onSuccess(BaseResponse<SignTaskBean> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN_TASK, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //领取签到任务
    @Override
    public void signTaskPick(UserDetail bean,String taskId) {
        // Claims one task by taskId with the literal "2". The payload delivered under
        // REQUEST_SIGN_TASK_PICK is a single SignTaskBean.TaskBean, not the whole list. Nothing
        // here refreshes the list that SignTaskList loaded earlier.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .signTaskPick(SignUtil.getHeader(bean),
                                    bean.getUserid(),"2",taskId),
                    new BaseObserver1<BaseResponse<SignTaskBean.TaskBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<SignTaskBean.TaskBean> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN_TASK_PICK, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //签到记录列表
    @Override
    public void SignRecoed(UserDetail bean, HashMap<String,Object> options) {
        // Pages through sign-in records. The paging keys travel inside options, and the reply is a
        // PageResponse of SignRecordBean delivered whole under REQUEST_SIGN_RECORD, so the paging
        // metadata reaches the view along with the rows.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .signRecord(SignUtil.getHeader(bean),
                                    bean.getUserid(),options),
                    new BaseObserver1<BaseResponse<PageResponse<SignRecordBean>>>() {
                        @Override
                        protected void onSuccess(BaseResponse<PageResponse<SignRecordBean>> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_SIGN_RECORD, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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

    //钱包图表
    @Override
    public void walletChart(UserDetail bean, String date) {
        // Requests chart data for one date string on index 6. The format of date is whatever the
        // caller supplies, and it is not checked here. The WalletChartBean is delivered under
        // REQUEST_WALLET_CHART.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .walletChart(SignUtil.getHeader(bean),
                                    bean.getUserid(),date),
                    new BaseObserver1<BaseResponse<WalletChartBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse< WalletChartBean> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_WALLET_CHART, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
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
     * Sends the user id, session id and username from userDetail, plus the caller's path and msg,
     * on index 5. The loading indicator opened here is closed in both callbacks. On success the
     * untyped reply items are delivered under REQUEST_UPLOAD_IDCARD.
     */
    @Override
    public void uploadIdCard(UserDetail userDetail,String path, String msg) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);

            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .uploadIdCard(userDetail.getUserid(), userDetail.getSessionID(),userDetail.getUsername(),path,msg),
                    new BaseObserver1<BaseResponse<Object>>() {
                        @Override
                        protected void onSuccess(BaseResponse<Object> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_UPLOAD_IDCARD, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    /**
     * Requests identity recognition on index 5 and sends only the three user fields, with no image
     * data. It shares the show-then-hide loading pattern with uploadIdCard but routes rejected
     * replies differently, as the branch below shows.
     */
    @Override
    public void ocrIdCard(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .ocrIdCard(userDetail.getUserid(), userDetail.getSessionID(),userDetail.getUsername()),
                    new BaseObserver1<BaseResponse<Object>>() {
                        @Override
                        protected void onSuccess(BaseResponse<Object> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_AUTH_IDCARD, ResponseParser.getItems(data));
                                } else {
                                    // A reply that is not OK is not shown as an error. Its items
                                    // are delivered as data under REQUEST_AUTH_IDCARD_FAIL, while
                                    // a transport failure in onFail still goes through showError.
                                    // The receiving view must therefore handle both paths.
                                    iView.onData(Constant.REQUEST_AUTH_IDCARD_FAIL, ResponseParser.getItems(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    /**
     * Lists the user's bank cards on index 5 behind a loading indicator, and delivers the List of
     * BankCardBean under REQUEST_BANK_CARD_LIST. On failure nothing is sent under that code, so
     * whatever list the view already shows is left as it is.
     */
    @Override
    public void getBankCardList(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);

            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .getBankCardList(userDetail.getUserid(), userDetail.getSessionID()),
                    new BaseObserver1<BaseResponse<List<BankCardBean>>>() {
                        @Override
                        protected void onSuccess(BaseResponse<List<BankCardBean>> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_BANK_CARD_LIST, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    /**
     * Marks cardId as the default card. Only the untyped reply items reach
     * REQUEST_BANK_CARD_DEFAULT, and nothing in this method reloads the card list, so a screen
     * that shows the default has to call getBankCardList again itself.
     */
    @Override
    public void setBankCardDefault(UserDetail userDetail,String cardId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);

            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .setBankCardDefault(userDetail.getUserid(), userDetail.getSessionID(),cardId),
                    new BaseObserver1<BaseResponse<Object>>() {
                        @Override
                        protected void onSuccess(BaseResponse<Object> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_BANK_CARD_DEFAULT, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    /**
     * Removes a card by accountNo, whereas setBankCardDefault identifies a card by cardId. Callers
     * must pass the account number field here. The list is not refreshed in this method, and
     * REQUEST_BANK_CARD_REMOVE carries only the untyped reply.
     */
    @Override
    public void removeBankCard(UserDetail userDetail,String accountNo) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);

            addSubscriptor(
                    NetworkApiImpl
                            .getService(ApiService.class)
                            .removeBankCard(userDetail.getUserid(), userDetail.getSessionID(),accountNo),
                    new BaseObserver1<BaseResponse<Object>>() {
                        @Override
                        protected void onSuccess(BaseResponse<Object> data) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    iView.onData(Constant.REQUEST_BANK_CARD_REMOVE, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                iView.hideLoading();
                                iView.showError(0, msg);
                            }
                        }
                    });

        }
    }

    // 银行卡信息
    @Override
    public void getBankCardInfo(final UserDetail user, String bankCardNo) {
        // Looks up the details of a typed card number on index 5. Unlike the other card calls, it
        // opens no loading indicator, so input-driven lookups do not flash a dialog. The
        // BankCardBean is delivered under REQUEST_BANK_CARD_INFO.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getBankCardInfo(user.getUserid(), user.getSessionID(), bankCardNo),
                    new BaseObserver1<BaseResponse<BankCardBean>>() {
                @Override
                protected void onSuccess(BaseResponse<BankCardBean> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_BANK_CARD_INFO, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView())
                        iView.showError(0, msg);
                }
            });

        }
    }

    /**
     * Validates cardNo on index 5 and delivers the String reply under REQUEST_BANK_CARD_IDENT. No
     * loading indicator is used. A non-OK reply becomes showError with the server's message, so an
     * invalid number and a network problem both end in showError.
     */
    @Override
    public void validateAndCacheCardInfo(UserDetail user, String cardNo) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .validateAndCacheCardInfo(user.getUserid(), user.getSessionID(), cardNo),
                    new BaseObserver1<BaseResponse<String>>() {
                @Override
                protected void onSuccess(BaseResponse<String> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_BANK_CARD_IDENT, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView())
                        iView.showError(0, msg);
                }
            });

        }
    }


    // 获取手机验证码
    @Override
    public void getMobileCode(String mobile, String type) {
        // Requests an SMS code on index 1. On success the view receives REQUEST_SMS_CODE with an
        // empty string instead of the reply items, so only the fact that the request succeeded is
        // passed on. getSSOCode and getDealerCode report under the same request code.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(1);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getMobileCode(mobile, type),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_SMS_CODE, "");
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView())
                        iView.showError(0, msg);
                }
            });

        }
    }




    /**
     * Sends the params map built by the caller together with the user id and session id. The map's
     * keys are set by the caller and are not inspected here. The loading indicator is opened
     * before the call and closed in both callbacks, and the untyped items go to
     * REQUEST_BANK_CARD_ADD.
     */
    @Override
    public void addBankCard(final UserDetail user,HashMap<String, Object> params) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .addBankCard(user.getUserid(), user.getSessionID(),params),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_BANK_CARD_ADD, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 钱包管理
    @Override
    public void getWalletManage(final UserDetail user) {
        // Loads the wallet overview on index 5 into a WalletManagerBean, delivered under
        // REQUEST_WALLERT_MANAGER. The loading indicator is opened before the request and closed
        // in both callbacks whenever the view is still attached.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .getWalletManage(user.getUserid(), user.getSessionID()),
                    new BaseObserver1<BaseResponse<WalletManagerBean>>() {
                @Override
                protected void onSuccess(BaseResponse<WalletManagerBean> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_WALLERT_MANAGER, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 校验支付密码
    @Override
    public void verifyPayPassword(final UserDetail user, String payPassword) {
        // Checks a payment password, which is passed through unchanged from the caller. Success
        // reports REQUEST_VERIFY_PASSWORD with the untyped reply. A wrong password comes back as a
        // non-OK reply and is shown as the server's message through showError.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .verifyPayPassword(user.getUserid(), user.getSessionID(),payPassword),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_VERIFY_PASSWORD, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 设置支付密码
    @Override
    public void setPayPassword(final UserDetail user, String payPassword) {
        // Sets a new payment password on index 5, passing the caller's string through unchanged.
        // Any comparison with a confirmation entry has to happen before this call, since this
        // method takes a single value. The result is reported under REQUEST_SET_PASSWORD.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .setPayPassword(user.getUserid(), user.getSessionID(),payPassword),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_SET_PASSWORD, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 重置支付密码
    @Override
    public void findPayPasswordByUserInfo(final UserDetail user) {
        // Fetches the identity details held for the user, as an AuthIndentityBean, and delivers
        // them under REQUEST_GET_AUTH. It sends only the user id and session id, and opens and
        // closes a loading indicator like the other wallet calls.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .findPayPasswordByUserInfo(user.getUserid(), user.getSessionID()),
                    new BaseObserver1<BaseResponse<AuthIndentityBean>>() {
                @Override
                protected void onSuccess(BaseResponse<AuthIndentityBean> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_GET_AUTH, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 校验交易密码验证姓名和身份证
    @Override
    public void findPayPasswordVerifyUserInfo(final UserDetail user, String realname, String identitycard) {
        // Submits the real name and ID card number the user typed, both unchanged. The server
        // decides whether they match. A match is reported under REQUEST_VERIFICATION_IDENTITY, and
        // a mismatch arrives as a non-OK reply shown through showError.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .findPayPasswordVerifyUserInfo(user.getUserid(), user.getSessionID(), realname, identitycard),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_VERIFICATION_IDENTITY, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 校验交易密码验证银行卡
    @Override
    public void findPayPasswordVerifyBankCard(final UserDetail user, HashMap<String,Object> params) {
        // Verifies a bank card for the payment-password flow using a params map built by the
        // caller. REQUEST_VERIFICATION_BANK receives the untyped reply items. Loading handling
        // matches the other index 5 wallet calls.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .findPayPasswordVerifyBankCard(user.getUserid(), user.getSessionID(),params),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_VERIFICATION_BANK, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 提现
    @Override
    public void createWithdrawCashOrder(final UserDetail user, String amount, String bank_account, String real_name, String cert_no) {
        // Creates a withdrawal order from the amount, bank account, real name and certificate
        // number, all passed as strings without change. No range or format check happens here, so
        // an amount such as "0" reaches the server exactly as typed, and the server's reply
        // decides the outcome.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .createWithdrawCashOrder(user.getUserid(), user.getSessionID(),amount,bank_account,real_name,cert_no),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_WITHDRAWAL_ORDER, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 充值
    @Override
    public void createPayOrder(final UserDetail user, String pay_type_id, String amount) {
        // Creates a top-up order for a pay type id and an amount on index 5. The String returned
        // in the items is delivered under REQUEST_PAY_ORDER. A rejected order shows the server's
        // message, and the loading indicator is closed either way.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .createPayOrder(user.getUserid(), user.getSessionID(),pay_type_id,amount),
                    new BaseObserver1<BaseResponse<String>>() {
                @Override
                protected void onSuccess(BaseResponse<String> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_PAY_ORDER, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 获取充值列表
    @Override
    public void getWalletRechargeList() {
        // Loads the recharge options on index 3 without any user fields, so it needs no logged-in
        // user. The List of WalletRechargeBean is delivered under REQUEST_WALLET_RECHARGE_LIST,
        // behind the usual loading pair.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .getWalletRechargeList(),
                    new BaseObserver1<BaseResponse<List<WalletRechargeBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<WalletRechargeBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_WALLET_RECHARGE_LIST, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });

        }
    }

    // 获取今日车源统计
    @Override
    public void todayCount(final UserDetail user, String season) {
        // Fetches today's figures for a season string on index 6, signing the request through
        // SignUtil like the sign-in calls. The loading indicator is opened and then closed in both
        // callbacks, and the TodayCountBean goes to REQUEST_TODAY_COUNT.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .todayCount(SignUtil.getHeader(user),user.getUserid(),season),
                    new BaseObserver1<BaseResponse<TodayCountBean>>() {
                @Override
                protected void onSuccess(BaseResponse<TodayCountBean> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_TODAY_COUNT, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    // 获取热门品牌
    @Override
    public void getHotBrandList(final UserDetail user) {
        // Loads hot brands on index 3 with the user's id and session, without a loading indicator.
        // user must not be null, because its getters run while the request is built, before any
        // reply exists.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getHotBrandList(user.getUserid(), user.getSessionID()),
                    new BaseObserver1<BaseResponse<List<CarBrandBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarBrandBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_HOT_BRAND_LIST, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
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

    // 获取热门车系
    @Override
    public void getHotSeriesList(final UserDetail user) {
        // Same shape as getHotBrandList, but for hot series. It returns a List of CarSeriesBean
        // under REQUEST_HOT_SERIES_LIST and also needs a non-null user for the id and session
        // arguments.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getHotSeriesList(user.getUserid(), user.getSessionID()),
                    new BaseObserver1<BaseResponse<List<CarSeriesBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarSeriesBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_HOT_SERIES_LIST, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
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

    // 获取热门精选
    @Override
    public void getHotSelectionList() {
        // Needs no user data. The List of SelectionBean goes to REQUEST_HOT_SELECTION_LIST.
        // getSelectionList uses the same bean type and index, but a different endpoint and request
        // code, so the two results never mix in the view.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getHotSelectionList(),
                    new BaseObserver1<BaseResponse<List<SelectionBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<SelectionBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(rsp))
                            iView.onData(Constant.REQUEST_HOT_SELECTION_LIST, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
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
     * Uses an early return instead of wrapping the request in the attachment check. The effect is
     * the same as in the methods above: nothing is sent unless both the view and the model report
     * attached.
     */
    @Override
    public void getSelectionList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getSelectionList(),new BaseObserver1<BaseResponse<List<SelectionBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<SelectionBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_SELECTION_LIST,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Loads brands as a PageResponse, not as the plain list getHotBrandList returns, so the view
     * receives the paging data along with the rows under REQUEST_BRAND_LIST.
     */
    @Override
    public void getBrandList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getBrandList(),new BaseObserver1<BaseResponse<PageResponse<CarBrandBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarBrandBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_BRAND_LIST,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Fetches keyword suggestions on index 2. The keyword is passed exactly as given, so an empty
     * or null keyword still sends a request. Deciding when a keyword is worth sending is left to
     * the caller.
     */
    @Override
    public void getCarSearch(String keyword) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl
                        .getService(ApiService.class)
                        .getCarSearch(keyword),
                new BaseObserver1<BaseResponse<List<CarSearchBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSearchBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_SEARCH_CAR,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Paged result search on index 5, with pageNum and pageSize taken from the caller, unlike the
     * many calls below that fix the size at 20. Successful pages are delivered whole as a
     * PageResponse of CarSeriesBean under REQUEST_SEARCH_CAR_RESULT.
     */
    @Override
    public void getCarSearchResult(String keyword, int pageNum, int pageSize) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSearchResult(keyword,pageNum,pageSize),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarSeriesBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_SEARCH_CAR_RESULT,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            // A transport failure is delivered as data under
                            // REQUEST_SEARCH_CAR_RESULT_FAIL together with the message, and
                            // showError is not called in this case. A non-OK reply still goes
                            // through showError, so the view must handle both routes.
                            iView.onData(Constant.REQUEST_SEARCH_CAR_RESULT_FAIL,message);
                        }
                    }
                });
    }

    /**
     * Loads the series of one brand as CarSeriesData under REQUEST_CAR_SERIES. getSeries1List
     * reports under the same code with a CarSeries1Data payload, so a view that calls both must
     * tell them apart by the payload's type.
     */
    @Override
    public void getSeriesList(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getSeriesList(brandId),
                new BaseObserver1<BaseResponse<CarSeriesData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeriesData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SERIES,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            // Transport failures here become REQUEST_CAR_SERIES_FAIL data instead
                            // of showError, while rejected replies above use showError.
                            // getSeries1List follows the same split.
                            iView.onData(Constant.REQUEST_CAR_SERIES_FAIL,message);
                        }
                    }
                });
    }

    /**
     * Same flow as getSeriesList against a different endpoint. The payload type is CarSeries1Data,
     * but the success and failure request codes are the same, REQUEST_CAR_SERIES and
     * REQUEST_CAR_SERIES_FAIL.
     */
    @Override
    public void getSeries1List(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getSeries1List(brandId),
                new BaseObserver1<BaseResponse<CarSeries1Data>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeries1Data> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SERIES,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.onData(Constant.REQUEST_CAR_SERIES_FAIL,message);
                        }
                    }
                });
    }

    /**
     * Uses index 7 and the second reply convention: isSuccess, then getData, with getMsg for
     * rejected replies. Its neighbours on index 3 read replies with isOk and getItems. The List of
     * CarSeries1Bean is delivered under REQUEST_CAR_SERIES_RECOMMEND.
     */
    @Override
    public void getRecommendSeriesList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getRecommendSeriesList(seriesId),
                new BaseObserver1<BaseResponse<List<CarSeries1Bean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSeries1Bean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isSuccess(response)){
                                iView.onData(Constant.REQUEST_CAR_SERIES_RECOMMEND, ResponseParser.getData(response));
                            }else {
                                iView.showError(0, ResponseParser.getMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0, message);
                        }
                    }
                });
    }

    /**
     * Loads the models of one series as CarModelData. Transport failures reach the view as
     * REQUEST_CAR_MODEL_FAIL data, while a non-OK reply goes through showError, so the two failure
     * kinds end up in different handlers.
     */
    @Override
    public void getModelList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getModelList(seriesId),
                new BaseObserver1<BaseResponse<CarModelData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarModelData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_MODEL,
                                        ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.onData(Constant.REQUEST_CAR_MODEL_FAIL,message);
                        }
                    }
                }
        );
    }

    /**
     * Loads a list of CarSaleConditionBean on index 3, with no arguments and no loading indicator.
     * The list is delivered under REQUEST_CAR_SALE_CONDITION as returned by getItems.
     */
    @Override
    public void getCarSaleCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleCondition(),
                new BaseObserver1<BaseResponse<List<CarSaleConditionBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<CarSaleConditionBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_CONDITION,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * Passes the fixed literal "6" as its first argument. The other sale calls on index 2 each
     * pass their own fixed literal first ("4", "2", "0", "1", "3", "7" and "5"), and that literal
     * is the only difference in how they address the service. The CarSaleTimeBean goes to
     * REQUEST_CAR_SALE_TIME.
     */
    @Override
    public void getCarSaleTimeCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleTimeCondition("6"),
                new BaseObserver1<BaseResponse<CarSaleTimeBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleTimeBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_TIME,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * Sends the literal "4" followed by the caller's params map, which carries all ranking filters
     * and paging keys. The PageResponse of CarSeriesBean is delivered whole under
     * REQUEST_CAR_SALE_RANKING.
     */
    @Override
    public void getCarSaleRanking(HashMap<String, Object> params) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleRanking("4",params),
                new BaseObserver1<BaseResponse<PageResponse<CarSeriesBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarSeriesBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_RANKING,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * Sends the literal "2" and one id, and receives a CarSaleHistoryChartBean under
     * REQUEST_CAR_SALE_HISTORY. Any failure shows its message with code 0, and no fail request
     * code is sent.
     */
    @Override
    public void getCarSaleHistory(String id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleHistory("2",id),
                new BaseObserver1<BaseResponse<CarSaleHistoryChartBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleHistoryChartBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_HISTORY,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * Sends the literal "0" with a single condition string built by the caller. The
     * CarSaleQueryBean is delivered under REQUEST_CAR_SALE_ROUGN.
     */
    @Override
    public void getCarQueryRough(String condition) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQueryRough("0",condition),
                new BaseObserver1<BaseResponse<CarSaleQueryBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleQueryBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_ROUGN,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                }
        );
    }

    /**
     * Sends the literal "1" and then the brand, series and model ids, in that order. Swapping them
     * would query a different combination without any error from this method. The result is a
     * CarSaleQuerySingleBean under REQUEST_CAR_SALE_SINGLE.
     */
    @Override
    public void getCarQuerySingle(String brandId, String seriesId, String modelId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQuerySingle("1",brandId,seriesId,modelId),
                new BaseObserver1<BaseResponse<CarSaleQuerySingleBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleQuerySingleBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_SINGLE,ResponseParser.getItems(response));
                            }else {
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Loads brands for the sales screens on index 3 as a PageResponse of CarBrandBean. It reports
     * under REQUEST_CAR_SALE_BRAND, separately from getBrandList, which returns the same bean
     * type.
     */
    @Override
    public void getCarSaleBrandList() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleBrandList(),
                new BaseObserver1<BaseResponse<PageResponse<CarBrandBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<PageResponse<CarBrandBean>> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_BRAND,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Loads the series of one brand for the sales screens. It receives the same CarSeriesData type
     * as getSeriesList, but reports under REQUEST_CAR_SALE_SERIES, so the two screens do not
     * receive each other's data.
     */
    @Override
    public void getCarSaleSeriesList(String brandId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarSaleSeriesList(brandId),
                new BaseObserver1<BaseResponse<CarSeriesData>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSeriesData> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_SERIES,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Sends the literal "3", then the two series ids in the order they should be compared, then
     * the caller's param map. The CarSaleContrastBean goes to REQUEST_CAR_SALE_CONTRAST.
     */
    @Override
    public void getCarQueryContrast(String seriesId1, String seriesId2, HashMap<String, Object> param) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class).getCarQueryContrast("3",seriesId1,seriesId2,param),
                new BaseObserver1<BaseResponse<CarSaleContrastBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSaleContrastBean> response) {
                        checkAttachView();
                        if (isAttachedView()){
                            if (ResponseParser.isOk(response)){
                                iView.onData(Constant.REQUEST_CAR_SALE_CONTRAST,ResponseParser.getItems(response));
                            }else{
                                iView.showError(0,ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()){
                            iView.showError(0,message);
                        }
                    }
                });
    }

    /**
     * Sends the literal "7" followed by six ids, the first car's brand, series and model, then the
     * second car's. The order of the ApiService parameters must match exactly, because every
     * argument is a String and a mix-up would not fail to compile.
     */
    @Override
    public void getCarSalePercentConfig(String first_car_brand_id,
                                        String first_car_series_id,
                                        String first_car_model_id,
                                        String second_car_brand_id,
                                        String second_car_series_id,
                                        String second_car_model_id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()){
            return;
        }

        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(
                NetworkApiImpl.getService(ApiService.class)
                        .getCarSalePercentConfig("7",
                                first_car_brand_id,
                                first_car_series_id,
                                first_car_model_id,
                                second_car_brand_id,
                                second_car_series_id,
                                second_car_model_id),
                new BaseObserver1<BaseResponse<CarSalePercentConfigBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<CarSalePercentConfigBean> response) {
                        checkAttachView();
                        if (isAttachedView()) {
                            if (ResponseParser.isOk(response)) {
                                iView.onData(Constant.REQUEST_CAR_SALE_PERCENT_CONFIG, ResponseParser.getItems(response));
                            }else {
                                iView.showError(0, ResponseParser.getErrMsg(response));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.showError(0, message);
                        }
                    }
                });

    }


    /**
     * Sends the literal "5", then dataType, then dateType, then the map. The two similarly named
     * strings travel in that order, and swapping them still compiles. The CarSalePercentBean goes
     * to REQUEST_CAR_SALE_PERCENT.
     */
    @Override
    public void getCarSalePercent(String dataType, String dateType, HashMap<String, Object> map) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        NetworkApiImpl.getInstance().setUrlIndex(2);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarSalePercent("5", dataType, dateType, map),
                new BaseObserver1<BaseResponse<CarSalePercentBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSalePercentBean> t) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(t)) {
                        iView.onData(Constant.REQUEST_CAR_SALE_PERCENT, ResponseParser.getItems(t));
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

    /**
     * Loads a list of CarHardcoreConditionBean on index 5, with no arguments and no loading
     * indicator. The list is delivered under REQUEST_CAR_HARDCORE_CONDITION, and any failure uses
     * showError.
     */
    @Override
    public void getCarHardcoreCondition() {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarHardcoreCondition(),
                new BaseObserver1<BaseResponse<List<CarHardcoreConditionBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarHardcoreConditionBean>> t) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(t)) {
                        iView.onData(Constant.REQUEST_CAR_HARDCORE_CONDITION, ResponseParser.getItems(t));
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

    /**
     * Filters with the caller's map on index 5 behind a loading indicator. Both callbacks close
     * the indicator before reporting, so a failure does not leave it open.
     */
    @Override
    public void getCarHardcoreCross(HashMap<String, Object> map) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(5);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCarHardcoreCross(map),
                new BaseObserver1<BaseResponse<List<CarHardcoreCrossBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarHardcoreCrossBean>> t) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isOk(t)) {
                        // the filtered rows, as the screen groups them
                        CarHardcoreCrossData data = new CarHardcoreCrossData();
                        // Wraps the list in a CarHardcoreCrossData before delivery. The view
                        // therefore receives that wrapper object under REQUEST_CAR_HARDCORE_CROSS,
                        // not the bare List that the other list requests send.
                        data.setData(ResponseParser.getItems(t));
                        iView.onData(Constant.REQUEST_CAR_HARDCORE_CROSS, data);
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(t));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, e);
                }
            }
        });
    }

    /**
     * Loads the car selection data on index 3 as a CarSelectionData and delivers it under
     * REQUEST_CAR_SELECTION. No loading indicator is used, and any failure shows its message.
     */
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
                        iView.onData(Constant.REQUEST_CAR_SELECTION, ResponseParser.getItems(carSelectionData));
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

    /**
     * Queries selection results on index 2 with the caller's filter map. The PageResponse of
     * CarSeriesBean goes to REQUEST_CAR_SELECTION_RESULT, while transport failures go to
     * REQUEST_CAR_SELECTION_RESULT_FAIL as data.
     */
    @Override
    public void getCarSelectionResult(HashMap<String, Object> map, boolean flag) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
        // flag only decides whether the indicator is opened. Both callbacks call hideLoading
        // regardless, so with flag set to false hideLoading runs even though this request never
        // opened an indicator.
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
                        iView.onData(Constant.REQUEST_CAR_SELECTION_RESULT, ResponseParser.getItems(pageResponseBaseResponse));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                }
            }

            @Override
            protected void onFail(String errCode, String msg) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.onData(Constant.REQUEST_CAR_SELECTION_RESULT_FAIL, msg);
                }
            }
        });
    }

    /**
     * Fetches the purchase-calculation parameters for one car id on index 5 as a
     * CarBuyCalculationBean, delivered under REQUEST_CAR_BUY_CALCULATION, without a loading
     * indicator.
     */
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
                        iView.onData(Constant.REQUEST_CAR_BUY_CALCULATION, ResponseParser.getItems(carBuyCalculationBeanBaseResponse));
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

    /**
     * Loads a paged list of CarBuyWithoutLossBean on index 2 using the caller's map, which carries
     * the paging and filter keys. The loading indicator is opened here and closed in both
     * callbacks.
     */
    @Override
    public void getBuyingAcarIsNotLostPage(HashMap<String, Object> map) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;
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
                        iView.onData(Constant.REQUEST_CAR_BUY_WITHOUT_LOSS, ResponseParser.getItems(pageResponseBaseResponse));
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

    /**
     * Loads fans on index 7, sending "Android", the caller's type and a fixed page size of 20, but
     * no page number. It checks replies with isSuccess and getData, yet takes rejected messages
     * from getErrMsg rather than getMsg. Transport failures go to REQUEST_FANS_LIST_FAIL.
     */
    @Override
    public void getTaFansList(UserDetail userDetail, String userId, int type) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getTaFansList(userDetail.getUserid(), userDetail.getSessionID(), userId, "Android", type, 20),
                new BaseObserver1<BaseResponse<PageResponse<FansBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<FansBean>> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(bean)) {
                        iView.onData(Constant.REQUEST_FANS_LIST, ResponseParser.getData(bean));
                    } else
                        iView.showError(0, ResponseParser.getErrMsg(bean));
                }
            }

            @Override
            protected void onFail(String errCode, String e) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_FANS_LIST_FAIL, e);
                }
            }
        });
    }

    /**
     * Shares REQUEST_FANS_LIST and REQUEST_FANS_LIST_FAIL with getTaFansList, for both branches
     * below. Each branch sends the type string itself, "Android", pageNum and a page size of 20.
     */
    @Override
    public void getTaFollowList(UserDetail userDetail, String userId, String type, int pageNum) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        // Dispatches on the type string. "1" loads followed series as pages of CarSeries1Bean, and
        // "4" loads followed users as pages of FansBean. Any other value sends nothing, and no
        // callback ever reaches the view. A null type throws NullPointerException from the string
        // switch.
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
                                iView.onData(Constant.REQUEST_FANS_LIST, ResponseParser.getData(bean));
                            } else
                                iView.showError(0, ResponseParser.getErrMsg(bean));
                        }
                    }

                    @Override
                    protected void onFail(String errCode, String e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onData(Constant.REQUEST_FANS_LIST_FAIL, e);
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
                                iView.onData(Constant.REQUEST_FANS_LIST, ResponseParser.getData(bean));
                            } else
                                iView.showError(0, ResponseParser.getErrMsg(bean));
                        }
                    }

                    @Override
                    protected void onFail(String errCode, String e) {
                        checkAttachView();
                        if (isAttachedView()) {
                            iView.onData(Constant.REQUEST_FANS_LIST_FAIL, e);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Loads an author's profile on index 7 with the caller's author, userId, type and pageNum. The
     * AuthorInfo goes to REQUEST_AUTHOR_DETAIL, and every failure goes through showError, with no
     * fail request code.
     */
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
                        iView.onData(Constant.REQUEST_AUTHOR_DETAIL, ResponseParser.getData(bean));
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

    /**
     * Loads the gallery of one series on index 3 as a CarSeriesGalleyBean under
     * REQUEST_CAR_SERIES_GALLERY. No loading indicator is used.
     */
    @Override
    public void getCarSeriesGallery(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;


        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesGallery(seriesId),
                new BaseObserver1<BaseResponse<CarSeriesGalleyBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSeriesGalleyBean> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isOk(bean)) {
                        iView.onData(Constant.REQUEST_CAR_SERIES_GALLERY, ResponseParser.getItems(bean));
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

    /**
     * Loads series configuration as a PageResponse of CarSeriesConfigBean on index 3 and delivers
     * it whole under REQUEST_CAR_SERIES_CONFIG.
     */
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
                        iView.onData(Constant.REQUEST_CAR_SERIES_CONFIG, ResponseParser.getItems(bean));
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

    /**
     * Loads series details on index 7, sending the seriesId, userId and token from the caller and
     * the platform "Android". It reads the reply with isSuccess and getData, but takes the
     * rejection message from getErrMsg.
     */
    @Override
    public void getCarSeriesInfo(String seriesId, String userId, String token) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView())
            return;

        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getCarSeriesInfo(seriesId, userId, token, "Android"),
                new BaseObserver1<BaseResponse<CarSeries1Bean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarSeries1Bean> bean) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(bean)) {
                        iView.onData(Constant.REQUEST_CAR_SERIES_INFO, ResponseParser.getData(bean));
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

    /**
     * Queries follow status on index 5, sending the current user's id, session id and username,
     * followed by the other party's userId, userName and serializerId, six arguments in total.
     */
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
                        // Delivers ResponseParser.getStatus instead of getItems, so the view
                        // receives the reply's status value, not its data body. This is the only
                        // use of getStatus in this class.
                        iView.onData(Constant.REQUEST_FOLLOW_STATUS, ResponseParser.getStatus(bean));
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

    /**
     * Loads sales figures for one series as a PageResponse of CarSeriesSaleBean on index 3,
     * delivered under REQUEST_CAR_SERIES_SALE.
     */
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
                        iView.onData(Constant.REQUEST_CAR_SERIES_SALE, ResponseParser.getItems(bean));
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

    /**
     * Loads a series' rating summary on index 5 as a CarSeriesKouBeiBean under
     * REQUEST_CAR_SERIES_KOUBEI. No loading indicator is used, and failures show their message.
     */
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
                        iView.onData(Constant.REQUEST_CAR_SERIES_KOUBEI, ResponseParser.getItems(bean));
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

    /**
     * Loads the comparison data for one series on index 5 as a CarSeriesContrastBean. Unlike most
     * methods, it delivers the data under a numeric literal instead of a Constant.
     */
    @Override
    public void getSeriesContrastM(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesContrastM(seriesId), new BaseObserver1<BaseResponse<CarSeriesContrastBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarSeriesContrastBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // The request code is a bare literal here rather than a Constant. The
                        // receiving view must compare against the same number. The series methods
                        // below each use their own literal, and two of them share one, so a new
                        // literal must not collide with those.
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
        // Loads NCAP entries as a List of CarSeriesNCAPBean on index 5 and delivers them under its
        // own numeric literal. Like getSeriesContrastM, the view must compare against that literal
        // directly.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesNCAP(seriesId), new BaseObserver1<BaseResponse<List<CarSeriesNCAPBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarSeriesNCAPBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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

    /**
     * Loads recommended series for one series id on index 5 as a List of CarSeriesBean, delivered
     * under its own numeric literal. Any failure goes through showError.
     */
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

    /**
     * Loads series pictures on index 3 as a PageResponse of CarSeriesPictureBean, delivered whole
     * under its numeric literal, so paging data arrives with the images.
     */
    @Override
    public void getSeriesPicture(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesPicture(seriesId), new BaseObserver1<BaseResponse<PageResponse<CarSeriesPictureBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<CarSeriesPictureBean>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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
        // Loads a model's parameters on index 3 as a CarModelParamBean under its own numeric
        // literal. Failures show their message with code 0.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getModelParam(modelId), new BaseObserver1<BaseResponse<CarModelParamBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarModelParamBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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
        // Loads series parameters on index 3 as a CarSeriesParamBean under its numeric literal.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesParam(seriesID), new BaseObserver1<BaseResponse<CarSeriesParamBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarSeriesParamBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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
     * Reports under the same literal as getSeriesParam, with the same bean type but a different
     * endpoint. A view that calls both cannot tell from onData which request answered.
     */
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
        // Sends seriesId, city and year to index 5, in that order, all as strings. The
        // CarTransactionPriceBean goes out under its own numeric literal, and no loading indicator
        // is used.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesCJJList(seriesId,city,year), new BaseObserver1<BaseResponse<CarTransactionPriceBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarTransactionPriceBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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
        // Sends seriesId and exteriorDesign to index 5 and delivers the CarOfficialMaintainBean
        // under its numeric literal. Both strings are forwarded unchanged.
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSeriesBYReference(seriesId,exteriorDesign), new BaseObserver1<BaseResponse<CarOfficialMaintainBean>>() {
                @Override
                protected void onSuccess(BaseResponse<CarOfficialMaintainBean> result) {
                    checkAttachView();
                    if (isAttachedView()) {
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

    /**
     * Loads banners on index 3 as a PageResponse of BannerData under its numeric literal. It needs
     * no user data and uses no loading indicator.
     */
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

    /**
     * Loads a List of MarqueeBean on index 3 with no arguments, delivered under its numeric
     * literal.
     */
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

    /**
     * Loads a BannerList on index 3, delivered under its numeric literal. It needs no user data.
     */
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
     * Checks on index 5 whether the username, mobile or email is already in use. Instead of
     * showLoading, it signals loading to the view as data under REQUEST_SHOW_LOADING with a null
     * payload.
     */
    @Override
    public void checkUserExists(String username, String mobile, String email) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // 98: processing started, 99: processing finished
            iView.onData(Constant.REQUEST_SHOW_LOADING, null);
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).checkUserExists(username, mobile, email), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // The hide signal is sent before the result, so the view has already been
                        // told to close its indicator when it handles the outcome that follows.
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        if (ResponseParser.isOk(result)) {
                            iView.onData(Constant.REQUEST_CHECK_USER_EXIST, ResponseParser.getItems(result));
                        } else {
                            // On a rejected reply both hide mechanisms run, hideLoading as well as
                            // the earlier REQUEST_HIDE_LOADING. The reply items, not the message,
                            // are delivered under REQUEST_CHECK_USER_EXIST_FAIL.
                            iView.hideLoading();
                            iView.onData(Constant.REQUEST_CHECK_USER_EXIST_FAIL, ResponseParser.getItems(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * Logs in on index 1, signalling loading through onData. The platform argument is the
     * lowercase "android", while the index 7 calls send "Android". The seven arguments must stay
     * in the order ApiService declares.
     */
    @Override
    public void login(String username, String password, int type, String deviceID, String appVersion, String deviceName) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(Constant.REQUEST_SHOW_LOADING, null);
            NetworkApiImpl.getInstance().setUrlIndex(1);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).login(username, password, type, deviceID, appVersion, deviceName, "android"), new BaseObserver1<BaseResponse<List<UserDetail>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<UserDetail>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        if (ResponseParser.isOk(result)) {
                            // An OK reply can still carry no users, and that case becomes a fixed
                            // error message. Otherwise only the first element is delivered under
                            // REQUEST_LOGIN. Unlike getUserInfo, this path neither edits the user
                            // nor stores it in BaseApplication.
                            List<UserDetail> data = ResponseParser.getItems(result);
                            if (ListUtil.isNullOrEmpty(data)) {
                                iView.showError(0, "登录失败");
                            } else {
                                iView.onData(Constant.REQUEST_LOGIN, data.get(0));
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
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * Reloads the current user on index 5 from its id, session id and username. On success it
     * edits the user, stores it application-wide and then notifies the view, so this call also
     * changes global state, not just the screen.
     */
    @Override
    public void getUserInfo(UserDetail userMsg) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(Constant.REQUEST_SHOW_LOADING, null);
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserInfo(userMsg.getUserid(), userMsg.getSessionID(), userMsg.getUsername()), new BaseObserver1<BaseResponse<List<UserDetail>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<UserDetail>> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        if (ResponseParser.isOk(result)) {
                            List<UserDetail> data = ResponseParser.getItems(result);
                            // An OK reply with an empty or null list is reported as a fixed error
                            // message instead of being delivered, so REQUEST_USER_INFO always
                            // arrives with a user object.
                            if (ListUtil.isNullOrEmpty(data)) {
                                iView.showError(0, "用户信息不存在");
                            } else {
                                UserDetail user = data.get(0);
                                // Sets the same status value that loginSSO and the three-argument
                                // findPassword set on the users they store. All three must stay in
                                // step if the value changes.
                                user.setStatus(2);
                                // random query parameter so the avatar image is reloaded
                                user.setAvatarurl(user.getAvatarurl()+"?key="+ Math.random());
                                // Stores the refreshed user in the application-wide singleton
                                // before notifying the view. A handler for REQUEST_USER_INFO that
                                // reads BaseApplication therefore already sees the new data.
                                BaseApplication.getInstance().setUserDetail(user);
                                iView.onData(Constant.REQUEST_USER_INFO, user);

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
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * Resets the login password on index 1 with the current user's three fields, followed by the
     * username, the new password, its confirmation and the SMS code. Whether the two passwords
     * match is decided by the server, not here.
     */
    @Override
    public void findPassword(UserDetail userMsg, String username, String password, String conf_password, String mobilecode) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.onData(Constant.REQUEST_SHOW_LOADING, null);
            NetworkApiImpl.getInstance().setUrlIndex(1);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).findPassword(userMsg.getUserid(),userMsg.getSessionID(),userMsg.getUsername(), username, password, conf_password, mobilecode), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        if (ResponseParser.isOk(result)) {
                            iView.onData(Constant.REQUEST_FIND_PASSWORD, ResponseParser.getItems(result));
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
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        iView.hideLoading();
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    /**
     * Verifies a mobile number with an SMS code on index 5. It uses the onData-free pattern: no
     * loading indicator, and success is delivered under a numeric literal.
     */
    @Override
    public void verifyMobile(UserDetail userMsg, String mobile, String mobileCode) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // The argument order here is user id, username, then session id, whereas most calls
            // pass the session id second. It must match the ApiService declaration, and since all
            // three are Strings, a swap would still compile.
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

    /**
     * Updates the bound phone, name, email and password on index 5. The user fields are passed in
     * the same id, username, session order as verifyMobile. The untyped reply goes to
     * REQUEST_UPDATE_USER_BIND.
     */
    @Override
    public void updateUserBindAccount(UserDetail userDetail, String userPhone, String userName, String userEmail, String userPassword) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateUserBindAccount(userDetail.getUserid(), userDetail.getUsername(), userDetail.getSessionID(), userPhone, userName, userEmail, userPassword), new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> response) {
                    checkAttachView();
                    if (isAttachedView()) {
                        if (ResponseParser.isOk(response)) {
                            iView.onData(Constant.REQUEST_UPDATE_USER_BIND, ResponseParser.getItems(response));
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
     * Loads the user's publication counts on index 5 as a PublishCountBean under
     * REQUEST_PUBLISH_COUNT. No loading indicator is used.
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
                            iView.onData(Constant.REQUEST_PUBLISH_COUNT, ResponseParser.getItems(publishCountBeanBaseResponse));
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
     * Loads recommended series for the cost calculator on index 5 behind a loading indicator, and
     * delivers the List of CarSeriesBean under REQUEST_COST_CALCULATION_RECOMMEND.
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
                            iView.onData(Constant.REQUEST_COST_CALCULATION_RECOMMEND, ResponseParser.getItems(listBaseResponse));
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
     * Runs the cost calculation on index 7 with the model name, price, city id, credit rank and
     * licence plate strings, passed unchanged. It uses the isSuccess convention, and the loading
     * indicator is closed in both callbacks.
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
                            iView.onData(Constant.REQUEST_COST_CALCULATION, ResponseParser.getData(costCalculationBeanBaseResponse));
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
     * Loads dealers on index 5 for a status and a city id, as a PageResponse of CarAgentBean. The
     * success code REQUEST_CAR_AGENT is shared with getSeriesDealerList and getDealerPriceList,
     * which deliver different payload types.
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
                            iView.onData(Constant.REQUEST_CAR_AGENT, ResponseParser.getItems(pageResponseBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                            // A rejected reply triggers both showError and REQUEST_CAR_AGENT_FAIL,
                            // so the view receives two callbacks for one failure. onFail below
                            // does the same for transport errors.
                            iView.onData(Constant.REQUEST_CAR_AGENT_FAIL, ResponseParser.getErrMsg(pageResponseBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        iView.showError(0, errMsg);
                        iView.onData(Constant.REQUEST_CAR_AGENT_FAIL, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Deletes an article on index 5 by articleId and userId, without sending a session id. The
     * loading text differs from the usual one. Success is reported under
     * REQUEST_MANAGER_NEWS_DELETE, which managerCommentDelete also uses.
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
                            iView.onData(Constant.REQUEST_MANAGER_NEWS_DELETE, ResponseParser.getItems(objectBaseResponse));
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
     * Loads a single String on index 3 under REQUEST_FAULT_LIST. Any parsing of that string into a
     * list happens in the view, not here.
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
                            iView.onData(Constant.REQUEST_FAULT_LIST, ResponseParser.getItems(response));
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
     * Loads shooting pictures for a model name on index 3 behind a loading indicator, and delivers
     * the List of CarShootPictureBean under REQUEST_MODEL_IMG.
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
                            iView.onData(Constant.REQUEST_MODEL_IMG, ResponseParser.getItems(response));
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
     * Loads the available colours for a model name on index 5 as a List of CarModelColorBean under
     * REQUEST_MODEL_COLOR, without a loading indicator.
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
                            iView.onData(Constant.REQUEST_MODEL_COLOR, ResponseParser.getItems(response));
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
     * Loads example pictures on index 3 with no arguments, and delivers the List of
     * CarExamplePictureBean under REQUEST_MODEL_EXAMPLE.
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
                            iView.onData(Constant.REQUEST_MODEL_EXAMPLE, ResponseParser.getItems(response));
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
     * Pages the user's shooting entries on index 5 with the caller's pageIndex, a fixed page size
     * of 20 and a status filter. The PageResponse of CarShootBean goes to REQUEST_CAR_SHOOT_LIST.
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
                            iView.onData(Constant.REQUEST_CAR_SHOOT_LIST, ResponseParser.getItems(pageResponseBaseResponse));
                        } else {
                            iView.showError(0, ResponseParser.getErrMsg(pageResponseBaseResponse));
                            // Like getSeriesKBDealer, a failure produces both showError and
                            // REQUEST_CAR_SHOOT_LIST_FAIL, on both the rejected-reply path and the
                            // transport path.
                            iView.onData(Constant.REQUEST_CAR_SHOOT_LIST_FAIL, ResponseParser.getErrMsg(pageResponseBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.showError(0, errMsg);
                        iView.onData(Constant.REQUEST_CAR_SHOOT_LIST_FAIL, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Sends a JsonObject built entirely by the caller, so this method sets none of the fields that
     * identify the entry or the user. The loading indicator is closed in both callbacks.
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
                            iView.onData(Constant.REQUEST_CAR_SHOOT_DELETE, ResponseParser.getItems(objectBaseResponse));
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
     * Loads an article on index 7, sending the id, userId and tokenId plus "Android" and the
     * literal 1. Both a rejected reply and a transport failure are delivered as
     * REQUEST_NEWS_DETAIL_FAIL data, never through showError.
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
                            iView.onData(Constant.REQUEST_NEWS_DETAIL, ResponseParser.getData(newsBeanBaseResponse));
                        } else {
                            iView.onData(Constant.REQUEST_NEWS_DETAIL_FAIL, ResponseParser.getMsg(newsBeanBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(Constant.REQUEST_NEWS_DETAIL_FAIL, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Same request shape as getArticleDetail against another endpoint. Here failures use
     * showError, and success uses REQUEST_NEWS_DETAIL_OTHER.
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
                            iView.onData(Constant.REQUEST_NEWS_DETAIL_OTHER, ResponseParser.getData(newsBeanBaseResponse));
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
     * Records a view of an item on index 7, sending the id, userId, sessionId, "Android" and the
     * literal 1.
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
                        // Success is silent: nothing reaches onData when the view is recorded.
                        // Only a rejected reply or a transport failure surfaces, through
                        // showError.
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
     * Requests a share poster for one id on index 7. The String data goes to REQUEST_SHARE_POSTER,
     * and both rejected replies and transport failures become REQUEST_SHARE_POSTER_FAIL data.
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
                            iView.onData(Constant.REQUEST_SHARE_POSTER, ResponseParser.getData(objectBaseResponse));
                        } else {
                            iView.onData(Constant.REQUEST_SHARE_POSTER_FAIL, ResponseParser.getMsg(objectBaseResponse));
                        }
                    }
                }

                @Override
                protected void onFail(String errCode, String errMsg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.onData(Constant.REQUEST_SHARE_POSTER_FAIL, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Adds a model to the user's collection on index 7, sending the user id, session id, modelId
     * and "Android". The FollowData reply goes to REQUEST_CREATE_COLLECT, and the loading
     * indicator is closed in both callbacks.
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
                            iView.onData(Constant.REQUEST_CREATE_COLLECT, ResponseParser.getData(followDataBaseResponse));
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


    /**
     * Follows a series, model, author or topic on index 7. Unlike the other requests, it assembles
     * a form map here, then opens the loading indicator and sends the map.
     */
    @Override
    public void createFollow(UserDetail userDetail, String followType, String id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }

        // Builds the form by hand because the key for the id depends on followType. For example,
        // followType "4" with id "77" gives uid, m, followType "4", platform "Android" and
        // authorId "77".
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", userDetail.getUserid());
        map.put("m", userDetail.getSessionID());
        map.put("followType", followType);
        map.put("platform", "Android");
        // Values other than "1", "2", "4" and "5" add no id key, but the request is still sent. A
        // null followType throws NullPointerException here, after the attachment checks and before
        // any loading indicator is shown.
        switch (followType) {
            //车系
            case "1":
                map.put("seriesId", id);
                break;

            //车型
            case "2":
                map.put("modelId", id);
                break;

            //作者
            case "4":
                map.put("authorId", id);
                break;

            //话题
            case "5":
                map.put("topicId", id);
                break;
        }

        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).createFollow(map), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_CREATE_FOLLOW, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Likes an item on index 7, sending the user id, session id, type, id and "Android". The
     * FollowData reply goes to REQUEST_CREATE_LIKE, and the loading indicator is closed in both
     * callbacks.
     */
    @Override
    public void createLike(UserDetail userDetail, String type, String id) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .createLike(userDetail.getUserid(), userDetail.getSessionID(), type, id, "Android"), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_CREATE_LIKE, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Posts a comment on index 7. The four numeric ids and the content come from the caller, the
     * fixed literal "5" sits between the reply user id and the content, and the platform is
     * "Android". The ten arguments must follow the ApiService order.
     */
    @Override
    public void createComment(UserDetail userDetail, int paramSeriesId, int paramNewsId, int paramReplyId, int paramReplyUserId, String paramContent, String paramType) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .createComment(userDetail.getUserid(), userDetail.getSessionID(), paramSeriesId, paramNewsId, paramReplyId, paramReplyUserId, "5", paramContent, paramType, "Android"), new BaseObserver1<BaseResponse<PageResponse<CreateCommentBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<CreateCommentBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_COMMENT_CREATE, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Submits feedback on index 7 with six caller strings, including an already uploaded file id.
     * No loading indicator is used. The untyped reply goes to REQUEST_FEEDBACK_CONTENT.
     */
    @Override
    public void feedbackContent(String type, String content, String contact, String fileId, String deviceType, String componentVersion) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .feedbackContent(type, content, contact, fileId, deviceType, componentVersion), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_FEEDBACK_CONTENT, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Loads one page of feedback entries as a plain List of NewsReportBean, so no paging metadata
     * reaches the view. The caller has to infer the end of the data from an empty or short page.
     */
    @Override
    public void getFeedbackList(int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getFeedbackList(pageNo), new BaseObserver1<BaseResponse<List<NewsReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsReportBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_FEEDBACK_LIST, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }


    /**
     * Loads videos on index 7 with key, seriesId, modelId, pageNo and a fixed page size of 20.
     * REQUEST_NEWS_LIST is shared with getAnswerListByApp, and only transport failures go to
     * REQUEST_NEWS_LIST_FAIL.
     */
    @Override
    public void getVideoList(String key, String seriesId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getVideoList(key, seriesId, modelId, pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_NEWS_LIST, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_NEWS_LIST_FAIL, error);
                }
            }
        });
    }

    /**
     * Loads related series for one series on index 7 as a List of CarRelativeSeriesBean under
     * REQUEST_RELATIVE_SERIES_LIST. Any failure goes through showError.
     */
    @Override
    public void getRelatedSeriesList(String seriesId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getRelatedSeriesList(seriesId), new BaseObserver1<BaseResponse<List<CarRelativeSeriesBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CarRelativeSeriesBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_RELATIVE_SERIES_LIST, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Loads related articles for one news id on index 7 as a List of NewsBean under
     * REQUEST_RELATIVE_ARTICLE_LIST.
     */
    @Override
    public void getRelatedContentList(String newsId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getRelatedContentList(newsId), new BaseObserver1<BaseResponse<List<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_RELATIVE_ARTICLE_LIST, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Loads report reasons or entries for a page number, reusing NewsReportBean, the same type as
     * getFeedbackList, but delivering under REQUEST_REPORT_LIST.
     */
    @Override
    public void getReportList(int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getReportList(pageNo), new BaseObserver1<BaseResponse<List<NewsReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsReportBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_REPORT_LIST, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Submits a report on index 7 with six caller strings passed unchanged. Empty reply or comment
     * ids are sent as given. The untyped reply goes to REQUEST_REPORT_CONTENT.
     */
    @Override
    public void reportContent(String paramNewsId, String paramContent, String paramType, String paramReplyId, String paramCommentId, String paramReplyContent) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .reportContent(paramNewsId, paramContent, paramType, paramReplyId, paramCommentId, paramReplyContent), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_REPORT_CONTENT, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Loads answers on index 7 with a fixed page size of 20. Unlike getVideoList, a rejected reply
     * is also delivered as REQUEST_NEWS_LIST_FAIL data, so every failure reaches the view through
     * onData.
     */
    @Override
    public void getAnswerListByApp(String cate, String seriesId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAnswerListByApp(cate, seriesId, modelId, pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsBean>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_NEWS_LIST, ResponseParser.getData(response));
                    } else {
                        iView.onData(Constant.REQUEST_NEWS_LIST_FAIL, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_NEWS_LIST_FAIL, error);
                }
            }
        });
    }

    /**
     * Loads one comment thread for a notification, identified by commentId and replyId, as a
     * MessageReplyBean under REQUEST_MESSAGE_REPLAY.
     */
    @Override
    public void getCommentListDetailByNotify(String commentId, String replyId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentListDetailByNotify(commentId, replyId), new BaseObserver1<BaseResponse<MessageReplyBean>>() {
            @Override
            protected void onSuccess(BaseResponse<MessageReplyBean> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_MESSAGE_REPLAY, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.showError(0, error);
                }
            }
        });

    }

    /**
     * Toggles a comment's upvote on index 7 with the user id, session id, commentId and
     * viewpointId. The FollowData reply goes to REQUEST_COMMENT_ZAN behind a loading indicator.
     */
    @Override
    public void updateCommentDigg(UserDetail userDetail, int commentId, int viewpointId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateCommentDigg(userDetail.getUserid(), userDetail.getSessionID(), commentId, viewpointId), new BaseObserver1<BaseResponse<FollowData>>() {
            @Override
            protected void onSuccess(BaseResponse<FollowData> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_COMMENT_ZAN, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Pages comments on index 7 with the series, model, page number, list type and news id, a page
     * size of 20 and "Android". Every failure is delivered as REQUEST_COMMENT_LIST_FAIL data.
     */
    @Override
    public void getCommentList(String seriesId, String modelId, int pageNo, String commentList, int newsId) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);

        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentList(seriesId, modelId, pageNo, commentList, newsId, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_COMMENT_LIST, ResponseParser.getData(response));
                    } else {
                        iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, error);
                }
            }
        });
    }

    /**
     * Overload for the current user's comments on a series. It sends the user id and session id
     * instead of model and news ids, but reports under the same REQUEST_COMMENT_LIST codes as the
     * five-argument form.
     */
    @Override
    public void getCommentList(UserDetail userDetail, String seriesId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);

        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getCommentList(userDetail.getUserid(), userDetail.getSessionID(), seriesId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_COMMENT_LIST, ResponseParser.getData(response));
                    } else {
                        iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, error);
                }
            }
        });
    }

    /**
     * Deletes a comment on index 7 with the user id, session id, the caller's req string and
     * "Android". It reports success under REQUEST_MANAGER_NEWS_DELETE, the same code used by
     * managerNewsDelete.
     */
    @Override
    public void managerCommentDelete(UserDetail userDetail, String req) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        iView.showLoading("删除中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .managerCommentDelete(userDetail.getUserid(), userDetail.getSessionID(), req, "Android"), new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_MANAGER_NEWS_DELETE, ResponseParser.getData(response));
                    } else {
                        iView.showError(0, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.hideLoading();
                    iView.showError(0, error);
                }
            }
        });
    }

    /**
     * Pages the replies of one comment. Note the two news ids: newsId travels as a String and
     * newsId1 as an int, followed by replyId, modelId, pageNo, a page size of 20 and "Android". It
     * reports under the comment list codes.
     */
    @Override
    public void getReplyListByReplyId(String newsId, String seriesId, int newsId1, int replyId, String modelId, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if (!isAttachedModel() || !isAttachedView()) {
            return;
        }
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                .getReplyListByReplyId(newsId, seriesId, newsId1, replyId, modelId, pageNo, 20, "Android"), new BaseObserver1<BaseResponse<PageResponse<NewsComment>>>() {
            @Override
            protected void onSuccess(BaseResponse<PageResponse<NewsComment>> response) {
                checkAttachView();
                if (isAttachedView()) {
                    if (ResponseParser.isSuccess(response)) {
                        iView.onData(Constant.REQUEST_COMMENT_LIST, ResponseParser.getData(response));
                    } else {
                        iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, ResponseParser.getMsg(response));
                    }
                }
            }

            @Override
            protected void onFail(String errorType, String error) {
                checkAttachView();
                if (isAttachedView()) {
                    iView.onData(Constant.REQUEST_COMMENT_LIST_FAIL, error);
                }
            }
        });
    }

    /**
     * The only method in this class that uses index 8. It searches with the key, ID, news filter,
     * page and a fixed page size of 20, and every failure reaches REQUEST_SEARCH_LIST_FAIL as
     * data.
     */
    @Override
    public void search(String searchKey, String ID, String newsFilter, int page) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(8);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).search(searchKey, ID, newsFilter ,page, 20), new BaseObserver1<BaseResponse<SearchHomeBean>>(){

                @Override
                protected void onSuccess(BaseResponse<SearchHomeBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_SEARCH_LIST, ResponseParser.getData(result));
                        }else{
                            iView.onData(Constant.REQUEST_SEARCH_LIST_FAIL, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_SEARCH_LIST_FAIL, msg);
                    }
                }
            });
        }
    }
    /**
     * Loads a List of RanksBean on index 7 with no arguments, delivered under REQUEST_RANKS_LIST.
     * Any failure goes through showError.
     */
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
                            iView.onData(Constant.REQUEST_RANKS_LIST, ResponseParser.getData(result));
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



    /**
     * Loads one topic on index 7 by id and userid as a NewsTopicBean under REQUEST_TOPIC_DETAIL.
     */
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
                            iView.onData(Constant.REQUEST_TOPIC_DETAIL, ResponseParser.getData(result));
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

    /**
     * Pages a topic's content with topicId, sessionId, type, pageNo and a page size of 20. A
     * rejected reply uses showError, while a transport failure becomes REQUEST_TOPIC_LIST_FAIL
     * data.
     */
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
                            iView.onData(Constant.REQUEST_TOPIC_LIST, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_TOPIC_LIST_FAIL, msg);
                    }
                }
            });
        }
    }

    //获取工具列表
    @Override
    public void getFunctionList() {
        // The reply is a ToolBean rather than a BaseResponse, so no isOk or isSuccess check
        // happens. Whatever body arrives is delivered unchanged under REQUEST_FUNCTION_LIST.
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getFunctionList(), new BaseObserver1<ToolBean>(){

                @Override
                protected void onSuccess(ToolBean toolBean) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_FUNCTION_LIST, toolBean);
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
        // Loads hot topics with a page size of 20 behind a loading indicator. It shares
        // REQUEST_TOPIC_LIST with getContentListByTopicId and selectTopic, so their payloads
        // arrive under one code.
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getHotTopic(pageNo, 20), new BaseObserver1<BaseResponse<PageResponse<NewsTopicBean>>>(){

                @Override
                protected void onSuccess(BaseResponse<PageResponse<NewsTopicBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_TOPIC_LIST, ResponseParser.getData(result));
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
                        iView.onData(Constant.REQUEST_TOPIC_LIST_FAIL, msg);
                    }
                }
            });
        }
    }

    //按关键字查询话题列表
    @Override
    public void selectTopic(String key,int pageNo) {
        // Searches topics by keyword with a page size of 20 on index 7. Unlike getHotTopic, it
        // shows no indicator and sends no fail code; failures go through showError.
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
                            iView.onData(Constant.REQUEST_TOPIC_LIST, ResponseParser.getData(result));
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

    /**
     * Requests a login SMS code on index 7, with the fixed literal 1 between the mobile number and
     * the caller's type. Success is reported under REQUEST_SMS_CODE, the same code getMobileCode
     * uses.
     */
    @Override
    public void getSSOCode(String mobile, int type) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSSOCode(mobile, 1, type), new BaseObserver1<BaseResponse<Object>>(){

                @Override
                protected void onSuccess(BaseResponse<Object> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_SMS_CODE, ResponseParser.getData(result));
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



    /**
     * Logs in on index 7 with the login name, password, code, type, "Android" and the literal 1.
     * On success it prepares and stores the user the same way getUserInfo does.
     */
    @Override
    public void loginSSO(String loginName, String loginPass, String code, int type) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            iView.onData(Constant.REQUEST_SHOW_LOADING, null);
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginSSO(loginName, loginPass, code, type, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        if(ResponseParser.isSuccess(result)){
                            LoginSSOBean loginSSOBean = ResponseParser.getData(result);
                            // A successful reply whose data or whose user is null is reported as a
                            // fixed error message, and the method returns without storing anything
                            // or sending REQUEST_LOGIN.
                            if(loginSSOBean==null) {
                                iView.showError(0, "用户信息不存在");
                                return;
                            }
                            if(loginSSOBean.getUser()==null) {
                                iView.showError(0, "用户信息不存在");
                                return;
                            }
                            UserDetail userDetail = loginSSOBean.getUser();
                            userDetail.setStatus(2);
                            //头像地址追加随机参数
                            userDetail.setAvatarurl(userDetail.getAvatarurl() + "?key="+ Math.random());
                            BaseApplication.getInstance().setUserDetail(userDetail);
                            iView.onData(Constant.REQUEST_LOGIN, userDetail);
                        }else if(result.getCode() == 700){
                            // A reply code of exactly 700, which did not count as success above,
                            // is delivered under REQUEST_LOGIN_SSO_UNBIND together with the raw
                            // result.getData(), reading the reply directly instead of through
                            // ResponseParser.
                            iView.onData(Constant.REQUEST_LOGIN_SSO_UNBIND, result.getData());
                        }else {
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                        iView.showError(0, msg);
                    }
                }
            });
        }
    }

    //单点登录
    @Override
    public void loginSSOProduct(String username, String product) {
        // Single sign-on for a username and product on index 7. Unlike loginSSO, the LoginSSOBean
        // goes to REQUEST_LOGIN_SSO1 unchanged, without editing the user or storing it in
        // BaseApplication.
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginSSOProduct(username, product, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_LOGIN_SSO1, ResponseParser.getData(result));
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

    /**
     * Binds an account with a login name and password on index 7. The LoginSSOBean goes to
     * REQUEST_LOGIN_SSO2 unchanged, and storing the user is left to whoever handles that code.
     */
    @Override
    public void loginBindUser(String loginName, String loginPass) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).loginBindUser(loginName, loginPass, "Android", 1), new BaseObserver1<BaseResponse<LoginSSOBean>>(){

                @Override
                protected void onSuccess(BaseResponse<LoginSSOBean> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.hideLoading();
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_LOGIN_SSO2, ResponseParser.getData(result));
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

    /**
     * Pages notifications on index 7 with only the user id, the message type mtype, pageNo and a
     * page size of 20; no session id is sent. Transport failures become REQUEST_MESSAGE_LIST_FAIL
     * data.
     */
    @Override
    public void getUserNotify(UserDetail userDetail, String mtype, int pageNo) {
        checkAttachModel();
        checkAttachView();
        if(isAttachedModel() && isAttachedView()){
            NetworkApiImpl.getInstance().setUrlIndex(7);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserNotify(userDetail.getUserid(), mtype, pageNo,20), new BaseObserver1<BaseResponse<PageResponse<MessageBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<PageResponse<MessageBean>> result) {
                    checkAttachView();
                    if(isAttachedView()){
                        if(ResponseParser.isSuccess(result)){
                            iView.onData(Constant.REQUEST_MESSAGE_LIST, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_MESSAGE_LIST_FAIL, msg);
                    }
                }
            });
        }
    }

    /**
     * Pages browsing history with the user id, session id, appId, pageNo, a page size of 20 and
     * "Android", delivered under REQUEST_SCAN_RECORD.
     */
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
                            iView.onData(Constant.REQUEST_SCAN_RECORD, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        // Passes the failure code string, not the message, so the view's
                        // REQUEST_SCAN_RECORD_FAIL handler receives code rather than readable
                        // text.
                        iView.onData(Constant.REQUEST_SCAN_RECORD_FAIL, code);
                    }
                }
            });
        }
    }

    /**
     * Deletes history entries by bizId with the user id, session id and "Android", reporting under
     * REQUEST_SCAN_RECORD_DELETE. Any refresh of the list is left to the caller.
     */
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
                            iView.onData(Constant.REQUEST_SCAN_RECORD_DELETE, ResponseParser.getData(result));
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

    /**
     * Pages the collection with the same arguments and the same request codes as getScanHistory,
     * including passing the failure code to REQUEST_SCAN_RECORD_FAIL. A screen that shows both
     * lists cannot tell them apart by code.
     */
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
                            iView.onData(Constant.REQUEST_SCAN_RECORD, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_SCAN_RECORD_FAIL, code);
                    }
                }
            });
        }
    }

    /**
     * Deletes collection entries by bizId and reports under REQUEST_SCAN_RECORD_DELETE, the same
     * code deleteScanHistory uses.
     */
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
                            iView.onData(Constant.REQUEST_SCAN_RECORD_DELETE, ResponseParser.getData(result));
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
        // Pages an author's content with sessionId, userId, appKey, channel_id and loaddir, then a
        // fixed page size of 20 placed before atype. Transport failures become
        // REQUEST_AUTHOR_NEWS_LIST_FAIL data.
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
                            iView.onData(Constant.REQUEST_AUTHOR_NEWS_LIST, ResponseParser.getData(result));
                        }else{
                            iView.showError(0, ResponseParser.getMsg(result));
                        }
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if(isAttachedView()){
                        iView.onData(Constant.REQUEST_AUTHOR_NEWS_LIST_FAIL, msg);
                    }
                }
            });
        }
    }
    /**
     * Updates the pinned item on index 7 with the user id and the caller's content string, and no
     * session id. The untyped reply goes to REQUEST_UPDATE_NEWS_TOP.
     */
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
                            iView.onData(Constant.REQUEST_UPDATE_NEWS_TOP, ResponseParser.getData(result));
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



    /**
     * Loads bind information for a phone number on index 7 with the user id and session id. The
     * PassBindBean goes to REQUEST_PASS_BIND_INFO, and the loading indicator is closed in both
     * callbacks.
     */
    @Override// 账户绑定信息
    public void getAccountBindInfo(UserDetail userDetail, String phone) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getAccountBindInfo(userDetail.getUserid(), userDetail.getSessionID(), phone),new BaseObserver1<BaseResponse<PassBindBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PassBindBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_PASS_BIND_INFO, ResponseParser.getData(response));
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

    /**
     * Sets a password for a phone number on index 7, signalling loading through onData rather than
     * showLoading, so the view must handle REQUEST_SHOW_LOADING and REQUEST_HIDE_LOADING here.
     */
    @Override// 设置密码
    public void setPassword(String phone, String password) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.onData(Constant.REQUEST_SHOW_LOADING, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).setPassword(phone, password),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_PASS_SET_PASSWORD, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                iView.showError(0, msg);
            }
        });
    }

    /**
     * Sends the old password and the new one twice, unchanged. Whether the two new values match is
     * decided by the server. Loading is signalled through onData, and success goes to
     * REQUEST_PASS_UPDATE_PASSWORD.
     */
    @Override// 更新密码
    public void updatePassword(String oldPassword, String newPassword, String newPassword1) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.onData(Constant.REQUEST_SHOW_LOADING, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updatePassword(oldPassword, newPassword, newPassword1),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_PASS_UPDATE_PASSWORD, ResponseParser.getData(response));
                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                iView.showError(0, msg);
            }
        });
    }

    /**
     * Unbinds an account type from userid and loginname on index 7, behind the showLoading and
     * hideLoading pair. The untyped reply goes to REQUEST_PASS_UNBIND.
     */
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
                    iView.onData(Constant.REQUEST_PASS_UNBIND, ResponseParser.getData(response));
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

    /**
     * Overload that recovers the login with a phone number, SMS code and new password on index 7.
     * On success it logs the user in, applying the same user edits and global store as loginSSO.
     */
    @Override// 找回密码
    public void findPassword(String phone, String yzcode, String newPassword) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.onData(Constant.REQUEST_SHOW_LOADING, null);
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).findPassword(phone, yzcode, newPassword, "Android", 1),new BaseObserver1<BaseResponse<LoginSSOBean>>() {
            @Override
            protected void onSuccess(BaseResponse<LoginSSOBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                if(ResponseParser.isSuccess(response)){
                    LoginSSOBean loginSSOBean = ResponseParser.getData(response);
                    // Either missing level of the reply, the LoginSSOBean or its user, ends in a
                    // fixed error message and an early return, so nothing is stored in
                    // BaseApplication.
                    if(loginSSOBean == null){
                        iView.showError(0, "用户信息不存在");
                        return;
                    }

                    if(loginSSOBean.getUser() == null){
                        iView.showError(0, "用户信息不存在");
                        return;
                    }

                    UserDetail userDetail = loginSSOBean.getUser();
                    userDetail.setStatus(2);
                    // 头像
                    String loginHeadportraitUrl = userDetail.getAvatarurl();
                    // Appends a random query value to the avatar URL. For example "a.png" becomes
                    // "a.png?key=0.4271...", with a value from Math.random between 0 and 1, so
                    // each login produces a different URL string.
                    String postSuffix = "?key=" + Math.random();
                    loginHeadportraitUrl += postSuffix;
                    userDetail.setAvatarurl(loginHeadportraitUrl);

                    BaseApplication.getInstance().setUserDetail(userDetail);
                    iView.onData(Constant.REQUEST_LOGIN, userDetail);

                }else {
                    iView.showError(0, ResponseParser.getMsg(response));
                }
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HIDE_LOADING, null);
                iView.showError(0, msg);
            }
        });
    }

    /**
     * Loads notification subscription settings on index 7 with only the user id, as a
     * MessageSetBean under REQUEST_MESSAGE_CONFIG, without a loading indicator.
     */
    @Override// 获取订阅配置
    public void getSubscriptionConfig(UserDetail userDetail) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getSubscriptionConfig(userDetail.getUserid()),new BaseObserver1<BaseResponse<MessageSetBean>>() {
            @Override
            protected void onSuccess(BaseResponse<MessageSetBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_MESSAGE_CONFIG, ResponseParser.getData(response));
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

    /**
     * Switches one subscription setting: type and kind identify it, and state carries the new
     * value. Nothing is sent back to the view as the updated configuration; only the untyped reply
     * goes to REQUEST_MESSAGE_UPDATE_CONFIG.
     */
    @Override// 更新订阅配置
    public void updateSubscriptionConfig(int type, int kind, boolean state) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).updateSubscriptionConfig(type, kind, state),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_MESSAGE_UPDATE_CONFIG, ResponseParser.getData(response));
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


    /**
     * Loads dealers for a series and a city on index 7, but reads the reply with isOk and
     * getItems, unlike the other index 7 calls. The CarDealerItem is delivered under the shared
     * REQUEST_CAR_AGENT code.
     */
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
                if(ResponseParser.isOk(response)){
                    iView.onData(Constant.REQUEST_CAR_AGENT, ResponseParser.getItems(response));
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

    /**
     * Loads one dealer's details on index 3 behind a loading indicator, and delivers the
     * CarDealerData under REQUEST_AGENT_DETAIL using the isOk convention.
     */
    @Override// 经销商详情集合
    public void getDealerDetailList(String dealerid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerDetailList(dealerid),new BaseObserver1<BaseResponse<CarDealerData>>() {
            @Override
            protected void onSuccess(BaseResponse<CarDealerData> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isOk(response)){
                    iView.onData(Constant.REQUEST_AGENT_DETAIL, ResponseParser.getItems(response));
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

    /**
     * Checks the consult count for a dealer on index 7 with the literal 1. Success is reported
     * under REQUEST_SMS_CODE, the code also used by getMobileCode and getSSOCode.
     */
    @Override// 立即咨询次数校验
    public void getDealerCode(String dealerid) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getDealerCode(dealerid, 1),new BaseObserver1<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_SMS_CODE, ResponseParser.getData(response));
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

    /**
     * Loads the lowest price for a model id and city id on index 7 as a CarLowerPriceBean under
     * REQUEST_CAR_LOWER_PRICE, without a loading indicator.
     */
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
                    iView.onData(Constant.REQUEST_CAR_LOWER_PRICE, ResponseParser.getData(response));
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

    /**
     * Loads dealer prices for a model and a city behind a loading indicator. The List of
     * CarDealer1Bean is delivered under REQUEST_CAR_AGENT, which also carries two other payload
     * types.
     */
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
                    iView.onData(Constant.REQUEST_CAR_AGENT, ResponseParser.getData(response));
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

    /**
     * Loads a dealer's live quote with the city, series, model and dealer ids, in that order, as a
     * CarDealerPriceBean under REQUEST_BASE_PRICE_INFO.
     */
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
                    iView.onData(Constant.REQUEST_BASE_PRICE_INFO, ResponseParser.getData(response));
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


    /**
     * Creates a price enquiry with twelve caller strings, then the literal 1 and "Android". All of
     * them are Strings in a fixed order, so the argument order must match ApiService exactly. The
     * CarLowerPriceBean reply goes to REQUEST_CREATE_PRICE.
     */
    @Override// 创建询价信息
    public void createXunJia(String specid, String cityid, String dealerid, String userid, String sessionid, String realname, String mobile, String mobiletype, String mobileclient, String xunjiatype, String carnum, String buytype) {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        iView.showLoading("加载中...");
        NetworkApiImpl.getInstance().setUrlIndex(7);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).createXunJia(specid, cityid, dealerid, userid, sessionid, realname, mobile, mobiletype, mobileclient, xunjiatype, carnum, buytype, 1, "Android"),new BaseObserver1<BaseResponse<CarLowerPriceBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CarLowerPriceBean> response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.hideLoading();
                if(ResponseParser.isSuccess(response)){
                    iView.onData(Constant.REQUEST_CREATE_PRICE, ResponseParser.getData(response));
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

    /**
     * Loads the default filter options on index 3 and always answers under REQUEST_CAR_OPTION,
     * with a SearchCarInfo describing either the data or a no-result state.
     */
    @Override// 首页默认筛选
    public void loadDefault() {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);

        // Uses ISearchCarApi and the plain BaseObserver instead of BaseObserver1. Its callbacks
        // are the public onSuccess and onFailure(Throwable), and the reply is an untyped Object
        // with no status check.
        addSubscriptor(NetworkApiImpl.getService(ISearchCarApi.class).loadDefault(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response) {
                checkAttachView();
                if(!isAttachedView()) return;
                // Round-trips the untyped reply through Gson into a JsonObject, so that
                // SearchCarInfo receives a JSON tree. getAsJsonObject throws IllegalStateException
                // if the body is not a JSON object.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                JsonObject object = JsonParser.parseString(json).getAsJsonObject();

                SearchCarInfo searchCarInfo = null;
                // A non-null object gets template type 0 with the data. The alternative gets
                // template type 1 with a fixed message and no data, so the view tells the two
                // apart by template type, not by request code.
                if(object != null){
                    searchCarInfo = new SearchCarInfo();
                    searchCarInfo.setTemplateType(0);
                    searchCarInfo.setData(object);
                }else {
                    searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                }

                // 把获取到的数据，组装起来
                iView.onData(Constant.REQUEST_CAR_OPTION, searchCarInfo);
            }

            // Any failure produces the same template type 1 no-result SearchCarInfo under
            // REQUEST_CAR_OPTION, so the screen never receives showError from this request.
            @Override
            public void onFailure(Throwable e) {
                checkAttachView();
                if(!isAttachedView()) return;
                SearchCarInfo searchCarInfo = new SearchCarInfo(1, "未能查询到相关结果", "", false, false, null);
                iView.onData(Constant.REQUEST_CAR_OPTION, searchCarInfo);
            }
        });

    }

    /**
     * The reply is a bare HomeTabBean without a BaseResponse wrapper, so whatever body arrives
     * goes to REQUEST_HOME_TAB_LIST unchecked. Failures use showError.
     */
    @Override// 获取首页tabs信息
    public void getHomeTabList() {
        checkAttachModel();
        checkAttachView();
        if(!isAttachedModel() || !isAttachedView()) return;
        NetworkApiImpl.getInstance().setUrlIndex(3);
        addSubscriptor(NetworkApiImpl.getService(ApiService.class).getHomeTabList(),new BaseObserver1<HomeTabBean>() {
            @Override
            protected void onSuccess(HomeTabBean response) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HOME_TAB_LIST, response);
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.showError(0, msg);
            }
        });
    }

    /**
     * The reply is a bare HomePageBean, forwarded unchecked under REQUEST_HOME_PAGE_LIST. Unlike
     * getHomeTabList, a failure is delivered as REQUEST_HOME_PAGE_LIST_FAIL data with the message.
     */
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
                iView.onData(Constant.REQUEST_HOME_PAGE_LIST, response);
            }

            @Override
            protected void onFail(String code, String msg) {
                checkAttachView();
                if(!isAttachedView()) return;
                iView.onData(Constant.REQUEST_HOME_PAGE_LIST_FAIL, msg);
            }
        });
    }
}
