/*
 * Groups the login contracts. The view has callbacks for login results, errors, registration and
 * verification codes, and the presenter offers login, register, code and existence-check
 * operations. The model checks input locally, and verifyLoginInfo turns empty fields into numeric
 * codes the caller can map to messages.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

public class LoginContact {

    public interface ILoginView extends IBaseView {

        void onLogin(int count, boolean isLogin);
        void onLogin();
        void onErrorMsg(int loginType,String msg);
        void onRegister(int regitType);
        void getVerifyCode(String phone);

        void onVerifyCode(String code,String flag);
    }

    public static class LoginModel implements ILoginModel{

        @Override
        public boolean notEmptyUsername(String username) {
            return !TextUtils.isEmpty(username);
        }

        @Override
        public int verifyLoginInfo(String username, String pwd, int type, String code) {
            // Result codes: 0 means the input passes. Password login (type 1) gives 1 for an empty
            // username, then 2 for an empty pwd. SMS login (type 4) gives 3 for an empty username,
            // then 4 for an empty code. Any other type returns 0. Example: type 1 with username a
            // and an empty pwd returns 2.
            int flag = 0;

            if (type == 1){ //密码登录

                // TextUtils.isEmpty treats null and the empty string alike, so null fields fail
                // the same checks.
                if (TextUtils.isEmpty(username)){

                    flag = 1;
                }else if (TextUtils.isEmpty(pwd)){

                    flag = 2;
                }
            }else if(type == 4){ //短信登录
                if (TextUtils.isEmpty(username)){

                    flag = 3;
                }else if (TextUtils.isEmpty(code)){

                    flag = 4;
                }
            }
            return flag;
        }

    }

    public interface ILoginModel extends IBaseModel{

        boolean notEmptyUsername(String username);
        int verifyLoginInfo(String username, String pwd,int type,String code);

    }

    public interface ILoginPresenter {

        void pwdLogin(String username, String pwd , int logintype, String code);
        void register(String username, String pwd,
                      String mail, String weibo, String qq,
                      String mobile,String nickname,int logintype,
                      String postcode,String mobilecode,String weixinhao,
                      String sessionid,String avatarurl);

        void getVerifyCode(String phone,String type);

        void checkUserExists(int utype,String fieldname,String fieldval);

    }

}
