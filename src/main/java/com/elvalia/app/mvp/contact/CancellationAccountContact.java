/*
 * Presenter, model and view contract. The presenter offers three requests with only String
 * parameters. The view gets three result callbacks, of which only onExists carries a value, a
 * boolean.
 */
package com.elvalia.app.mvp.contact;

import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

public class CancellationAccountContact {

    public interface ICancellationAccountPresenter {

        void getMobileCode(String mobile, String type);

        void userExists(String headImg, String nickname, String openId);

        void deleteUser(String format, String format1, String selectedValue, String selectedValueM);
    }

    public interface ICancellationAccountModel extends IBaseModel {
    }

    public interface ICancellationAccountView extends IBaseView {
        void onVerifyCode();

        void onSuccess();

        void onExists(boolean isExists);

    }

    /**
     * An empty concrete class, so it compiles only while ICancellationAccountModel inherits no
     * abstract methods.
     */
    public static class CancellationAccountModel implements ICancellationAccountModel {}

}
