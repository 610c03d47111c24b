package com.elvalia.app.dao;

import android.text.TextUtils;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

public class RegisterContact {

    public interface IRegisterPresenter {

        /**
         * 手机号用户是否存在或者是否可以用于注册
         * @param utype             用户类别
         * @param fieldname         字段名字
         * @param fieldval          字段值
         */
        void checkUserExists(int utype,String fieldname,String fieldval);

        /**
         * 用户注册
         * @param confirmPwd
         * @param nickname
         * @param password
         * @param phone
         * @param email
         * @param province
         * @param city
         * @param logintype
         * @param industry
         * @param company
         * @param carType
         * @param carNumber
         * @param avatar
         */
        void register(String confirmPwd, String nickname, String password, String phone, String email, String province, String city, int logintype, String industry, String company, String carType, String carNumber, String avatar);

        /**
         * 用户登录
         * @param username
         * @param password
         * @param logintype
         * @param verifyCode
         */
        void login(String username,String password,int logintype,String verifyCode);

        void getVerifyCode(String mobile, String codeType);
    }

    public interface IRegisterView extends IBaseView {

            /**
         * 用户校验完成后获取验证码
         * @param utype             用户角色
         * @param fieldname         对应字段名
         * @param fieldval          字段值，或用户是否存在的标记（"1"/"0"）
         */
        void getVerifyCode(int utype, String fieldname, String fieldval);

        /**
         * 登录成功
         */
        void onLogin();

        /**
         * 注册成功
         */
        void onRegister(int logintype);


        /**
         * 请求异常错误信息显示
         * @param errorCode
         * @param errorMessage
         */
        void onErrorMsg(int errorCode, String errorMessage);

        void onVerifyCode(String mobileCode,String mobile);
    }

    public interface IRegisterModel extends IBaseModel {

        /**
         * 是否为空字符串
         * @param fieldval
         * @return
         */
        boolean isEmptySmobile(String fieldval);

        /**
         * 检测用户信息
         * @param nickname
         * @param password
         * @param confirmPassword
         * @param avatar
         * @return                  0：信息无误 1：昵称为空  2：密码为空  3：确认密码为空  4：两次密码不一致 5：头像为空
         */
        int checkUserInfo(String nickname, String password, String confirmPassword, String avatar);
    }

    public static class RegisterModel implements IRegisterModel {

        @Override
        public boolean isEmptySmobile(String fieldval) {
            return TextUtils.isEmpty(fieldval);
        }


        @Override
        public int checkUserInfo(String nickname, String password, String confirmPassword, String avatar) {
            if (TextUtils.isEmpty(nickname)) {
                return 1;
            }

            if (TextUtils.isEmpty(password)) {
                return 2;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                return 3;
            }
            if (!password.equals(confirmPassword)) {
                return 4;
            }
            if (TextUtils.isEmpty(avatar)) {
                return 5;
            }
            return 0;
        }
    }
}
