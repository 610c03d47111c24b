/*
 * Binds the title bar, the text input and the character count label of a UserPersonSignActivity
 * into its fields, and clears them again on unbind. The one-argument constructor searches the
 * activity's whole window. The other constructor searches a given root view. Each binding can be
 * unbound once.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class UserPersonSignActivity_ViewBinding implements Unbinder {
  private UserPersonSignActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set
   * before this binding is created.
   */
  public UserPersonSignActivity_ViewBinding(UserPersonSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPersonSignActivity_ViewBinding(UserPersonSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and names the quoted field in that error.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPersonSignActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.etContent = null;
    target.tvContentNum = null;
  }
}
