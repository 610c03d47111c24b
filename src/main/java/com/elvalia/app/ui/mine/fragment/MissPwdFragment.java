/*
 * Collects a phone number and a verification code and passes them to the host activity through
 * FragmentInteraction. It also runs a 60-second countdown on the send-code button. millTimer60
 * starts the countdown by posting message 1 to a Handler. The Handler calls back into
 * handleMessage, which posts the message again each second until the count runs out. onDestroyView
 * removes pending messages, so the countdown stops when the view goes away.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.view.VerificateCodeView;

public class MissPwdFragment extends BaseFragment implements Handler.Callback {
    @BindView(R.id.et_input_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.buttom_send_code)
    TextView buttom_send_code;
    @BindView(R.id.v_code)
    VerificateCodeView vcView;

    private FragmentInteraction listener;

    private Handler handler = null;
    //发送验证码的时间
    private int times = 60;

    @Override
    public int onLayout() {
        return R.layout.frg_msiss_pwd;
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // The Handler uses this fragment as its callback and delivers messages on the looper of
        // the thread that creates it.
        handler = new Handler(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement FragmentInteraction, and then both
        // buttons do nothing.
        if (getActivity() instanceof FragmentInteraction)
            listener = (FragmentInteraction) getActivity();
    }

    @OnClick({R.id.buttom_send_code, R.id.button_next})
    public void next(View view) {
        Bundle bundle = new Bundle();
        if (listener != null) {
            switch (view.getId()) {
                // Code 1 carries the trimmed phone number under "mobileNo"; code 2 carries the
                // code typed into vcView under "verifyCode".
                case R.id.buttom_send_code:
                    bundle.clear();
                    bundle.putString("mobileNo", etPhoneNo.getText().toString().trim());
                    listener.translate(1, bundle);
                    break;
                case R.id.button_next:
                    bundle.clear();
                    bundle.putString("verifyCode", vcView.getPhoneCode());
                    listener.translate(2, bundle);
                    break;
            }
        }
    }

    //倒计时60
    public void millTimer60() {
        // Does nothing before initConfig has created the handler.
        if (handler != null)
            handler.sendEmptyMessage(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // When the button or the handler is gone, the message is left unhandled and no further
            // tick is posted.
            if (buttom_send_code == null) return false;
            if (handler == null) return false;
            // Example: times starts at 60, and the first message sets it to 59 and shows "59s".
            // After 58 more ticks times is 1, so the next message enables the button again,
            // restores its label and resets times to 60 for the next use.
            if (times <= 1) {
                buttom_send_code.setEnabled(true);
                buttom_send_code.setTextColor(Color.WHITE);
                buttom_send_code.setText("发送验证码");
                times = 60;
            } else {
                times--;
                buttom_send_code.setEnabled(false);
                buttom_send_code.setTextColor(Color.WHITE);
                buttom_send_code.setText(times + "s");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending message 1 breaks the chain of reposted ticks, so no tick touches the
        // button after the view is torn down.
        if (handler != null)
            if (handler.hasMessages(1))
                handler.removeMessages(1);
    }

}
