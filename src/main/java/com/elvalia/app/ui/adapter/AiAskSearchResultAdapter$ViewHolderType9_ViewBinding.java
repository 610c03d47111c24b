/*
 * Binds the three views of an AiAskSearchResultAdapter.ViewHolderType9 row through ButterKnife: a
 * MapViewpager, a Baidu MapView and an indicator LinearLayout. unbind() nulls them and may run
 * once, because a repeat call throws IllegalStateException.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.viewpager.MapViewpager;

public class AiAskSearchResultAdapter$ViewHolderType9_ViewBinding implements Unbinder {

  private AiAskSearchResultAdapter.ViewHolderType9 target;

  public AiAskSearchResultAdapter$ViewHolderType9_ViewBinding(
      AiAskSearchResultAdapter.ViewHolderType9 target, View source) {
    this.target = target;

    target.viewpager = Utils
        .findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MapViewpager.class);
    // The field mMapView is filled from the ID mapview_location, so the description string and any
    // lookup error name the field rather than the ID.
    target.mMapView = Utils
        .findRequiredViewAsType(source, R.id.mapview_location, "field 'mMapView'", MapView.class);
    target.indicator = Utils
        .findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType9 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewpager = null;
    target.mMapView = null;
    target.indicator = null;
  }
}
