/*
 * Connects BindPhoneActivity's layout views to its fields and sends clicks on the get-code, save
 * and back views to onViewClicked. The constructor looks up each view, assigns it, and keeps a
 * reference to each clickable view; unbind reverses all of this.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btnGetCodeView;

  private View btnSavePhoneView;

  private View ivBackView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or has the
    // wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, in addition to the activity's own disabling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llVerCode = Utils.findRequiredViewAsType(source, R.id.llVerCode, "field 'llVerCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSavePhone, "field 'btnSavePhone' and method 'onViewClicked'");
    target.btnSavePhone = Utils.castView(view, R.id.btnSavePhone, "field 'btnSavePhone'", Button.class);
    btnSavePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view only gets a listener and has no field; the local reference exists so unbind
    // can detach the listener.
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
    BindPhoneActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.btnGetCode = null;
    target.llVerCode = null;
    target.btnSavePhone = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
