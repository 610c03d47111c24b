/*
 * Collects a new password twice, checks that both entries are non-empty and identical after
 * trimming, and hands the password to the hosting activity through FragmentInteraction.translate
 * with code 3. The listener is captured in onAttach only when the activity implements the
 * interface. Without it, the commit button still validates but sends nothing. Validation stops at
 * the first failed check, so only one message is shown per click.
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

/**
 * 修改密码
 */

public class UpdatePwdFragment extends BaseFragment {
    @BindView(R.id.et_input_pwd)
    ClearEditText et_input_pwd;
    @BindView(R.id.et_input_repwd)
    ClearEditText et_input_repwd;
    private String pwd;
    private String rePwd;
    private FragmentInteraction listener;

    @Override
    public int onLayout() {
        return R.layout.frg_update_pwd;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        if (getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @OnClick(R.id.commit)
    public void onClick() {
        // Both values are trimmed, so input made only of spaces counts as empty and surrounding
        // spaces never cause a mismatch.
        pwd = et_input_pwd.getText().toString().trim();
        rePwd = et_input_repwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            showError("请输入密码", 1);
            return;
        }
        if (TextUtils.isEmpty(rePwd)) {
            showError("请输入确认密码", 1);
            return;
        }
        // Compares the trimmed strings, so "abc " and "abc" are accepted as equal, and the trimmed
        // form is what gets sent.
        if (!pwd.equals(rePwd)) {
            showError("两次密码不一致", 1);
            return;
        }

        // With no FragmentInteraction host, a valid entry is silently dropped.
        if (listener != null) {
            Bundle bundle = new Bundle();
            // The host reads the value under the key "pwd".
            bundle.putString("pwd", pwd);
            listener.translate(3, bundle);
        }
    }
}
