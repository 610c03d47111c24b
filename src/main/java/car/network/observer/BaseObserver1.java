package car.network.observer;

import car.network.errorhandler.ExceptionHandle;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for one request: the value goes to onSuccess; an error is turned by ExceptionHandle into
 * a code and a message for the user and goes to onFail.
 */
public abstract class BaseObserver1<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ServerException ex = ExceptionHandle.handleException(e);
        onFail(String.valueOf(ex.code), ex.message);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String code, String msg);
}
