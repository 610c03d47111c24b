/*
 * Callback passing the chosen search key string.
 */
package com.elvalia.app.listener;

public interface SearchKeyClickListener {
    void onSearchKeyClick(String key);
}
