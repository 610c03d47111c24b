/*
 * Binds ShareDialog's rv1, rv2 and line2 from the inflated sheet and forwards clicks on the cancel
 * view to onViewClicked. unbind reverses this and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.elvalia.app.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * Kept so that unbind can detach the listener from the cancel view.
     */
    private View view2131296440;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        view2131296440 = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        // DebouncingOnClickListener collapses rapid repeated clicks into one call to
        // onViewClicked.
        view2131296440.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails the null check above.
        this.target = null;

        target.rv1 = null;
        target.rv2 = null;
        target.line2 = null;

        view2131296440.setOnClickListener(null);
        view2131296440 = null;
    }
}
