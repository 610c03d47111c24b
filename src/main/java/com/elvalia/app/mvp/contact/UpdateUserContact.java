/*
 * Declares the contract for editing a user profile: presenter calls to fetch user info, submit an
 * edit chosen by an int type and reset a password, plus a view with two onSuccess overloads.
 * UpdateUserModel checks the edit input and returns a prompt for the first problem, or an empty
 * string when none is found, so callers treat a non-empty result as the message to show.
 */
package com.elvalia.app.mvp.contact;

import android.text.TextUtils;

import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

public class UpdateUserContact {

    public interface IUpdateUserPresenter {
        void getUserInfo(String userid, String sessionid);

        void reset(String userid, String sessionid, String mobile, int type,
                   String info, String year, String month, String day, String province,
                   String city, String img, String oldPwd, String newPwd, String confirmPwd);

        void resetPassword(String mobile, String pwd, String confirmPwd, String code, int type);
    }

    public interface IEditorUserInfoModel extends IBaseModel {
        String checkUserInfo(String userid, String sessionid, int type, String info,
                             String year, String month, String day, String province,
                             String city, String img, String oldPwd, String newPwd,
                             String confirmPwd);

    }

    public interface IUpdateUserView extends IBaseView {
        void onSuccess(UserDetail userDetail);

        void onSuccess(int type, String msg);
    }

    public static class UpdateUserModel implements IEditorUserInfoModel {

        /**
         * Checks only the fields that the type needs and stops at the first problem: types 1, 2, 3
         * and 6 need info; type 4 needs the old password plus a new and a confirm password that
         * are present and equal; type 5 needs province and city; type 7 needs year, month and day.
         */
        public String checkUserInfo(String userid, String sessionid, int type, String info, String year, String month, String day, String province, String city, String img, String oldPwd, String newPwd, String confirmPwd) {
            if (type == 1 && TextUtils.isEmpty(info)) {
                return "请输入昵称";
            } else if (type == 2 && TextUtils.isEmpty(info)) {
                return "请输入简介";
            } else if (type == 3 && TextUtils.isEmpty(info)) {
                return "请选择头像";
            } else if (type == 4) {
                if (TextUtils.isEmpty(oldPwd)) {
                    return "请输入原始密码!";
                } else if (TextUtils.isEmpty(newPwd)) {
                    return "请输入新密码!";
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    return "请输入确认密码!";
                } else if (!newPwd.equals(confirmPwd)) {
                    return "两次密码不一致!";
                }
            } else if (type == 5) {
                if (TextUtils.isEmpty(province)) {
                    return "请选择省份!";
                } else if (TextUtils.isEmpty(city)) {
                    return "请选择城市!";
                }
            } else if (type == 6 && TextUtils.isEmpty(info)) {
                return "请选择性别!";
            } else if (type == 7) {
                if (TextUtils.isEmpty(year)) {
                    return "请选择生日年份!";
                } else if (TextUtils.isEmpty(month)) {
                    return "请选择生日月份!";
                } else if (TextUtils.isEmpty(day)) {
                    return "请选择生日!";
                }
            }

            // An empty result means nothing was found missing, for example type 4 with "a1", "b2",
            // "b2", type 1 with non-empty info, or any type outside 1 to 7.
            return "";
        }
    }
}
