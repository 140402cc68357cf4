/*
 * Connects LogoffActivity's four annotated view fields to views in its layout and sends clicks on
 * the code and log-off buttons to onViewClicked. The constructor must run after the content view
 * is set, because each lookup is required and Butterknife throws if an id is missing or the view
 * has the wrong type. unbind undoes every assignment and may run only once.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  private View btnCodeView;

  private View tvLogoffView;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, on top of the
    // activity's own disabling of the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogoff, "field 'tvLogoff' and method 'onViewClicked'");
    target.tvLogoff = Utils.castView(view, R.id.tvLogoff, "field 'tvLogoff'", TextView.class);
    tvLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what LogoffCountDownTimer's btnCode null checks detect after
    // unbinding.
    target.tvPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.tvLogoff = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    tvLogoffView.setOnClickListener(null);
    tvLogoffView = null;
  }
}
