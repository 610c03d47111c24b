/*
 * Binds the tab strip and pager of NewsSearchResultFragment to its layout, failing if either view
 * is missing, and clears both fields on unbind.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;

public class NewsSearchResultFragment_ViewBinding implements Unbinder {
  private NewsSearchResultFragment target;

  public NewsSearchResultFragment_ViewBinding(NewsSearchResultFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsSearchResultFragment target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
