/*
 * Binds ten views of ViewHolderType16: a top bar, a list, a more link, two images, and name, type,
 * city, price and reason texts. It drops them all in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType16_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType16 target;

  public AiAskSearchResultAdapter$ViewHolderType16_ViewBinding(AiAskSearchResultAdapter.ViewHolderType16 target, View source) {
    this.target = target;

    // ll_top must be a RelativeLayout or a subclass despite the ll prefix, or the typed lookup
    // throws.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Field names and ids differ here and for tvReason below: ivNews reads iv_recommend_news and
    // tvReason reads tv_recommend_reason.
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_recommend_news, "field 'ivNews'", ImageView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType16 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference goes first, so a second unbind finds null and throws.
    this.target = null;

    // Every bound field is set to null, so the holder no longer keeps the views of a released item
    // view.
    target.llTop = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.ivNews = null;
    target.ivCarImg = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tvCarCity = null;
    target.tvCarPrice = null;
    target.tvReason = null;
  }
}
