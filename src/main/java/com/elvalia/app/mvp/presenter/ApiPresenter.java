package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.LoginStatus;
import com.elvalia.app.bean.ReadingGoldBean;
import com.elvalia.app.bean.SignBean;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.SignInfoBean;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.WalletChartBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.utils.SignUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter that issues each API request and hands the result to the attached view. Every result
 * goes through iView.onData under a fixed integer key, so the view tells replies apart by that key
 * alone. Each key must stay unique per reply type and match what the view expects.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {
    /**
     * Attaches both view and model at construction. Every request method below does nothing unless
     * both are still attached when it is called.
     */
    public ApiPresenter(ApiConstact.IApiView iView, ApiConstact.IApiModel iModel) {
        this.onAttachedView(iView);
        this.onAttachedModel(iModel);
    }

    /**
     * Checks whether the user's stored session is still valid. It sends the user id and session id
     * directly instead of a SignUtil header.
     */
    @Override
    public void getUserSessionIdStatus(UserDetail bean) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // setUrlIndex changes state on the shared NetworkApiImpl instance, and getService is
            // called right after it. This call must stay before getService. The methods in this
            // class use index 5 or index 6, and every call sets its own index rather than relying
            // on the previous one.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class).getUserSessionIdStatus(
                    bean.getUserid(),
                    bean.getSessionID()),
                    new BaseObserver1<BaseResponse<LoginStatus>>() {
                        @Override
                        protected void onSuccess(BaseResponse<LoginStatus> data) {
                            // The reply arrives after the request was sent, and the view may have
                            // been detached in the meantime. Re-checking here keeps the callback
                            // from touching a view that is gone. A detached view drops the result
                            // silently.
                            checkAttachView();
                            if (isAttachedView()) {
                                if (ResponseParser.isOk(data)) {
                                    // Key 47 carries the session status. A reply the server marks
                                    // as not OK goes to showError, never to onData.
                                    iView.onData(47, ResponseParser.getItems(data));
                                } else {
                                    // Every error path in this class reports with code 0. The view
                                    // can only tell errors apart by their message text, not by the
                                    // code.
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                // The failure code from the observer is ignored and only msg
                                // reaches the view.
                                iView.showError(0, msg);
                            }
                        }
                    });
        }
    }

    //签到验证接口
    @Override
    public void signStatue(UserDetail bean) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // Must precede getService, for the same reason as in getUserSessionIdStatus.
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
                                // Key 2 carries the sign-in verification result as a String
                                // payload.
                                iView.onData(2, ResponseParser.getItems(data));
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
                                    // Key 0 carries the SignBean from signing in.
                                    iView.onData(0, ResponseParser.getItems(data));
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
                                    iView.onData(1, ResponseParser.getItems(data));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The indicator is shown before the request is sent. If the view detaches before the
            // reply arrives, hideLoading is never called on it.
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
                                // hideLoading runs before the OK check, so the indicator is
                                // cleared for both accepted and rejected replies.
                                iView.hideLoading();
                                if (ResponseParser.isOk(data)) {
                                    // Key 3 carries the SignGoldBean.
                                    iView.onData(3, ResponseParser.getItems(data));
                                } else {
                                    iView.showError(0, ResponseParser.getErrMsg(data));
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            checkAttachView();
                            if (isAttachedView()) {
                                // Clear the indicator on transport failure too, or it would stay
                                // on screen.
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
                                // Key 33 carries the untyped reply of the gold request.
                                iView.onData(33, ResponseParser.getItems(data));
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
                                    iView.onData(31, ResponseParser.getItems(data));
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
                                    iView.onData(32, ResponseParser.getItems(data));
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
                                    iView.onData(4, ResponseParser.getItems(data));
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
                                    iView.onData(5, ResponseParser.getItems(data));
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
                                    iView.onData(7, ResponseParser.getItems(data));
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
                                    iView.onData(9, ResponseParser.getItems(data));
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
     * Sends the user id, session id and username together with the caller's path and msg. Key 10
     * reports success.
     */
    @Override
    public void uploadIdCard(UserDetail userDetail,String path, String msg) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            // Must precede getService, as in the methods above.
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
                                    iView.onData(10, ResponseParser.getItems(data));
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
                                    // Key 11 carries an accepted recognition result.
                                    iView.onData(11, ResponseParser.getItems(data));
                                } else {
                                    // A rejected reply still goes to onData, under key 12, with
                                    // the reply's items. The view must handle possibly empty items
                                    // on this key. Only a transport failure reaches showError.
                                    iView.onData(12, ResponseParser.getItems(data));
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
                                    iView.onData(13, ResponseParser.getItems(data));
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
                                    iView.onData(20, ResponseParser.getItems(data));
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
                                    iView.onData(21, ResponseParser.getItems(data));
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
}
