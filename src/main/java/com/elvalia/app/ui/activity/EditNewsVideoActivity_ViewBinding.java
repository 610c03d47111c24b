/*
 * Connects an EditNewsVideoActivity's views to its fields and sends clicks on seven of them to its
 * one onClick method, then undoes all of this in unbind. The constructor finds each view by
 * resource id under a root view and casts it to the field's declared type. It keeps each clickable
 * view in a private field so that unbind can detach its listener later. Binding must run before
 * the activity uses those fields, and unbind may run only once.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class EditNewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is what makes a second
   * unbind fail.
   */
  private EditNewsVideoActivity target;

  /**
   * The clickable views are held only so unbind can clear their listeners. The activity's own
   * fields are nulled separately.
   */
  private View view7f0901ae;

  private View view7f090490;

  private View view7f0901cd;

  private View view7f0903bd;

  private View view7f0901ce;

  private View view7f0905d0;

  private View view7f0901b4;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise the required lookups below throw.
   */
  public EditNewsVideoActivity_ViewBinding(EditNewsVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNewsVideoActivity_ViewBinding(final EditNewsVideoActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step. The quoted text only names the field in the error
    // raised when the id is missing or the type does not match.
    target.llt_jzvd = Utils.findRequiredViewAsType(source, R.id.llt_jzvd, "field 'llt_jzvd'", LinearLayout.class);
    // Looked up and cast in two steps because the same view fills a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view7f0901ae = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick. It must tell the views apart by their
        // ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view7f090490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_sumary = Utils.findRequiredViewAsType(source, R.id.et_sumary, "field 'et_sumary'", EditText.class);
    target.tv_sumary_count = Utils.findRequiredViewAsType(source, R.id.tv_sumary_count, "field 'tv_sumary_count'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'iv_delete_pic' and method 'onClick'");
    target.iv_delete_pic = Utils.castView(view, R.id.iv_delete_pic, "field 'iv_delete_pic'", ImageView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_thumb, "field 'rlt_thumb' and method 'onClick'");
    target.rlt_thumb = Utils.castView(view, R.id.rlt_thumb, "field 'rlt_thumb'", RelativeLayout.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_error = Utils.findRequiredViewAsType(source, R.id.tv_title_error, "field 'tv_title_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'onClick'");
    target.iv_delete_video = Utils.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'", ImageView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_article, "field 'tv_publish_article' and method 'onClick'");
    target.tv_publish_article = Utils.castView(view, R.id.tv_publish_article, "field 'tv_publish_article'", TextView.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the activity and only gets a listener. This holder is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNewsVideoActivity target = this.target;
    // A second unbind lands here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later unbind fails at the check above. It does not
    // touch views that are already cleared.
    this.target = null;

    // Dropping the activity's view references lets the view tree be released even if the activity
    // object lives on.
    target.llt_jzvd = null;
    target.iv_add = null;
    target.tv_add = null;
    target.et_title = null;
    target.et_sumary = null;
    target.tv_sumary_count = null;
    target.iv_pic = null;
    target.iv_delete_pic = null;
    target.rlt_thumb = null;
    target.tv_title_error = null;
    target.iv_delete_video = null;
    target.tv_publish_article = null;

    // Each listener captures target. Removing the listeners stops the views from keeping the
    // activity reachable.
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f090490.setOnClickListener(null);
    view7f090490 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
  }
}
