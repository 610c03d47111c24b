/*
 * Verification step of a password reset: it sends a code to the stored user's phone number and
 * forwards the code the user types. onAttach reads the user from the ResetPwdActivity host and
 * caches the host as a FragmentInteraction. next() passes step 1 with mobileNo or step 2 with
 * verifyCode. A chain of Handler messages with what == 1 drives a 60-second countdown on the send
 * button; millTimer60 starts it and onDestroyView cancels it. initConfig needs tv_msg bound and
 * userDetail set before it runs.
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
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.mine.ResetPwdActivity;

/**
 * 验证码验证
 */
public class ResetPwdVerifyFragment extends BaseFragment implements Handler.Callback {
    @BindView(R.id.buttom_send_code)
    TextView buttom_send_code;
    @BindView(R.id.v_code)
    EditText v_code;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    private Handler handler = null;
    private int times = 60;
    private FragmentInteraction listener;
    /**
     * Taken from the host in onAttach. The username serves as the phone number, both in the
     * message and in the send-code request.
     */
    private UserDetail userDetail;

    @Override
    public void initConfig() {
        super.initConfig();
        handler = new Handler(this);
        // Needs a username of at least seven characters. For 13812345678 the text shows
        // 13****5678: the first two characters, then everything from index 7.
        tv_msg.setText("为了确保您的账号安全，需要验证您已绑定的手机号(" + userDetail.getUsername().substring(0, 2) + "****" + userDetail.getUsername().substring(7) + ")请注意查收验证码");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast is unconditional, so the host must be a ResetPwdActivity, while the listener
        // check below tolerates other hosts.
        userDetail = ((ResetPwdActivity) getActivity()).getUserInfo();
        if (this.getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.frg_reset_verify_pwd;
    }

    @OnClick({R.id.buttom_send_code, R.id.button_next})
    public void next(View v) {
        Bundle bundle = new Bundle();
        if (listener != null)
            switch (v.getId()) {
                case R.id.buttom_send_code://发送验证码
                    bundle.clear();
                    // The number comes from the stored user, not from anything typed on this
                    // screen.
                    bundle.putString("mobileNo", userDetail.getUsername());
                    listener.translate(1, bundle);
                    break;
                case R.id.button_next://下一步
                    bundle.clear();
                    bundle.putString("verifyCode", v_code.getText().toString().trim());
                    listener.translate(2, bundle);
                    break;
            }
    }

    /**
     * 60秒倒计时
     */
    public void millTimer60() {
        if (handler != null)
            handler.sendEmptyMessage(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (buttom_send_code == null || handler == null) {
                return false;
            } else if (times <= 1) {//倒计时结束
                buttom_send_code.setEnabled(true);
                buttom_send_code.setTextColor(getResources().getColor(R.color.text_blue));
                buttom_send_code.setText("发送验证码");
                times = 60;
            } else {
                buttom_send_code.setEnabled(false);
                times--;
                buttom_send_code.setTextColor(getResources().getColor(R.color.text_black));
                buttom_send_code.setText("倒计时" + times + "S");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending ticks so none reach a view that is gone; times keeps its current value.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }
}
