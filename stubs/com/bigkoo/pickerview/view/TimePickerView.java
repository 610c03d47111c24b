// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a dialog with
// date and time wheels (see WheelTime) opening on the builder's date (or now), kept inside the
// builder's range. returnData hands the picked moment to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private final WheelTime mWheelTime;

    public TimePickerView(PickerOptions options) {
        super(options);
        mWheelTime = new WheelTime(mWheelsView, options.type, 0, options.textSizeContent);
        String[] l = options.labels;
        mWheelTime.setLabels(l[0], l[1], l[2], l[3], l[4], l[5]);
        mWheelTime.setRangDate(options.startDate, options.endDate);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (options.startDate != null && date.before(options.startDate)) {
            date = options.startDate;
        } else if (options.endDate != null && date.after(options.endDate)) {
            date = options.endDate;
        }
        mWheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    public void returnData() {
        if (mOptions.timeSelectListener == null) {
            return;
        }
        try {
            Date date = WheelTime.dateFormat.parse(mWheelTime.getTime());
            mOptions.timeSelectListener.onTimeSelect(date, mContent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
