/*
 * Wires CitySelectActivity's four annotated fields to their views and routes clicks on tv_city and
 * tv_location to its onClick. It keeps references to both clicked views so that unbind can detach
 * their listeners. It is created by ButterKnife.bind in onCreate and released in onDestroy.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

import me.yokeyword.indexablerv.IndexableLayout;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  /**
   * Holds the tv_city view so unbind can still remove its click listener after the activity's
   * field has been cleared.
   */
  private View view7f090501;

  /**
   * Holds the tv_location view; the activity has no field for it, so this is the only reference
   * kept.
   */
  private View view7f090576;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    // tv_city is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view7f090501 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onClick'");
    view7f090576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.tv_city = null;
    target.iv_location = null;
    target.indexableLayout = null;

    // Clearing the listeners removes the views' last path to the activity, since each anonymous
    // listener holds the captured target.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090576.setOnClickListener(null);
    view7f090576 = null;
  }
}
