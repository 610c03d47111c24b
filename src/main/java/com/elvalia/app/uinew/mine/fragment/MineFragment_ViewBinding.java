/*
 * Binds views into MineFragment in the Butter Knife style. The constructor looks up twelve views
 * into the fragment's fields, then gives nineteen views a debouncing click listener; each listener
 * forwards to the fragment's single onClick and passes the tapped view. Each clickable view is
 * also kept in a private field, so unbind can detach its listener without another lookup. unbind
 * may run once only: it clears the twelve fragment fields and every listener, and a second call
 * throws IllegalStateException.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the Mine tab's header, counters, tool grid and settings rows, and routes their taps to
 * onClick. Each lookup is required, so a layout missing one of these ids throws while binding.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each view field holds a view that got a click listener, so unbind can remove that listener
   * later. The field names follow the view ids.
   */
  private View viewtv_nickname;
  private View viewhead_image;
  private View viewlogin_out;
  private View viewrlt_edit_user;
  private View viewrlt_account_safe;
  private View viewrlt_message_set;
  private View viewrlt_about;
  private View viewrlt_clear_cache;
  private View viewrlt_check_version;
  private View viewrlt_common_problem;
  private View viewrlt_feedback;
  private View viewiv_back;
  private View viewtv_all;
  private View viewtv_city;
  private View viewtv_message;
  private View viewtv_focus;
  private View viewtv_comment;
  private View viewtv_collect;
  private View viewtv_history;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUserCenter = Utils.findRequiredViewAsType(source, R.id.tv_user_center, "field 'tvUserCenter'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // The field tvNum is bound from the id tv_unread_num, so the field name and the id differ.
    // Renaming that layout id means changing this lookup.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvNum'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.login_out = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'login_out'", TextView.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    // The field recyclerViewFunc comes from the id recycler_view2.
    target.recyclerViewFunc = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerViewFunc'", RecyclerView.class);
    // tv_nickname was already bound as tvNickname above. It is looked up again as a plain View
    // only to attach the listener, so both fields point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "method 'onClick'");
    viewtv_nickname = view;
    // DebouncingOnClickListener ignores taps that follow one another too closely, so a double tap
    // reaches onClick only once. doClick receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_image and login_out are handled like tv_nickname: each is both a fragment field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.head_image, "method 'onClick'");
    viewhead_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onClick'");
    viewlogin_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rlt_ rows are click targets only; none of them is stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.rlt_edit_user, "method 'onClick'");
    viewrlt_edit_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_account_safe, "method 'onClick'");
    viewrlt_account_safe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_message_set, "method 'onClick'");
    viewrlt_message_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_about, "method 'onClick'");
    viewrlt_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_clear_cache, "method 'onClick'");
    viewrlt_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_check_version, "method 'onClick'");
    viewrlt_check_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_common_problem, "method 'onClick'");
    viewrlt_common_problem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_feedback, "method 'onClick'");
    viewrlt_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back, tv_all and the tv_ entries from tv_message to tv_history also forward to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewiv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewtv_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_city is the fourth view that is both a fragment field (tvCity) and a click target.
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onClick'");
    viewtv_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    viewtv_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "method 'onClick'");
    viewtv_focus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewtv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    viewtv_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewtv_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the rest of the method can
    // still null its fields.
    MineFragment target = this.target;
    // On a second call target is already null, so this throws before any listener is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no reference to the old view tree, and any use of these
    // fields in the fragment meets null.
    target.rlTitle = null;
    target.head_image = null;
    target.tvNickname = null;
    target.tvUserCenter = null;
    target.llLogin = null;
    target.tvNum = null;
    target.tvVersion = null;
    target.tvCity = null;
    target.tv_cache_size = null;
    target.login_out = null;
    target.ll_set = null;
    target.recyclerViewFunc = null;

    // Each listener is removed before its field is cleared. The listeners capture the target, so
    // leaving them on the views would keep the fragment reachable through them.
    viewtv_nickname.setOnClickListener(null);
    viewtv_nickname = null;
    viewhead_image.setOnClickListener(null);
    viewhead_image = null;
    viewlogin_out.setOnClickListener(null);
    viewlogin_out = null;
    viewrlt_edit_user.setOnClickListener(null);
    viewrlt_edit_user = null;
    viewrlt_account_safe.setOnClickListener(null);
    viewrlt_account_safe = null;
    viewrlt_message_set.setOnClickListener(null);
    viewrlt_message_set = null;
    viewrlt_about.setOnClickListener(null);
    viewrlt_about = null;
    viewrlt_clear_cache.setOnClickListener(null);
    viewrlt_clear_cache = null;
    viewrlt_check_version.setOnClickListener(null);
    viewrlt_check_version = null;
    viewrlt_common_problem.setOnClickListener(null);
    viewrlt_common_problem = null;
    viewrlt_feedback.setOnClickListener(null);
    viewrlt_feedback = null;
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewtv_all.setOnClickListener(null);
    viewtv_all = null;
    viewtv_city.setOnClickListener(null);
    viewtv_city = null;
    viewtv_message.setOnClickListener(null);
    viewtv_message = null;
    viewtv_focus.setOnClickListener(null);
    viewtv_focus = null;
    viewtv_comment.setOnClickListener(null);
    viewtv_comment = null;
    viewtv_collect.setOnClickListener(null);
    viewtv_collect = null;
    viewtv_history.setOnClickListener(null);
    viewtv_history = null;
  }
}
