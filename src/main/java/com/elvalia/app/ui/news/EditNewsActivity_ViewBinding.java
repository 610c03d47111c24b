/*
 * Wires EditNewsActivity to its layout. It fills the title and list fields and routes back-arrow
 * taps through a DebouncingOnClickListener to onClick. unbind clears the fields, detaches the
 * listener, and may run only once.
 */
package com.elvalia.app.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * 写文章页面
 */

public class EditNewsActivity_ViewBinding implements Unbinder {

  private EditNewsActivity target;

  /**
   * Kept so unbind can remove the back-arrow listener.
   */
  private View view2131296460;

  @UiThread
  public EditNewsActivity_ViewBinding(EditNewsActivity target) {
    // The activity form searches from the window's decor view, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNewsActivity_ViewBinding(final EditNewsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, since onClick branches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNewsActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;

    // Removing the listener drops the anonymous class that holds the activity.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;

  }
}
