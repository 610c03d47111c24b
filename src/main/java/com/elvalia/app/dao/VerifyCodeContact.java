/*
 * Defines the view, presenter and model contracts for requesting a mobile verification code, with
 * a model that classifies a phone number before any request is made.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.utils.RegexUtils;
import com.elvalia.app.view.base.IBaseView;

public class VerifyCodeContact {

    public interface IVerifyCodeModel extends IBaseModel {

        /**
         * 验证输入
         *
         * @return 0-空手机号/1-手机号格式错误/2-验证通过
         */
        int verifyInfo(String mobile);
    }

    public static class VerifyCodeModel implements IVerifyCodeModel {

        @Override
        public int verifyInfo(String mobile) {
            // Emptiness is tested first, so null or empty input yields 0; a non-empty number that
            // fails RegexUtils.isMobile yields 1; only a matching number yields 2.
            if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobile(mobile))
                if (TextUtils.isEmpty(mobile))
                    return 0;
                else
                    return 1;
            else
                return 2;
        }
    }

    public interface IVerifyCodeView extends IBaseView {

        void onVerifyCode(String mobile, String code);

        void getMobileCode();

        void onMsgBus(String msg, int type);
    }

    public interface IVerifyCodePresenter {

        void getMobileCode(String mobile, int type);

        void userExists(String name);
    }
}
