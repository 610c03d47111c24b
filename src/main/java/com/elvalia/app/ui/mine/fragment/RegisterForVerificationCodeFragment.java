/*
 * First registration step: it sends the typed phone number to the host to request a code, then
 * forwards the entered code, and runs a 60-second countdown on the send button. Clicks go through
 * next(), which passes step 1 with the key smobile or step 2 with smobileCode to the host cached
 * in onAttach. The countdown is a chain of delayed Handler messages with what == 1. millTimer60
 * starts it, handleMessage ticks and re-posts, and onDestroyView cancels any pending tick.
 * initConfig must run before millTimer60, or the handler is still null and the call is ignored.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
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

public class RegisterForVerificationCodeFragment extends BaseFragment implements Handler.Callback {
    @BindView(R.id.buttom_send_code)
    TextView buttom_send_code;
    @BindView(R.id.et_input_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.v_code)
    VerificateCodeView vcView;
    private FragmentInteraction listener;
    /**
     * Created in initConfig with this fragment as the callback, so messages are handled on the
     * looper of the thread that ran initConfig.
     */
    private Handler handler = null;
    /**
     * Seconds remaining. It is reset to 60 when a countdown ends, so the next countdown starts
     * fresh.
     */
    private int times = 60;

    @Override
    public void initConfig() {
        super.initConfig();
        handler = new Handler(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.frg_register_for_verifi_code;
    }

    @OnClick({R.id.buttom_send_code, R.id.button_next})
    public void next(View v) {
        // Each click builds a fresh Bundle, so clear() has nothing to remove. Without a listener,
        // no bundle is sent.
        Bundle bundle = new Bundle();
        if (listener != null)
            switch (v.getId()) {
                case R.id.buttom_send_code://发送验证码
                    bundle.clear();
                    bundle.putString("smobile", etPhoneNo.getText().toString().trim());
                    listener.translate(1, bundle);

                    break;
                case R.id.button_next://下一步
                    bundle.clear();
                    bundle.putString("smobileCode", vcView.getPhoneCode());
                    listener.translate(2, bundle);
                    break;
            }
    }

    /**
     * 60秒倒计时
     */
    public void millTimer60() {
        // Posts the first tick immediately; the button only changes inside handleMessage.
        if (handler != null)
            handler.sendEmptyMessage(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Returning false here ends the chain, because no new delayed message is posted.
            if (buttom_send_code == null || handler == null) {
                return false;
            } else if (times <= 1) {//倒计时结束
                buttom_send_code.setEnabled(true);
                buttom_send_code.setTextColor(0xffffffff);
                buttom_send_code.setText("发送验证码");
                times = 60;
            } else {
                // The button stays disabled while counting down, so another code cannot be
                // requested.
                buttom_send_code.setEnabled(false);
                times--;
                buttom_send_code.setTextColor(0xffffffff);
                buttom_send_code.setText(times + "s");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending ticks keeps handleMessage from running against a destroyed view
        // hierarchy. times is not reset here, so the next millTimer60 continues from the stored
        // count.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }
}
