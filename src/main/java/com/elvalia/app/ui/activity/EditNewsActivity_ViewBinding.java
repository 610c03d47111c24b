/*
 * Connects an EditNewsActivity to the views in its layout. The constructor looks up each required
 * view by id and stores the typed views in the activity's fields. It routes touch, editor-action
 * and click events from those views back to the activity's onTouch, onEditorAction and onClick
 * methods. Every view that got a listener is also kept in a field of this class so unbind can
 * detach that listener later. unbind must run once, after the activity no longer needs its views;
 * it nulls both sets of references, and a second call throws.
 */
package com.elvalia.app.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.rich.editor.view.RichEditor;

public class EditNewsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditNewsActivity target;

  /**
   * Views carrying a listener are held here apart from the activity's fields, because four of them
   * (back, choose image, tag, undo) are never stored on the activity yet still need their
   * listeners removed.
   */
  private View tvContentView;

  private View tvPublishArticleView;

  private View richEditorView;

  private View etEditTagView;

  private View ivToolBoldStyleView;

  private View ivToolUnderlineView;

  private View ivToolAligncenterView;

  private View ivBackView;

  private View ivChooseImgView;

  private View ivToolTagView;

  private View ivToolUndoView;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * window.
   */
  public EditNewsActivity_ViewBinding(EditNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNewsActivity_ViewBinding(final EditNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message, naming the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onTouch'");
    // castView checks the view's class and throws with the description if the view is not an
    // EditText.
    target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", EditText.class);
    tvContentView = view;
    // The activity's return value decides whether the touch is consumed, so returning true there
    // keeps the EditText from handling the touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // Bound without a listener, so unbind needs no extra reference for it.
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_article, "field 'tv_publish_article' and method 'onClick'");
    target.tv_publish_article = Utils.castView(view, R.id.tv_publish_article, "field 'tv_publish_article'", TextView.class);
    tvPublishArticleView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rich editor shares the same onTouch handler as tv_content; that handler has to tell them
    // apart by the view argument.
    view = Utils.findRequiredView(source, R.id.richEditor, "field 'richEditor' and method 'onTouch'");
    target.richEditor = Utils.castView(view, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    richEditorView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.llt_tag = Utils.findRequiredViewAsType(source, R.id.llt_tag, "field 'llt_tag'", LinearLayout.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_edit_tag, "field 'et_edit_tag' and method 'onEditorAction'");
    target.et_edit_tag = Utils.castView(view, R.id.et_edit_tag, "field 'et_edit_tag'", EditText.class);
    etEditTagView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value tells the keyboard whether the editor action was handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The bold, underline and center-align buttons all feed the same onClick, which must dispatch
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_tool_bold_style, "field 'iv_tool_bold_style' and method 'onClick'");
    target.iv_tool_bold_style = Utils.castView(view, R.id.iv_tool_bold_style, "field 'iv_tool_bold_style'", ImageView.class);
    ivToolBoldStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_underline, "field 'iv_tool_underline' and method 'onClick'");
    target.iv_tool_underline = Utils.castView(view, R.id.iv_tool_underline, "field 'iv_tool_underline'", ImageView.class);
    ivToolUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_aligncenter, "field 'iv_tool_aligncenter' and method 'onClick'");
    target.iv_tool_aligncenter = Utils.castView(view, R.id.iv_tool_aligncenter, "field 'iv_tool_aligncenter'", ImageView.class);
    ivToolAligncenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only carry a click listener and have no field on the activity, so
    // this class keeps the only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_img, "method 'onClick'");
    ivChooseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_tag, "method 'onClick'");
    ivToolTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_undo, "method 'onClick'");
    ivToolUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's view fields can still be
    // nulled afterwards.
    EditNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they do not outlive the view hierarchy.
    target.tv_content = null;
    target.tv_error_msg = null;
    target.tv_publish_article = null;
    target.richEditor = null;
    target.llt_tag = null;
    target.rv_tags = null;
    target.et_edit_tag = null;
    target.iv_tool_bold_style = null;
    target.iv_tool_underline = null;
    target.iv_tool_aligncenter = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    tvContentView.setOnTouchListener(null);
    tvContentView = null;
    tvPublishArticleView.setOnClickListener(null);
    tvPublishArticleView = null;
    richEditorView.setOnTouchListener(null);
    richEditorView = null;
    ((TextView) etEditTagView).setOnEditorActionListener(null);
    etEditTagView = null;
    ivToolBoldStyleView.setOnClickListener(null);
    ivToolBoldStyleView = null;
    ivToolUnderlineView.setOnClickListener(null);
    ivToolUnderlineView = null;
    ivToolAligncenterView.setOnClickListener(null);
    ivToolAligncenterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivChooseImgView.setOnClickListener(null);
    ivChooseImgView = null;
    ivToolTagView.setOnClickListener(null);
    ivToolTagView = null;
    ivToolUndoView.setOnClickListener(null);
    ivToolUndoView = null;
  }
}
