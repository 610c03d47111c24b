package com.elvalia.app.dao.base;

import android.content.Context;

/**
 * The presenter-caching loader of mvp.presenter.base, taking a factory of this package.
 */
public class PresenterLoader<P extends com.elvalia.app.mvp.presenter.base.Presenter>
        extends com.elvalia.app.mvp.presenter.base.PresenterLoader<P> {

    @SuppressWarnings("unchecked")
    public PresenterLoader(Context context, PresenterFactory factory) {
        super(context, () -> (P) factory.create());
    }
}
