// Stand-in for WaitDialog of the DialogV3 library (com.kongzue.dialog.v3), which no registry serves: one
// "please wait" dialog at a time, with a spinner and a message, that the user cannot cancel.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(AppCompatActivity activity, String message) {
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
    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        current = new WaitDialog(activity, message);
        current.dialog.show();
        return current;
    }

    /** Closes the wait dialog if one is showing. */
    public static void dismiss() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }
}
