/*
 * Binds the search box, refresh layout, list and empty-state view into a MineCommentSearchActivity
 * by id, and sends taps on the cancel view to the activity's onClick. Every view is looked up
 * during construction, so a layout missing any of these ids fails at once. unbind may be called
 * only once, and it releases both the fields and the listener.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class MineCommentSearchActivity_ViewBinding implements Unbinder {
  private MineCommentSearchActivity target;

  private View tvCancelView;

  public MineCommentSearchActivity_ViewBinding(MineCommentSearchActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MineCommentSearchActivity_ViewBinding(final MineCommentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // Kept in a field so unbind can detach the listener later.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineCommentSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
