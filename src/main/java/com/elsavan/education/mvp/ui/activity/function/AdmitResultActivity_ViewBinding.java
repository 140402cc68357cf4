/*
 * Attaches AdmitResultActivity to its layout by looking up the title and the seven result views
 * into the activity's fields and sending back-button clicks to onViewClicked. unbind clears them
 * and the listener, and it may run only once.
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

public class AdmitResultActivity_ViewBinding implements Unbinder {
  private AdmitResultActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for this view.
   */
  private View ivBackView;

  @UiThread
  public AdmitResultActivity_ViewBinding(AdmitResultActivity target) {
    // Searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdmitResultActivity_ViewBinding(final AdmitResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, so a layout without
    // one of these views fails as soon as the screen opens.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAdmitResult = Utils.findRequiredViewAsType(source, R.id.tvAdmitResult, "field 'tvAdmitResult'", TextView.class);
    target.tvAdmitSchool = Utils.findRequiredViewAsType(source, R.id.tvAdmitSchool, "field 'tvAdmitSchool'", TextView.class);
    target.tvAdmitMajor = Utils.findRequiredViewAsType(source, R.id.tvAdmitMajor, "field 'tvAdmitMajor'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Repeated clicks inside the debounce interval reach onViewClicked only once.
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
    AdmitResultActivity target = this.target;
    // Calling unbind again throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvUserNo = null;
    target.tvExamNo = null;
    target.tvName = null;
    target.tvAdmitResult = null;
    target.tvAdmitSchool = null;
    target.tvAdmitMajor = null;
    target.tvUpdateTime = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
