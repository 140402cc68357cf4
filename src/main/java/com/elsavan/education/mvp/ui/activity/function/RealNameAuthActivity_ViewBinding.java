/*
 * Connects a RealNameAuthActivity to the views in its layout and routes their clicks back to it.
 * The constructor looks up each required id under a root view and stores the typed view in the
 * activity's fields. For eight clickable views it attaches a debouncing listener that forwards to
 * the activity's single onViewClicked(View) handler, and keeps a private reference to each view so
 * the listener can be removed later. unbind() reverses this by nulling the activity's view fields
 * and detaching every listener, and it may run only once per instance.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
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

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private RealNameAuthActivity target;

  /**
   * Each ...ClickView field holds the exact view that was given a listener, so unbind() can remove
   * it. backClickView and uploadClickView are the only ones not also stored on the activity.
   */
  private View submitClickView;

  private View idCardTypeClickView;

  private View sexClickView;

  private View nationClickView;

  private View birthdayClickView;

  private View imgFileClickView;

  private View backClickView;

  private View uploadClickView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window. The activity's content must already be set or the required lookups fail.
   */
  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root under which ids are searched. The quoted description strings only
   * name the field or method in the error raised when an id is missing or has the wrong type.
   */
  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.llImgStatus = Utils.findRequiredViewAsType(source, R.id.llImgStatus, "field 'llImgStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llImgMark = Utils.findRequiredViewAsType(source, R.id.llImgMark, "field 'llImgMark'", LinearLayout.class);
    target.tvImgMark = Utils.findRequiredViewAsType(source, R.id.tvImgMark, "field 'tvImgMark'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    // tvSubmit is both a field and a click target. It is found as a plain View first and then cast
    // for the field, while the uncast view keeps the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    // Every listener calls the same onViewClicked, which must tell the views apart by id. The
    // debouncing base class drops a click that follows too closely after an earlier click on a
    // debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcardType, "field 'tvIdCardType' and method 'onViewClicked'");
    target.tvIdCardType = Utils.castView(view, R.id.tv_idcardType, "field 'tvIdCardType'", TextView.class);
    idCardTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSfzh and etName are typed as EditText, so a layout whose element at these ids is another
    // class fails the cast at bind time.
    target.etSfzh = Utils.findRequiredViewAsType(source, R.id.et_sfzh, "field 'etSfzh'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onViewClicked'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    nationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onYearMonthDay, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_onYearMonthDay, "field 'tvBirthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgFile, "field 'ivImgFile' and method 'onViewClicked'");
    target.ivImgFile = Utils.castView(view, R.id.ivImgFile, "field 'ivImgFile'", ImageView.class);
    imgFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and tvUpload have click handling only and no activity field, so each view is held
    // solely in its ...ClickView field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpload, "method 'onViewClicked'");
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once per instance. The target is cleared first, so a second call throws the
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree once the views are gone.
    target.tvPageTitle = null;
    target.llImgStatus = null;
    target.tvStatus = null;
    target.llImgMark = null;
    target.tvImgMark = null;
    target.llSubmit = null;
    target.tvSubmit = null;
    target.tvIdCardType = null;
    target.etSfzh = null;
    target.etName = null;
    target.tvSex = null;
    target.tvNation = null;
    target.tvBirthday = null;
    target.ivImgFile = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable. Each reference is cleared afterward as well.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    idCardTypeClickView.setOnClickListener(null);
    idCardTypeClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    nationClickView.setOnClickListener(null);
    nationClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    imgFileClickView.setOnClickListener(null);
    imgFileClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
  }
}
