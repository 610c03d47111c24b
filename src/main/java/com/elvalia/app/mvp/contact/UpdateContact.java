/*
 * Declares the update contract: presenter methods that mostly take a UserDetail plus request data,
 * a view receiving an UpdateInfo via onUpdate or tagged data via onData, and IUpdateModel, an
 * empty class implementing IBaseModel.
 */
package com.elvalia.app.mvp.contact;

import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.HashMap;

public class UpdateContact {

    public interface IUpdatePresenter {
        void onUpdate();

        void getGold(UserDetail userDetail, HashMap<String, Object> map);

        void signTaskUpdate(UserDetail userDetail, String request);

        void getWalletManage(UserDetail userDetail);
    }

    public interface IUpdateView extends IBaseView {
        void onUpdate(UpdateInfo updateInfo);

        void onData(int type, Object data);
    }

    public static class IUpdateModel implements IBaseModel {
    }
}
