/*
 * Butter Knife binding that finds the date label, tab layout and pager in the layout and stores
 * them in the fragment's fields. The date label also gets a click listener that forwards to the
 * fragment's onClick. unbind nulls the fields and removes the listener, and may run only once.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.welmerex.gzsite.R;

public class FragmentWaterStatistics_ViewBinding implements Unbinder {
  private FragmentWaterStatistics target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View viewTextDate;

  @UiThread
  public FragmentWaterStatistics_ViewBinding(final FragmentWaterStatistics target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_date, "field 'mTxtDate' and method 'onClick'");
    target.mTxtDate = Utils.castView(view, R.id.text_date, "field 'mTxtDate'", TextView.class);
    viewTextDate = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled, so one fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWaterStatistics target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    viewTextDate.setOnClickListener(null);
    viewTextDate = null;
  }
}
