/*
 * Hand-written-style ButterKnife binder that fills SharePosterDialog's ivImage and rv1 from a view
 * tree and clears them again on unbind.
 */
package com.elvalia.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class SharePosterDialog_ViewBinding implements Unbinder {
  private SharePosterDialog target;

  public SharePosterDialog_ViewBinding(SharePosterDialog target) {
    // Without an explicit root, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterDialog_ViewBinding(SharePosterDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, rather than leaving the field
    // null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SharePosterDialog target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rv1 = null;
  }
}
