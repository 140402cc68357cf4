/*
 * Binds DomainLoginActivity's tabLayout, vpLogin, btnLogin, rlAcPwd, cbPrivacy and tvTip fields to
 * its layout, and routes clicks from five views to the activity's onClick. btnLogin is both a
 * field and a click source. btnSwitchServer, tvPrivacy, tv_register and tvRightDetail are only
 * click sources, kept in private fields so unbind can remove their listeners. unbind works once
 * and nulls the six fields and the five listener views.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;

public class DomainLoginActivity_ViewBinding implements Unbinder {
  private DomainLoginActivity target;

  private View btnLoginView;
  private View tvPrivacyView;
  private View tvRegisterView;
  private View tvRightDetailView;
  private View btnSwitchServerView;

  @UiThread
  public DomainLoginActivity_ViewBinding(DomainLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainLoginActivity_ViewBinding(final DomainLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vpLogin, "field 'vpLogin'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAcPwd = Utils.findRequiredViewAsType(source, R.id.rlAcPwd, "field 'rlAcPwd'", RelativeLayout.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cbPrivacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // No activity field receives this view, and the message names only the method, but the lookup
    // still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.btnSwitchServer, "method 'onClick'");
    btnSwitchServerView = view;
    // Every listener forwards to the same onClick, so the view passed in is the only thing that
    // tells the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightDetail, "method 'onClick'");
    tvRightDetailView = view;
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
    DomainLoginActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpLogin = null;
    target.btnLogin = null;
    target.rlAcPwd = null;
    target.cbPrivacy = null;
    target.tvTip = null;

    // Listeners are detached through the stored views, including the four that have no field on
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvRightDetailView.setOnClickListener(null);
    tvRightDetailView = null;
    btnSwitchServerView.setOnClickListener(null);
    btnSwitchServerView = null;
  }
}
