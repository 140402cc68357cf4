/*
 * Connects ChangeStuPhoneActivity's annotated fields to the views in its layout and can undo that
 * link. The constructor finds each view by id under a root view and casts it to the field's type.
 * The back, get-code and save views get debouncing click listeners that all forward to
 * onViewClicked, and these three views are kept so unbind can detach them. unbind works once: it
 * nulls every bound field and removes the three listeners.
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

public class ChangeStuPhoneActivity_ViewBinding implements Unbinder {
  private ChangeStuPhoneActivity target;

  private View btnGetNewCodeView;
  private View btnSavePhoneView;
  private View ivBackView;

  @UiThread
  public ChangeStuPhoneActivity_ViewBinding(ChangeStuPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStuPhoneActivity_ViewBinding(final ChangeStuPhoneActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: an id missing from the layout, or a view of another type, throws
    // with the quoted field name in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.etIdNo, "field 'etIdNo'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etNewVerCode = Utils.findRequiredViewAsType(source, R.id.etNewVerCode, "field 'etNewVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetNewCode, "field 'btnGetNewCode' and method 'onViewClicked'");
    target.btnGetNewCode = Utils.castView(view, R.id.btnGetNewCode, "field 'btnGetNewCode'", Button.class);
    btnGetNewCodeView = view;
    // The debouncing listener ignores further clicks until it re-arms itself on the main thread,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChangeStuPhoneActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etName = null;
    target.etIdNo = null;
    target.etNewPhone = null;
    target.etNewVerCode = null;
    target.btnGetNewCode = null;
    target.btnSavePhone = null;
    target.tv_phoneTitle = null;
    target.ivBack = null;
    target.ll_changeHint = null;

    // Listeners are removed through the stored views, not through the activity's fields, which
    // were nulled just above.
    btnGetNewCodeView.setOnClickListener(null);
    btnGetNewCodeView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
