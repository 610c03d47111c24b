/*
 * Connects PasswordRetrieveActivity to its layout. It looks up the recycler view and the add
 * button in the given root view, assigns the list to the activity's field, and routes button
 * clicks through a debouncing listener to onViewClicked. unbind reverses this by clearing the
 * field and the button's listener.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class PasswordRetrieveActivity_ViewBinding implements Unbinder {
  private PasswordRetrieveActivity target;

  private View tvAddView;

  @UiThread
  public PasswordRetrieveActivity_ViewBinding(PasswordRetrieveActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRetrieveActivity_ViewBinding(final PasswordRetrieveActivity target, View view) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(view, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRetrieveActivity target = this.target;
    // Clearing target just below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
