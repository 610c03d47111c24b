/*
 * Connects CCarFragment's views and click handling to an inflated layout under ButterKnife's
 * Unbinder contract. The constructor finds each required view in source and stores it in the
 * fragment's field. For ten of these views it also installs a debouncing listener that forwards
 * every click to the single target.onClick, which must tell the buttons apart by the view it
 * receives. Each clickable view is also kept in a private field so unbind can detach its listener
 * later. unbind may run only once: it nulls the fragment's fields and listeners, and a second call
 * throws.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.ui.widget.webview.EChartWebView;
import com.elvalia.app.widget.DragView4;

import pl.droidsonroids.gif.GifImageView;

public class CCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks an instance that is already unbound,
   * which is what the double-unbind check tests.
   */
  private CCarFragment target;

  /**
   * The ...ClickView fields are kept only so unbind can remove their listeners. iv_back and
   * iv_message have no fragment field, so these references are the only handle on those two views.
   */
  private View ivVoiceClickView;

  private View ivClearClickView;

  private View ivUseVoicePanelClickView;

  private View ivMoreClickView;

  private View tvSendClickView;

  private View tvSelectClickView;

  private View ivCloseClickView;

  private View aiGifClickView;

  private View ivBackClickView;

  private View ivMessageClickView;

  /**
   * Must run after a layout containing every listed id has been inflated into source. A missing
   * id, or a view of another class, makes the lookup throw with the quoted field description, so
   * the layout and the fragment's fields must change together.
   */
  public CCarFragment_ViewBinding(CCarFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each click-bound lookup. It is cast into the fragment field and
    // saved in the matching ...ClickView field before view is reassigned to the next id.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceClickView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending in the same frame, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step, so unbind only needs to null
    // their fields.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'etContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_use_voice_panel, "field 'iv_use_voice_panel' and method 'onClick'");
    target.iv_use_voice_panel = Utils.castView(view, R.id.iv_use_voice_panel, "field 'iv_use_voice_panel'", ImageView.class);
    ivUseVoicePanelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rlMiddle'", RelativeLayout.class);
    target.llAi = Utils.findRequiredViewAsType(source, R.id.ll_ai, "field 'llAi'", LinearLayout.class);
    // The GIF view is both stored as mGifImageView and made clickable, like the image buttons
    // above.
    view = Utils.findRequiredView(source, R.id.ai_gif, "field 'mGifImageView' and method 'onClick'");
    target.mGifImageView = Utils.castView(view, R.id.ai_gif, "field 'mGifImageView'", GifImageView.class);
    aiGifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.eChartView, "field 'mWebView'", EChartWebView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", DragView4.class);
    // This view is bound only for its click; the fragment has no field for it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the instance field be cleared first. A second unbind then
    // hits the null check and throws instead of touching the click views again.
    CCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding views of a destroyed layout; later
    // access through them sees null.
    target.ivVoice = null;
    target.ivClear = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.etContent = null;
    target.iv_use_voice_panel = null;
    target.ivMore = null;
    target.tvSend = null;
    target.rlCanvers = null;
    target.rlBottom = null;
    target.tvSelect = null;
    target.ivClose = null;
    target.recyclerView1 = null;
    target.rlLoading = null;
    target.rlMiddle = null;
    target.llAi = null;
    target.mGifImageView = null;
    target.mWebView = null;
    target.mDragView = null;

    // Each listener is removed before its reference is dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view.
    ivVoiceClickView.setOnClickListener(null);
    ivVoiceClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    ivUseVoicePanelClickView.setOnClickListener(null);
    ivUseVoicePanelClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    tvSelectClickView.setOnClickListener(null);
    tvSelectClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    aiGifClickView.setOnClickListener(null);
    aiGifClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
  }
}
