/*
 * Connects AddScoreActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and sets click listeners on tvAddScore, tvSelectType and ivBack that all
 * forward to onViewClicked. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AddScoreActivity_ViewBinding implements Unbinder {
  private AddScoreActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; ivBack has no field in
   * the activity, so this is the only reference to it.
   */
  private View tvAddScoreView;

  private View tvSelectTypeView;

  private View ivBackView;

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreActivity_ViewBinding(final AddScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tvAddScore, "field 'tvAddScore' and method 'onViewClicked'");
    target.tvAddScore = Utils.castView(view, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
    tvAddScoreView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has handled, so a
    // double tap submits or opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectType, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tvSelectType, "field 'tvSelectType'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tvAddType, "field 'tvAddType'", TextView.class);
    target.tvAddStatus = Utils.findRequiredViewAsType(source, R.id.tvAddStatus, "field 'tvAddStatus'", TextView.class);
    target.llAddType = Utils.findRequiredViewAsType(source, R.id.llAddType, "field 'llAddType'", LinearLayout.class);
    target.llAddStatus = Utils.findRequiredViewAsType(source, R.id.llAddStatus, "field 'llAddStatus'", LinearLayout.class);
    target.llAddScore = Utils.findRequiredViewAsType(source, R.id.llAddScore, "field 'llAddScore'", LinearLayout.class);
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.llSelectType, "field 'llSelectType'", LinearLayout.class);
    // ivBack is only a click target, so it gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    AddScoreActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvAddScore = null;
    target.tvSelectType = null;
    target.tvAddType = null;
    target.tvAddStatus = null;
    target.llAddType = null;
    target.llAddStatus = null;
    target.llAddScore = null;
    target.llSelectType = null;

    tvAddScoreView.setOnClickListener(null);
    tvAddScoreView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
