/*
 * Declares the verify-code contract that the reset-password contract builds on: its view extends
 * IVerifyCodeView and its model extends VerifyCodeModel. The presenter requests a code, checks
 * whether a mobile exists and resets a password, and the view gets onSuccess, onVerifyCode and
 * getMobileCode.
 */
package com.elvalia.app.mvp.contact;

import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

public class VerifyCodeContact {

    public interface IVerifyCodePresenter {
        void getMobileCode(String type, String typeid);

        void userExists(String mobile);

        void resetPwd(String mobile, String pwd, String confirmPwd, String code,
                      String typeid, String userid, String sessionid);
    }

    /**
     * 只管UI
     */
    public interface IVerifyCodeView extends IBaseView {
        void onSuccess(String message);

        void onVerifyCode(String mobile, String code);

        void getMobileCode();
    }

    /**
     * 只管数据
     */
    public static class VerifyCodeModel implements IVerifyCodeModel {
    }

    public interface IVerifyCodeModel extends IBaseModel {
    }
}
