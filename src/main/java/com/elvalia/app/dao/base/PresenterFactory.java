/*
 * Builds a presenter of type P on demand through create.
 */
package com.elvalia.app.dao.base;

public interface PresenterFactory<P extends Presenter> {
    P create();
}
