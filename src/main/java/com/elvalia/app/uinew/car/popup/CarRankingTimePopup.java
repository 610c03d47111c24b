/*
 * Shows a wheel date picker in a popup and reports the picked date through OnSubmitInterface. The
 * constructor stores the range and preset dates. initWheelTime then builds the wheels, checks the
 * range, applies it, settles selectDate and scrolls the wheels to it. On submit, the wheel's text
 * is parsed back into a Date with WheelTime.dateFormat.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelTime;
import com.elvalia.app.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 车系排行条件时间选择弹窗
 */
public class CarRankingTimePopup extends PopupWindow {

    private final Context mContext;
    private final View popupView;
    private WheelTime wheelTime;

    /**
     * One flag per wheel in year, month, day, hour, minute, second order, so only year and month
     * are shown. These public fields are read only inside the constructor, so changing them later
     * has no effect on the wheels.
     */
    public boolean[] type = new boolean[]{true, true, false, false, false, false};
    public Calendar startDate, endDate, selectDate;
    public int textGravity = Gravity.CENTER;
    public int textSizeContent = 18;


    public CarRankingTimePopup(Context context, Calendar startDate, Calendar endDate, Calendar selectDate) {
        mContext = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectDate = selectDate;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_ranking_time, null);
        this.setContentView(popupView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        initPopView();

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            try {
                // If parsing fails, the exception is only logged and the listener is not called;
                // otherwise the listener must already be set.
                Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                onSubmitInterface.onSubmit(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        LinearLayout timepickerView = popupView.findViewById(R.id.timepicker);

        initWheelTime(timepickerView);
    }

    private void initWheelTime(LinearLayout timepickerView) {
        wheelTime = new WheelTime(timepickerView, type, textGravity, textSizeContent);

        // Each branch ends in setRangDate. They differ only in what they check: order when both
        // bounds are given, a lower year limit of 1900 for a lone start, and an upper limit of
        // 2100 for a lone end.
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                setRangDate();
            }
        } else if (startDate != null) {
            if (startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                setRangDate();
            }
        } else if (endDate != null) {
            if (endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                setRangDate();
            }
        } else {
            setRangDate();
        }

        // setTime must follow setRangDate, because initDefaultSelectedDate inside it may replace
        // selectDate.
        setTime();
        wheelTime.setLineSpacingMultiplier(2);
        wheelTime.isCenterLabel(false);
        wheelTime.setCyclic(false);

    }

    /**
     * 设置起止时间
     */
    private void setRangDate() {
        wheelTime.setRangDate(startDate, endDate);
        initDefaultSelectedDate();
    }

    private void initDefaultSelectedDate() {
        // With both bounds, selectDate is kept only within them, inclusive. With a single bound it
        // is always replaced by that bound, even if it was in range. With no bounds it stays as
        // given, possibly null.
        if (startDate != null && endDate != null) {
            //若默认时间未设置，或者设置的默认时间越界了，则设置默认选中时间为开始时间。
            if (selectDate == null || selectDate.getTimeInMillis() < startDate.getTimeInMillis()
                    || selectDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                // selectDate now refers to the same Calendar object as startDate.
                selectDate = startDate;
            }
        } else if (startDate != null) {
            selectDate = startDate;
        } else if (endDate != null) {
            selectDate = endDate;
        }
    }

    /**
     * 设置时间
     */
    private void setTime() {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();

        // A null selectDate, possible only when no bound was given, falls back to the current
        // time.
        if (selectDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based (January is 0) and are passed to setPicker in that
            // form.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = selectDate.get(Calendar.YEAR);
            month = selectDate.get(Calendar.MONTH);
            day = selectDate.get(Calendar.DAY_OF_MONTH);
            hours = selectDate.get(Calendar.HOUR_OF_DAY);
            minute = selectDate.get(Calendar.MINUTE);
            seconds = selectDate.get(Calendar.SECOND);
        }

        wheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    private OnSubmitInterface onSubmitInterface;

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(Date date);
    }
}
