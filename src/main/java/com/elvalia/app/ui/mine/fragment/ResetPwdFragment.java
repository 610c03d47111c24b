/*
 * Final step of a password reset: it reads the new password twice. Once both entries are non-empty
 * and equal after trimming, it passes the password to the host with step code 3 under the key pwd.
 * Any validation failure shows an error and sends nothing.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.FragmentInteraction;
import com.elvalia.app.ui.widget.ClearEditText;

public class ResetPwdFragment extends BaseFragment {
    @BindView(R.id.et_input_pwd)
    ClearEditText et_input_pwd;
    @BindView(R.id.et_input_repwd)
    ClearEditText et_input_repwd;
    private FragmentInteraction listener;
    /**
     * Both are set on every commit tap, so they only hold the last attempt.
     */
    private String pwd, rePwd;

    @Override
    public int onLayout() {
        return R.layout.frg_reset_pwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @OnClick({R.id.commit})
    public void onClick() {
        pwd = et_input_pwd.getText().toString().trim();
        rePwd = et_input_repwd.getText().toString().trim();
        // The checks run in order and only the first failure is reported. For example, an empty
        // first field is reported even if the second is also wrong.
        if (TextUtils.isEmpty(pwd)) {
            showError("请输入密码", 1);
        } else if (TextUtils.isEmpty(rePwd)) {
            showError("请输入确认密码", 1);
        } else if (!pwd.equals(rePwd)) {
            showError("两次密码不一致", 1);
        } else if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pwd", pwd);
            listener.translate(3, bundle);
        }
    }
}
