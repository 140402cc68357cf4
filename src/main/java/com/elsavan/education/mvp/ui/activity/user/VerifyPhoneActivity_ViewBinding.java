/*
 * Binds the views of the phone-change screen to fields of VerifyPhoneActivity and sends clicks on
 * four of them to its onViewClicked, then undoes both on unbind. The constructor looks up each
 * view by id under the source view and assigns it to the matching activity field. For the four
 * clickable views it also keeps its own reference, so that unbind can detach their listeners after
 * the activity fields are cleared. unbind may be called only once; afterwards every bound field on
 * the activity is null.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Kept separately from the activity field so that unbind can still reach the view after it has
   * nulled that field.
   */
  private View btnGetCodeView;

  private View btnGetNewCodeView;

  private View btnSavePhoneView;

  private View ivBackView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // layout; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view has another type; the description
    // string becomes part of that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the activity must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.llVerCode = Utils.findRequiredViewAsType(source, R.id.llVerCode, "field 'llVerCode'", LinearLayout.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etNewVerCode = Utils.findRequiredViewAsType(source, R.id.etNewVerCode, "field 'etNewVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetNewCode, "field 'btnGetNewCode' and method 'onViewClicked'");
    target.btnGetNewCode = Utils.castView(view, R.id.btnGetNewCode, "field 'btnGetNewCode'", Button.class);
    btnGetNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNewVerCode = Utils.findRequiredViewAsType(source, R.id.llNewVerCode, "field 'llNewVerCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSavePhone, "field 'btnSavePhone' and method 'onViewClicked'");
    target.btnSavePhone = Utils.castView(view, R.id.btnSavePhone, "field 'btnSavePhone'", Button.class);
    btnSavePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phoneTitle, "field 'tv_phoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_changeHint = Utils.findRequiredViewAsType(source, R.id.ll_changeHint, "field 'll_changeHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the check above.
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.btnGetCode = null;
    target.llVerCode = null;
    target.etNewPhone = null;
    target.etNewVerCode = null;
    target.btnGetNewCode = null;
    target.llNewVerCode = null;
    target.btnSavePhone = null;
    target.tv_phoneTitle = null;
    target.ivBack = null;
    target.ll_changeHint = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnGetNewCodeView.setOnClickListener(null);
    btnGetNewCodeView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
