/*
 * Declares the password-reset contract, extending the verification-code view and model with a
 * login callback, a success message and a local password check.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import com.elvalia.app.bean.UserDetail;

public class ResetPwdContact {

    public interface IResetPresenter {
        void login(String username,String password,int logintype,String verifyCode);

        void resetPwd(String appkey,String mobile,String password,String verifyCode,int usertype);
    }

    public interface IResetPwdView extends VerifyCodeContact.IVerifyCodeView {
        void loginSuccess(UserDetail userDetailInfo);

        void onSuccess(String message);
    }

    public static class IResetPwdModel extends VerifyCodeContact.VerifyCodeModel {

        /**
         * Returns 0 for a null or empty password, 1 when the trimmed length is under 8, and 2
         * otherwise. For example, "  abc1234 " trims to 7 characters and gives 1, and a password
         * of spaces only also gives 1.
         */
        public int verifyPwdInfo(String password) {
            if (TextUtils.isEmpty(password)) {
                return 0;
            }
            //校验密码第一步：长度是否小于8
            if (password.trim().length() < 8) {
                return 1;
            } else {
                return 2;
            }
        }
    }

}
