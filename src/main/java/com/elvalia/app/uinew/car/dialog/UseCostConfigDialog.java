/*
 * Shows a centred form where the user picks a city and a mileage, each in its own activity, and
 * then submits both as text. Tapping the area or mileage field starts CitySelectActivity or
 * CarMileageSelectActivity. Their results come back as EventBus events, and onGetMessage writes
 * each one into the matching text view. Submit dismisses the dialog and passes the two texts to
 * the listener.
 */
package com.elvalia.app.uinew.car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.global.StaticFeild;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.uinew.car.CarMileageSelectActivity;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模型：Dialog
 * 描述：用车成本配置
 */
public class UseCostConfigDialog extends Dialog {

    private final Activity mContext;

    private UseCostConfigDialog.OnClickBottomListener onClickBottomListener;

    private TextView tvArea, tvMileage;

    public UseCostConfigDialog(Context context) {
        super(context, R.style.transcuteMiddstyle);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_cost_config);
        // Registered in onCreate; it unregisters in onStop and registers again in onStart.
        EventBus.getDefault().register(this);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The width is StaticFeild.width less 60 dp, centred since no gravity is set.
            layoutParams.width = StaticFeild.width - DisplayUtil.dipToPx(60);
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dialog.onStart runs on every show, right after onCreate on the first one. The
        // isRegistered check stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs on dismiss, so events posted while the dialog is hidden are not applied to
        // its fields.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        tvArea = (TextView) findViewById(R.id.tv_area);
        tvArea.setOnClickListener(v -> CitySelectActivity.start(mContext, false));

        tvMileage = (TextView) findViewById(R.id.tv_mileage);
        tvMileage.setOnClickListener(v -> CarMileageSelectActivity.start(mContext));

        ((TextView) findViewById(R.id.tv_submit)).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                dismiss();
                // Sends the current text of each field, whether or not the user picked a value for
                // it.
                onClickBottomListener.onSubmitClick(CommonUtils.getText(tvArea), CommonUtils.getText(tvMileage));
            }
        });
    }

    // 1008: city selected, 1016: mileage selected
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        // Runs on the main thread, so it can update the views. A CAR_CITY payload must be a
        // CityBean and a CAR_MILEAGE payload a String, or the cast throws ClassCastException. A
        // null or empty payload leaves its field unchanged, and other event codes are ignored.
        if (eventObj.getEventCode() == EventKey.CAR_CITY) {
            CityBean cityBean = (CityBean) eventObj.getO();
            if (null != cityBean) {
                tvArea.setText(cityBean.getName());
            }
        } else if (eventObj.getEventCode() == EventKey.CAR_MILEAGE) {
            String mileage = (String) eventObj.getO();
            if (!TextUtils.isEmpty(mileage)) {
                tvMileage.setText(mileage);
            }
        }
    }

    public UseCostConfigDialog setOnClickBottomListener(UseCostConfigDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {

        void onSubmitClick(String area, String mileage);
    }

}
