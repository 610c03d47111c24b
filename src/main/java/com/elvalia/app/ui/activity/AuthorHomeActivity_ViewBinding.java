/*
 * Binds the author page's views and clicks for AuthorHomeActivity. The constructor looks each id
 * up in the source view and stores the views in the activity's fields. Every clickable view gets a
 * listener that forwards to onViewClicked, which switches on the view id. Each clickable view is
 * also kept in a field of this class so that unbind can remove its listener after nulling the
 * activity's fields. unbind may run only once.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.widget.HeaderViewPager;
import com.elvalia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthorHomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind clears it first, which is how a second unbind is
     * detected.
     */
    private AuthorHomeActivity target;

    /**
     * These fields hold the clicked views in declaration order: tv_add_follow, tv_num_works,
     * tv_num_follow, tv_num_fans, tv_num_zan, iv_back, iv_more, tv_follow, tv_fans, tv_zan,
     * tv_works. Keeping them lets unbind detach their listeners.
     */
    private View view7f090492;
    private View view7f0905ac;
    private View view7f0905ab;
    private View view7f0905aa;
    private View view7f0905ad;
    private View view7f0901b4;
    private View view7f0901e2;
    private View view7f09053a;
    private View view7f09052b;
    private View view7f090661;
    private View view7f090658;

    public AuthorHomeActivity_ViewBinding(AuthorHomeActivity target) {
        // Searches from the window's decor view, so it finds any view in the activity's layout; it
        // must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AuthorHomeActivity_ViewBinding(AuthorHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted string names the field in that error.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_small, "field 'tvTitleSmall'", TextView.class);
        target.ivAuthorHead = Utils.findRequiredViewAsType(source, R.id.iv_author_head, "field 'ivAuthorHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'tvAuthorDesc'", TextView.class);
        // A view that is both a field and a click target is found untyped, cast into the field,
        // stored here and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'tvAddFollow' and method 'onViewClicked'");
        target.tvAddFollow = Utils.castView(view, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
        view7f090492 = view;
        // DebouncingOnClickListener drops rapid repeat clicks. Every listener in this constructor
        // hands the clicked view to onViewClicked, which chooses its action from the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num_works, "field 'tvNumWorks' and method 'onViewClicked'");
        target.tvNumWorks = Utils.castView(view, R.id.tv_num_works, "field 'tvNumWorks'", TextView.class);
        view7f0905ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num_follow, "field 'tvNumFollow' and method 'onViewClicked'");
        target.tvNumFollow = Utils.castView(view, R.id.tv_num_follow, "field 'tvNumFollow'", TextView.class);
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num_fans, "field 'tvNumFans' and method 'onViewClicked'");
        target.tvNumFans = Utils.castView(view, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
        view7f0905aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num_zan, "field 'tvNumZan' and method 'onViewClicked'");
        target.tvNumZan = Utils.castView(view, R.id.tv_num_zan, "field 'tvNumZan'", TextView.class);
        view7f0905ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Views that are only click targets get no activity field; they are stored here just so
        // unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
        view7f09053a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
        view7f09052b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zan, "method 'onViewClicked'");
        view7f090661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_works, "method 'onViewClicked'");
        view7f090658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthorHomeActivity target = this.target;
        // A second call throws IllegalStateException because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlTitle = null;
        target.tvTitleSmall = null;
        target.ivAuthorHead = null;
        target.tvNickname = null;
        target.tvAuthorDesc = null;
        target.tvAddFollow = null;
        target.tvNumWorks = null;
        target.tvNumFollow = null;
        target.tvNumFans = null;
        target.tvNumZan = null;
        target.scrollableLayout = null;
        target.slidingTabLayout = null;
        target.viewPager = null;

        // Clearing the listeners means the views no longer reach the activity through the
        // anonymous listener objects.
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
        view7f0905ac.setOnClickListener(null);
        view7f0905ac = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
        view7f0905aa.setOnClickListener(null);
        view7f0905aa = null;
        view7f0905ad.setOnClickListener(null);
        view7f0905ad = null;
        view7f0901b4.setOnClickListener(null);
        view7f0901b4 = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        view7f09053a.setOnClickListener(null);
        view7f09053a = null;
        view7f09052b.setOnClickListener(null);
        view7f09052b = null;
        view7f090661.setOnClickListener(null);
        view7f090661 = null;
        view7f090658.setOnClickListener(null);
        view7f090658 = null;
    }
}
