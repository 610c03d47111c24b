/*
 * Has the same shape as TabEntity, but implements CustomPicTabEntity and holds the selected and
 * unselected icons as Strings instead of int resource ids, so each icon getter returns text. The
 * constructor sets the values once, and they never change.
 */
package com.elvalia.app.bean;

import com.flyco.tablayout.listener.CustomPicTabEntity;

/**
 * 图片TabEntity
 */

public class TabPicEntity implements CustomPicTabEntity {
    private String title;
    private String tabSelectedDrawableRes;
    private String tabUnselectedDrawableRes;

    public TabPicEntity(String title, String selectedDrawableRes, String unselectedDrawableRes) {
        this.title = title;
        this.tabSelectedDrawableRes = selectedDrawableRes;
        this.tabUnselectedDrawableRes = unselectedDrawableRes;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabSelectedIcon() {
        return tabSelectedDrawableRes;
    }

    @Override
    public String getTabUnselectedIcon() {
        return tabUnselectedDrawableRes;
    }
}
