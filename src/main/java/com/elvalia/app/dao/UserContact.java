/*
 * Groups empty view, presenter and model contracts for the user screen, plus a model class with no
 * members of its own.
 */
package com.elvalia.app.dao;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

public class UserContact {

    public interface IUserView extends IBaseView {

    }

    public interface IUserPresenter {

    }

    public interface IUserMode extends IBaseModel {

    }

    public static class UserMode implements IUserMode {

    }
}
