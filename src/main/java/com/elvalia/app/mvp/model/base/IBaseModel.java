package com.elvalia.app.mvp.model.base;

/**
 * Model管理数据
 */
public interface IBaseModel {
}
