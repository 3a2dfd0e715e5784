// Stand-in for DoubleDateSelectDialog (com.fantasy.doubledatepicker), a date-range dialog that no registry
// serves: two date pickers, start and end, within [min, max]; "确定" hands both on as "yyyy-MM-dd".
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DoubleDateSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnDateSelectFinished onDateSelectFinished;

    /** Dates as "yyyy-MM-dd": the earliest and latest that can be picked, and the one both pickers open on. */
    public DoubleDateSelectDialog(Context context, String smallestTime, String biggestTime, String selectedTime) {
        super(context);
        startPicker = picker(context, smallestTime, biggestTime, selectedTime);
        endPicker = picker(context, smallestTime, biggestTime, selectedTime);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(label(context, "开始日期"));
        box.addView(startPicker);
        box.addView(label(context, "结束日期"));
        box.addView(endPicker);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(text(startPicker), text(endPicker));
            }
        });
        box.addView(ok);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        setContentView(scroll);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        onDateSelectFinished = listener;
    }

    private static TextView label(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        return v;
    }

    private static DatePicker picker(Context context, String min, String max, String selected) {
        DatePicker p = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        if (parse(max, c)) {
            p.setMaxDate(c.getTimeInMillis());
        }
        if (parse(min, c)) {
            p.setMinDate(c.getTimeInMillis());
        }
        if (!parse(selected, c)) {
            c = Calendar.getInstance();
        }
        p.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return p;
    }

    private static boolean parse(String date, Calendar into) {
        try {
            into.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    private static String text(DatePicker p) {
        return String.format(Locale.US, "%04d-%02d-%02d", p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
    }
}
