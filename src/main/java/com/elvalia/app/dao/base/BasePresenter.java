/*
 * Holds a view and a model for one screen and tracks the Rx subscriptions started for it. A caller
 * attaches the view and model, then passes observables with their observers to addSubscriptor,
 * which schedules each one and keeps its Disposable in one shared CompositeDisposable.
 * onDetachView drops both references and clears those subscriptions.
 */
package com.elvalia.app.dao.base;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;

import com.elvalia.app.model.base.IBaseModel;
import com.elvalia.app.view.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends IBaseView, M extends IBaseModel> implements Presenter<V, M> {


    /**
     * Created on the first addSubscriptor call, so it stays null until something has been
     * subscribed.
     */
    private CompositeDisposable mCompositeDisposable;

    public V iView;
    public M iModel;

    @Override
    public void onAttachedView(V view) {
        this.iView = view;
    }

    @Override
    public void onAttachedModel(M model) {
        this.iModel = model;
    }

    @Override
    public void onDetachView() {
        iView = null;
        iModel = null;

        // Disposing here stops in-flight requests, so they do not call back after detach.
        unsubscriptor();
    }

    public void addSubscriptor(Observable<?> observable, BaseObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Upstream work runs and is disposed on the io scheduler, and results arrive on the
        // Android main thread. The NetworkApiImpl transformer is applied last, just before the
        // observer is subscribed.
        Disposable subscribe = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(observer);
        mCompositeDisposable.add(subscribe);
    }

    public void unsubscriptor(){
        if (mCompositeDisposable != null){
            // clear disposes every held subscription but keeps the container usable, so
            // addSubscriptor works again after a later attach.
            mCompositeDisposable.clear();
        }
    }

    public V getView() {
        return this.iView;
    }

    public boolean isAttachedView() {
        return iView != null;
    }

    /**
     * Throws NotAttachException when no view is attached, that is before onAttachedView or after
     * onDetachView.
     */
    public void checkAttachView() {
        if (!isAttachedView()) {
            throw new NotAttachException("请求数据前请先调用 onAttached(IBaseView view) 方法与View建立连接");
        }
    }


    public M getModel() {
        return iModel;
    }


    public boolean isAttachedModel() {
        return iModel != null;
    }

    public void checkAttachModel() {
        if (!isAttachedModel()) {
            throw new NotAttachException("在进行业务前请确保业务Model已寄建立连接");
        }
    }

    public static class NotAttachException extends RuntimeException {
        public NotAttachException(String detailMessage) {
            super(detailMessage);
        }
    }

}
