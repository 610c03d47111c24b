/*
 * Connects MineFragment to its inflated layout. The constructor finds the three header views and
 * stores them in the fragment's fields. It then gives each of seven menu views a click listener
 * that forwards to MineFragment.onClick. Each clickable view is also kept in a field of its own so
 * unbind can later remove its listener. unbind releases all of this and may run only once per
 * instance.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MineFragment target;

  private View lltQuestionView;
  private View lltAboutmeView;

  private View ivSettingView;

  private View lltNewsView;

  private View lltAccountInfoView;

  private View lltWorkCenterView;

  private View lltReadHisView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single temporary that is reused for every clickable view before that view is stored in its
    // own field.
    View view;
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_question, "method 'onClick'");
    lltQuestionView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the rows apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_aboutme, "method 'onClick'");
    lltAboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_news, "method 'onClick'");
    lltNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_account_info, "method 'onClick'");
    lltAccountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_work_center, "method 'onClick'");
    lltWorkCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_read_his, "method 'onClick'");
    lltReadHisView = view;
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
    MineFragment target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment's view fields are null, so any later access in the fragment
    // must allow for that.
    target.img_head_photo = null;
    target.tv_nickname = null;
    target.tv_tel = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    lltQuestionView.setOnClickListener(null);
    lltQuestionView = null;
    lltAboutmeView.setOnClickListener(null);
    lltAboutmeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    lltNewsView.setOnClickListener(null);
    lltNewsView = null;
    lltAccountInfoView.setOnClickListener(null);
    lltAccountInfoView = null;
    lltWorkCenterView.setOnClickListener(null);
    lltWorkCenterView = null;
    lltReadHisView.setOnClickListener(null);
    lltReadHisView = null;
  }
}
