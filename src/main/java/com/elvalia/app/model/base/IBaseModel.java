package com.elvalia.app.model.base;

/**
 * Marker interface; presenters are bound to models of this type.
 */
public interface IBaseModel {
}
