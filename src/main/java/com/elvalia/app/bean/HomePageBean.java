/*
 * Describes the ordered home page modules together with a layout version number. Each nested
 * Modules entry carries a title, a numeric type, an endpoint address and the app versions it
 * applies to, plus closed and fixed flags. Only is_close can be changed after the object exists;
 * every other value is read-only.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page layout: the modules in their order; version changes when the server layout changes.
 */
public class HomePageBean implements Serializable {
    private int version;
    private List<Modules> modules;

    public int getVersion() {
        return version;
    }

    public List<Modules> getModules() {
        return modules;
    }

    public static class Modules implements Serializable {
        private String moudle_id;
        private String title;
        private int type;
        private String api_url;
        /**
         * App versions the module is shown in.
         */
        private List<String> android;
        private boolean is_close;
        private boolean is_fixed;

        public String getMoudle_id() {
            return moudle_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getApi_url() {
            return api_url;
        }

        public List<String> getAndroid() {
            return android;
        }

        public boolean isIs_close() {
            return is_close;
        }

        /**
         * The only setter in this file, so a module's closed state is the one value that can be
         * changed locally after loading.
         */
        public void setIs_close(boolean is_close) {
            this.is_close = is_close;
        }

        public boolean isIs_fixed() {
            return is_fixed;
        }
    }
}
