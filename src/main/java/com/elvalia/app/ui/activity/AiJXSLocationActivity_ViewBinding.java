/*
 * Looks up the location screen's title bar, scroll sheet, list view, arrow image and map view by
 * id under a root view, and stores each one in the activity's field. unbind sets those fields back
 * to null. The one-argument constructor takes the window's decor view as the root. Each lookup
 * throws if its id is missing or the view has a different type.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.scrollview.ContentListView;
import com.elvalia.app.ui.widget.scrollview.ScrollLayout;
import com.elvalia.app.widget.TitleBarView;

public class AiJXSLocationActivity_ViewBinding implements Unbinder {
  private AiJXSLocationActivity target;

  public AiJXSLocationActivity_ViewBinding(AiJXSLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiJXSLocationActivity_ViewBinding(AiJXSLocationActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ContentListView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    AiJXSLocationActivity target = this.target;
    // The first unbind nulls target, so calling it again throws rather than clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mScrollLayout = null;
    target.mListView = null;
    target.ivAction = null;
    target.mapview = null;
  }
}
