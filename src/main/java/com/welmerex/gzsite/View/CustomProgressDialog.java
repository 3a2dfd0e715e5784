/*
 * Loading dialog with a spinner and one text line; touches outside it do not close it.
 */
package com.welmerex.gzsite.View;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welmerex.gzsite.R;

/**
 * 通用加载框：转圈加一行提示文字
 */
public class CustomProgressDialog extends Dialog {

    private final TextView mMessage;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        // The layout is set first so that findViewById can find the text view.
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        mMessage = findViewById(R.id.tv_loading_msg);
    }

    /**
     * 提示文字的字符串资源
     */
    public void setResId(int resId) {
        // Takes a string resource ID, not the text itself.
        mMessage.setText(resId);
    }
}
