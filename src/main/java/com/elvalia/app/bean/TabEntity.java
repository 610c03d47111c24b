/*
 * Adapts a tab's title and two drawable resource ids to FlycoTabLayout's CustomTabEntity, so the
 * tab layout can read them through the interface getters. The constructor sets all three values,
 * and there are no setters to change them.
 */
package com.elvalia.app.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    private int tabSelectedDrawableRes;
    private int tabUnselectedDrawableRes;

    public TabEntity(String title, int selectedDrawableRes, int unselectedDrawableRes) {
        this.title = title;
        this.tabSelectedDrawableRes = selectedDrawableRes;
        this.tabUnselectedDrawableRes = unselectedDrawableRes;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return tabSelectedDrawableRes;
    }

    @Override
    public int getTabUnselectedIcon() {
        return tabUnselectedDrawableRes;
    }
}
