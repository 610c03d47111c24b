/*
 * Bottom sheet that collects a price inquiry for a car. It shows the chosen model with its guide
 * price, the lowest deal price for the stored city and an optional dealer choice, then sends the
 * name, phone and SMS code to the server. On creation it asks the presenter for inquiry
 * parameters, and that answer and every later network result come back through onData, keyed by
 * request constant. Model and dealer picks made in separate activities return as EventBus events
 * to onGetMessage, which can start further price requests. A successful submission opens the
 * result screen and closes the sheet.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.CarAgentConsultSuccessActivity;
import com.elvalia.app.uinew.car.CarAgentModelActivity;
import com.elvalia.app.uinew.car.CarAgentSelectActivity;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.uinew.car.bean.CarDealerBean;
import com.elvalia.app.uinew.car.bean.CarDealerPriceBean;
import com.elvalia.app.uinew.car.bean.CarLowerPriceBean;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.model.CarAgentModel;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.widget.TimeCountTimer1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as both view and model to its own ApiPresenter, so the presenter's results land in onData
 * and its failures in showError here.
 */
public class CarBasePriceDialog extends Dialog implements View.OnClickListener, ApiConstact.IApiView, ApiConstact.IApiModel {
    private final Context mContext;
    private String seriesName;
    private String seriesId;
    private String modelId;
    private TextView tvCarName, tvCarPrice, tvSelectAgent, tvAgent, tvLowerCity, tvLowerPrice, tvSendSms, tvSubmit;
    private View vLine;
    private LinearLayout llSmsCode;
    private EditText etName, etPhone, etSmsCode;
    private ApiPresenter mPresenter;
    /**
     * Dealer sent with requests; it stays "0" until a dealer entry point or a pick in the dealer
     * picker replaces it.
     */
    private String dealerId = "0";
    /**
     * When non-null, the dealer is fixed and only the dealer-name label is made visible instead of
     * the dealer picker row.
     */
    private final CarDealerBean mCarDealerBean;//从经销商详情入口
    /**
     * Last inquiry-parameter response; its model list feeds the model picker, so the model row
     * does nothing until it arrives.
     */
    private CarDealerPriceBean mCarDealerPriceBean;
    /**
     * Model that will be submitted; it is set from the parameter response or replaced by a picker
     * event, and submission is refused while it is null.
     */
    private CarModelBean mCarModelBean;
    /**
     * Dealers offered in the dealer picker; a null or empty list detaches the dealer row's click
     * listener.
     */
    private List<CarDealer1Bean> mCarDealer1List;
    private CarAgentModel mCarAgentModel;//经销商
    /**
     * Countdown on the send-code button, started once the server confirms the code was sent and
     * cancelled in dismiss.
     */
    private TimeCountTimer1 timeCountTimer;

