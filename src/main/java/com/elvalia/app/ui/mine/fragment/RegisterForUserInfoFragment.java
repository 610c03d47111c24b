/*
 * Collects a nickname, a password and its confirmation for registration and hands them to the host
 * activity. onAttach caches the host as a FragmentInteraction. next() sends step code 3 with the
 * three trimmed strings, but only when the agreement checkbox is ticked. A tap on the avatar is
 * forwarded with code 1 along with the avatar view, and setHeadeViewPhoto loads an image file into
 * that avatar.
 */
package com.elvalia.app.ui.mine.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.listener.FragmentInteraction;
import de.hdodenhof.circleimageview.CircleImageView;
import com.elvalia.app.ui.widget.ClearEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RegisterForUserInfoFragment extends BaseFragment {
    @BindView(R.id.img_head_photo)
    CircleImageView imgHead;
    @BindView(R.id.et_nickname)
    ClearEditText et_nickname;
    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;
    @BindView(R.id.et_conform_pwd)
    ClearEditText et_conform_pwd;
    @BindView(R.id.ck_xieyi)
    CheckBox ck_xieyi;
    /**
     * This is null when the host activity does not implement FragmentInteraction. Every use checks
     * for null, so taps then do nothing.
     */
    private FragmentInteraction listener;

    @OnClick(R.id.button_commit)
    public void next() {
        // An unbound checkbox and an unticked one both lead to the error message. The two
        // passwords are passed as typed and are not compared here.
        if (ck_xieyi != null && ck_xieyi.isChecked()) {
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("nickName", et_nickname.getText().toString().trim());
                bundle.putString("pwd", et_pwd.getText().toString().trim());
                bundle.putString("repwd", et_conform_pwd.getText().toString().trim());
                listener.translate(3, bundle);
            }
        } else {
            showError("请同意用户协议后完成注册", 1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentInteraction leaves listener null instead of throwing.
        if (this.getActivity() instanceof FragmentInteraction) {
            listener = (FragmentInteraction) getActivity();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.frg_register_for_user_info;
    }

    @OnClick({R.id.img_head_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head_photo:
                // Passes the avatar view itself, so the receiver can act on it directly.
                if (listener != null)
                    listener.clickListener(1, imgHead);
                break;
        }
    }


    /**
     * Decodes the file at full size on the calling thread. If decodeStream cannot decode it and
     * returns null, setImageBitmap(null) clears the avatar. Nothing happens when imgHead is
     * unbound.
     */
    public void setHeadeViewPhoto(String imgPath) {
        if (imgHead != null)
            try (FileInputStream in = new FileInputStream(new File(imgPath))) {
                // A missing file is only logged; the input stream is closed after decoding.
                imgHead.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}
