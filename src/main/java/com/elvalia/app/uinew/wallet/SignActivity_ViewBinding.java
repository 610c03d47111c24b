/*
 * Connects SignActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them again. The constructor looks up each required view by id and assigns it to the
 * matching field, then sends clicks on the back and rules views to onViewClicked through
 * debouncing listeners. unbind clears every field and listener and may run only once per instance.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept so unbind can detach their click listeners, which hold the activity.
   */
  private View ivLeftView;
  private View tvRightView;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as it does in
   * SignActivity.onCreate.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvOneSign = Utils.findRequiredViewAsType(source, R.id.tv_one_sign, "field 'tvOneSign'", TextView.class);
    target.tvTwoSign = Utils.findRequiredViewAsType(source, R.id.tv_two_sign, "field 'tvTwoSign'", TextView.class);
    target.tvThreeSign = Utils.findRequiredViewAsType(source, R.id.tv_three_sign, "field 'tvThreeSign'", TextView.class);
    target.tvFourSign = Utils.findRequiredViewAsType(source, R.id.tv_four_sign, "field 'tvFourSign'", TextView.class);
    target.tvFiveSign = Utils.findRequiredViewAsType(source, R.id.tv_five_sign, "field 'tvFiveSign'", TextView.class);
    target.tvSixSign = Utils.findRequiredViewAsType(source, R.id.tv_six_sign, "field 'tvSixSign'", TextView.class);
    target.tvSevenSign = Utils.findRequiredViewAsType(source, R.id.tv_seven_sign, "field 'tvSevenSign'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    // The quoted text names the handler method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and all field references lets the activity be released even if this
    // binding object stays reachable.
    this.target = null;

    target.rlTitle = null;
    target.tvGold = null;
    target.tvSign = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvOneSign = null;
    target.tvTwoSign = null;
    target.tvThreeSign = null;
    target.tvFourSign = null;
    target.tvFiveSign = null;
    target.tvSixSign = null;
    target.tvSevenSign = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;

    // Listeners are removed because their anonymous classes capture target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
