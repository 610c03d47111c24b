/*
 * Keeps one presenter across loader restarts. The first start builds it through the factory, later
 * starts deliver the same instance again, and a reset drops it so the next start creates a new
 * one.
 */
package com.elvalia.app.mvp.presenter.base;

import android.content.Context;

import androidx.loader.content.Loader;

/**
 *  缓存 Presenter 的 Loader, 已创建时直接返回已有的 Presenter
 */

public class PresenterLoader<P extends Presenter> extends Loader<P> {

    private P mPresenter;
    private final PresenterFactory<P> mFactory;

    public PresenterLoader(Context context, PresenterFactory factory) {
        super(context);
        mFactory = factory;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if (mPresenter != null) {
            deliverResult(mPresenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        mPresenter = mFactory.create();
        deliverResult(mPresenter);
    }

    @Override
    protected void onReset() {
        mPresenter = null;
    }

}
