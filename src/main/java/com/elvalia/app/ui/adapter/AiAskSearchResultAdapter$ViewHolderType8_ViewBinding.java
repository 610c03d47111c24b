/*
 * Binds the views of an AiAskSearchResultAdapter.ViewHolderType8 row as a ButterKnife Unbinder and
 * later releases them. The constructor looks up each view by resource ID inside the row's root
 * view and stores it directly in the holder's fields: one heading name, then two parallel sets
 * with the suffixes 1 and 2. unbind() reverses this by nulling the same fields, after which those
 * fields are null again. unbind() may run only once per binding, and a second call throws.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.Star;
import com.elvalia.app.widget.arcProgress.ArcProgress;

public class AiAskSearchResultAdapter$ViewHolderType8_ViewBinding implements Unbinder {

  /**
   * The holder being bound. It is non-null from construction until unbind(), and its null value is
   * what marks the binding as spent.
   */
  private AiAskSearchResultAdapter.ViewHolderType8 target;

  /**
   * Fills the holder's fields from source, which must be the inflated row containing every ID
   * below. Each lookup is required, so an absent ID, or a view of a different class, makes
   * ButterKnife throw IllegalStateException naming the field from the description string. Fields
   * assigned before the failing one stay set.
   */
  public AiAskSearchResultAdapter$ViewHolderType8_ViewBinding(
      AiAskSearchResultAdapter.ViewHolderType8 target, View source) {
    this.target = target;

    // This is the only field without a 1 or 2 suffix. Everything after it comes in matching pairs
    // for the first and second set.
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name,
        "field 'tv_car_name'", TextView.class);
    // The first set starts here. The second set, from ll_contrast2 onward, repeats the same fields
    // in the same order, and unbind() clears them in that order as well.
    target.ll_contrast1 = Utils
        .findRequiredViewAsType(source, R.id.ll_contrast1, "field 'll_contrast1'",
            LinearLayout.class);
    target.iv_car_img1 = Utils
        .findRequiredViewAsType(source, R.id.iv_car_img1, "field 'iv_car_img1'",
            ImageView.class);
    target.tv_car_stop1 = Utils
        .findRequiredViewAsType(source, R.id.tv_car_stop1, "field 'tv_car_stop1'",
            TextView.class);
    target.tv_car_name1 = Utils
        .findRequiredViewAsType(source, R.id.tv_car_name1, "field 'tv_car_name1'",
            TextView.class);
    // The field is progress1 but the layout ID is progress_bar1. The description string uses the
    // field name, so a lookup error here reports 'progress1'.
    target.progress1 = Utils
        .findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress1'",
            ArcProgress.class);
    target.tv_score1 = Utils
        .findRequiredViewAsType(source, R.id.tv_score1, "field 'tv_score1'", TextView.class);
    target.tv_evaluate1 = Utils
        .findRequiredViewAsType(source, R.id.tv_evaluate1, "field 'tv_evaluate1'", TextView.class);
    // Star is the app's own widget class, so the layout must declare star1 with that class or the
    // type check throws.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", Star.class);
    // The seven views from here to tv_dcnl1 are TextViews, and the three ll_ views that follow are
    // LinearLayouts. A layout change that swaps a view for another class must be matched in the
    // class argument here.
    target.tv_gl1 = Utils.findRequiredViewAsType(source, R.id.tv_gl1, "field 'tv_gl1'",
        TextView.class);
    target.tv_ml1 = Utils.findRequiredViewAsType(source, R.id.tv_ml1, "field 'tv_ml1'",
        TextView.class);
    target.tv_nj1 = Utils.findRequiredViewAsType(source, R.id.tv_nj1, "field 'tv_nj1'",
        TextView.class);
    target.tv_js1 = Utils.findRequiredViewAsType(source, R.id.tv_js1, "field 'tv_js1'",
        TextView.class);
    target.tv_yh1 = Utils.findRequiredViewAsType(source, R.id.tv_yh1, "field 'tv_yh1'",
        TextView.class);
    target.tv_xhlc1 = Utils.findRequiredViewAsType(source, R.id.tv_xhlc1, "field 'tv_xhlc1'",
        TextView.class);
    target.tv_dcnl1 = Utils.findRequiredViewAsType(source, R.id.tv_dcnl1, "field 'tv_dcnl1'",
        TextView.class);
    target.ll_yh1 = Utils.findRequiredViewAsType(source, R.id.ll_yh1, "field 'll_yh1'",
        LinearLayout.class);
    target.ll_xhlc1 = Utils.findRequiredViewAsType(source, R.id.ll_xhlc1, "field 'll_xhlc1'",
        LinearLayout.class);
    target.ll_dcnl1 = Utils.findRequiredViewAsType(source, R.id.ll_dcnl1, "field 'll_dcnl1'",
        LinearLayout.class);
    // The length, width, height, distance and acceleration TextViews of the first set, looked up
    // by IDs that match their field names.
    target.tv_car_length1 = Utils.findRequiredViewAsType(source, R.id.tv_car_length1,
        "field 'tv_car_length1'", TextView.class);
    target.tv_car_width1 = Utils.findRequiredViewAsType(source, R.id.tv_car_width1,
        "field 'tv_car_width1'", TextView.class);
    target.tv_car_height1 = Utils.findRequiredViewAsType(source, R.id.tv_car_height1,
        "field 'tv_car_height1'", TextView.class);
    target.tv_car_distance1 = Utils.findRequiredViewAsType(source, R.id.tv_car_distance1,
        "field 'tv_car_distance1'", TextView.class);
    target.tv_car_accelerate1 = Utils.findRequiredViewAsType(source, R.id.tv_car_accelerate1,
        "field 'tv_car_accelerate1'", TextView.class);
    // Three ImageViews close the first set, and the next statement begins the second.
    target.iv_score_medal1 = Utils
        .findRequiredViewAsType(source, R.id.iv_score_medal1, "field 'iv_score_medal1'",
            ImageView.class);
    target.iv_power_medal1 = Utils
        .findRequiredViewAsType(source, R.id.iv_power_medal1, "field 'iv_power_medal1'",
            ImageView.class);
    target.iv_size_medal1 = Utils
        .findRequiredViewAsType(source, R.id.iv_size_medal1, "field 'iv_size_medal1'",
            ImageView.class);
    // The first field of the second set, mirroring ll_contrast1. Each ID here differs from its
    // twin only in the trailing 2.
    target.ll_contrast2 = Utils
        .findRequiredViewAsType(source, R.id.ll_contrast2, "field 'll_contrast2'",
            LinearLayout.class);
    target.iv_car_img2 = Utils
        .findRequiredViewAsType(source, R.id.iv_car_img2, "field 'iv_car_img2'",
            ImageView.class);
    target.tv_car_stop2 = Utils
        .findRequiredViewAsType(source, R.id.tv_car_stop2, "field 'tv_car_stop2'",
            TextView.class);
    target.tv_car_name2 = Utils
        .findRequiredViewAsType(source, R.id.tv_car_name2, "field 'tv_car_name2'",
            TextView.class);
    // As in the first set, the field progress2 is filled from the ID progress_bar2, and errors
    // name the field.
    target.progress2 = Utils
        .findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress2'",
            ArcProgress.class);
    target.tv_score2 = Utils
        .findRequiredViewAsType(source, R.id.tv_score2, "field 'tv_score2'", TextView.class);
    target.tv_evaluate2 = Utils
        .findRequiredViewAsType(source, R.id.tv_evaluate2, "field 'tv_evaluate2'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", Star.class);
    target.tv_gl2 = Utils.findRequiredViewAsType(source, R.id.tv_gl2, "field 'tv_gl2'",
        TextView.class);
    target.tv_ml2 = Utils.findRequiredViewAsType(source, R.id.tv_ml2, "field 'tv_ml2'",
        TextView.class);
    target.tv_nj2 = Utils.findRequiredViewAsType(source, R.id.tv_nj2, "field 'tv_nj2'",
        TextView.class);
    target.tv_js2 = Utils.findRequiredViewAsType(source, R.id.tv_js2, "field 'tv_js2'",
        TextView.class);
    target.tv_yh2 = Utils.findRequiredViewAsType(source, R.id.tv_yh2, "field 'tv_yh2'",
        TextView.class);
    target.tv_xhlc2 = Utils.findRequiredViewAsType(source, R.id.tv_xhlc2, "field 'tv_xhlc2'",
        TextView.class);
    target.tv_dcnl2 = Utils.findRequiredViewAsType(source, R.id.tv_dcnl2, "field 'tv_dcnl2'",
        TextView.class);
    target.ll_yh2 = Utils.findRequiredViewAsType(source, R.id.ll_yh2, "field 'll_yh2'",
        LinearLayout.class);
    target.ll_xhlc2 = Utils.findRequiredViewAsType(source, R.id.ll_xhlc2, "field 'll_xhlc2'",
        LinearLayout.class);
    target.ll_dcnl2 = Utils.findRequiredViewAsType(source, R.id.ll_dcnl2, "field 'll_dcnl2'",
        LinearLayout.class);
    target.tv_car_length2 = Utils.findRequiredViewAsType(source, R.id.tv_car_length2,
        "field 'tv_car_length2'", TextView.class);
    target.tv_car_width2 = Utils.findRequiredViewAsType(source, R.id.tv_car_width2,
        "field 'tv_car_width2'", TextView.class);
    target.tv_car_height2 = Utils.findRequiredViewAsType(source, R.id.tv_car_height2,
        "field 'tv_car_height2'", TextView.class);
    target.tv_car_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_car_distance2,
        "field 'tv_car_distance2'", TextView.class);
    target.tv_car_accelerate2 = Utils.findRequiredViewAsType(source, R.id.tv_car_accelerate2,
        "field 'tv_car_accelerate2'", TextView.class);
    target.iv_score_medal2 = Utils
        .findRequiredViewAsType(source, R.id.iv_score_medal2, "field 'iv_score_medal2'",
            ImageView.class);
    target.iv_power_medal2 = Utils
        .findRequiredViewAsType(source, R.id.iv_power_medal2, "field 'iv_power_medal2'",
            ImageView.class);
    target.iv_size_medal2 = Utils
        .findRequiredViewAsType(source, R.id.iv_size_medal2, "field 'iv_size_medal2'",
            ImageView.class);
  }

  /**
   * Clears every field the constructor set. The target is read and nulled first, so a later call
   * finds null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType8 target = this.target;
    // A null target means unbind() already ran on this binding, and a repeat call is treated as a
    // usage error.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the binding's own reference before clearing the fields marks it as spent, while the
    // holder object itself lives on.
    this.target = null;

    // Fields are nulled in the order they were bound: the heading name, then the first set, then
    // the second.
    target.tv_car_name = null;
    target.ll_contrast1 = null;
    target.iv_car_img1 = null;
    target.tv_car_stop1 = null;
    target.tv_car_name1 = null;
    target.progress1 = null;
    target.tv_score1 = null;
    target.tv_evaluate1 = null;
    target.star1 = null;
    target.tv_gl1 = null;
    target.tv_ml1 = null;
    target.tv_nj1 = null;
    target.tv_js1 = null;
    target.tv_yh1 = null;
    target.tv_xhlc1 = null;
    target.tv_dcnl1 = null;
    target.ll_yh1 = null;
    target.ll_xhlc1 = null;
    target.ll_dcnl1 = null;
    target.tv_car_length1 = null;
    target.tv_car_width1 = null;
    target.tv_car_height1 = null;
    target.tv_car_distance1 = null;
    target.tv_car_accelerate1 = null;
    target.iv_score_medal1 = null;
    target.iv_power_medal1 = null;
    target.iv_size_medal1 = null;
    // The second set starts here, again in the constructor's order.
    target.ll_contrast2 = null;
    target.iv_car_img2 = null;
    target.tv_car_stop2 = null;
    target.tv_car_name2 = null;
    target.progress2 = null;
    target.tv_score2 = null;
    target.tv_evaluate2 = null;
    target.star2 = null;
    target.tv_gl2 = null;
    target.tv_ml2 = null;
    target.tv_nj2 = null;
    target.tv_js2 = null;
    target.tv_yh2 = null;
    target.tv_xhlc2 = null;
    target.tv_dcnl2 = null;
    target.ll_yh2 = null;
    target.ll_xhlc2 = null;
    target.ll_dcnl2 = null;
    target.tv_car_length2 = null;
    target.tv_car_width2 = null;
    target.tv_car_height2 = null;
    target.tv_car_distance2 = null;
    target.tv_car_accelerate2 = null;
    target.iv_score_medal2 = null;
    target.iv_power_medal2 = null;
    target.iv_size_medal2 = null;
  }
}
