/*
 * Binds IncomeShowActivity's views for Butter Knife. It finds the five summary TextViews, tv_more
 * and the recycler view under a root view. It sends debounced clicks on tv_more and tv_wallet to
 * onViewClicked, which tells them apart by view id. The two clickable views are kept in fields so
 * unbind can detach their listeners after nulling the activity's view fields. unbind may run only
 * once.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class IncomeShowActivity_ViewBinding implements Unbinder {
  private IncomeShowActivity target;

  private View tvMoreView;

  private View tvWalletView;

  @UiThread
  public IncomeShowActivity_ViewBinding(IncomeShowActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeShowActivity_ViewBinding(final IncomeShowActivity target, View source) {
    this.target = target;

    target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalGold'", TextView.class);
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_article_num, "field 'tvArticleNum'", TextView.class);
    target.tvArticleGold = Utils.findRequiredViewAsType(source, R.id.tv_article_gold, "field 'tvArticleGold'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvVideoGold = Utils.findRequiredViewAsType(source, R.id.tv_video_gold, "field 'tvVideoGold'", TextView.class);
    View view;
    // tv_more is both a field and a click target, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, which stops a double
    // tap on tv_more from advancing two pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_wallet has no field in the activity, so only this reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeShowActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalGold = null;
    target.tvArticleNum = null;
    target.tvArticleGold = null;
    target.tvVideoNum = null;
    target.tvVideoGold = null;
    target.tvMore = null;
    target.recyclerView = null;

    // Removes the listeners so they no longer hold the activity once the fields are cleared.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
  }
}
