package com.elvalia.app.bean;

/**
 * An entry of a share/menu sheet: icon resource and label.
 */
public class MenuItem {
    private int icon;
    private String name;

    public MenuItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
