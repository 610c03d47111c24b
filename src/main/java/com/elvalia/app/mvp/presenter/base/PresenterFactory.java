package com.elvalia.app.mvp.presenter.base;

/**
 *  创建 Presenter 的工厂类
 */

public interface PresenterFactory<P extends Presenter> {

    P create();
}
