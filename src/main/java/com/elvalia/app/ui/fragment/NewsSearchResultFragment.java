/*
 * Hosts search results as eight tabs in a ViewPager driven by a SlidingTabLayout. Nothing is shown
 * until searchResult is called with a keyword. Each call builds a fresh set of child fragments for
 * that keyword and a new adapter. switchTab lets the caller jump to a tab by index.
 */
package com.elvalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsSearchResultFragment extends BaseFragment {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static NewsSearchResultFragment newInstance() {
        NewsSearchResultFragment fragment = new NewsSearchResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_search_result, container, false);
    }

    public void searchResult(String keyword) {
        // Titles and the fragments below are paired by position, so both lists must keep the same
        // length and order. The titles read as all, car selection, articles, videos, posts,
        // galleries, Q&A and users.
        List<String> tabs = Arrays.asList("综合", "选车", "文章", "视频", "动态", "图集", "问答", "用户");
        List<Fragment> fragments = new ArrayList<>();
        // The string argument picks each child's result category; SearchNewsFragment is reused for
        // five tabs with different values.
        fragments.add(SearchListFragment.newInstance("1", keyword));
        fragments.add(SearchSeriesFragment.newInstance("9", keyword));
        fragments.add(SearchNewsFragment.newInstance("3", keyword));
        fragments.add(SearchNewsFragment.newInstance("2", keyword));
        fragments.add(SearchNewsFragment.newInstance("4", keyword));
        fragments.add(SearchNewsFragment.newInstance("16", keyword));
        fragments.add(SearchNewsFragment.newInstance("6", keyword));
        fragments.add(SearchUserFragment.newInstance("7", keyword));
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, tabs));
        slidingTabLayout.setViewPager(viewPager);
        // Re-selects the strip's current index after the pager is attached, so the strip and the
        // pager agree on the shown tab.
        slidingTabLayout.setCurrentTab(slidingTabLayout.getCurrentTab());
    }

    public void switchTab(int pos) {
        // Guards against a call made before the views are bound or after they are cleared.
        if (slidingTabLayout != null) {
            slidingTabLayout.setCurrentTab(pos);
        }
    }
}
