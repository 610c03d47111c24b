/*
 * Declares the update-check contract: a trigger with no arguments, a view callback taking
 * UpdateInfo (UpdatePresenter passes null on failure), and an empty model class.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.view.base.IBaseView;

public class UpdateContact {

        public interface IUpdateView extends IBaseView{
            void onUpdate(UpdateInfo data);

        }

        public interface IUpdatePresenter{
            void onUpdate();
        }



    public static class IUpdateModel implements IBaseModel {
    }



}
