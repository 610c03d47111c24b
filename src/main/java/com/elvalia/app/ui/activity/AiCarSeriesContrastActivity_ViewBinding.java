/*
 * Binds the comparison screen's views into fields of AiCarSeriesContrastActivity and routes taps
 * on tv_all to the activity's onClick. The constructor looks up every view by id under a root view
 * and assigns it to the matching activity field, failing at once if any view is missing or of
 * another type. unbind later clears all those fields and the click listener. Binding happens once
 * per instance, and unbind may run only once, since a second call throws.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.Star;
import com.elvalia.app.widget.arcProgress.ArcProgress;
import com.wihaohao.PageGridView1;

/**
 * Implements Unbinder so the holder can release the bindings through that interface alone.
 */
public class AiCarSeriesContrastActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private AiCarSeriesContrastActivity target;

  /**
   * Kept apart from target.tv_all because unbind nulls the activity field first and still needs
   * this view to remove its click listener.
   */
  private View tvAllView;

  /**
   * Searches from the window's decor view, so every view in the activity's window can be found;
   * the content view must already be set, or the required lookups fail.
   */
  public AiCarSeriesContrastActivity_ViewBinding(AiCarSeriesContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, which lets the same lookups run against a view other than the window's
   * decor view.
   */
  public AiCarSeriesContrastActivity_ViewBinding(final AiCarSeriesContrastActivity target,
      View source) {
    this.target = target;

    // Reused only for tv_all, which needs both a field assignment and a click listener.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.pageGridView = Utils.findRequiredViewAsType(source, R.id.vp_grid_view, "field 'pageGridView'", PageGridView1.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Fields ending in 1 belong to the first compared car's column; the run starting at ll_koubei2
    // repeats the same ids with 2 for the second car, so the two runs mirror each other one for
    // one.
    target.ll_koubei1 = Utils.findRequiredViewAsType(source, R.id.ll_koubei1, "field 'll_koubei1'", LinearLayout.class);
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.ll_power1 = Utils.findRequiredViewAsType(source, R.id.ll_power1, "field 'll_power1'", LinearLayout.class);
    target.ll_size1 = Utils.findRequiredViewAsType(source, R.id.ll_size1, "field 'll_size1'", LinearLayout.class);
    target.tv_no_data_koubei1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_koubei1, "field 'tv_no_data_koubei1'", TextView.class);
    target.tv_no_data_power1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_power1, "field 'tv_no_data_power1'", TextView.class);
    target.tv_no_data_standard1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_standard1, "field 'tv_no_data_standard1'", TextView.class);
    target.tv_no_data_size1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_size1, "field 'tv_no_data_size1'", TextView.class);
    target.ll_contrast1 = Utils.findRequiredViewAsType(source, R.id.ll_contrast1, "field 'll_contrast1'", LinearLayout.class);
    target.iv_car_img1 = Utils.findRequiredViewAsType(source, R.id.iv_car_img1, "field 'iv_car_img1'", ImageView.class);
    target.tv_car_stop1 = Utils.findRequiredViewAsType(source, R.id.tv_car_stop1, "field 'tv_car_stop1'", TextView.class);
    target.tv_car_name1 = Utils.findRequiredViewAsType(source, R.id.tv_car_name1, "field 'tv_car_name1'", TextView.class);
    // The id is progress_bar1 but the field is progress1; the two names need not match, only the
    // id must exist in the layout and the view must be an ArcProgress.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress1'", ArcProgress.class);
    target.tv_score1 = Utils.findRequiredViewAsType(source, R.id.tv_score1, "field 'tv_score1'", TextView.class);
    target.tv_evaluate1 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate1, "field 'tv_evaluate1'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", Star.class);
    target.tv_gl1 = Utils.findRequiredViewAsType(source, R.id.tv_gl1, "field 'tv_gl1'", TextView.class);
    target.tv_ml1 = Utils.findRequiredViewAsType(source, R.id.tv_ml1, "field 'tv_ml1'", TextView.class);
    target.tv_nj1 = Utils.findRequiredViewAsType(source, R.id.tv_nj1, "field 'tv_nj1'", TextView.class);
    target.tv_js1 = Utils.findRequiredViewAsType(source, R.id.tv_js1, "field 'tv_js1'", TextView.class);
    target.tv_yh1 = Utils.findRequiredViewAsType(source, R.id.tv_yh1, "field 'tv_yh1'", TextView.class);
    target.tv_xhlc1 = Utils.findRequiredViewAsType(source, R.id.tv_xhlc1, "field 'tv_xhlc1'", TextView.class);
    target.tv_dcnl1 = Utils.findRequiredViewAsType(source, R.id.tv_dcnl1, "field 'tv_dcnl1'", TextView.class);
    target.ll_yh1 = Utils.findRequiredViewAsType(source, R.id.ll_yh1, "field 'll_yh1'", LinearLayout.class);
    target.ll_xhlc1 = Utils.findRequiredViewAsType(source, R.id.ll_xhlc1, "field 'll_xhlc1'", LinearLayout.class);
    target.ll_dcnl1 = Utils.findRequiredViewAsType(source, R.id.ll_dcnl1, "field 'll_dcnl1'", LinearLayout.class);
    target.tv_car_length1 = Utils.findRequiredViewAsType(source, R.id.tv_car_length1, "field 'tv_car_length1'", TextView.class);
    target.tv_car_width1 = Utils.findRequiredViewAsType(source, R.id.tv_car_width1, "field 'tv_car_width1'", TextView.class);
    target.tv_car_height1 = Utils.findRequiredViewAsType(source, R.id.tv_car_height1, "field 'tv_car_height1'", TextView.class);
    target.tv_car_distance1 = Utils.findRequiredViewAsType(source, R.id.tv_car_distance1, "field 'tv_car_distance1'", TextView.class);
    target.iv_score_medal1 = Utils.findRequiredViewAsType(source, R.id.iv_score_medal1, "field 'iv_score_medal1'", ImageView.class);
    target.iv_power_medal1 = Utils.findRequiredViewAsType(source, R.id.iv_power_medal1, "field 'iv_power_medal1'", ImageView.class);
    target.iv_size_medal1 = Utils.findRequiredViewAsType(source, R.id.iv_size_medal1, "field 'iv_size_medal1'", ImageView.class);
    target.iv_standard_medal1 = Utils.findRequiredViewAsType(source, R.id.iv_standard_medal1, "field 'iv_standard_medal1'", ImageView.class);
    // Second car's column, looked up in the same order as the first.
    target.ll_koubei2 = Utils.findRequiredViewAsType(source, R.id.ll_koubei2, "field 'll_koubei2'", LinearLayout.class);
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    target.ll_power2 = Utils.findRequiredViewAsType(source, R.id.ll_power2, "field 'll_power2'", LinearLayout.class);
    target.ll_size2 = Utils.findRequiredViewAsType(source, R.id.ll_size2, "field 'll_size2'", LinearLayout.class);
    target.tv_no_data_koubei2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_koubei2, "field 'tv_no_data_koubei2'", TextView.class);
    target.tv_no_data_power2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_power2, "field 'tv_no_data_power2'", TextView.class);
    target.tv_no_data_standard2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_standard2, "field 'tv_no_data_standard2'", TextView.class);
    target.tv_no_data_size2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data_size2, "field 'tv_no_data_size2'", TextView.class);
    target.ll_contrast2 = Utils.findRequiredViewAsType(source, R.id.ll_contrast2, "field 'll_contrast2'", LinearLayout.class);
    target.iv_car_img2 = Utils.findRequiredViewAsType(source, R.id.iv_car_img2, "field 'iv_car_img2'", ImageView.class);
    target.tv_car_stop2 = Utils.findRequiredViewAsType(source, R.id.tv_car_stop2, "field 'tv_car_stop2'", TextView.class);
    target.tv_car_name2 = Utils.findRequiredViewAsType(source, R.id.tv_car_name2, "field 'tv_car_name2'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress2'", ArcProgress.class);
    target.tv_score2 = Utils.findRequiredViewAsType(source, R.id.tv_score2, "field 'tv_score2'", TextView.class);
    target.tv_evaluate2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate2, "field 'tv_evaluate2'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", Star.class);
    target.tv_gl2 = Utils.findRequiredViewAsType(source, R.id.tv_gl2, "field 'tv_gl2'", TextView.class);
    target.tv_ml2 = Utils.findRequiredViewAsType(source, R.id.tv_ml2, "field 'tv_ml2'", TextView.class);
    target.tv_nj2 = Utils.findRequiredViewAsType(source, R.id.tv_nj2, "field 'tv_nj2'", TextView.class);
    target.tv_js2 = Utils.findRequiredViewAsType(source, R.id.tv_js2, "field 'tv_js2'", TextView.class);
    target.tv_yh2 = Utils.findRequiredViewAsType(source, R.id.tv_yh2, "field 'tv_yh2'", TextView.class);
    target.tv_xhlc2 = Utils.findRequiredViewAsType(source, R.id.tv_xhlc2, "field 'tv_xhlc2'", TextView.class);
    target.tv_dcnl2 = Utils.findRequiredViewAsType(source, R.id.tv_dcnl2, "field 'tv_dcnl2'", TextView.class);
    target.ll_yh2 = Utils.findRequiredViewAsType(source, R.id.ll_yh2, "field 'll_yh2'", LinearLayout.class);
    target.ll_xhlc2 = Utils.findRequiredViewAsType(source, R.id.ll_xhlc2, "field 'll_xhlc2'", LinearLayout.class);
    target.ll_dcnl2 = Utils.findRequiredViewAsType(source, R.id.ll_dcnl2, "field 'll_dcnl2'", LinearLayout.class);
    target.tv_car_length2 = Utils.findRequiredViewAsType(source, R.id.tv_car_length2, "field 'tv_car_length2'", TextView.class);
    target.tv_car_width2 = Utils.findRequiredViewAsType(source, R.id.tv_car_width2, "field 'tv_car_width2'", TextView.class);
    target.tv_car_height2 = Utils.findRequiredViewAsType(source, R.id.tv_car_height2, "field 'tv_car_height2'", TextView.class);
    target.tv_car_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_car_distance2, "field 'tv_car_distance2'", TextView.class);
    target.iv_score_medal2 = Utils.findRequiredViewAsType(source, R.id.iv_score_medal2, "field 'iv_score_medal2'", ImageView.class);
    target.iv_power_medal2 = Utils.findRequiredViewAsType(source, R.id.iv_power_medal2, "field 'iv_power_medal2'", ImageView.class);
    target.iv_size_medal2 = Utils.findRequiredViewAsType(source, R.id.iv_size_medal2, "field 'iv_size_medal2'", ImageView.class);
    target.iv_standard_medal2 = Utils.findRequiredViewAsType(source, R.id.iv_standard_medal2, "field 'iv_standard_medal2'", ImageView.class);
    // Split into findRequiredView and castView because the plain View is also needed below, both
    // for the listener and for tvAllView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its re-enable, which is posted to the main thread, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's final target parameter, not the field, so the listener does not
        // depend on this.target; unbind detaches the listener rather than relying on that field
        // becoming null.
        target.onClick(v);
      }
    });
  }

  /**
   * Clears in a fixed order: first detach this binder from the activity, then null each field,
   * then remove the click listener.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    AiCarSeriesContrastActivity target = this.target;
    // Guards against clearing twice: with target already null there is nothing left to clear, and
    // the exception makes a repeated call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views, so they are
    // not kept alive through the activity after unbind.
    target.pageGridView = null;
    target.mScrollView = null;
    target.ll_koubei1 = null;
    target.recycler_view1 = null;
    target.ll_power1 = null;
    target.ll_size1 = null;
    target.tv_no_data_koubei1 = null;
    target.tv_no_data_power1 = null;
    target.tv_no_data_standard1 = null;
    target.tv_no_data_size1 = null;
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
    target.iv_score_medal1 = null;
    target.iv_power_medal1 = null;
    target.iv_size_medal1 = null;
    target.iv_standard_medal1 = null;
    // Same clearing for the second car's fields.
    target.ll_koubei2 = null;
    target.recycler_view2 = null;
    target.ll_power2 = null;
    target.ll_size2 = null;
    target.tv_no_data_koubei2 = null;
    target.tv_no_data_power2 = null;
    target.tv_no_data_standard2 = null;
    target.tv_no_data_size2 = null;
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
    target.iv_score_medal2 = null;
    target.iv_power_medal2 = null;
    target.iv_size_medal2 = null;
    target.iv_standard_medal2 = null;
    // tv_all is cleared along with the rest, but its listener is removed below through tvAllView.
    target.tv_all = null;

    // Removing the listener breaks the link from the view back to the anonymous class, which holds
    // the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
