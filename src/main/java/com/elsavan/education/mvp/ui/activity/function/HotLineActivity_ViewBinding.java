/*
 * Connects HotLineActivity's title field and back-button click to a view tree, defaulting to the
 * window's decor view as root. The back view is kept here so unbind can detach its listener after
 * clearing the title field, and a second unbind throws.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class HotLineActivity_ViewBinding implements Unbinder {
  private HotLineActivity target;

  /**
   * No activity field exists for the back button; this reference is used only to remove its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public HotLineActivity_ViewBinding(HotLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotLineActivity_ViewBinding(final HotLineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvPageTitle is missing or is not a TextView.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The listener ignores rapid repeat taps and forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call hits the exception above.
    this.target = null;

    target.tvPageTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
