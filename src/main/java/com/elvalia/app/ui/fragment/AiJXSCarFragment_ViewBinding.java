/*
 * Connects AiJXSCarFragment's annotated fields to views in the given root view and routes iv_plan
 * clicks to the fragment's onClick. The constructor does all lookups at once. unbind reverses that
 * work by nulling every bound field and removing the click listener.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiJXSCarFragment_ViewBinding implements Unbinder {
  private AiJXSCarFragment target;

  /**
   * Keeps the iv_plan view so unbind can detach its listener, because the fragment holds no field
   * for it.
   */
  private View view7f0901ef;

  public AiJXSCarFragment_ViewBinding(final AiJXSCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.cltRootview = Utils.findRequiredViewAsType(source, R.id.cltRootview, "field 'cltRootview'", RelativeLayout.class);
    target.iv_addr = Utils.findRequiredViewAsType(source, R.id.iv_addr, "field 'iv_addr'", ImageView.class);
    target.tv_jxs_name = Utils.findRequiredViewAsType(source, R.id.tv_jxs_name, "field 'tv_jxs_name'", TextView.class);
    target.tv_sale_addr_round = Utils.findRequiredViewAsType(source, R.id.tv_sale_addr_round, "field 'tv_sale_addr_round'", TextView.class);
    target.tv_sale_date_round = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_round, "field 'tv_sale_date_round'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_plan, "method 'onClick'");
    view7f0901ef = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiJXSCarFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cltRootview = null;
    target.iv_addr = null;
    target.tv_jxs_name = null;
    target.tv_sale_addr_round = null;
    target.tv_sale_date_round = null;
    target.tv_addr = null;
    target.iv_phone = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
