/*
 * Connects EasySearchResultActivity to its layout. The constructor looks up each annotated view by
 * id and stores it in the matching activity field. It also gives the four click targets a
 * debouncing listener that calls the activity's onClick. The one-argument constructor searches the
 * window's decor view. unbind undoes all of this once: it nulls the fields and removes the
 * listeners, and a second call throws IllegalStateException.
 */
package com.elvalia.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.VoiceWaveView;

public class EasySearchResultActivity_ViewBinding implements Unbinder {
  private EasySearchResultActivity target;

  /**
   * Click views are kept only so unbind can detach their listeners.
   */
  private View view7f0900e4;

  private View view7f0900d5;

  private View view7f0900cc;

  private View view7f0900dc;

  @UiThread
  public EasySearchResultActivity_ViewBinding(EasySearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasySearchResultActivity_ViewBinding(final EasySearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when the id is absent or the
    // view has the wrong type.
    target.voiceview = Utils.findRequiredViewAsType(source, R.id.voiceview, "field 'voiceview'", VoiceWaveView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_his, "field 'iv_search_his' and method 'onClick'");
    target.iv_search_his = Utils.castView(view, R.id.iv_search_his, "field 'iv_search_his'", ImageView.class);
    // iv_search_his and iv_coll_voice are both fields and click targets, while iv_back and
    // iv_new_user are click targets only.
    view7f0900e4 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.research_title = Utils.findRequiredViewAsType(source, R.id.research_title, "field 'research_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coll_voice, "field 'iv_coll_voice' and method 'onClick'");
    target.iv_coll_voice = Utils.castView(view, R.id.iv_coll_voice, "field 'iv_coll_voice'", ImageView.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rv_precise = Utils.findRequiredViewAsType(source, R.id.rv_precise, "field 'rv_precise'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_user, "method 'onClick'");
    view7f0900dc = view;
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
    EasySearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the check above instead of touching the
    // views again.
    this.target = null;

    target.voiceview = null;
    target.tv_title = null;
    target.iv_search_his = null;
    target.research_title = null;
    target.iv_coll_voice = null;
    target.recyclerview = null;
    target.rv_precise = null;

    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
