/*
 * Connects the views of an AddUserActivity layout to the activity's fields and sends clicks on
 * eight of them to the activity's onClick method. The constructor looks up each view under a
 * source view, checks its type and stores it on the target. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses all of this: it
 * clears every target field, detaches each stored listener and drops the stored views. It may run
 * only once per binding, and a second call throws.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class AddUserActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private AddUserActivity target;

    /**
     * Each view field below holds one clickable view so that unbind can remove its listener later,
     * after the target's own fields have already been cleared.
     */
    private View view2131296770;

    private View view2131297509;

    private View view2131297574;

    private View view2131296821;

    private View view2131296834;

    private View view2131296406;

    private View view2131296832;

    private View view2131296807;

    /**
     * Binds against the activity's whole window decor view, so every id looked up must exist
     * somewhere in the activity's content.
     */
    @UiThread
    public AddUserActivity_ViewBinding(AddUserActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views the view is fetched once and then cast separately, because the same
        // instance is needed both for the field and for the listener.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        view2131296770 = view;
        // Butter Knife's debouncing listener drops repeated clicks that arrive in quick
        // succession. Each accepted click is passed to target.onClick with the clicked view, and
        // onClick tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields get no listener and so need no private view field here.
        target.prl_view = Utils.findRequiredViewAsType(source, R.id.prl_view, "field 'prl_view'", SwipeRefreshLayout.class);
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        target.warn_red_dot = Utils.findRequiredViewAsType(source, R.id.warn_red_dot, "field 'warn_red_dot'", ImageView.class);
        target.spinnerCode = Utils.findRequiredViewAsType(source, R.id.spinner_code, "field 'spinnerCode'", Spinner.class);
        target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinner_two, "field 'spinnerTwo'", Spinner.class);
        target.spinnerThree = Utils.findRequiredViewAsType(source, R.id.spinner_three, "field 'spinnerThree'", Spinner.class);
        target.textFour = Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textFour'", TextView.class);
        target.textFiv = Utils.findRequiredViewAsType(source, R.id.text_fiv, "field 'textFiv'", TextView.class);
        target.textSix = Utils.findRequiredViewAsType(source, R.id.text_six, "field 'textSix'", TextView.class);
        // textSex and textParty are bound as Spinner, not TextView, so the activity must declare
        // them with a Spinner-compatible type or the cast check throws.
        target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", Spinner.class);
        target.textParty = Utils.findRequiredViewAsType(source, R.id.text_party, "field 'textParty'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.text_birthday, "field 'textBirthday' and method 'onClick'");
        target.textBirthday = Utils.castView(view, R.id.text_birthday, "field 'textBirthday'", TextView.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_seven, "field 'textSeven' and method 'onClick'");
        target.textSeven = Utils.castView(view, R.id.text_seven, "field 'textSeven'", TextView.class);
        view2131297574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // textten and the two urgent-contact fields are plain lookups; the urgent-contact ones
        // must be EditText views in the layout.
        target.textten = Utils.findRequiredViewAsType(source, R.id.text_ten, "field 'textten'", TextView.class);
        target.textUrgentName = Utils.findRequiredViewAsType(source, R.id.text_urgent_name, "field 'textUrgentName'", EditText.class);
        target.textUrgentPhone = Utils.findRequiredViewAsType(source, R.id.text_urgent_phone, "field 'textUrgentPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onClick'");
        target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onClick'");
        target.imgTwo = Utils.castView(view, R.id.img_two, "field 'imgTwo'", ImageView.class);
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_card, "field 'imgCard' and method 'onClick'");
        target.imgCard = Utils.castView(view, R.id.img_card, "field 'imgCard'", ImageView.class);
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_three, "field 'imgThree' and method 'onClick'");
        target.imgThree = Utils.castView(view, R.id.img_three, "field 'imgThree'", ImageView.class);
        view2131296832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnOne is the last clickable view and is wired the same way as the others.
        view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
        target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach it.
        AddUserActivity target = this.target;
        if (target == null) {
            // Thrown on any second unbind call, because the first call left this.target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields lets the views be released even if the activity
        // object outlives its layout.
        target.icon_left = null;
        target.prl_view = null;
        target.icon_right = null;
        target.text_context = null;
        target.warn_red_dot = null;
        target.spinnerCode = null;
        target.spinnerTwo = null;
        target.spinnerThree = null;
        target.textFour = null;
        target.textFiv = null;
        target.textSix = null;
        target.textSex = null;
        target.textParty = null;
        target.textBirthday = null;
        target.textAddress = null;
        target.textSeven = null;
        target.textten = null;
        target.textUrgentName = null;
        target.textUrgentPhone = null;
        target.imgOne = null;
        target.imgTwo = null;
        target.imgCard = null;
        target.imgThree = null;
        target.btnOne = null;

        // Listeners are detached from the stored views so that a later click cannot call onClick
        // on an unbound activity; the views are then dropped as well.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297574.setOnClickListener(null);
        view2131297574 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296832.setOnClickListener(null);
        view2131296832 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
    }
}
