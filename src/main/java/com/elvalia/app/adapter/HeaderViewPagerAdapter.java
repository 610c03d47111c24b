/*
 * Supplies a fixed list of fragments to a ViewPager, with the page count taken from the list size
 * and zero when the list is null. Titles come from the parallel titles list only when both lists
 * have the same length.
 */
package com.elvalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elvalia.app.base.HeaderViewPagerFragment;

import java.util.List;

public class HeaderViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public HeaderViewPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> params, List<String> title) {
        // The single-argument FragmentStatePagerAdapter constructor is used.
        super(fm);
        fragments = params;
        titles = title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (null != fragments && !fragments.isEmpty())
            return fragments.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so the pager calls no other method.
        return null==fragments?0:fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(fragments.size() == titles.size()){
            return titles.get(position);
        }
        // When the lengths differ, the PagerAdapter default is used, which returns null.
        return super.getPageTitle(position);
    }
}
