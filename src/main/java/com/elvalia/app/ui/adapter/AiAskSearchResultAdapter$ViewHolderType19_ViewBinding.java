/*
 * Binds six views of ViewHolderType19: a bottom row with contrast and open texts, a content text,
 * a list and an image. All six are released together in unbind.
 */
package com.elvalia.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AiAskSearchResultAdapter$ViewHolderType19_ViewBinding implements Unbinder {
  private AiAskSearchResultAdapter.ViewHolderType19 target;

  public AiAskSearchResultAdapter$ViewHolderType19_ViewBinding(AiAskSearchResultAdapter.ViewHolderType19 target, View source) {
    this.target = target;

    // Each lookup is required: if any of the six ids is absent from the item layout, binding fails
    // with an exception naming the field.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_car_contrast = Utils.findRequiredViewAsType(source, R.id.tv_car_contrast, "field 'tv_car_contrast'", TextView.class);
    target.tv_car_open = Utils.findRequiredViewAsType(source, R.id.tv_car_open, "field 'tv_car_open'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // recycler_view is the same id other holders of this adapter bind, each found within its own
    // item view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AiAskSearchResultAdapter.ViewHolderType19 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clears target before the fields so that misuse is caught on a second call.
    this.target = null;

    target.ll_bottom = null;
    target.tv_car_contrast = null;
    target.tv_car_open = null;
    target.tv_content = null;
    target.recyclerView = null;
    target.iv_img = null;
  }
}
