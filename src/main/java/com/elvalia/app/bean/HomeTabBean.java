/*
 * Describes the bottom tab bar: a background value, an ordered list of tabs and a version number.
 * Each nested Tab holds a title, an action string, two colour and two icon values under act_ and
 * def_ prefixes, a separate float icon with an is_float flag, and the app versions it applies to.
 * Every field is read-only, having getters but no setters.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bottom tab menu: background, tabs and a version for caching.
 */
public class HomeTabBean implements Serializable {
    private int version;
    private String menu_bg;
    private List<Tab> menu_config;

    public int getVersion() {
        return version;
    }

    public String getMenu_bg() {
        return menu_bg;
    }

    public List<Tab> getMenu_config() {
        return menu_config;
    }

    public static class Tab implements Serializable {
        private String title;
        private String action;
        private String act_color;
        private String def_color;
        private String act_icon;
        private String def_icon;
        /**
         * float_icon pairs with is_float, the only boolean on a tab.
         */
        private String float_icon;
        private List<String> android;
        private boolean is_float;

        public String getTitle() {
            return title;
        }

        public String getAction() {
            return action;
        }

        public String getAct_color() {
            return act_color;
        }

        public String getDef_color() {
            return def_color;
        }

        public String getAct_icon() {
            return act_icon;
        }

        public String getDef_icon() {
            return def_icon;
        }

        public String getFloat_icon() {
            return float_icon;
        }

        public List<String> getAndroid() {
            return android;
        }

        public boolean isIs_float() {
            return is_float;
        }
    }
}
