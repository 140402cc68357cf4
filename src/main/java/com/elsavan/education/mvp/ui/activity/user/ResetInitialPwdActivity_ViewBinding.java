/*
 * Binds ResetInitialPwdActivity's views and clicks. The two-argument constructor finds each
 * required view under the given root and assigns the activity's fields. It attaches debouncing
 * listeners to the two eye icons, the confirm button and the back view, and each listener forwards
 * to onViewClicked. The one-argument form roots the search at the window's decor view. unbind
 * nulls the fields and detaches the four listeners, and a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class ResetInitialPwdActivity_ViewBinding implements Unbinder {
  private ResetInitialPwdActivity target;

  /**
   * Each of these keeps the clicked view so that unbind can remove its listener without going
   * through the activity's fields, which it nulls first.
   */
  private View ivPwdCoverView;

  private View btnConfirmInitView;

  private View ivConfirmPwdCoverView;

  private View ivBackView;

  @UiThread
  public ResetInitialPwdActivity_ViewBinding(ResetInitialPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetInitialPwdActivity_ViewBinding(final ResetInitialPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field or
    // method in the message, so the layout must contain every id bound here.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.cbLetter = Utils.findRequiredViewAsType(source, R.id.cbLetter, "field 'cbLetter'", CheckBox.class);
    target.cbNumber = Utils.findRequiredViewAsType(source, R.id.cbNumber, "field 'cbNumber'", CheckBox.class);
    target.cbLength = Utils.findRequiredViewAsType(source, R.id.cbLength, "field 'cbLength'", CheckBox.class);
    // Fetched as a View first, because the same instance is cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivPwdCover, "field 'ivPwdCover' and method 'onViewClicked'");
    target.ivPwdCover = Utils.castView(view, R.id.ivPwdCover, "field 'ivPwdCover'", ImageView.class);
    ivPwdCoverView = view;
    // The listener holds the captured target until unbind removes it, and the debouncing base
    // class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmInit, "field 'btnConfirmInit' and method 'onViewClicked'");
    target.btnConfirmInit = Utils.castView(view, R.id.btnConfirmInit, "field 'btnConfirmInit'", Button.class);
    btnConfirmInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover' and method 'onViewClicked'");
    target.ivConfirmPwdCover = Utils.castView(view, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover'", ImageView.class);
    ivConfirmPwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack has no field on the activity. Only its listener is bound, so unbind reaches it
    // through ivBackView alone.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    ResetInitialPwdActivity target = this.target;
    // Clearing this.target up front makes a second unbind throw here instead of reaching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.cbLetter = null;
    target.cbNumber = null;
    target.cbLength = null;
    target.ivPwdCover = null;
    target.btnConfirmInit = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdCover = null;

    // Listeners are removed after the fields are cleared, using the views kept in this class.
    ivPwdCoverView.setOnClickListener(null);
    ivPwdCoverView = null;
    btnConfirmInitView.setOnClickListener(null);
    btnConfirmInitView = null;
    ivConfirmPwdCoverView.setOnClickListener(null);
    ivConfirmPwdCoverView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
