/*
 * Binds a WorkerInfoActivity to its layout: it looks up five required views by id, stores them in
 * the activity's fields, and attaches click listeners to the left and right icons that forward to
 * the activity's onClick. The two clickable views are also kept here so that unbind can detach
 * their listeners. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

public class WorkerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null by unbind, which is how a second unbind call is detected.
   */
  private WorkerInfoActivity target;

  private View view2131296770;

  private View view2131296776;

  @UiThread
  public WorkerInfoActivity_ViewBinding(WorkerInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerInfoActivity_ViewBinding(final WorkerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it calls
    // doClick.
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
    target.worker_indicator = Utils.findRequiredViewAsType(source, R.id.worker_indicator, "field 'worker_indicator'", TabPageIndicator.class);
    target.worker_viewPager = Utils.findRequiredViewAsType(source, R.id.worker_viewPager, "field 'worker_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerInfoActivity target = this.target;
    // A second unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.worker_indicator = null;
    target.worker_viewPager = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
