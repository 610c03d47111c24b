package com.elvalia.app.utils.common;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    public static MMKV instance;

    /**
     * Double-checked lazy init; the field is not volatile, so another thread may see it without
     * the lock.
     */
    public static MMKV getInstance() {
        if (instance == null) {
            synchronized (MMKVUtils.class) {
                if (instance == null) {
                    // Multi-process mode lets several app processes share the "car" store.
                    instance = MMKV.mmkvWithID("car", MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        return instance;
    }
}
