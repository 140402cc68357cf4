/*
 * Connects SplashActivity to its layout. The one-argument constructor uses the window's decor view
 * as the search root. The two-argument constructor looks up ivSplash and assigns it to the
 * activity's field. unbind clears the field, and it may run only once per binding.
 */
package com.elsavan.education.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elsavan.education.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the top of the window, so the lookup covers the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    // The view must exist and be an ImageView; Butterknife's findRequiredViewAsType throws when it
    // is missing or of another type.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
  }
}
