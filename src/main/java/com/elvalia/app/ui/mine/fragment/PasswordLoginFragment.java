/*
 * Shows a login form with phone and password fields and forwards its buttons to the host through
 * FragmentInteraction codes. Login sends code 1 with the trimmed "mobile" and "pwd" values, quick
 * login sends code 2, and back sends code 6. The forgot-password link starts MissPwdActivity
 * itself. The whole switch sits behind the listener check, so when the host does not implement
 * FragmentInteraction no button does anything.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.mine.MissPwdActivity;
import com.elvalia.app.ui.widget.ClearEditText;

public class PasswordLoginFragment extends BaseFragment {
    @BindView(R.id.et_input_phone_no)
    ClearEditText et_input_phone_no;
    @BindView(R.id.et_input_pwd)
    ClearEditText et_input_pwd;

    private FragmentInteraction listener;

    @Override
    public int onLayout() {
        return R.layout.frg_login_for_pwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null for any other host.
        if (getActivity() instanceof FragmentInteraction)
            listener = (FragmentInteraction) getActivity();
    }

    @OnClick({R.id.btn_login, R.id.quick_login, R.id.tv_ps_pwd, R.id.ibuttom_back})
    public void quickLogin(View view) {
        if (listener != null)
            switch (view.getId()) {
                case R.id.quick_login://快捷登陆
                    listener.translate(2, null);
                    break;
                case R.id.tv_ps_pwd://忘记密码
                    // This is the only branch that does not go through the host, yet it still runs
                    // only when listener is set.
                    startActivity(new Intent(mContext.get(), MissPwdActivity.class));
                    break;
                case R.id.btn_login://直接登陆
                    Bundle bundle = new Bundle();
                    // Both values are trimmed, so input made only of spaces arrives at the host as
                    // an empty string.
                    bundle.putString("mobile", et_input_phone_no.getText().toString().trim());
                    bundle.putString("pwd", et_input_pwd.getText().toString().trim());
                    listener.translate(1, bundle);
                    break;
                case R.id.ibuttom_back:
                    listener.translate(6, null);
                    break;
            }
    }

}
