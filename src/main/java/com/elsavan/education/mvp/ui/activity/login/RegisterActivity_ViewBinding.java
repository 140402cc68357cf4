/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. For the clickable views it also installs a debouncing
 * listener that forwards to target.clickView. unbind reverses this: it nulls the activity fields
 * and detaches the listeners whose views it kept. The activity fields are usable only between
 * construction and that single unbind call.
 */
package com.elsavan.education.mvp.ui.activity.login;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private RegisterActivity target;

  /**
   * Each *View field holds a view that got a listener, kept only so unbind can remove that
   * listener. Views bound without a listener have no such field.
   */
  private View tvIdcardTypeView;

  private View tvJzzqxView;

  private View tvSexView;

  private View tvNationView;

  private View tvOnYearMonthDayView;

  private View btnGetCodeView;

  private View ivPwdCoverView;

  private View ivConfirmPwdCoverView;

  private View tvRegisterView;

  private View tvGoLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in the window before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_idcardType, "field 'tv_idcardType' and method 'clickView'");
    target.tv_idcardType = Utils.castView(view, R.id.tv_idcardType, "field 'tv_idcardType'", TextView.class);
    tvIdcardTypeView = view;
    // The debouncing listener drops a click that arrives right after another before clicks are
    // re-enabled on the main thread, so a quick double tap reaches clickView once. Every clickable
    // view here shares clickView, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bound as a field only, with no listener, like llTip below.
    target.jzzqx_layout = Utils.findRequiredViewAsType(source, R.id.jzzqx_layout, "field 'jzzqx_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jzzqx, "field 'tv_jzzqx' and method 'clickView'");
    target.tv_jzzqx = Utils.castView(view, R.id.tv_jzzqx, "field 'tv_jzzqx'", TextView.class);
    tvJzzqxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'clickView'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tv_nation' and method 'clickView'");
    target.tv_nation = Utils.castView(view, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    tvNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onYearMonthDay, "field 'tv_onYearMonthDay' and method 'clickView'");
    target.tv_onYearMonthDay = Utils.castView(view, R.id.tv_onYearMonthDay, "field 'tv_onYearMonthDay'", TextView.class);
    tvOnYearMonthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The six input fields are bound without listeners.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_sfzh = Utils.findRequiredViewAsType(source, R.id.et_sfzh, "field 'et_sfzh'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_cpsw = Utils.findRequiredViewAsType(source, R.id.et_cpsw, "field 'et_cpsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'clickView'");
    target.btn_getCode = Utils.castView(view, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPwdCover, "field 'ivPwdCover' and method 'clickView'");
    target.ivPwdCover = Utils.castView(view, R.id.ivPwdCover, "field 'ivPwdCover'", ImageView.class);
    ivPwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover' and method 'clickView'");
    target.ivConfirmPwdCover = Utils.castView(view, R.id.ivConfirmPwdCover, "field 'ivConfirmPwdCover'", ImageView.class);
    ivConfirmPwdCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // tv_register and tv_goLogin get a listener but no activity field, so the activity reaches
    // them only through the view passed to clickView.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickView'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goLogin, "method 'clickView'");
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.tv_idcardType = null;
    target.jzzqx_layout = null;
    target.tv_jzzqx = null;
    target.llTip = null;
    target.tv_sex = null;
    target.tv_nation = null;
    target.tv_onYearMonthDay = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_sfzh = null;
    target.et_vcode = null;
    target.et_psw = null;
    target.et_cpsw = null;
    target.btn_getCode = null;
    target.ivPwdCover = null;
    target.ivConfirmPwdCover = null;

    // Each anonymous listener captured the final target, so clearing it also removes the view's
    // path back to the activity; the saved *View fields exist for this step.
    tvIdcardTypeView.setOnClickListener(null);
    tvIdcardTypeView = null;
    tvJzzqxView.setOnClickListener(null);
    tvJzzqxView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvNationView.setOnClickListener(null);
    tvNationView = null;
    tvOnYearMonthDayView.setOnClickListener(null);
    tvOnYearMonthDayView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivPwdCoverView.setOnClickListener(null);
    ivPwdCoverView = null;
    ivConfirmPwdCoverView.setOnClickListener(null);
    ivConfirmPwdCoverView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
  }
}
