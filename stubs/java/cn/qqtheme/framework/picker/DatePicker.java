// Stand-in for DatePicker of the AndroidPicker library (cn.qqtheme.framework), which no registry serves: the
// date-only DateTimePicker, which also tells a listener each time a wheel turns.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        super(activity, -1);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    /** true: the wheels share the width evenly. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** true: turning the year or month puts the wheels after it back to their first entry. */
    public void setResetWhileWheel(boolean reset) {
        this.resetWhileWheel = reset;
    }

    public String getSelectedYear() {
        return text(YEAR);
    }

    public String getSelectedMonth() {
        return text(MONTH);
    }

    public String getSelectedDay() {
        return text(DAY);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    @Override
    void onWheeled(int which, int index, String value) {
        if (wheelListener == null) {
            return;
        }
        if (which == YEAR) {
            wheelListener.onYearWheeled(index, value);
        } else if (which == MONTH) {
            wheelListener.onMonthWheeled(index, value);
        } else {
            wheelListener.onDayWheeled(index, value);
        }
    }

    @Override
    void onPicked() {
        if (pickListener != null) {
            pickListener.onDatePicked(text(YEAR), text(MONTH), text(DAY));
        }
    }
}
