/*
 * Connects Dirty_Warn_Activity's fields to the views with the matching ids in its layout,
 * including the daily_watch indicator and pager ids, and sends back-icon clicks to its onClick.
 * Fields are filled once in the constructor. unbind() clears them, detaches the listener and
 * throws if run twice.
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

public class Dirty_Warn_Activity_ViewBinding implements Unbinder {
  private Dirty_Warn_Activity target;

  /**
   * Stores the back icon so its listener can still be removed in unbind() after the activity's
   * field has been set to null.
   */
  private View view2131296770;

  @UiThread
  public Dirty_Warn_Activity_ViewBinding(Dirty_Warn_Activity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dirty_Warn_Activity_ViewBinding(final Dirty_Warn_Activity target, View source) {
    this.target = target;

    View view;
    // Missing icon_left raises an error whose text names the field and onClick. castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    view2131296770 = view;
    // The debounced listener calls target.onClick. It captures the activity, which is why unbind()
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    target.daily_watch_indicator = Utils.findRequiredViewAsType(source, R.id.daily_watch_indicator, "field 'daily_watch_indicator'", TabPageIndicator.class);
    target.daily_watch_viewPager = Utils.findRequiredViewAsType(source, R.id.daily_watch_viewPager, "field 'daily_watch_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dirty_Warn_Activity target = this.target;
    // Calling unbind() after the bindings are cleared throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_left = null;
    target.text_context = null;
    target.icon_right = null;
    target.daily_watch_indicator = null;
    target.daily_watch_viewPager = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
