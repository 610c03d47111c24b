/*
 * Binds the registration user-info layout to RegisterForUserInfoFragment and removes the binding
 * on unbind. The constructor fills the fragment's three text fields, the avatar and the agreement
 * checkbox. It attaches debounced listeners to the avatar, which calls onClick, and to the commit
 * button, which calls next. Both listener views are kept here so unbind can detach them after
 * nulling every fragment field it set.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.elvalia.app.ui.widget.ClearEditText;

public class RegisterForUserInfoFragment_ViewBinding implements Unbinder {
  private RegisterForUserInfoFragment target;

  private View imgHeadView;
  private View commitButtonView;

  @UiThread
  public RegisterForUserInfoFragment_ViewBinding(final RegisterForUserInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", ClearEditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ClearEditText.class);
    target.et_conform_pwd = Utils.findRequiredViewAsType(source, R.id.et_conform_pwd, "field 'et_conform_pwd'", ClearEditText.class);
    // One lookup serves both the imgHead field and its click listener. castView throws if the view
    // is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head_photo, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head_photo, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ck_xieyi = Utils.findRequiredViewAsType(source, R.id.ck_xieyi, "field 'ck_xieyi'", CheckBox.class);
    // button_commit has only a listener and no field on the fragment, so this binding is the only
    // holder of the view.
    view = Utils.findRequiredView(source, R.id.button_commit, "method 'next'");
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterForUserInfoFragment target = this.target;
    // Calling unbind twice throws, because the stored views were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
    target.et_pwd = null;
    target.et_conform_pwd = null;
    target.imgHead = null;
    target.ck_xieyi = null;

    // Detaching the listeners removes the remaining path from these views back to the fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}
