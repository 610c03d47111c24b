/*
 * Wires UpdateBirthdayDialog's views in two steps. The two-argument constructor fills five fields
 * and attaches one debouncing listener to each id in ids, keeping those views in clickViews.
 * unbind clears the fields and detaches those listeners, and may run only once.
 */
package com.elvalia.app.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * Binds the date labels, the title and the two buttons, and sends taps on the year arrows, the
 * buttons and the close icon to onClick.
 */
public class UpdateBirthdayDialog_ViewBinding implements Unbinder {
  private UpdateBirthdayDialog target;

  private View[] clickViews;

  @UiThread
  public UpdateBirthdayDialog_ViewBinding(UpdateBirthdayDialog target) {
    // The views are taken from the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBirthdayDialog_ViewBinding(final UpdateBirthdayDialog target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_ym = Utils.findRequiredViewAsType(source, R.id.tv_date_ym, "field 'tv_date_ym'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'", Button.class);
    // Any new view that should reach onClick needs its id here; btn_commit and btn_cancel are both
    // fields and click sources.
    int[] ids = {R.id.iv_pre, R.id.iv_next, R.id.btn_commit, R.id.btn_cancel, R.id.iv_x};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops a tap that comes in before the previous one has
      // been handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBirthdayDialog target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tv_date = null;
    target.tv_date_ym = null;
    target.tv_title = null;
    target.btn_commit = null;
    target.btn_cancel = null;

    // Removing the listeners drops the references their anonymous classes hold to the target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
