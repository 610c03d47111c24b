/*
 * Attaches a user view and model through the shared BasePresenter logic at construction and
 * declares no requests of its own.
 */
package com.elvalia.app.dao;

import com.elvalia.app.api.IUserApi;
import com.elvalia.app.dao.base.BasePresenter;

public class UserPresenter extends BasePresenter<UserContact.IUserView, UserContact.UserMode> implements UserContact.IUserPresenter {

    private IUserApi mApi;

    public UserPresenter(UserContact.IUserView iView, UserContact.UserMode iModel) {
        onAttachedView(iView);
        onAttachedModel(iModel);
    }

}
