/*
 * Marker type tying app models to the mvp base IBaseModel; it adds no methods.
 */
package com.elvalia.app.model.base;

public interface IBaseModel extends com.elvalia.app.mvp.model.base.IBaseModel {
}
