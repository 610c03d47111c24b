/*
 * An activity displayed as a window lets the user pick a birthday from a calendar fragment and
 * returns year, month and day to its caller. initConfig labels the views, adds the
 * CalendarViewPagerFragment and sizes the window. The fragment reports date clicks, cancels and
 * page changes through the listener interfaces this class implements. A click stores the chosen
 * date in the year, month and day fields and shows it. Confirming sets result code 9 with those
 * fields as extras and closes the activity.
 */
package com.elvalia.app.ui.view.dialog;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.date.lib.data.CalendarDate;
import com.date.lib.fragment.CalendarViewFragment;
import com.date.lib.fragment.CalendarViewPagerFragment;
import com.date.lib.utils.DateUtils;
import com.elvalia.app.utils.AppManager;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置生日
 */
public class UpdateBirthdayDialog extends BaseActivity implements CalendarViewPagerFragment.OnPageChangeListener,
        CalendarViewFragment.OnDateClickListener, CalendarViewFragment.OnDateCancelListener {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_ym)
    TextView tv_date_ym;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    private CalendarViewPagerFragment fragment;
    /**
     * Nothing here changes this flag after it is set, so the fragment is always created in
     * single-choice mode and onDateClick takes its first branch.
     */
    private boolean isChoiceModelSingle = true;//单选
    /**
     * This list is only filled in multi-choice mode. It is cleared whenever the calendar page
     * changes.
     */
    private List<CalendarDate> mListDate = new ArrayList<>();

    /**
     * All three values stay 0 until a date is clicked, so confirming before any choice returns 0
     * for each.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;

    @Override
    protected void initConfig() {
        super.initConfig();
        tv_title.setText("请选择生日");
        btn_cancel.setText("取消");
        btn_commit.setText("确定");
        initFragment();
        setWindowSize();
    }


    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fragment = CalendarViewPagerFragment.newInstance(isChoiceModelSingle);
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

    /**
     * 设置窗口大小
     */
    private void setWindowSize() {
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is 80% of the screen height and 92% of its width, truncated. On a 1080 x 1920
        // screen that gives 1536 px high and 993 px wide, from 993.6.
        lp.height = (int) (d.heightPixels * 0.8);
        lp.width = (int) (d.widthPixels * 0.92);
        lp.alpha = 1.0f;      //透明度
        lp.dimAmount = 0.6f; //黑暗度
        getWindow().setAttributes(lp);
    }


    @Override
    public void onDateClick(CalendarDate day) {
        int solar_month = day.getSolar().solarMonth;
        int solar_year = day.getSolar().solarYear;
        int solar_day = day.getSolar().solarDay;
        if (isChoiceModelSingle) {
            this.year = solar_year;
            this.month = solar_month;
            this.day = solar_day;
            tv_date_ym.setText(solar_year + "-" + solar_month);
            tv_date.setText(solar_year + " 年" + solar_month + " 月" + solar_day + " 日     "
                    + DateUtils.getWeek(solar_year, solar_month, solar_day));
        } else {
            mListDate.add(day);
            tv_date_ym.setText(listToString(mListDate));
        }
    }

    @Override
    public void onDateCancel(CalendarDate day) {
        int size = mListDate.size();
        for (int i = 0; i < size; i++) {
            if (mListDate.get(i).getSolar().solarDay == day.getSolar().solarDay) {
                mListDate.remove(i);
                break;
            }
        }
        tv_date.setText(listToString(mListDate));
    }


    @Override
    public void onPageChange(int year, int month) {
        tv_date_ym.setText(year + "-" + month);
        mListDate.clear();
    }


    /**
     * Each date is written as year-month-day with a trailing space. For example, two dates give
     * "2000-5-3 2000-5-9 ".
     */
    private static String listToString(List<CalendarDate> list) {
        StringBuffer date = new StringBuffer();
        for (CalendarDate calendarDate : list) {
            date.append(calendarDate.getSolar().solarYear + "-" + calendarDate.getSolar().solarMonth + "-" + calendarDate.getSolar().solarDay);
            date.append(" ");
        }
        return date.toString();
    }

    @OnClick(value = {R.id.iv_pre, R.id.iv_next, R.id.btn_commit, R.id.btn_cancel, R.id.iv_x})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
            case R.id.btn_cancel:
                // The activity is removed from AppManager's tracking before finish, for both the
                // close icon and the cancel button. No result is set on these paths.
                AppManager.getInstance().finishActivity(UpdateBirthdayDialog.this);
                finish();
                break;
            case R.id.btn_commit:
                // 点击确定
                Intent mIntent = new Intent();
                mIntent.putExtra("year", year);
                mIntent.putExtra("month", month);
                mIntent.putExtra("day", day);
                // The caller must check for result code 9, not RESULT_OK, to read the extras.
                this.setResult(9, mIntent);
                AppManager.getInstance().finishActivity(UpdateBirthdayDialog.this);
                finish();
                break;
            case R.id.iv_pre:
                fragment.setYearModel(false);
                break;
            case R.id.iv_next:
                fragment.setYearModel(true);
                break;
        }
    }

    @Override
    public int onLayoutRes() {
        return R.layout.res_birthday_dialog_layout;
    }
}
