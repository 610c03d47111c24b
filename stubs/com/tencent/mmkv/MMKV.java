// Stand-in for MMKV (com.tencent.mmkv.MMKV), the key-value store whose native code cannot run on
// the JVM. Each store id is kept in its own Android SharedPreferences file, so values persist
// across app restarts.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context sContext;

    private final String mName;
    private final int mPrefsMode;

    private MMKV(String name, int prefsMode) {
        mName = name;
        mPrefsMode = prefsMode;
    }

    /** Looked up on each call, so a kept instance follows the context of the latest initialize. */
    private SharedPreferences prefs() {
        return sContext.getSharedPreferences(mName, mPrefsMode);
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        // MODE_MULTI_PROCESS makes other processes of the app reload the file on access.
        int prefsMode = (mode & MULTI_PROCESS_MODE) != 0 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        return new MMKV("mmkv_" + mmapID, prefsMode);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    /**
     * Removes the key at once; returns this store so a chained apply() also compiles.
     */
    public MMKV remove(String key) {
        prefs().edit().remove(key).commit();
        return this;
    }

    /**
     * Every change is already written when its call returns, so there is nothing left to apply.
     */
    public void apply() {
    }
}
