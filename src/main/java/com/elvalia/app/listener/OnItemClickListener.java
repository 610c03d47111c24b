/*
 * Click callback carrying the clicked view, its position and an int type.
 */
package com.elvalia.app.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position, int type);

}
