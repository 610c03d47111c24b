package com.elvalia.app.utils.common;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    public static volatile MMKV instance;

    /**
     * Double-checked lazy init; the field is volatile, so another thread reading it without
     * the lock sees a fully published instance.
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
