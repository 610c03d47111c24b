package com.elvalia.app.mvp.presenter;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver1;
import com.elvalia.app.api.ApiService;
import com.elvalia.app.bean.AuthIndentityBean;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.TodayCountBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.bean.WalletRechargeBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.ResponseParser;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.base.BasePresenter;
import com.elvalia.app.utils.SignUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Each method follows the same pattern. It checks that a model and a view are attached, points the
 * shared network instance at a URL index, and subscribes to one ApiService call. Results go to the
 * view as onData with a fixed number, so the view tells responses apart by that number alone. Two
 * methods must never share a number.
 */
public class ApiPresenter extends BasePresenter<ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiPresenter {

    // 银行卡信息
    @Override
    public void getBankCardInfo(final UserDetail user, String bankCardNo) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The URL index is set on the shared singleton just before getService is called, and
            // it stays in effect for later calls. Keep the two calls together. Every method sets
            // its own index, so none relies on a value left behind by another.
            NetworkApiImpl.getInstance().setUrlIndex(5);
            // Neither the user nor its id and session are checked here. A null user fails with an
            // exception before any request is sent.
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getBankCardInfo(user.getUserid(), user.getSessionID(), bankCardNo),
                    new BaseObserver1<BaseResponse<BankCardBean>>() {
                @Override
                protected void onSuccess(BaseResponse<BankCardBean> rsp) {
                    // The response can arrive after the screen has gone, so the view is checked
                    // again here. Skipping this check would call into a detached view.
                    checkAttachView();
                    if (isAttachedView()) {
                        // When the response parses but is not OK, the server's error message is
                        // shown with code 0. Transport failures reach onFail instead.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(18, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                // Failures use the same error code 0 as a rejected response, so the view cannot
                // tell a network failure from a server refusal by code.
                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView())
                        iView.showError(0, msg);
                }
            });

        }
    }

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
                        // The String payload is passed through as it arrived, under code 22. The
                        // view must expect a String for this code.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(22, ResponseParser.getItems(rsp));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // This request uses index 1, unlike the wallet and card calls that use 5. It also
            // sends no user id or session.
            NetworkApiImpl.getInstance().setUrlIndex(1);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getMobileCode(mobile, type),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // An OK response delivers an empty string, not the response items.
                        // Anything in the body is dropped, and the view only learns that sending
                        // succeeded.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(19, "");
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




    @Override
    public void addBankCard(final UserDetail user,HashMap<String, Object> params) {
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // This method shows a loading indicator, so every path back must hide it. Both
            // onSuccess and onFail call hideLoading, but only when the view is still attached.
            iView.showLoading("加载中...");
            NetworkApiImpl.getInstance().setUrlIndex(5);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .addBankCard(user.getUserid(), user.getSessionID(),params),
                    new BaseObserver1<BaseResponse<Object>>() {
                @Override
                protected void onSuccess(BaseResponse<Object> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // hideLoading comes before onData or showError, so the indicator is gone
                        // before the view reacts to the result.
                        iView.hideLoading();
                        if (ResponseParser.isOk(rsp))
                            iView.onData(15, ResponseParser.getItems(rsp));
                        else
                            iView.showError(0, ResponseParser.getErrMsg(rsp));
                    }
                }

                @Override
                protected void onFail(String code, String msg) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Without this, a failed request would leave the loading indicator
                        // showing.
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
                            iView.onData(23, ResponseParser.getItems(rsp));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The payment password goes to the server as given. This presenter neither hashes nor
            // validates it.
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
                            iView.onData(24, ResponseParser.getItems(rsp));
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
                        // Code 25 is for setting the password and 24 for checking it. A view that
                        // handles both must keep the two codes apart.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(25, ResponseParser.getItems(rsp));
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
                        // The items for code 17 are typed AuthIndentityBean, unlike the Object
                        // payloads of the other password steps.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(17, ResponseParser.getItems(rsp));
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
                        // Name and identity card number are sent as separate arguments, in that
                        // order, after the user id and session.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(26, ResponseParser.getItems(rsp));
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
                        // Bank card verification sends a caller-built map. Which keys it holds is
                        // up to the caller.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(27, ResponseParser.getItems(rsp));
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
                        // The amount and account fields are Strings sent unchanged. Any formatting
                        // or range check has to happen before this call.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(28, ResponseParser.getItems(rsp));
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
                        // The String returned for code 29 is handed to the view as it came.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(29, ResponseParser.getItems(rsp));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            // The recharge list needs no user and uses index 3, like the hot lists below.
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .getWalletRechargeList(),
                    new BaseObserver1<BaseResponse<List<WalletRechargeBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<WalletRechargeBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        // Code 30 delivers a List of WalletRechargeBean. Whether the list can be
                        // empty or null depends on ResponseParser.getItems.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(30, ResponseParser.getItems(rsp));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            iView.showLoading("加载中...");
            // This is the only call here that uses index 6. It is also the only one that passes a
            // header from SignUtil.getHeader(user) in place of a session id.
            NetworkApiImpl.getInstance().setUrlIndex(6);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                     .todayCount(SignUtil.getHeader(user),user.getUserid(),season),
                    new BaseObserver1<BaseResponse<TodayCountBean>>() {
                @Override
                protected void onSuccess(BaseResponse<TodayCountBean> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        iView.hideLoading();
                        // Code 34 carries a TodayCountBean.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(34, ResponseParser.getItems(rsp));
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
        checkAttachModel();
        checkAttachView();
        if (isAttachedModel() && isAttachedView()) {
            // The hot lists show no loading indicator, so their callbacks have no hideLoading to
            // balance. Adding showLoading here would also mean adding hideLoading on both paths.
            NetworkApiImpl.getInstance().setUrlIndex(3);
            addSubscriptor(NetworkApiImpl.getService(ApiService.class)
                    .getHotBrandList(user.getUserid(), user.getSessionID()),
                    new BaseObserver1<BaseResponse<List<CarBrandBean>>>() {
                @Override
                protected void onSuccess(BaseResponse<List<CarBrandBean>> rsp) {
                    checkAttachView();
                    if (isAttachedView()) {
                        // Code 35 is for brands, 36 for series and 37 for selections. Each
                        // delivers a List of its own bean type.
                        if (ResponseParser.isOk(rsp))
                            iView.onData(35, ResponseParser.getItems(rsp));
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
                            iView.onData(36, ResponseParser.getItems(rsp));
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
        // This call takes no user and sends no credentials, unlike the brand and series lists.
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
                            iView.onData(37, ResponseParser.getItems(rsp));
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

}
