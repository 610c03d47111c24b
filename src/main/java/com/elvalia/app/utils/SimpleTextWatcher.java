/*
 * Adapts TextWatcher so subclasses implement only onTextChanged, while beforeTextChanged and
 * afterTextChanged do nothing.
 */
package com.elvalia.app.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public abstract void onTextChanged(CharSequence charSequence, int i, int i1, int i2);

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
