/*
 * Hosts two tabbed fragment pages, one listing followed users and one listing followed car series,
 * both created for the author id taken from the intent. The titles and the fragment list line up
 * by index, so the first title labels the first fragment. ViewPagerAdapter pairs them, and
 * SlidingTabLayout builds its tabs from the pager.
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
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;
import com.elvalia.app.uinew.mine.fragment.MineFollowCarFragment;
import com.elvalia.app.uinew.mine.fragment.MineFollowUserFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineFollowActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private Unbinder unbinder;

    /**
     * The authorId extra is read in onCreate and passed unchanged to both fragments.
     */
    public static void start(final Context context, String authorId) {
        Intent intent = new Intent(context, MineFollowActivity.class);
        intent.putExtra("authorId", authorId);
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
        setContentView(R.layout.activity_mine_follow);
        unbinder = ButterKnife.bind(this);

        String authorId = getIntent().getStringExtra("authorId");

        String[] mTitles = new String[]{"用户", "车系"};
        // The order must match the fragment list below.
        List<String> titles = Arrays.asList(mTitles);
        List<Fragment> list = new ArrayList<>();
        list.add(MineFollowUserFragment.newInstance(authorId));
        list.add(MineFollowCarFragment.newInstance(authorId));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages, this keeps both fragments alive when switching tabs instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(list.size());
        // Called after setAdapter because the tab layout reads its tabs from the pager's adapter.
        slidingTabLayout.setViewPager(viewPager);
    }
}
