/*
 * Shows six MineCollectFragment pages behind a sliding tab bar and toggles a manage mode on the
 * current page from the title bar's right button. checkMode and checkedTab are shared state. The
 * right button flips checkMode, while a tab tap or a page swipe records the new index and resets
 * the mode to off. updateFragmentState is the single place that updates both the right-button text
 * and the fragment at checkedTab.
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.mine.fragment.MineCollectFragment;
import com.elvalia.app.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder unbinder;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean checkMode;
    /**
     * Index of the current page into fragments; starts at 0, the first page, and must stay within
     * 0..5.
     */
    private int checkedTab;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineCollectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_scan_history);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        mTitleBarView.setTitle("收藏夹");

        // 点击编辑
        mTitleBarView.setOnRightViewClick(() -> {
            // The toggle reads the field, and updateFragmentState also writes it, so a reset from
            // a page change makes the next tap turn manage mode on.
            checkMode = !checkMode;
            // 更新当前fragment状态
            updateFragmentState(checkMode);
        });

        List<String> mTitles = Arrays.asList("全部", "图文", "视频", "动态", "图集", "问答");

        // Type values per tab title: 全部 0, 图文 1, 视频 3, 动态 2, 图集 7, 问答 8; list order must match
        // mTitles because both are indexed by tab position.
        fragments.add(MineCollectFragment.newInstance(0));
        fragments.add(MineCollectFragment.newInstance(1));
        fragments.add(MineCollectFragment.newInstance(3));
        fragments.add(MineCollectFragment.newInstance(2));
        fragments.add(MineCollectFragment.newInstance(7));
        fragments.add(MineCollectFragment.newInstance(8));


        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every created page retained rather than destroying
        // pages far from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                checkedTab = position;
                // Choosing a different tab always leaves manage mode on the newly selected page.
                updateFragmentState(false);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab only records the index and keeps the current mode.
                checkedTab = position;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkedTab = position;
                // Swiping to a page resets manage mode the same way as a tab tap.
                updateFragmentState(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * 更新管理状态，或者取消状态
     */
    public void updateFragmentState(boolean isCheckMode) {
        // Stored here so the title-bar toggle stays in step when the mode is changed by a page
        // switch.
        checkMode = isCheckMode;
        if (isCheckMode) {
            // 编辑状态
            mTitleBarView.setRightText("取消");
        } else {
            mTitleBarView.setRightText("管理");
        }

        // The cast holds because every list entry is a MineCollectFragment; only this page's
        // fragment is told the new mode.
        MineCollectFragment fragment = (MineCollectFragment) fragments.get(checkedTab);
        fragment.setCheckMode(isCheckMode);

    }
}
