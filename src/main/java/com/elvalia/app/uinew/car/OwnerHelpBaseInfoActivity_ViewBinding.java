/*
 * Connects OwnerHelpBaseInfoActivity's view fields and its onClick method to the layout, and
 * undoes this on unbind. The constructor finds each view by id and assigns it to the activity's
 * field. For six clickable ids it also installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps those six views so unbind can detach their listeners. unbind works
 * once: it clears target first, so a second call throws.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class OwnerHelpBaseInfoActivity_ViewBinding implements Unbinder {
  private OwnerHelpBaseInfoActivity target;

  private View view7f0904cc;
  private View view7f0904e0;
  private View view7f0904f8;
  private View view7f0904cb;
  private View view7f0904d3;
  private View view7f090608;

  public OwnerHelpBaseInfoActivity_ViewBinding(OwnerHelpBaseInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OwnerHelpBaseInfoActivity_ViewBinding(OwnerHelpBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is absent or has the wrong type; the message string names the field
    // involved.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_city, "field 'tvCarCity' and method 'onClick'");
    target.tvCarCity = Utils.castView(view, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
    view7f0904cc = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onClick'");
    target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_time, "field 'tvCarTime' and method 'onClick'");
    target.tvCarTime = Utils.castView(view, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_agent, "field 'tvCarAgent' and method 'onClick'");
    target.tvCarAgent = Utils.castView(view, R.id.tv_car_agent, "field 'tvCarAgent'", TextView.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCarMileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'etCarMileage'", EditText.class);
    target.mLabelsView1 = Utils.findRequiredViewAsType(source, R.id.labelsView1, "field 'mLabelsView1'", LabelsView.class);
    // tv_car_fault and tv_submit have click handling but no field in the activity, so only the
    // view is kept here, for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_car_fault, "method 'onClick'");
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OwnerHelpBaseInfoActivity target = this.target;
    // A null target means unbind already ran, so it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields and then removes each listener, so no view keeps a
    // reference to the activity after unbinding.
    target.mTitleBarView = null;
    target.tvCarCity = null;
    target.tvCarModel = null;
    target.tvCarTime = null;
    target.tvCarAgent = null;
    target.etCarMileage = null;
    target.mLabelsView1 = null;

    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