    /**
     * carDealerBean may be null, meaning the sheet was opened for a model rather than from a
     * dealer; seriesId and modelId go unchanged into the first parameter request.
     */
    public CarBasePriceDialog(Context context, String seriesName, String seriesId, String modelId, CarDealerBean carDealerBean) {
        super(context, R.style.transcuteMiddstyle);
        this.mContext = context;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        this.modelId = modelId;
        this.mCarDealerBean = carDealerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_base_price);
        // Register before any request goes out so that selection events posted by the picker
        // activities reach onGetMessage. It unregisters in onStop and registers again in onStart.
        EventBus.getDefault().register(this);
        mPresenter = new ApiPresenter(this, this);
        // Anchors the window to the bottom edge and widens it to the stored screen width; this is
        // skipped if the dialog has no window.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = StaticFeild.width;//窗体的宽度
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initData();
        // initView must run before initData, because the parameter request's callback writes into
        // the views that initView looks up.
        anaLyzePosition();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop unregisters, so a sheet shown again after being hidden must register here to keep
        // receiving picker events; the check prevents a second registration right after onCreate
        // has registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancelling the countdown after super.dismiss stops it from updating the send button once the
     * sheet is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timeCountTimer != null) {
            timeCountTimer.cancel();
        }
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_agent).setOnClickListener(this);//选择经销商
        findViewById(R.id.rl_car).setOnClickListener(this);//选择车型
        vLine = findViewById(R.id.v_line);
        llSmsCode = findViewById(R.id.ll_sms_code);
        tvCarName = findViewById(R.id.tv_car_name);
        tvCarPrice = findViewById(R.id.tv_car_price);
        tvSelectAgent = findViewById(R.id.tv_select_agent);
        tvAgent = findViewById(R.id.tv_agent);
        tvLowerCity = findViewById(R.id.tv_lower_city);
        tvLowerPrice = findViewById(R.id.tv_lower_price);
        tvSendSms = findViewById(R.id.tv_send_sms);
        tvSendSms.setOnClickListener(this);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        etName = findViewById(R.id.et_name);
        etSmsCode = findViewById(R.id.et_sms_code);
        etPhone = findViewById(R.id.et_phone);
        // The code row and its divider appear only while the phone field holds exactly 11
        // characters: typing the 11th digit shows them, and typing a 12th or deleting one hides
        // them again.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                llSmsCode.setVisibility(TextUtils.isEmpty(s) || s.length() != 11 ? View.GONE : View.VISIBLE);
                vLine.setVisibility(TextUtils.isEmpty(s) || s.length() != 11 ? View.GONE : View.VISIBLE);
            }
        });
        CheckBox checkBox = findViewById(R.id.checkbox);
        // Submission is gated by the checkbox: while it is unchecked the submit button is disabled
        // and drawn in the pale style.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvSubmit.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
                tvSubmit.setEnabled(false);
            }
        });
    }

    /**
     * With a dealer entry point the request is scoped to that dealer's id; otherwise dealerId
     * stays "0". The city stored under "city" in MMKV scopes the results, and the answer arrives
     * in onData as REQUEST_BASE_PRICE_INFO.
     */
    private void initData() {
        if (mCarDealerBean != null) {
            tvSelectAgent.setVisibility(View.VISIBLE);
            tvSelectAgent.setText(mCarDealerBean.getDealer_name());//显示经销商名称
            dealerId = mCarDealerBean.getDealer_id();
        } else {//车型询价
            tvAgent.setVisibility(View.VISIBLE);
        }
        if (mPresenter != null) {
            mPresenter.getDealerXunParamInfo(dealerId, seriesId, modelId, MMKVUtils.getInstance().decodeString("city"));
        }
    }

    /**
     * Records one analytics event each time the sheet is created, carrying the series id and name.
     */
    private void anaLyzePosition() {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent only for a user whose status is 2; any other case, including no user
        // at all, reports "0".
        params.put("uid", BaseApplication.mUserDetail != null && BaseApplication.mUserDetail.getStatus() == 2 ? BaseApplication.mUserDetail.getUserid() : "0");
        params.put("series_id", seriesId);
        params.put("series_name", seriesName);
        MobclickAgent.onEventObject(mContext, "inquiry_count", params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_car://选择车型
                // Ignored until the parameter response has arrived, because the picker is fed that
                // response's model list.
                if (mCarDealerPriceBean != null) {
                    CarAgentModelActivity.start(mContext, mCarDealerPriceBean.getModel_list());
                }
                break;
            case R.id.tv_agent://选择经销商
                // The picker's choice comes back as a CAR_AGENT event and is handled in
                // onGetMessage.
                if (!ListUtil.isNullOrEmpty(mCarDealer1List)) {
                    CarAgentSelectActivity.start(mContext, mCarDealer1List);
                }
                break;
            // The phone must be non-empty and exactly 11 characters before a code is requested;
            // the countdown starts only when onData receives REQUEST_SMS_CODE, not here.
            case R.id.tv_send_sms: {
                String phone = CommonUtils.getText(etPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                if (mPresenter != null) {
                    if (!TextUtils.isEmpty(phone)) {
                        mPresenter.getDealerCode(phone);
                    }
                }
            }
            break;
            // Checks run in the order model, name, phone, code, and the first one that fails shows
            // its toast and stops the submission.
            case R.id.tv_submit: {
                if (mCarModelBean == null) {
                    ToastUtils.showToast(mContext, "请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(CommonUtils.getText(etName))) {
                    ToastUtils.showToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(CommonUtils.getText(etPhone))) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(CommonUtils.getText(etSmsCode))) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                // A dealer pick overrides the dealer-entry id, so the submitted dealer is the
                // picked set when one exists, else the entry dealer, else "0".
                if (mCarAgentModel != null) {
                    dealerId = mCarAgentModel.getIds();
                }
                if (mPresenter != null) {
                    // A logged-in user sends their id and session; otherwise the request goes out
                    // as user "0" with an empty session. Province name and code and city name and
                    // code all come from MMKV.
                    if (BaseApplication.mUserDetail != null) {
                        mPresenter.createXunJia(BaseApplication.mUserDetail.getUserid(), BaseApplication.mUserDetail.getSessionID(),
                                mCarModelBean.getModel_id(), mCarModelBean.getModel_name(),
                                CommonUtils.getText(etName), CommonUtils.getText(etPhone),
                                CommonUtils.getText(etSmsCode), dealerId, MMKVUtils.getInstance().decodeString("pName"),
                                MMKVUtils.getInstance().decodeString("pCode"), MMKVUtils.getInstance().decodeString("city"),
                                MMKVUtils.getInstance().decodeString("cityCode"));
                    } else {
                        mPresenter.createXunJia("0", "", mCarModelBean.getModel_id(), mCarModelBean.getModel_name(),
                                CommonUtils.getText(etName), CommonUtils.getText(etPhone),
                                CommonUtils.getText(etSmsCode), dealerId, MMKVUtils.getInstance().decodeString("pName"),
                                MMKVUtils.getInstance().decodeString("pCode"), MMKVUtils.getInstance().decodeString("city"),
                                MMKVUtils.getInstance().decodeString("cityCode"));
                    }
                }
            }
            break;
        }
    }

    /**
     * Runs on the main thread because both branches update views; each event's payload is cast to
     * the type that matches its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        if (obj.getEventCode() == EventKey.CAR_AGENT) {//选择经销商
            mCarAgentModel = (CarAgentModel) obj.getO();
            if (mCarAgentModel != null) {
                tvAgent.setText(String.format("已选择%d家经销商", mCarAgentModel.getNum()));
            }
        } else if (obj.getEventCode() == EventKey.CAR_AGENT_MODEL) {//选择车型
            mCarModelBean = (CarModelBean) obj.getO();
            if (mCarModelBean != null) {
                tvCarName.setText(mCarModelBean.getModel_name());
                // The guide price is shown with the ten-thousand unit appended, so "12.98" becomes
                // "12.98万"; the placeholder "-" is shown bare, and an empty price leaves the
                // previous text.
                if (!TextUtils.isEmpty(mCarModelBean.getGuide_price())) {
                    if (!TextUtils.equals("-", mCarModelBean.getGuide_price())) {
                        tvCarPrice.setText(String.format("%s万", mCarModelBean.getGuide_price()));
                    } else {
                        tvCarPrice.setText(mCarModelBean.getGuide_price());
                    }
                }
                // A new model needs a fresh lowest price and dealer list for the stored city. The
                // requests are skipped while the sheet is not showing, and their results return
                // through onData.
                if (mPresenter != null && isShowing()) {
                    mPresenter.getLowerPrice(mCarModelBean.getModel_id(), MMKVUtils.getInstance().decodeString("city"));
                    mPresenter.getDealerPriceList(mCarModelBean.getModel_id(), MMKVUtils.getInstance().decodeString("city"));
                }
            }
        }
    }

    /**
     * Receives each successful presenter result, told apart by the request constant passed as
     * type, and casts data to the bean expected for that request.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            case Constant.REQUEST_SMS_CODE://验证码已发送，开始倒计时
                // A new timer bound to the send button is created for each confirmed send.
                timeCountTimer = new TimeCountTimer1(mContext, tvSendSms);
                timeCountTimer.start();
                break;
            case Constant.REQUEST_BASE_PRICE_INFO://询价参数
                CarDealerPriceBean priceBean = (CarDealerPriceBean) data;
                this.mCarDealerPriceBean = priceBean;
                if (mCarDealerPriceBean != null) {
                    // The response's default model becomes the submitted one unless a later picker
                    // event replaces it. A null model leaves the row text untouched but still
                    // clears mCarModelBean, so submit would then ask for a model.
                    mCarModelBean = mCarDealerPriceBean.getModel();
                    if (mCarModelBean != null) {
                        tvCarName.setText(mCarModelBean.getModel_name());
                        if (!TextUtils.isEmpty(mCarModelBean.getGuide_price())) {
                            if (!TextUtils.equals("-", mCarModelBean.getGuide_price())) {
                                tvCarPrice.setText(String.format("%s万", mCarModelBean.getGuide_price()));
                            } else {
                                tvCarPrice.setText(mCarModelBean.getGuide_price());
                            }
                        }
                    }
                    // The lowest-price label is filled with the city name from the response, and
                    // the price text is shown as returned.
                    CarLowerPriceBean carLowerPriceBean = mCarDealerPriceBean.getPrice();
                    if (carLowerPriceBean != null) {
                        tvLowerCity.setText(String.format("提交后查看：%s最低成交价", carLowerPriceBean.getCityName()));
                        tvLowerPrice.setText(carLowerPriceBean.getPrice());
                    }
                    // The dealer row is clickable only when the response lists dealers, and its
                    // hint switches between prompting a choice and saying none are available.
                    mCarDealer1List = mCarDealerPriceBean.getDealer_list();
                    if (!ListUtil.isNullOrEmpty(mCarDealer1List)) {
                        tvAgent.setHint("请选择经销商");
                        tvAgent.setOnClickListener(this);
                    } else {
                        tvAgent.setHint("暂无经销商");
                        tvAgent.setOnClickListener(null);
                    }
                }
                break;
            case Constant.REQUEST_CAR_AGENT://经销商列表
                // Same enabling rule as for the parameter response, applied to a freshly fetched
                // dealer list.
                mCarDealer1List = (List<CarDealer1Bean>) data;
                if (!ListUtil.isNullOrEmpty(mCarDealer1List)) {
                    tvAgent.setHint("请选择经销商");
                    tvAgent.setOnClickListener(this);
                } else {
                    tvAgent.setHint("暂无经销商");
                    tvAgent.setOnClickListener(null);
                }
                break;
            case Constant.REQUEST_CAR_LOWER_PRICE://最低成交价
                CarLowerPriceBean carLowerPriceBean = (CarLowerPriceBean) data;
                if (carLowerPriceBean != null) {
                    tvLowerCity.setText(String.format("提交后查看：%s最低成交价", carLowerPriceBean.getCityName()));
                    tvLowerPrice.setText(carLowerPriceBean.getPrice());
                }
                break;
            // A non-null result opens the success screen with the series id and the returned
            // price, then closes this sheet; a null result leaves the form open.
            case Constant.REQUEST_CREATE_PRICE://获取经销商最低价
                CarLowerPriceBean priceBean1 = (CarLowerPriceBean) data;
                if (priceBean1 != null) {
                    CarAgentConsultSuccessActivity.start(mContext, seriesId, priceBean1);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A failed request shows only a toast with the server message, and the form keeps its contents
     * so the user can try again.
     */
    @Override
    public void showError(int code, String message) {
        ToastUtils.showCustomToast(message);
    }
}
