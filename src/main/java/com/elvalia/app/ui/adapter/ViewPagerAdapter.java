/*
 * Supplies a ViewPager with pages from a fixed list of fragments, with optional tab titles.
 * FragmentStatePagerAdapter asks getCount for the page count, getItem for each page and
 * getPageTitle for labels.
 */
package com.elvalia.app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // A null or empty list yields a null fragment; otherwise the index must fall inside the
        // list.
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.get(i);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles apply only when there is exactly one per fragment; with three fragments and two
        // titles, every page falls back to the superclass title.
        if (titles != null && fragments.size() == titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
