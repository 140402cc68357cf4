/*
 * Connects ExemptActivity's view fields and click handler to a view tree, and later disconnects
 * them. The one-argument constructor uses the activity window's decor view as the root. The other
 * constructor looks up each required view by id and assigns it to the activity field with the
 * expected type. Clickable views are also kept here and given a listener that forwards to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ExemptActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ExemptActivity target;

  /**
   * Kept here so unbind can remove the listeners even after the activity's fields are nulled;
   * ivBackView has no matching activity field at all.
   */
  private View tvExemptView;
  private View rb0View;
  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View ivBackView;

  @UiThread
  public ExemptActivity_ViewBinding(ExemptActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExemptActivity_ViewBinding(final ExemptActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // The view is found once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvExempt, "field 'tvExempt' and method 'onViewClicked'");
    target.tvExempt = Utils.castView(view, R.id.tvExempt, "field 'tvExempt'", TextView.class);
    tvExemptView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExemptType = Utils.findRequiredViewAsType(source, R.id.tvExemptType, "field 'tvExemptType'", TextView.class);
    target.tvExemptStatus = Utils.findRequiredViewAsType(source, R.id.tvExemptStatus, "field 'tvExemptStatus'", TextView.class);
    target.llExemptType = Utils.findRequiredViewAsType(source, R.id.llExemptType, "field 'llExemptType'", LinearLayout.class);
    target.llExemptStatus = Utils.findRequiredViewAsType(source, R.id.llExemptStatus, "field 'llExemptStatus'", LinearLayout.class);
    target.llExempt = Utils.findRequiredViewAsType(source, R.id.llExempt, "field 'llExempt'", LinearLayout.class);
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.llSelectType, "field 'llSelectType'", LinearLayout.class);
    // The radio group is only assigned; checking is handled through the individual button
    // listeners.
    target.rgExempt = Utils.findRequiredViewAsType(source, R.id.rgExempt, "field 'rgExempt'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb0, "field 'rb0' and method 'onViewClicked'");
    target.rb0 = Utils.castView(view, R.id.rb0, "field 'rb0'", RadioButton.class);
    rb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back needs only its click handler, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    ExemptActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later call sees the bindings as gone.
    this.target = null;

    target.tvPageTitle = null;
    target.tvExempt = null;
    target.tvExemptType = null;
    target.tvExemptStatus = null;
    target.llExemptType = null;
    target.llExemptStatus = null;
    target.llExempt = null;
    target.llSelectType = null;
    target.rgExempt = null;
    target.rb0 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    tvExemptView.setOnClickListener(null);
    tvExemptView = null;
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
