/*
 * Wires a DialogSheetChoose to three required TextViews in its window and sends clicks on each of
 * them to the dialog's single onClick(View). The constructor stores each view in a field on the
 * dialog and also keeps its own reference to each view. unbind uses those references to clear the
 * dialog fields and remove the listeners, and it can run only once per binding.
 */
package com.elvalia.app.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class DialogSheetChoose_ViewBinding implements Unbinder {
  private DialogSheetChoose target;

  private View tvPView;

  private View tvPicView;

  private View tvVideoView;

  @UiThread
  public DialogSheetChoose_ViewBinding(DialogSheetChoose target) {
    // The dialog's window decor view is used as the root for the view lookups, so the dialog's
    // content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSheetChoose_ViewBinding(final DialogSheetChoose target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted description only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_p, "field 'tv_p' and method 'onClick'");
    target.tv_p = Utils.castView(view, R.id.tv_p, "field 'tv_p'", TextView.class);
    // This reference is kept only so unbind can detach the listener after target's fields are
    // nulled.
    tvPView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier bound click is
    // still pending. All three views share that guard, so quick taps on two of them give one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tv_pic' and method 'onClick'");
    target.tv_pic = Utils.castView(view, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSheetChoose target = this.target;
    // A second unbind, or an unbind after target was cleared, fails here rather than touching
    // views that may already be gone.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_p = null;
    target.tv_pic = null;
    target.tv_video = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the dialog alive.
    tvPView.setOnClickListener(null);
    tvPView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
