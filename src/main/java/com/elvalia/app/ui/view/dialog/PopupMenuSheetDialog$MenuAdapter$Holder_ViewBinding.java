/*
 * Binds a menu row holder's item_text field to the required TextView with id item_text inside the
 * row view. unbind clears that field once; a second call throws IllegalStateException.
 */
package com.elvalia.app.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class PopupMenuSheetDialog$MenuAdapter$Holder_ViewBinding implements Unbinder {
  private PopupMenuSheetDialog.MenuAdapter.Holder target;

  @UiThread
  public PopupMenuSheetDialog$MenuAdapter$Holder_ViewBinding(PopupMenuSheetDialog.MenuAdapter.Holder target, View source) {
    this.target = target;

    // This lookup and cast fail with an exception if the row layout has no TextView under this id.
    target.item_text = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'item_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupMenuSheetDialog.MenuAdapter.Holder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.item_text = null;
  }
}
