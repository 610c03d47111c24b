/*
 * Connects the fault-select activity's view fields to its layout. The constructor looks up each
 * view by id under a source view and assigns it to the matching field, failing with the quoted
 * field name if a view is absent or of the wrong type. unbind nulls those fields again so the
 * activity no longer holds its views.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class OwnerHelpFaultSelectActivity_ViewBinding implements Unbinder {
  private OwnerHelpFaultSelectActivity target;

  public OwnerHelpFaultSelectActivity_ViewBinding(OwnerHelpFaultSelectActivity target) {
    // With no source given, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public OwnerHelpFaultSelectActivity_ViewBinding(OwnerHelpFaultSelectActivity target,
      View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.etFault = Utils.findRequiredViewAsType(source, R.id.et_fault, "field 'etFault'", TextView.class);
    target.mLabelsView1 = Utils.findRequiredViewAsType(source, R.id.labelsView1, "field 'mLabelsView1'", LabelsView.class);
    target.mLabelsView2 = Utils.findRequiredViewAsType(source, R.id.labelsView2, "field 'mLabelsView2'", LabelsView.class);
  }

  @Override
  public void unbind() {
    OwnerHelpFaultSelectActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.etFault = null;
    target.mLabelsView1 = null;
    target.mLabelsView2 = null;
  }
}
