// Stand-in for the com.date.lib calendar library (com.date.lib.fragment.CalendarViewPagerFragment):
// a ViewPager of month grids (CalendarViewFragment) from January 1900 to December 2100, opening on
// the current month. Each page it settles on (the first one included) is reported to the
// OnPageChangeListener (the parent fragment or the activity) as year and month (1 to 12), and the
// selections of the other months are cleared. setYearModel turns a whole year forward (true) or
// back (false).
package com.date.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

public class CalendarViewPagerFragment extends Fragment {

    public interface OnPageChangeListener {
        void onPageChange(int year, int month);
    }

    private static final String ARG_SINGLE = "single";
    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private boolean mSingle;
    private ViewPager mPager;

    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SINGLE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSingle = requireArguments().getBoolean(ARG_SINGLE, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mPager = new ViewPager(requireContext());
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CalendarViewFragment.newInstance(FIRST_YEAR + position / 12, position % 12 + 1, mSingle);
            }

            @Override
            public int getCount() {
                return (LAST_YEAR - FIRST_YEAR + 1) * 12;
            }
        });
        Calendar now = Calendar.getInstance();
        int start = (now.get(Calendar.YEAR) - FIRST_YEAR) * 12 + now.get(Calendar.MONTH);
        mPager.setCurrentItem(start, false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (Fragment child : getChildFragmentManager().getFragments()) {
                    if (child instanceof CalendarViewFragment) {
                        ((CalendarViewFragment) child).clearSelection();
                    }
                }
                report(position);
            }
        });
        return mPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        report(mPager.getCurrentItem());
    }

    /** Turns the calendar a year forward (true) or back (false). */
    public void setYearModel(boolean isNext) {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        int target = mPager.getCurrentItem() + (isNext ? 12 : -12);
        target = Math.max(0, Math.min(target, mPager.getAdapter().getCount() - 1));
        mPager.setCurrentItem(target, false);
    }

    private void report(int position) {
        OnPageChangeListener listener = null;
        if (getParentFragment() instanceof OnPageChangeListener) {
            listener = (OnPageChangeListener) getParentFragment();
        } else if (getActivity() instanceof OnPageChangeListener) {
            listener = (OnPageChangeListener) getActivity();
        }
        if (listener != null) {
            listener.onPageChange(FIRST_YEAR + position / 12, position % 12 + 1);
        }
    }
}
