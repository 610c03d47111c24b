/*
 * Stores strings and Gson-encoded lists in the app's default SharedPreferences, which are fetched
 * through BaseApplication on each call. A list is written as JSON text under its key and read back
 * with a List type built at runtime.
 */
package com.elvalia.app.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.elvalia.app.BaseApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class SpUtil {

    public static void saveKeyValue(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        // apply() updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public static String getKeyValue(String key, String defVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        return sp.getString(key, defVal);
    }

    /**
     * A missing key reads as the empty string.
     */
    public static String getKeyValue(String key) {
        return getKeyValue(key, "");
    }

    public static <T> void saveList(String key, List<T> list) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        saveKeyValue(key, jsonStr);
    }

    public static <T> List<T> getList(String key, Class t) {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(t);
        Gson gson = new Gson();
        // A missing key yields "[]", which Gson parses as an empty list.
        String jsonStr = getKeyValue(key, "[]");
        return gson.fromJson(jsonStr, type);
    }

    /**
     * Describes List<clazz> to Gson, so elements are built as the given class rather than as
     * generic maps.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        private ParameterizedTypeImpl(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so it has no owner.
            return null;
        }
    }
}
