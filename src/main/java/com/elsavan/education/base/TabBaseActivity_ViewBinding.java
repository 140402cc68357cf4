/*
 * Assigns the target's tabLayout, viewpager and ivSelector fields from a root view at construction
 * and nulls them on unbind. The target reference is dropped at the same time, so a binding can be
 * unbound only once; a second call throws.
 */
package com.elsavan.education.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds TabBaseActivity's tab bar, pager and selector image; subclasses without bindings of their
 * own are bound through this class.
 */
public class TabBaseActivity_ViewBinding implements Unbinder {
  private TabBaseActivity target;

  @UiThread
  public TabBaseActivity_ViewBinding(TabBaseActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabBaseActivity_ViewBinding(TabBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.ivSelector, "field 'ivSelector'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.ivSelector = null;
  }
}
