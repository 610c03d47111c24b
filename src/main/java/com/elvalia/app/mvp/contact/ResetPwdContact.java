/*
 * Declares the reset-password contract, whose view reuses the verify-code view and whose model
 * adds a password length check.
 */
package com.elvalia.app.mvp.contact;

import android.text.TextUtils;

public class ResetPwdContact {

    public interface IResetPresenter {
        void resetPwd(String mobile, String pwd, String confirmPwd, String code,
                      String typeid, String userid, String sessionid);
    }

    public interface IResetPwdView extends VerifyCodeContact.IVerifyCodeView {
        void onSuccess(String message);
    }

    public static class IResetPwdModel extends VerifyCodeContact.VerifyCodeModel {

        /**
         * Returns 0 for null or empty, 1 when the trimmed length is under 8 ("  abc1234  " trims
         * to 7, giving 1; "   " gives 1 too), otherwise 2.
         */
        public int verifyPwdInfo(String pwd) {
            if (TextUtils.isEmpty(pwd)) return 0;

            if (pwd.trim().length() < 8) return 1;

            return 2;
        }
    }
}
