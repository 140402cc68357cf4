/*
 * Binds AdminActivity's views and click handling after layout inflation. The constructor looks up
 * each view id in the source view, which defaults to the window's decor view, and assigns it to
 * the matching field on the activity. The five clickable views get debouncing listeners that all
 * forward to onViewClicked. unbind() reverses this by nulling the fields and removing the
 * listeners, and it can run only once.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private AdminActivity target;

  /**
   * Clickable views are kept so unbind() can remove their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View tvGroupView;

  private View tvSearchView;

  private View tvVerifyView;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the activity's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View view;
    // Clickable views are looked up once and then cast, so the same view is used for both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops a rapid repeat click, so one tap cannot, for example, start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only or input-only and get no listener.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVerify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVerifyResult = Utils.findRequiredViewAsType(source, R.id.llVerifyResult, "field 'llVerifyResult'", LinearLayout.class);
    target.tvVerifyResult = Utils.findRequiredViewAsType(source, R.id.tvVerifyResult, "field 'tvVerifyResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind() throw instead of touching freed fields.
    AdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvPageTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvGroup = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvCardNo = null;
    target.tvPlace = null;
    target.tvSearch = null;
    target.tvVerify = null;
    target.llVerifyResult = null;
    target.tvVerifyResult = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
  }
}
