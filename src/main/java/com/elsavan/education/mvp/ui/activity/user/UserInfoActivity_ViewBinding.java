/*
 * Connects the user-info screen's layout to the activity. The constructor looks up eight required
 * text views by id, stores them in the activity's fields and hooks the back icon to onViewClicked.
 * unbind reverses both steps by nulling the fields and detaching the click listener, and it may
 * run only once per binding.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

@SuppressWarnings("ALL")
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Holds the back icon so unbind can remove the listener installed on it.
   */
  private View view7f090145;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tvIdType, "field 'tvIdType'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f090145 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // fast double tap calls onViewClicked once.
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvIdType = null;
    target.tvIdNo = null;
    target.tvNation = null;
    target.tvBirth = null;
    target.tvExamNo = null;
    target.tvPhone = null;

    // Removing the listener drops the view's reference to the activity, so clicks are no longer
    // routed to this screen.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
