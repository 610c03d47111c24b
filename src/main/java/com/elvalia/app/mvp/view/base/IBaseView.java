/*
 * Declares the view callbacks presenters use to show loading state and report errors.
 */
package com.elvalia.app.mvp.view.base;

/**
 *  最基本的接口, 网络请求需要的状态
 */

public interface IBaseView{

    void showLoading(String message);
    void hideLoading();
    void showError(int code, String message);

}
