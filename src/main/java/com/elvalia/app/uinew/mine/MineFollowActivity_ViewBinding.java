/*
 * Binds the tab strip and the pager of a MineFollowActivity by id and clears both on unbind; there
 * are no listeners to detach. A missing view fails during construction, and a repeated unbind
 * throws.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;

public class MineFollowActivity_ViewBinding implements Unbinder {
  private MineFollowActivity target;

  public MineFollowActivity_ViewBinding(MineFollowActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineFollowActivity_ViewBinding(MineFollowActivity target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
