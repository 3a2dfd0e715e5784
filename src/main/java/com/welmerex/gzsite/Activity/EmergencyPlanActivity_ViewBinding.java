/*
 * Connects EmergencyPlanActivity's layout to its fields and clicks. The title text, back icon,
 * right icon and ten numbered images are stored on the activity. Seventeen views in all, the back
 * icon and every image, get a DebouncingOnClickListener that passes the clicked view to the single
 * target.onClick. Click sources are also held in this class's private fields, which are the only
 * path to the six images that have no activity field. unbind reverses both halves: it nulls the
 * thirteen activity fields, then detaches and drops all seventeen listeners.
 */
package com.welmerex.gzsite.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmerex.gzsite.R;

/**
 * Binds the plan menu: the title bar and the first ten plan images as fields; the back icon and
 * all sixteen images go to onClick.
 */
public class EmergencyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private EmergencyPlanActivity target;

  private View viewIconLeft;

  private View viewOneImg;

  private View viewTwoImg;

  private View viewThreeImg;

  private View viewFourImg;

  private View viewFiveImg;

  private View viewSixImg;

  private View viewSevenImg;

  private View viewEightImg;

  private View viewNineImg;

  private View viewTenImg;

  /**
   * This field and the five after it hold images that are click sources only and have no
   * counterpart on the activity. Without them, unbind would have no way to clear those listeners.
   */
  private View viewElevenImg;

  private View viewThirteenImg;

  private View viewFourteenImg;

  private View viewFifteenImg;

  private View viewSixteenImg;

  private View viewTenerImg;

  @UiThread
  public EmergencyPlanActivity_ViewBinding(EmergencyPlanActivity target) {
    // Binds against the decor view, so the activity must already have called setContentView. Each
    // required id is looked up under that root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyPlanActivity_ViewBinding(final EmergencyPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. It throws IllegalStateException
    // naming text_context if the id is absent or the view is not a TextView.
    target.text_context = Utils.findRequiredViewAsType(source, R.id.text_context, "field 'text_context'", TextView.class);
    // A view that is both a field and a click source takes two steps. findRequiredView fetches the
    // view, castView types it for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'icon_left' and method 'onClick'");
    target.icon_left = Utils.castView(view, R.id.icon_left, "field 'icon_left'", ImageView.class);
    viewIconLeft = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so rapid repeat taps are collapsed before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icon_right = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'icon_right'", ImageView.class);
    // one_img through ten_img repeat the field-plus-click pattern. Each anonymous listener
    // captures the target parameter, which is why that parameter is declared final.
    view = Utils.findRequiredView(source, R.id.one_img, "field 'one_img' and method 'onClick'");
    target.one_img = Utils.castView(view, R.id.one_img, "field 'one_img'", ImageView.class);
    viewOneImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_img, "field 'two_img' and method 'onClick'");
    target.two_img = Utils.castView(view, R.id.two_img, "field 'two_img'", ImageView.class);
    viewTwoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_img, "field 'three_img' and method 'onClick'");
    target.three_img = Utils.castView(view, R.id.three_img, "field 'three_img'", ImageView.class);
    viewThreeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_img, "field 'four_img' and method 'onClick'");
    target.four_img = Utils.castView(view, R.id.four_img, "field 'four_img'", ImageView.class);
    viewFourImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_img, "field 'five_img' and method 'onClick'");
    target.five_img = Utils.castView(view, R.id.five_img, "field 'five_img'", ImageView.class);
    viewFiveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_img, "field 'six_img' and method 'onClick'");
    target.six_img = Utils.castView(view, R.id.six_img, "field 'six_img'", ImageView.class);
    viewSixImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_img, "field 'seven_img' and method 'onClick'");
    target.seven_img = Utils.castView(view, R.id.seven_img, "field 'seven_img'", ImageView.class);
    viewSevenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight_img, "field 'eight_img' and method 'onClick'");
    target.eight_img = Utils.castView(view, R.id.eight_img, "field 'eight_img'", ImageView.class);
    viewEightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nine_img, "field 'nine_img' and method 'onClick'");
    target.nine_img = Utils.castView(view, R.id.nine_img, "field 'nine_img'", ImageView.class);
    viewNineImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ten_img, "field 'ten_img' and method 'onClick'");
    target.ten_img = Utils.castView(view, R.id.ten_img, "field 'ten_img'", ImageView.class);
    viewTenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the images are click sources only. findRequiredView still requires the id to
    // exist, but nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.eleven_img, "method 'onClick'");
    viewElevenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirteen_img, "method 'onClick'");
    viewThirteenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourteen_img, "method 'onClick'");
    viewFourteenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifteen_img, "method 'onClick'");
    viewFifteenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sixteen_img, "method 'onClick'");
    viewSixteenImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tener_img is bound the same way as the click-only images above it. Afterwards it is
    // reachable only through viewTenerImg.
    view = Utils.findRequiredView(source, R.id.tener_img, "method 'onClick'");
    viewTenerImg = view;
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
    // Reads and clears the target before touching anything else, so a second unbind hits the null
    // check and throws instead of detaching listeners twice.
    EmergencyPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy. Activity code that
    // reads these fields after unbind gets null.
    target.text_context = null;
    target.icon_left = null;
    target.icon_right = null;
    target.one_img = null;
    target.two_img = null;
    target.three_img = null;
    target.four_img = null;
    target.five_img = null;
    target.six_img = null;
    target.seven_img = null;
    target.eight_img = null;
    target.nine_img = null;
    target.ten_img = null;

    // The listeners hold the constructor's target, so clearing this.target does not stop them.
    // Each listener must be removed from its view to cut the path from the views back to the
    // activity.
    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewOneImg.setOnClickListener(null);
    viewOneImg = null;
    viewTwoImg.setOnClickListener(null);
    viewTwoImg = null;
    viewThreeImg.setOnClickListener(null);
    viewThreeImg = null;
    viewFourImg.setOnClickListener(null);
    viewFourImg = null;
    viewFiveImg.setOnClickListener(null);
    viewFiveImg = null;
    viewSixImg.setOnClickListener(null);
    viewSixImg = null;
    viewSevenImg.setOnClickListener(null);
    viewSevenImg = null;
    viewEightImg.setOnClickListener(null);
    viewEightImg = null;
    viewNineImg.setOnClickListener(null);
    viewNineImg = null;
    viewTenImg.setOnClickListener(null);
    viewTenImg = null;
    // The six click-only images are detached the same way, through the private fields that are
    // this class's only references to them.
    viewElevenImg.setOnClickListener(null);
    viewElevenImg = null;
    viewThirteenImg.setOnClickListener(null);
    viewThirteenImg = null;
    viewFourteenImg.setOnClickListener(null);
    viewFourteenImg = null;
    viewFifteenImg.setOnClickListener(null);
    viewFifteenImg = null;
    viewSixteenImg.setOnClickListener(null);
    viewSixteenImg = null;
    viewTenerImg.setOnClickListener(null);
    viewTenerImg = null;
  }
}
