/*
 * Extends the mvp base view contract with error display, loading indicator and goExcessive
 * callbacks.
 */
package com.elvalia.app.view.base;

public interface IBaseView extends com.elvalia.app.mvp.view.base.IBaseView {
    void showError(String msg, int state);

    void goExcessive();

    void showLoading(String message);

    void hideLoading();
}
