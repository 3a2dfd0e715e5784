/*
 * Connects TaskFinishDetailsActivity's fields to views found under a root view and sends their
 * clicks to target.onClick. The constructor looks up each required id, assigns it to its field,
 * and puts a DebouncingOnClickListener on the four clickable ids. unbind undoes this: it nulls
 * every field, removes the listeners and clears target, and a second call throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * Keeps the activity until unbind, plus each clickable view, so their listeners can be removed
 * later.
 */
public class TaskFinishDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private TaskFinishDetailsActivity target;

    /**
     * Each of these four fields holds one clickable view, kept only so unbind can remove its
     * listener.
     */
    private View view2131296770;
    private View view2131296776;
    private View view2131296395;
    private View view2131296405;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    @UiThread
    public TaskFinishDetailsActivity_ViewBinding(TaskFinishDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskFinishDetailsActivity_ViewBinding(final TaskFinishDetailsActivity target, View source) {
        this.target = target;

        View view;
        // icon_left is both stored in its field and wired to onClick; icon_right below is handled
        // the same way.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view2131296770 = view;
        // A debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not open two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_right, "field 'icon_right' and method 'onClick'");
        target.icon_right = Utils.castView(view, R.id.icon_right, "field 'icon_right'", ImageView.class);
        view2131296776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);

        target.rv_task_pic = Utils.findRequiredViewAsType(source, R.id.rv_task_pic, "field 'rv_task_pic'", RecyclerView.class);
        target.rv_do_task_worker = Utils.findRequiredViewAsType(source, R.id.rv_do_task_worker, "field 'rv_do_task_worker'", RecyclerView.class);
        target.mRvScore = Utils.findRequiredViewAsType(source, R.id.rv_do_task_score, "field 'mRvScore'", RecyclerView.class);
        target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
        target.text_grade_tag = Utils.findRequiredViewAsType(source, R.id.text_grade_tag, "field 'text_grade_tag'", TextView.class);
        target.mTxtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'mTxtScore'", TextView.class);
        target.text_task_time = Utils.findRequiredViewAsType(source, R.id.text_task_time, "field 'text_task_time'", TextView.class);
        target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", TextView.class);
        target.rv_task_pic_handle = Utils.findRequiredViewAsType(source, R.id.rv_task_pic_handle, "field 'rv_task_pic_handle'", RecyclerView.class);
        target.text_note_handle = Utils.findRequiredViewAsType(source, R.id.text_note_handle, "field 'text_note_handle'", EditText.class);
        target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);

        // btn_error and btn_ok have no field in the activity; they are looked up only to attach
        // click listeners.
        view = Utils.findRequiredView(source, R.id.btn_error, "method 'onClick'");
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Can be called only once; it clears target first, so the second call fails the null check and
     * throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        TaskFinishDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon_left = null;
        target.text_context = null;
        target.icon_right = null;
        target.warn_red_dot = null;
        target.rv_task_pic = null;
        target.rv_do_task_worker = null;
        target.mRvScore = null;
        target.text_tag = null;
        target.text_grade_tag = null;
        target.mTxtScore = null;
        target.text_task_time = null;
        target.text_note = null;
        target.rv_task_pic_handle = null;
        target.text_note_handle = null;
        target.mLayoutBtn = null;

        // Removing the listeners means a click after unbind no longer reaches the activity's
        // onClick.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296776.setOnClickListener(null);
        view2131296776 = null;

        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
    }
}
