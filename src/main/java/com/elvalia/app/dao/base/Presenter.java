/*
 * Presenter contract narrowed to this app's view and model bases: attach a view, attach a model,
 * then detach.
 */
package com.elvalia.app.dao.base;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

public interface Presenter<V extends IBaseView, M extends IBaseModel>
        extends com.elvalia.app.mvp.presenter.base.Presenter<V, M> {

    void onAttachedView(V view);

    void onAttachedModel(M model);

    void onDetachView();
}
