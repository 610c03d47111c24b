/*
 * Estimates the full cost of buying a chosen car from its price, a set of tax and rate parameters
 * fetched for the model, and the commercial insurance items the user ticks. A model arrives either
 * through the launching intent, read once in loaderFinish, or through a CAR_MODEL event. In both
 * cases its price is written into the price field and the parameter request is sent. The price
 * field's watcher, the insurance list's click listener and onData all funnel into computePrice.
 * computePrice does nothing until the parameters have arrived, then recomputes every fee, every
 * insurance premium and the totals from the shared price string.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarBusinessInsureAdapter;
import com.elvalia.app.uinew.car.bean.CarBuyCalculationBean;
import com.elvalia.app.uinew.car.bean.CarInsureBean;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view layer for ApiPresenter: it receives request results in onData and recomputes on the
 * main thread, while every money value is kept as a decimal string and combined through MathUtil.
 */
public class CarBuyCalculationActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.et_car_price)
    TextView etCarPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_need_cost)
    TextView tvNeedCost;
    @BindView(R.id.tv_business_insure)
    TextView tvBusinessInsure;
    @BindView(R.id.ll_need_cost)
    LinearLayout llNeedCost;
    @BindView(R.id.tv_purchase_tax)
    TextView tvPurchaseTax;
    @BindView(R.id.tv_licensing_fee)
    TextView tvLicensingFee;
    @BindView(R.id.tv_ship_tax)
    TextView tvShipTax;
    @BindView(R.id.tv_force_insure)
    TextView tvForceInsure;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_liter)
    TextView tvLiter;
    @BindView(R.id.tv_seat_number)
    TextView tvSeatNumber;
    /**
     * Set in onCreate and released in onDestroy, so the views bound by ButterKnife are cleared
     * when the screen goes away.
     */
    private Unbinder unbinder;
    /**
     * Becomes true after the intent's model has been applied, so later loaderFinish calls do not
     * resend the request or overwrite the price.
     */
    private boolean loadFinished;
    /**
     * Holds the per-model parameters from the last request; while it is null, computePrice returns
     * at once.
     */
    private CarBuyCalculationBean mCalculationBean;
    /**
     * Starts at "0" so any sum made before a real price arrives is based on zero rather than on
     * null.
     */
    private String price="0";
    /**
     * These cached results are written by computePrice and read by getNeedCost and getTotalPrice,
     * so those two methods see only the values from the latest pass.
     */
    private String purchaseTax;
    private String shipTax;
    private String forceInsure;
    private String businessInsure;
    private String needCost;
    private CarBusinessInsureAdapter mCarBusinessInsureAdapter;

    /**
     * Opens the screen with no model, so loaderFinish only marks loading as done and the user has
     * to pick a model through the car model row.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarBuyCalculationActivity.class);
        context.startActivity(intent);
    }

    /**
     * The model travels as a Serializable extra under "carModelBean", the same key that
     * loaderFinish reads back.
     */
    public static void start(Context context, CarModelBean mCarModelBean) {
        Intent intent = new Intent(context, CarBuyCalculationActivity.class);
        intent.putExtra("carModelBean", mCarModelBean);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Binds the views before anything uses them. It then hooks the price field and builds the
     * insurance list with default choices, and no price is computed until the parameters arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_calculation);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // Each edit to the price field, including the setText calls made in loaderFinish and
        // onGetMessage, goes through afterTextChanged and triggers a full recompute.
        etCarPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and the no-quote placeholder are skipped, so price keeps its last
                // value. For example, a model priced at zero shows the placeholder and price stays
                // "0".
                if (!TextUtils.isEmpty(editable) && !TextUtils.equals("暂无报价", editable.toString())) {
                    price = editable.toString().trim();
                    computePrice();
                }
            }
        });
        //设置DIN字体
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");
        // The same asset typeface is used for every money field so the figures share one look.
        tvTotalPrice.setTypeface(mTypeface);
        etCarPrice.setTypeface(mTypeface);
        tvNeedCost.setTypeface(mTypeface);
        tvPurchaseTax.setTypeface(mTypeface);
        tvLicensingFee.setTypeface(mTypeface);
        tvShipTax.setTypeface(mTypeface);
        tvForceInsure.setTypeface(mTypeface);
        tvBusinessInsure.setTypeface(mTypeface);
        //默认商业保险
        initInsureData();
    }

    /**
     * Builds the ten commercial insurance rows, all selected by default with a premium of "0". The
     * names must match the case labels in computePrice exactly, or a selected row keeps its old
     * premium.
     */
    private void initInsureData() {
        List<CarInsureBean> mList = new ArrayList<>();
        // Row order matters: computePrice reads rows 0 and 1 as the third-party and vehicle-damage
        // premiums for two of the later rows.
        mList.add(new CarInsureBean("第三者责任险", "10万", "0", true));
        mList.add(new CarInsureBean("车辆损失险", "", "0", true));
        mList.add(new CarInsureBean("全车盗抢险", "", "0", true));
        mList.add(new CarInsureBean("玻璃单独破碎险", "国产", "0", true));
        mList.add(new CarInsureBean("自燃损失险", "", "0", true));
        mList.add(new CarInsureBean("不计免赔特约险", "", "0", true));
        mList.add(new CarInsureBean("无过责任险", "", "0", true));
        mList.add(new CarInsureBean("车上人员责任险", "", "0", true));
        mList.add(new CarInsureBean("车身划痕险", "5千", "0", true));
        mList.add(new CarInsureBean("涉水险", "", "0", true));
        mCarBusinessInsureAdapter = new CarBusinessInsureAdapter(mList);
        // Any toggle in the list recomputes every premium and total, not only the row that was
        // clicked.
        mCarBusinessInsureAdapter.setOnClickInsureListener(() -> computePrice());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the rest of the page instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mCarBusinessInsureAdapter);
    }

    /**
     * The presenter comes from a loader, so the framework's loader can keep it through
     * configuration changes instead of rebuilding it with the activity.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this,
                () -> new ApiPresenter(this, new ApiConstact.ApiModel()));

    }

    /**
     * Reads the intent's model on the first call only. It fills in the title and price, then asks
     * the presenter for that model's calculation parameters.
     */
    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            CarModelBean mCarModelBean = (CarModelBean) getIntent().getSerializableExtra("carModelBean");
            if (mCarModelBean != null) {
                // This return happens before loadFinished is set, so the next loaderFinish call
                // checks the same model again and shows the toast again.
                if (TextUtils.isEmpty(mCarModelBean.getModel_id())) {
                    ToastUtils.showToast(this, "请先选择车型");
                    return;
                }
                tvCarModel.setText(mCarModelBean.getModel_name());
                tvCarModel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if(!TextUtils.isEmpty(mCarModelBean.getPrice())){
                    // The model price is multiplied by 10000 and rounded to whole units. For
                    // example, a model price of "12.5" becomes "125000".
                    price = MathUtil.round(MathUtil.mul(mCarModelBean.getPrice(),"10000"),0);
                    // A price of zero shows the placeholder text. The watcher ignores that text,
                    // so price remains "0".
                    if (!TextUtils.equals("0", price)) {
                        etCarPrice.setText(price);
                    } else {
                        etCarPrice.setText("暂无报价");
                    }
                }
                //获取计算参数
                if (mPresenter != null) {
                    // The reply comes back through onData with REQUEST_CAR_BUY_CALCULATION, and
                    // that is when the first real computation happens.
                    mPresenter.getBuyCarCalculateParameters(mCarModelBean.getModel_id());
                }
            }
            loadFinished = true;
        }
    }

    /**
     * The two summary rows toggle their detail sections. The arrow drawable shows which state each
     * section is in.
     */
    @OnClick({R.id.iv_left, R.id.tv_car_model, R.id.tv_need_cost, R.id.tv_business_insure})
    public void onViewClicked(View view) {
        Drawable mDrawable;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_car_model:
                CarCommonBrandActivity.start(this, 0);
                break;
            case R.id.tv_need_cost:
                if (llNeedCost.getVisibility() == View.VISIBLE) {
                    llNeedCost.setVisibility(View.GONE);
                    mDrawable = getResources().getDrawable(R.drawable.arrow_down_gray);
                } else {
                    llNeedCost.setVisibility(View.VISIBLE);
                    mDrawable = getResources().getDrawable(R.drawable.arrow_up_gray);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they are set from its
                // minimum size first; without bounds the arrow would not show.
                mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
                tvNeedCost.setCompoundDrawables(null,null,mDrawable,null);
                break;
            case R.id.tv_business_insure:
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    mDrawable = getResources().getDrawable(R.drawable.arrow_down_gray);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mDrawable = getResources().getDrawable(R.drawable.arrow_up_gray);
                }
                mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
                tvBusinessInsure.setCompoundDrawables(null,null,mDrawable,null);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a model picked elsewhere while this screen is open. It repeats the loaderFinish
     * steps but titles the row with series plus model name, and it is not limited to one run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        if (eventObj.getEventCode() == EventKey.CAR_MODEL) {
            CarModelBean mCarModelBean = (CarModelBean) eventObj.getO();
            if (mCarModelBean != null) {
                if (TextUtils.isEmpty(mCarModelBean.getModel_id())) {
                    ToastUtils.showToast(this, "请先选择车型");
                    return;
                }
                tvCarModel.setText(String.format("%s %s", mCarModelBean.getSeries_name(),
                        mCarModelBean.getModel_name()));
                tvCarModel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (!TextUtils.isEmpty(mCarModelBean.getPrice())) {
                    price = MathUtil.round(MathUtil.mul(mCarModelBean.getPrice(),"10000"), 0);
                    if (!TextUtils.equals("0", price)) {
                        etCarPrice.setText(price);
                    } else {
                        etCarPrice.setText("暂无报价");
                    }
                }
                //获取计算参数
                if (mPresenter != null) {
                    mPresenter.getBuyCarCalculateParameters(mCarModelBean.getModel_id());
                }
            }
        }
    }

    /**
     * Only the buy-calculation reply is handled; it replaces the cached parameters and recomputes
     * at once with the current price.
     */
    @Override
    public void onData(int type, Object data) {
        if (type == Constant.REQUEST_CAR_BUY_CALCULATION) {
            mCalculationBean = (CarBuyCalculationBean) data;
            computePrice();
        }
    }

    /**
     * The order of steps matters: needCost reads the three values computed just before it, and the
     * total reads needCost and businessInsure. It also changes the liter and seat labels as a side
     * effect of the ship-tax and compulsory-insurance steps.
     */
    private void computePrice(){
        if (mCalculationBean != null) {
            //1. 购置税计算
            purchaseTax = getPurchaseTax(price, mCalculationBean.getGouzhishui());
            //2. 车船税计算
            shipTax = getShipTax(mCalculationBean.getLiter(), mCalculationBean.getChechuanshui());
            //3. 交强险
            forceInsure = getForceInsure(mCalculationBean.getSeat_number());
            //4. 上牌费(500)
            //5. 需要的费用
            needCost = getNeedCost();
            //6. 设置数据
            tvPurchaseTax.setText(purchaseTax);
            // The licensing fee is a fixed 500, and getNeedCost adds the same 500.
            tvLicensingFee.setText(String.valueOf(500));
            tvShipTax.setText(shipTax);
            tvForceInsure.setText(forceInsure);
            tvNeedCost.setText(needCost);
            //7. 计算商业保险
            List<CarInsureBean> mList = mCarBusinessInsureAdapter.getData();
            // Rows are processed in list order, so by the time rows 6 and 7 read rows 0 and 1,
            // those premiums are already up to date for this pass. A deselected row 0 has already
            // been set to "0".
            for(CarInsureBean mInsureBean : mList){
                if(mInsureBean.isSelect()) {
                    //7.1 计算保费
                    final String insureName = mInsureBean.getInsureName();
                    switch (insureName) {
                        case "第三者责任险":
                            mInsureBean.setInsurePrice(getInsure1(mCalculationBean.getSeat_number(), mInsureBean.getInsureValue()));
                            break;
                        case "车辆损失险":
                            mInsureBean.setInsurePrice(getInsure2(mCalculationBean.getSeat_number(), price));
                            break;
                        case "全车盗抢险":
                            mInsureBean.setInsurePrice(getInsure3(mCalculationBean.getSeat_number(), price));
                            break;
                        case "玻璃单独破碎险":
                            mInsureBean.setInsurePrice(getInsure4(mInsureBean.getInsureValue(), price));
                            break;
                        case "自燃损失险":
                            mInsureBean.setInsurePrice(getInsure5(price));
                            break;
                        case "不计免赔特约险":
                            // Uses the third-party and vehicle-damage premiums, whether or not the
                            // vehicle-damage row is selected.
                            mInsureBean.setInsurePrice(getInsure6(mList.get(0).getInsurePrice(), mList.get(1).getInsurePrice()));
                            break;
                        case "无过责任险":
                            mInsureBean.setInsurePrice(getInsure7(mList.get(0).getInsurePrice()));
                            break;
                        case "车上人员责任险":
                            mInsureBean.setInsurePrice(getInsure8(mCalculationBean.getSeat_number()));
                            break;
                        case "车身划痕险":
                            mInsureBean.setInsurePrice(getInsure9(mInsureBean.getInsureValue(), price));
                            break;
                        case "涉水险":
                            mInsureBean.setInsurePrice(getInsure10(price));
                            break;
                    }

                }else{
                    // Deselected rows are reset to "0" so that getBusinessInsure can sum every row
                    // without checking selection.
                    mInsureBean.setInsurePrice("0");
                }
            }
            // Refreshes every row, because one price change can alter many premiums.
            mCarBusinessInsureAdapter.notifyDataSetChanged();
            //7.2 商业保险总价
            businessInsure = getBusinessInsure();
            tvBusinessInsure.setText(businessInsure);
            //8. 总价
            tvTotalPrice.setText(getTotalPrice());
        }
    }

    //总和
    private String getTotalPrice() {
        // Sum of car price, required costs and commercial insurance. For example, 100000 + 10570 +
        // 3000 gives 113570.
        return MathUtil.add(price, MathUtil.add(needCost, businessInsure));
    }

    //商业保险
    private String getBusinessInsure() {
        // Sums every row's premium, starting from "0". Deselected rows add nothing because
        // computePrice has already set them to "0".
        String mPrice = "0";
        List<CarInsureBean> mList = mCarBusinessInsureAdapter.getData();
        for(CarInsureBean mInsureBean : mList) {
            mPrice = MathUtil.add(mPrice, mInsureBean.getInsurePrice());
        }
        return mPrice;
    }

    //需要的费用
    private String getNeedCost() {
        // Purchase tax + 500 licensing + ship tax + compulsory insurance. For example, 8850 + 500
        // + 270 + 950 = 10570.
        return MathUtil.add(MathUtil.add(MathUtil.add(purchaseTax, String.valueOf(500)), shipTax), forceInsure);
    }

    //购置税 = 新车含税价/1.13X0.10X购置税率
    private String getPurchaseTax(String price, String gouzhishui) {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(gouzhishui)) {
            // Worked example: price 100000 and rate "1" give 100000 / 1.13 ≈ 88495.58, times 0.10
            // ≈ 8849.56, which rounds to 8850. Either input being empty gives "0".
            return MathUtil.round(MathUtil.mul(MathUtil.mul(MathUtil.div(price, String.valueOf(1.13)),
                    String.valueOf(0.10)), gouzhishui), 0);
        }
        return "0";
    }

    //车船税
    private String getShipTax(String liter, String chechuanshui) {
        // Shows the liter label whenever both inputs are present. A rate of "0" labels the car as
        // exempt and falls through to return "0".
        if (!TextUtils.isEmpty(liter) && !TextUtils.isEmpty(chechuanshui)) {
            tvLiter.setVisibility(View.VISIBLE);
            if (TextUtils.equals(chechuanshui, "0")) {
                tvLiter.setText("免征收");
            } else {
                // The displacement is parsed as a float and matched to bands that include their
                // upper edge. For example, liter "1.6" with rate "0.5" falls in the 1.0-1.6 band,
                // and 540 × 0.5 = 270.
                float mLiter = Float.parseFloat(liter);
                if (mLiter > 0 && mLiter <= 1.0) {
                    tvLiter.setText("0-1.0L(含)");
                    return MathUtil.round(MathUtil.mul("360", chechuanshui), 0);
                } else if (mLiter > 1.0 && mLiter <= 1.6) {
                    tvLiter.setText("1.0-1.6L(含)");
                    return MathUtil.round(MathUtil.mul("540", chechuanshui), 0);
                } else if (mLiter > 1.6 && mLiter <= 2.0) {
                    tvLiter.setText("1.6-2.0L(含)");
                    return MathUtil.round(MathUtil.mul("660", chechuanshui), 0);
                } else if (mLiter > 2.0 && mLiter <= 2.5) {
                    tvLiter.setText("2.0-2.5L(含)");
                    return MathUtil.round(MathUtil.mul("1200", chechuanshui), 0);
                } else if (mLiter > 2.5 && mLiter <= 3.0) {
                    tvLiter.setText("2.5-3.0L(含)");
                    return MathUtil.round(MathUtil.mul("2400", chechuanshui), 0);
                } else if (mLiter > 3.0 && mLiter <= 4.0) {
                    tvLiter.setText("3.0-4.0L(含)");
                    return MathUtil.round(MathUtil.mul("3600", chechuanshui), 0);
                } else if (mLiter > 4.0) {
                    tvLiter.setText("4.0L以上");
                    return MathUtil.round(MathUtil.mul("5400", chechuanshui), 0);
                }
            }
        }
        // Reached on empty input, on the exempt case, and on a displacement of 0 or below, which
        // matches no band.
        return "0";
    }

    //交强险
    private String getForceInsure(String seatNumber) {
        // A seat range such as "5-7" uses its lower bound, 5. Text like "5-" splits into one part,
        // so the seat count stays 0 and takes the under-six rate.
        if (!TextUtils.isEmpty(seatNumber)) {
            tvSeatNumber.setVisibility(View.VISIBLE);
            int mSeatNumber = 0;
            if (seatNumber.contains("-")) {
                String[] mArr = seatNumber.split("-");
                if (mArr.length > 1) {
                    mSeatNumber = Integer.parseInt(mArr[0]);
                }
            } else {
                mSeatNumber = Integer.parseInt(seatNumber);
            }
            // Six seats or more costs 1100, otherwise 950, and the seat label is updated to match.
            if (mSeatNumber >= 6) {
                tvSeatNumber.setText("家用6座以上");
                return "1100";
            } else {
                tvSeatNumber.setText("家用6座以下");
                return "950";
            }
        }
        return "0";
    }

    //第三者责任险
    private String getInsure1(String seatNumber, String insureValue) {
        // The premium is a fixed amount chosen by seat band and coverage amount, with seat text
        // parsed the same way as in getForceInsure. For example, 5 seats with "10万" gives 674.
        if (!TextUtils.isEmpty(seatNumber) && !TextUtils.isEmpty(insureValue)) {
            int mSeatNumber = 0;
            if (seatNumber.contains("-")) {
                String[] strArr = seatNumber.split("-");
                if (strArr.length > 1) {
                    mSeatNumber = Integer.parseInt(strArr[0]);
                }
            } else {
                mSeatNumber = Integer.parseInt(seatNumber);
            }
            if (mSeatNumber >= 6) {
                switch (insureValue) {
                    case "5万":
                        return "516";
                    case "10万":
                        return "746";
                    case "20万":
                        return "924";
                    case "50万":
                        return "1252";
                    case "100万":
                        return "1630";
                }
            } else {
                switch (insureValue) {
                    case "5万":
                        return "478";
                    case "10万":
                        return "674";
                    case "20万":
                        return "821";
                    case "50万":
                        return "1094";
                    case "100万":
                        return "1425";
                }
            }
        }
        // A coverage amount not listed in the table drops out of the switch and ends up here as
        // "0".
        return "0";
    }

    //车损险
    private String getInsure2(String seatNumber, String price) {
        // The premium is price × 0.01088 plus a base of 550 for six or more seats, or 459
        // otherwise. For example, 5 seats at 100000 gives 1088 + 459 = 1547.
        if (!TextUtils.isEmpty(seatNumber) && !TextUtils.isEmpty(price)) {
            int mSeatNumber = 0;
            if (seatNumber.contains("-")) {
                String[] strArr = seatNumber.split("-");
                if (strArr.length > 1) {
                    mSeatNumber = Integer.parseInt(strArr[0]);
                }
            } else {
                mSeatNumber = Integer.parseInt(seatNumber);
            }
            if (mSeatNumber >= 6) {
                return MathUtil.round(MathUtil.add(MathUtil.mul(price,
                        String.valueOf(0.01088)), String.valueOf(550)), 0);
            } else {
                return MathUtil.round(MathUtil.add(MathUtil.mul(price,
                        String.valueOf(0.01088)), String.valueOf(459)), 0);
            }
        }
        return "0";
    }

    //盗抢险
    private String getInsure3(String seatNumber, String price) {
        if (!TextUtils.isEmpty(seatNumber) && !TextUtils.isEmpty(price)) {
            int mSeatNumber = 0;
            if (seatNumber.contains("-")) {
                String[] strArr = seatNumber.split("-");
                if (strArr.length > 1) {
                    mSeatNumber = Integer.parseInt(strArr[0]);
                }
            } else {
                mSeatNumber = Integer.parseInt(seatNumber);
            }
            // Six or more seats uses a 0.00374 rate plus 119; fewer seats use 0.004505 plus 102.
            // For example, 5 seats at 200000 gives 901 + 102 = 1003.
            if (mSeatNumber >= 6) {
                return MathUtil.round(MathUtil.add(MathUtil.mul(price,
                        String.valueOf(0.00374)), String.valueOf(119)), 0);
            } else {
                return MathUtil.round(MathUtil.add(MathUtil.mul(price,
                        String.valueOf(0.004505)), String.valueOf(102)), 0);
            }
        }
        return "0";
    }

    //玻璃单独破碎险
    private String getInsure4(String insureValue, String price) {
        // The glass rate depends on the origin value: 0.0015 of the price for one value and 0.0025
        // for the other. For example, 100000 × 0.0015 = 150; any other origin value gives "0".
        if (!TextUtils.isEmpty(insureValue) && !TextUtils.isEmpty(price)) {
            if (TextUtils.equals(insureValue, "国产")) {
                return MathUtil.round(MathUtil.mul(price, String.valueOf(0.0015)), 0);
            } else if (TextUtils.equals(insureValue, "进口")) {
                return MathUtil.round(MathUtil.mul(price, String.valueOf(0.0025)), 0);
            }
        }
        return "0";
    }

    //自燃损失险
    private String getInsure5(String price) {
        if (!TextUtils.isEmpty(price)) {
            // The premium is 0.15% of the price; for example, 100000 gives 150.
            return MathUtil.round(MathUtil.mul(price, String.valueOf(0.0015)), 0);
        }
        return "0";
    }

    //不计免赔
    private String getInsure6(String insure1, String insure2) {
        // Twenty percent of the sum of the two base premiums. For example, (674 + 1547) × 0.20 =
        // 444.2, which rounds to 444.
        if (!TextUtils.isEmpty(insure1) && !TextUtils.isEmpty(insure2)) {
            return MathUtil.round(MathUtil.mul(MathUtil.add(insure1, insure2), String.valueOf(0.20)), 0);
        }
        return "0";
    }

    //无过责任险
    private String getInsure7(String insure1) {
        if (!TextUtils.isEmpty(insure1)) {
            // Twenty percent of the third-party premium; for example, 674 × 0.20 = 134.8, which
            // rounds to 135.
            return MathUtil.round(MathUtil.mul(insure1, String.valueOf(0.20)), 0);
        }
        return "0";
    }

    //车上人员责任险
    private String getInsure8(String seatNumber) {
        // A seat range uses its lower bound, and text like "5-" that gives only one part is
        // treated as "0". For example, "5-7" gives 5 × 50 = 250.
        if (!TextUtils.isEmpty(seatNumber)) {
            if (seatNumber.contains("-")) {
                String[] mArr = seatNumber.split("-");
                if (mArr.length > 1) {
                    seatNumber = mArr[0];
                } else {
                    seatNumber = "0";
                }
            }
            return MathUtil.round(MathUtil.mul(seatNumber, String.valueOf(50)), 0);
        }
        return "0";
    }

    //车身划痕险
    private String getInsure9(String insureValue, String price) {
        // The fixed premium comes from a price band and the chosen scratch coverage; a coverage
        // not in the table gives "0".
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(insureValue)) {
            // The price must be a number string. The placeholder text throws
            // NumberFormatException here. Band edges are inclusive on the upper side, so 300000
            // uses the lowest band, and 0 or below returns "0".
            double mPrice = Double.parseDouble(price);
            if (mPrice > 0 && mPrice <= 300000) {
                switch (insureValue) {
                    case "2千":
                        return "400";
                    case "5千":
                        return "570";
                    case "1万":
                        return "760";
                    case "2万":
                        return "1140";
                }
            } else if (mPrice > 300000 && mPrice <= 500000) {
                switch (insureValue) {
                    case "2千":
                        return "585";
                    case "5千":
                        return "900";
                    case "1万":
                        return "1170";
                    case "2万":
                        return "1780";
                }
            } else if (mPrice > 500000) {
                switch (insureValue) {
                    case "2千":
                        return "850";
                    case "5千":
                        return "1100";
                    case "1万":
                        return "1500";
                    case "2万":
                        return "2250";
                }
            }
        }
        return "0";
    }

    //涉水险
    private String getInsure10(String price) {
        // The premium is 0.075% of the price; for example, 100000 gives 75.
        if (!TextUtils.isEmpty(price)) {
            return MathUtil.round(MathUtil.mul(price, String.valueOf(0.00075)), 0);
        }
        return "0";
    }

}
