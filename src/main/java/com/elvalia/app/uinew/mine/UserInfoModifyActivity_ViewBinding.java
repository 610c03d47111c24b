/*
 * Binds the title bar and text field into the activity's fields from a root view; unbind clears
 * them again and throws if it is called twice.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.widget.TitleBarView;

public class UserInfoModifyActivity_ViewBinding implements Unbinder {
  private UserInfoModifyActivity target;

  public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity target) {
    // Uses the window's decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    UserInfoModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.etContent = null;
  }
}
