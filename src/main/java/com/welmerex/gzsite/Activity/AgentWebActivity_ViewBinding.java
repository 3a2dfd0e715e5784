/*
 * Connects four views of an AgentWebActivity layout to the activity's fields and forwards clicks
 * on the left icon to its onClick method. unbind clears those fields and the stored listener, and
 * it can run only once.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class AgentWebActivity_ViewBinding implements Unbinder {

    private AgentWebActivity target;

    private View view2131296770;

    @UiThread
    public AgentWebActivity_ViewBinding(AgentWebActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public AgentWebActivity_ViewBinding(final AgentWebActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws here, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
        target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
        // The left icon is kept so that unbind can remove its listener.
        view2131296770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
        target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
        // aboutWeb must be a LinearLayout in the layout for the cast check to pass.
        target.aboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'aboutWeb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentWebActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon_left = null;
        target.icon_right = null;
        target.text_context = null;
        target.aboutWeb = null;

        // Detaching the listener keeps a later tap from reaching an activity whose fields are
        // already cleared.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
