/*
 * Defines the presenter lifecycle: attach a view, attach a model, and detach to release them.
 */
package com.elvalia.app.mvp.presenter.base;

import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

public interface Presenter<V extends IBaseView, M extends IBaseModel> {
    void onAttachedView(V iView);
    void onAttachedModel(M iModel);
    void onDetachView();
}
