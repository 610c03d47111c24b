/*
 * Callback a host implements to receive typed Bundle messages and view clicks by position.
 */
package com.elvalia.app.listener;

import android.os.Bundle;
import android.view.View;

public interface FragmentInteraction {

    void translate(int type, Bundle b);

    void clickListener(int position, View v);
}
