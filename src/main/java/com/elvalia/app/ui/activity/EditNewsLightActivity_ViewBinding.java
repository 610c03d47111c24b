/*
 * Connects EditNewsLightActivity to its layout by looking up the picture grid, text box, error
 * label and publish button into the activity's fields. Clicks on the publish and back buttons are
 * routed through debounced listeners to the activity's onClick, which tells them apart by id.
 * unbind, called from the activity's onDestroy, nulls those fields and detaches both listeners; a
 * second call throws.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class EditNewsLightActivity_ViewBinding implements Unbinder {
  private EditNewsLightActivity target;

  private View tvPublishArticleView;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View ivBackView;

  public EditNewsLightActivity_ViewBinding(EditNewsLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNewsLightActivity_ViewBinding(final EditNewsLightActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or has the wrong type, so a mismatched
    // layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
    // The publish button needs both a field, for enabling and disabling it, and a click listener,
    // so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_publish_article, "field 'tv_publish_article' and method 'onClick'");
    target.tv_publish_article = Utils.castView(view, R.id.tv_publish_article, "field 'tv_publish_article'", TextView.class);
    tvPublishArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled
    // afterwards.
    EditNewsLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_content = null;
    target.tv_error_msg = null;
    target.tv_publish_article = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons stop
    // referencing the activity.
    tvPublishArticleView.setOnClickListener(null);
    tvPublishArticleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
