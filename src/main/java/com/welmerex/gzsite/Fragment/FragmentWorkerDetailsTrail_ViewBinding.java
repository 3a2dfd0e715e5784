/*
 * Binds the fragment's trail list: the constructor finds the RecyclerView with id rv_trail under
 * the source view and stores it in the fragment, and unbind drops both references.
 */
package com.welmerex.gzsite.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

public class FragmentWorkerDetailsTrail_ViewBinding implements Unbinder {
  private FragmentWorkerDetailsTrail target;

  @UiThread
  public FragmentWorkerDetailsTrail_ViewBinding(FragmentWorkerDetailsTrail target, View source) {
    this.target = target;

    target.rv_trail = Utils.findRequiredViewAsType(source, R.id.rv_trail, "field 'rv_trail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorkerDetailsTrail target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_trail = null;
  }
}
