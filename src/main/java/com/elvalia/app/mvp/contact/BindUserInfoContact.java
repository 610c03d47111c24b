/*
 * Contract types for a presenter, a model and a view. The presenter has four account operations
 * taking only String or UserDetail arguments, and the model class is empty. The view has a generic
 * onData callback plus three dedicated ones for bind info, a completed bind and a completed
 * removal.
 */
package com.elvalia.app.mvp.contact;

import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.List;
import java.util.Map;

public class BindUserInfoContact {

    public interface IBindUserInfoPresenter {

        void getAccountBaseInfo(UserDetail userDetail);

        void getUserBindAccount(String get_user_bind_account, String accountId, String islogin);

        void updateUserBindAccount(String open_id, String account_type, String nick_name, String avatar, String icon_url, String register_ip);

        void deleteUserBindAccount(String user_id, String account_type, String accountId, String islogin);

    }

    public interface IBindUserInfoModel extends IBaseModel {
    }

    public interface IBindUserInfoView extends IBaseView {

        void onData(int type, Object data);

        /**
         * The info arrives as a list of String-to-Object maps, so the receiver must know the keys
         * and cast the values itself.
         */
        void onBindInfo(List<Map<String, Object>> infoList);

        void bindThirdSuccess();

        void deleteBindSuccess();

    }

    /**
     * An empty concrete class, compiling only while IBindUserInfoModel inherits no abstract
     * methods.
     */
    public static class BindUserInfoModel implements IBindUserInfoModel {}

}
