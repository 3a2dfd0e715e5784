// Stand-in for DateTimePicker of the AndroidPicker library (cn.qqtheme.framework), which no registry serves:
// a dialog of number wheels for year, month and day (and hour and minute unless the mode is -1) within a
// range, that hands the picked values on as text: year "2024", the others two digits ("07").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final Activity activity;
    private final boolean withTime;
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private final int[] selected = new int[5];
    private int topLineColor = Color.LTGRAY, labelTextColor = Color.DKGRAY, dividerColor = Color.LTGRAY;
    private CharSequence title;
    private int topPadding;
    private int gravity = Gravity.BOTTOM;
    private boolean canceledOnTouchOutside = true;
    boolean useWeight = true;
    boolean resetWhileWheel;
    private OnYearMonthDayTimePickListener listener;

    private final NumberPicker[] wheels = new NumberPicker[5];
    private TextView titleView;

    /** mode -1: date only; any other mode (3 here): date and 24-hour time. */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        this.withTime = mode != -1;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[YEAR] = year;
        selected[MONTH] = month;
        selected[DAY] = day;
        selected[HOUR] = hour;
        selected[MINUTE] = minute;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTitleText(CharSequence text) {
        title = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    /** The value of one wheel as handed on: year in full, the others with two digits. */
    String text(int which) {
        return which == YEAR ? String.valueOf(selected[YEAR]) : String.format(Locale.US, "%02d", selected[which]);
    }

    /** Called after the user turns a wheel; index is the entry's place on that wheel. */
    void onWheeled(int which, int index, String value) {
    }

    /** Called with the picked values when the user confirms. */
    void onPicked() {
        if (listener != null) {
            listener.onDateTimePicked(text(YEAR), text(MONTH), text(DAY), text(HOUR), text(MINUTE));
        }
    }

    /**
     * This stub builds an AlertDialog of platform NumberPicker wheels with fixed 取消 and 确定
     * buttons, whereas AndroidPicker draws its own WheelView wheels in its own popup.
     */
    public void show() {
        int line = Math.max(1, (int) activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, topPadding, 0, 0);
        root.addView(line(topLineColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, line));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        root.addView(titleView);
        root.addView(line(dividerColor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, line));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        String[] labels = {"年", "月", "日", "时", "分"};
        for (int i = 0; i < (withTime ? 5 : 3); i++) {
            final int which = i;
            wheels[i] = new NumberPicker(activity);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setFormatter(v -> which == YEAR ? String.valueOf(v) : String.format(Locale.US, "%02d", v));
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[which] = newVal;
                if (resetWhileWheel && which < DAY) {
                    for (int j = which + 1; j < 5; j++) {
                        selected[j] = 0;
                    }
                }
                fitWheels();
                onWheeled(which, selected[which] - wheels[which].getMinValue(), text(which));
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(
                    useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, useWeight ? 1 : 0));
            TextView label = new TextView(activity);
            label.setText(labels[i]);
            label.setTextColor(labelTextColor);
            row.addView(label);
        }
        int date = selected[YEAR] * 10000 + selected[MONTH] * 100 + selected[DAY];
        if (date < startYear * 10000 + startMonth * 100 + startDay) {
            setSelectedItem(startYear, startMonth, startDay, selected[HOUR], selected[MINUTE]);
        } else if (date > endYear * 10000 + endMonth * 100 + endDay) {
            setSelectedItem(endYear, endMonth, endDay, selected[HOUR], selected[MINUTE]);
        }
        fitWheels();
        root.addView(row);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> onPicked())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        dialog.show();
    }

    private View line(int color) {
        View v = new View(activity);
        v.setBackgroundColor(color);
        return v;
    }

    /** Keeps every wheel inside the range for the values chosen on the wheels before it. */
    private void fitWheels() {
        int y = fit(YEAR, startYear, endYear);
        int m = fit(MONTH, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = y == startYear && m == startMonth, last = y == endYear && m == endMonth;
        fit(DAY, first ? startDay : 1, Math.min(days, last ? endDay : 31));
        int h = fit(HOUR, startHour, endHour);
        fit(MINUTE, h == startHour ? startMinute : 0, h == endHour ? endMinute : 59);
    }

    private int fit(int which, int min, int max) {
        int value = Math.max(min, Math.min(max, selected[which]));
        selected[which] = value;
        NumberPicker wheel = wheels[which];
        if (wheel != null) {
            wheel.setMinValue(Math.min(min, max));
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
        return value;
    }
}
