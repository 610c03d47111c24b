/*
 * Click callback that passes only the clicked item position.
 */
package com.elvalia.app.listener;

public interface OnSinglerItemClickListener {
    void onItemClick(int position);
}
