/*
 * Binds SharePictureDialog's ivImage and rv1 from a source view. unbind clears both fields and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.elvalia.app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class SharePictureDialog_ViewBinding implements Unbinder {
    private SharePictureDialog target;

    @UiThread
    public SharePictureDialog_ViewBinding(SharePictureDialog target) {
        // Uses the dialog window's decor view as the source, so the dialog must already have a
        // window with its content view set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharePictureDialog_ViewBinding(SharePictureDialog target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePictureDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.rv1 = null;
    }
}
