// Stand-in for the com.date.lib calendar library (com.date.lib.fragment.CalendarViewFragment): the
// grid of one month, a row of weekday names (Sunday first) over six weeks, built in code. Tapping
// a day of the month selects it and tells the OnDateClickListener. In single choice a tap moves
// the one selection; in multiple choice a tap on a selected day clears it and tells the
// OnDateCancelListener. The listeners are the parent fragment or the activity, when they
// implement them.
package com.date.lib.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.date.lib.data.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarViewFragment extends Fragment {

    public interface OnDateClickListener {
        void onDateClick(CalendarDate date);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate date);
    }

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_SINGLE = "single";
    private static final String[] WEEK_HEADER = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.rgb(0x36, 0x63, 0xFD);

    private int mYear;
    private int mMonth;
    private boolean mSingle;
    private final Set<Integer> mSelectedDays = new HashSet<>();
    private final List<TextView> mDayViews = new ArrayList<>();

    /** The grid of the month (1 to 12) of the year. */
    public static CalendarViewFragment newInstance(int year, int month, boolean isChoiceModelSingle) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putBoolean(ARG_SINGLE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        mYear = args.getInt(ARG_YEAR);
        mMonth = args.getInt(ARG_MONTH);
        mSingle = args.getBoolean(ARG_SINGLE, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout grid = new LinearLayout(requireContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = newRow(grid);
        for (String name : WEEK_HEADER) {
            TextView cell = newCell(header);
            cell.setText(name);
            cell.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int leading = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayViews.clear();
        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow(grid);
            for (int d = 0; d < 7; d++) {
                TextView cell = newCell(row);
                int day = week * 7 + d - leading + 1;
                if (day >= 1 && day <= days) {
                    cell.setText(String.valueOf(day));
                    cell.setOnClickListener(v -> onDayTapped(day));
                    mDayViews.add(cell);
                }
            }
        }
        refresh();
        return grid;
    }

    private LinearLayout newRow(LinearLayout grid) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    private TextView newCell(LinearLayout row) {
        TextView cell = new TextView(requireContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    private void onDayTapped(int day) {
        CalendarDate date = new CalendarDate(mYear, mMonth, day);
        if (mSingle) {
            mSelectedDays.clear();
            mSelectedDays.add(day);
            refresh();
            OnDateClickListener listener = listener(OnDateClickListener.class);
            if (listener != null) {
                listener.onDateClick(date);
            }
        } else if (mSelectedDays.remove(day)) {
            refresh();
            OnDateCancelListener listener = listener(OnDateCancelListener.class);
            if (listener != null) {
                listener.onDateCancel(date);
            }
        } else {
            mSelectedDays.add(day);
            refresh();
            OnDateClickListener listener = listener(OnDateClickListener.class);
            if (listener != null) {
                listener.onDateClick(date);
            }
        }
    }

    /** Clears the selected days of this month. */
    public void clearSelection() {
        mSelectedDays.clear();
        refresh();
    }

    private void refresh() {
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < mDayViews.size(); i++) {
            TextView cell = mDayViews.get(i);
            int day = i + 1;
            boolean isToday = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) + 1 == mMonth
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            if (mSelectedDays.contains(day)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(COLOR_SELECTED);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(isToday ? COLOR_SELECTED : Color.rgb(0x33, 0x33, 0x33));
            }
        }
    }

    private <L> L listener(Class<L> type) {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
            parent = parent.getParentFragment();
        }
        return type.isInstance(getActivity()) ? type.cast(getActivity()) : null;
    }
}
