/*
 * Defines the user-edit contract and its input check. UpdateUserModel.checkUserInfo validates one
 * field group chosen by type and returns the first prompt that applies, or an empty string when
 * the input passes, so a non-empty result means a validation message. The view receives either a
 * UserDetail or a type with a string value. The presenter covers field edits, fetching user info,
 * and resetting the password.
 */
package com.elvalia.app.dao;

import android.text.TextUtils;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.view.base.IBaseView;

public class UpdateUserContact {


    public interface IUpdateUserView extends IBaseView{
        void onSuccess(UserDetail data);

        void onSuccess(int type, String data);
    }

    public interface IUpdateUserPresenter{
        void reset(String id, String userId, int type, String value, String year, String month, String day,
                   String province, String city, String extra, String oldPass, String newPass, String confirmPass);

        void getUserInfo(String userId, String id);
        void resetPassword(String id, String oldPassWord, String newPassWord,String comCtx,int loginType);
    }

    public static class UpdateUserModel implements IEditorUserInfoModel{

        /**
         * Types 1, 2, 3 and 6 require value. Type 4 requires the old, new and confirm passwords,
         * with new equal to confirm. Type 5 requires province and city, and type 7 requires year,
         * month and day. Any other type passes. TextUtils.isEmpty treats null and "" alike, and no
         * value is trimmed, so a single space passes. Example: type 4 with newPass abc and
         * confirmPass abd returns the mismatch prompt; with both set to abc it returns "".
         */
        @Override
        public String checkUserInfo(final String id, final String userId, int type, String value,
                                    String year, String month, String day, String province, String city,
                                    String extra, String oldPass, String newPass, String confirmPass) {
            //昵称
            if(type == 1){
                if(TextUtils.isEmpty(value)){
                    return "请输入昵称";
                }
            }else
            //简介
            if(type == 2){
                if(TextUtils.isEmpty(value)){
                    return "请输入简介";
                }
            }else
            //头像
            if(type == 3){
                if(TextUtils.isEmpty(value)){
                    return "请选择头像";
                }
            }else
            //修改密码
            if(type == 4){
                if(TextUtils.isEmpty(oldPass)){
                    return "请输入原始密码!";
                }
                if(TextUtils.isEmpty(newPass)){
                    return "请输入新密码!";
                }
                if(TextUtils.isEmpty(confirmPass)){
                    return "请输入确认密码!";
                }
                if(!newPass.equals(confirmPass)){
                    return "两次密码不一致!";
                }
            }else
            //省市
            if(type == 5){
                if(TextUtils.isEmpty(province)){
                    return "请选择省份!";
                }
                if(TextUtils.isEmpty(city)){
                    return "请选择城市!";
                }
            }else
            //性别
            if(type == 6){
                if(TextUtils.isEmpty(value)){
                    return "请选择性别!";
                }

            }else
            //生日
            if(type == 7){
                if(TextUtils.isEmpty(year)){
                    return "请选择生日年份!";
                }
                if(TextUtils.isEmpty(month)){
                    return "请选择生日月份!";
                }
                if(TextUtils.isEmpty(day)){
                    return "请选择生日!";
                }
            }
            return "";
        }


    }

    public interface IEditorUserInfoModel extends IBaseModel{

        String checkUserInfo(String id, String userId, int type, String value, String year, String month,
                             String day, String province, String city, String extra, String oldPass, String newPass, String confirmPass);
    }

}
