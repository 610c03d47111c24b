/*
 * Shows a message centre screen: a title bar whose right-side button opens the message settings
 * screen, and five tabs that swipe between MessageFragment pages held in a ViewPager. onCreate
 * binds the views first, then wires the title bar, the adapter and the tab strip. The tab strip is
 * linked to the pager only after the adapter is set, so it can read the page titles. The binding
 * made in onCreate is released in onDestroy.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.mine.fragment.MessageFragment;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must come right after setContentView: the bound fields stay null until this call, and
        // every view call below uses them.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor( R.color.white).statusBarDarkFont(true).init();
        mTitleBarView.setOnRightViewClick(() -> {
            MessageSettingActivity.start(this);
        });
     // Titles pair with the fragments below by index, so a new tab needs an entry at the same
     // position in both lists.
     List<String>    mTitleList = Arrays.asList("全部", "系统通知", "评论", "点赞", "粉丝");
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets its own string code through newInstance; the order here is the tab order.
        fragments.add(MessageFragment.newInstance("100"));
        fragments.add(MessageFragment.newInstance("0"));
        fragments.add(MessageFragment.newInstance("1"));
        fragments.add(MessageFragment.newInstance("2"));
        fragments.add(MessageFragment.newInstance("3"));
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, mTitleList));
        // A limit equal to the page count keeps all five pages attached once created, so switching
        // tabs does not destroy and recreate their views.
        viewPager.setOffscreenPageLimit(fragments.size());
        slidingTabLayout.setViewPager(viewPager);
    }

}
