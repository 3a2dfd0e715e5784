// Stand-in for WaitDialog of the DialogV3 library (com.kongzue.dialog.v3), which no registry serves: one
// "please wait" dialog at a time, with a spinner and a message, that the user cannot cancel. It shows and
// closes on the main thread whatever thread asks.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static WaitDialog current;

    private final AppCompatActivity activity;
    private final Dialog dialog;

    private WaitDialog(AppCompatActivity activity, String message) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        dialog = new Dialog(activity);
        dialog.setContentView(box);
        dialog.setCancelable(false);
    }

    /** Shows the message over the activity, in place of any wait dialog still showing. */
    public static void show(AppCompatActivity activity, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(activity, message));
            return;
        }
        dismiss();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            current = new WaitDialog(activity, message);
            current.dialog.show();
        }
    }

    /** Closes the wait dialog if one is showing; one whose activity has finished went with its window. */
    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(WaitDialog::dismiss);
            return;
        }
        if (current != null) {
            if (current.dialog.isShowing() && !current.activity.isDestroyed()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }
}
