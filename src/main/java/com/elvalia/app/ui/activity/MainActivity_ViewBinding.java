/*
 * Binds MainActivity's llTab and rlCanvers to views found by id and fails if either is missing or
 * has the wrong type; unbind sets both back to null. The one-argument constructor searches the
 * window's decor view. unbind works once only, and a second call throws IllegalStateException.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTab = null;
    target.rlCanvers = null;
  }
}
