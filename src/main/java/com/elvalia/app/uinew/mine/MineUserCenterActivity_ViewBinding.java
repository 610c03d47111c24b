/*
 * Connects MineUserCenterActivity's bound view fields and its onClick method to the views in its
 * layout, and releases them again. The constructor looks up each labelled view under the source
 * view, assigns it to the activity, and wires the six clickable rows to the shared onClick; unbind
 * undoes all of this. ButterKnife.bind in the activity's onCreate creates this object, and the
 * activity's onDestroy calls unbind.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses it to detect a second call.
   */
  private MineUserCenterActivity target;

  /**
   * Each row view is stored only so that unbind can remove its click listener.
   */
  private View view7f0902a8;

  private View view7f0902a7;

  private View view7f0902a5;

  private View view7f0902a2;

  private View view7f0902a1;

  private View view7f0902aa;

  @UiThread
  public MineUserCenterActivity_ViewBinding(MineUserCenterActivity target) {
    // Without an explicit source the window's decor view is searched, so this works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserCenterActivity_ViewBinding(final MineUserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is not of the given class.
    target.iv_headview = Utils.findRequiredViewAsType(source, R.id.iv_headview, "field 'iv_headview'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_sumary = Utils.findRequiredViewAsType(source, R.id.tv_sumary, "field 'tv_sumary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_photo, "method 'onClick'");
    view7f0902a8 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_nickname, "method 'onClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_gender, "method 'onClick'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_birthday, "method 'onClick'");
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_area, "method 'onClick'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_sumary, "method 'onClick'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserCenterActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.iv_headview = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_area = null;
    target.tv_sumary = null;

    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
