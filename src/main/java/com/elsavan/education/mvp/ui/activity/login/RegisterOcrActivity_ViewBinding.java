/*
 * Connects RegisterOcrActivity to its layout. The constructor fills its eleven display fields and
 * tv_register from the given root. It attaches debouncing click listeners to tv_register and
 * ll_idcard_zm, and both call onClickView, which tells them apart by id. unbind nulls the fields
 * and removes both listeners, and throws if called again.
 */
package com.elsavan.education.mvp.ui.activity.login;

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

public class RegisterOcrActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks that the bindings are gone.
   */
  private RegisterOcrActivity target;

  private View tvRegisterView;

  private View llIdcardZmView;

  @UiThread
  public RegisterOcrActivity_ViewBinding(RegisterOcrActivity target) {
    // Searches from the decor view, so the activity's content must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOcrActivity_ViewBinding(final RegisterOcrActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws right away, naming the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_qfjg = Utils.findRequiredViewAsType(source, R.id.tv_qfjg, "field 'tv_qfjg'", TextView.class);
    target.tv_yxqx = Utils.findRequiredViewAsType(source, R.id.tv_yxqx, "field 'tv_yxqx'", TextView.class);
    target.iv_idcard_zm = Utils.findRequiredViewAsType(source, R.id.iv_idcard_zm, "field 'iv_idcard_zm'", ImageView.class);
    target.iv_idcard_bm = Utils.findRequiredViewAsType(source, R.id.iv_idcard_bm, "field 'iv_idcard_bm'", ImageView.class);
    target.ll_idcard_info = Utils.findRequiredViewAsType(source, R.id.ll_idcard_info, "field 'll_idcard_info'", LinearLayout.class);
    // tv_register is both a field and a click source, so the one lookup is cast and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClickView'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // ll_idcard_zm has no activity field; only its listener is kept, through llIdcardZmView, so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_idcard_zm, "method 'onClickView'");
    llIdcardZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOcrActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_sex = null;
    target.tv_nation = null;
    target.tv_birth = null;
    target.tv_adress = null;
    target.tv_idcard = null;
    target.tv_qfjg = null;
    target.tv_yxqx = null;
    target.iv_idcard_zm = null;
    target.iv_idcard_bm = null;
    target.ll_idcard_info = null;
    target.tv_register = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // classes.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    llIdcardZmView.setOnClickListener(null);
    llIdcardZmView = null;
  }
}
