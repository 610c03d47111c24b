/*
 * Verification-code login screen. It turns four button taps into FragmentInteraction.translate
 * calls on the host activity: code 3 sends the trimmed phone number, 0 switches to password login,
 * 4 sends the entered code, and 5 goes back. It also drives a countdown on the send button through
 * a Handler that posts message 1 to itself once per second. The send tap does not start the
 * countdown; the host starts it by calling millTime60. The Handler is created in initConfig and
 * its pending messages are dropped in onDestroyView.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.view.VerificateCodeView;

/**
 * 验证码登录
 */
public class VerfiLoginFragment extends BaseFragment implements Handler.Callback {
    @BindView(R.id.et_input_phone_no)
    EditText et_input_phone_no;
    @BindView(R.id.v_code)
    VerificateCodeView v_code;
    @BindView(R.id.buttom_send_code)
    Button buttom_send_code;
    /**
     * Set only when the activity implements FragmentInteraction; otherwise it stays null.
     */
    private FragmentInteraction listener;
    private Handler handler = null;
    /**
     * Seconds left on the send button; handleMessage decrements it each tick and puts it back to
     * 60 when the countdown ends.
     */
    private int millTimer = 60;

    @Override
    public int onLayout() {
        return R.layout.frg_login_for_verify_code;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        if (getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @Override
    public void initConfig() {
        super.initConfig();

        // Handler(this) delivers messages to handleMessage below, which is how the countdown
        // ticks.
        handler = new Handler(this);
    }

    @OnClick({R.id.buttom_send_code, R.id.pwd_login, R.id.btn_login, R.id.ibuttom_back})
    public void quickLogin(View view) {
        switch (view.getId()) {
            case R.id.buttom_send_code:
                Bundle bundle = new Bundle();
                // The number is sent trimmed but otherwise as typed; this fragment does not check
                // its format.
                bundle.putString("mobile", et_input_phone_no.getText().toString().trim());
                listener.translate(3, bundle);
                break;
            case R.id.pwd_login:
                if (listener != null)
                    listener.translate(0, null);
                break;
            case R.id.btn_login:
                Bundle bundles = new Bundle();
                // Reads the code from the custom VerificateCodeView and trims it before sending
                // under "mobilecode".
                bundles.putString("mobilecode", v_code.getPhoneCode().trim());
                listener.translate(4, bundles);
                break;
            case R.id.ibuttom_back:
                Bundle bundle1 = new Bundle();
                listener.translate(5, null);
                break;
        }
    }

    /**
     * Posts one message 1 at once; handleMessage then reschedules itself. Trace: 60 becomes 59 and
     * shows "59s", and so on until the tick that shows "1s". The next tick sees 1, resets to 60
     * and re-enables the button, about 59 seconds after the call.
     */
    public void millTime60() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Once the view is unbound or there is no handler, the message is not reposted, so the
            // countdown chain ends.
            if (buttom_send_code == null || handler == null)
                return false;
            if (millTimer <= 1) {
                millTimer = 60;
                buttom_send_code.setTextColor(Color.WHITE);
                buttom_send_code.setEnabled(true);
                buttom_send_code.setText("发送验证码");
            } else {
                millTimer--;
                buttom_send_code.setTextColor(Color.WHITE);
                // The button stays disabled for the whole countdown, which blocks repeat code
                // requests.
                buttom_send_code.setEnabled(false);
                buttom_send_code.setText(millTimer + "s");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        // Returning false also lets Handler.handleMessage run, which does nothing for a plain
        // Handler.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending message 1 breaks the tick chain so no later tick touches the button
        // after the view is gone; millTimer keeps whatever value it had.
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }
    }
}
