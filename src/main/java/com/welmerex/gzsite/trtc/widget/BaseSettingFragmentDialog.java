package com.welmerex.gzsite.trtc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A settings panel of the meeting room: a dialog across the screen's width at its bottom, showing
 * the subclass's layout at the height the subclass asks for.
 */
public abstract class BaseSettingFragmentDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected int getHeight(DisplayMetrics dm) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getHeight(dm));
        window.setGravity(Gravity.BOTTOM);
    }
}
