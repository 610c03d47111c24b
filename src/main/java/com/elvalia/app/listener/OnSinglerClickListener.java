/*
 * Click callback that passes the clicked position together with its item of type M.
 */
package com.elvalia.app.listener;

public interface OnSinglerClickListener<M> {

    void onSinglerClick(int position, M m);
}
