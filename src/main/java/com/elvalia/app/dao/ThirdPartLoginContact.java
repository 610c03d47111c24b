/*
 * Declares the third-party login contract. The presenter checks an openid and unionid, logs in
 * with a password, and registers. The view has callbacks for a plain login, a login with a
 * registered flag, and a registration. The model is an empty class.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

public class ThirdPartLoginContact {

    public interface IThirdPartLoginPresenter {
        void checkUserExists(int loginType, String openid, String unionid);

        void pwdLogin(String id, String pwd, int loginType, String comCtx);

        void register(String id, String phone, String pwd, String name, String remark, String privince, String city,
                      int uType, String openid, String unionid, String comCtx,String sex,String birthday);
    }

    public interface IThirdPartLoginView extends IBaseView {
        void onLogin();

        void onLogin(int loginType, boolean isRegistered);

        void onRegister(int loginType);
    }

    public static class ThirdPartLoginModel implements IBaseModel {

    }
}
