/*
 * Butter Knife view binding for ChangePersonActivity: the constructor finds views by id inside a
 * source view and writes them into the activity's fields. It also wires the apply and back views
 * to onViewClicked through debouncing listeners. unbind undoes this and may run only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ChangePersonActivity_ViewBinding implements Unbinder {
  private ChangePersonActivity target;

  private View tvApplyView;

  private View ivBackView;

  @UiThread
  public ChangePersonActivity_ViewBinding(ChangePersonActivity target) {
    // Uses the window's decor view as the source, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonActivity_ViewBinding(final ChangePersonActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    ChangePersonActivity target = this.target;
    // A second call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.tvApply = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
