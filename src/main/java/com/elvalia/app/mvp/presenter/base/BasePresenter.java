/*
 * Holds the attached view and model and a CompositeDisposable of RxJava requests still in
 * progress. Subclasses attach both, check them before starting work, and send each Observable
 * through addSubscriptor. addSubscriptor subscribes on the IO scheduler, delivers results on the
 * Android main thread and records the Disposable. onDetachView drops view and model and clears
 * every recorded subscription, so pending replies are not delivered afterwards.
 */
package com.elvalia.app.mvp.presenter.base;

import car.network.NetworkApiImpl;
import car.network.observer.BaseObserver;
import car.network.observer.BaseObserver1;

import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  iView 和 iModel 的基类控制类
 */

public class BasePresenter<V extends IBaseView, M extends IBaseModel> implements Presenter<V, M> {

    public V iView;
    public M iModel;
    /**
     * Created lazily on the first addSubscriptor call and stays null until then, which is why
     * unsubscriptor checks for null.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttachedView(V iView) {
        this.iView = iView;
    }

    @Override
    public void onAttachedModel(M iModel) {
        this.iModel = iModel;
    }

    @Override
    public void onDetachView() {
        iView = null;
        iModel = null;
        // Calls clear rather than dispose, so the container still accepts new subscriptions if the
        // presenter is attached again.
        unsubscriptor();
    }

    /**
     * Applies the NetworkApiImpl transformer after the thread switches. subscribeWith returns the
     * observer itself, and that observer is the Disposable stored for later clearing.
     */
    public void addSubscriptor(Observable<?> observable, BaseObserver baseObserver) {
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(baseObserver);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Uses the same pipeline as the BaseObserver overload, for observers of type BaseObserver1.
     */
    public void addSubscriptor(Observable<?> observable, BaseObserver1 baseObserver) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NetworkApiImpl.getInstance().applySchedulers())
                .subscribeWith(baseObserver);
        mCompositeDisposable.add(disposable);
    }

    /**
     * 清除所有订阅
     */
    public void unsubscriptor() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    public V getView() {
        return iView;
    }

    public boolean isAttachedView() {
        return iView != null;
    }

    /**
     * Throws instead of returning false, so a request made after onDetachView fails at once.
     */
    public void checkAttachView(){
        if (!isAttachedView())
            throw new NotAttachException("请求数据前请先调用 onAttached(IBaseView view) 方法与View建立连接");
    }


    public M getModel() {
        return iModel;
    }

    public boolean isAttachedModel() {
        return iModel != null;
    }

    public void checkAttachModel(){
        if (!isAttachedModel())
            throw new NotAttachException("在进行业务前请确保业务Model已寄建立连接");
    }

    /**
     * 未绑定
     */
    public static class NotAttachException extends RuntimeException {
        public NotAttachException(String message) {
            super(message);
        }
    }

}
