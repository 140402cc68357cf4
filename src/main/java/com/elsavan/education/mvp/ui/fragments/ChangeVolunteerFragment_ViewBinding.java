/*
 * Connects the views of ChangeVolunteerFragment's layout to the fragment's fields and to its
 * onViewClicked handler, and releases them again in unbind. Eight views are both stored in a
 * fragment field and given a debouncing listener that passes the tapped view to onViewClicked;
 * five more are only stored. All lookups happen once in the constructor, on the main thread. A
 * missing id or wrong view type throws there. unbind reverses everything in one call: it clears
 * the fragment's thirteen view fields and then the eight listeners, and it refuses to run twice.
 */
package com.elsavan.education.mvp.ui.fragments;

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

public class ChangeVolunteerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads it into a local before clearing it, so
   * it can still reach the fragment's fields.
   */
  private ChangeVolunteerFragment target;

  /**
   * These eight fields hold the clickable views so their listeners can still be removed in unbind
   * after the fragment's own fields have been nulled.
   */
  private View view7f0902b0;

  private View view7f0902ca;

  private View view7f0902ff;

  private View view7f0902c7;

  private View view7f0902f1;

  private View view7f0902d0;

  private View view7f09029d;

  private View view7f0901ac;

  @UiThread
  public ChangeVolunteerFragment_ViewBinding(ChangeVolunteerFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the method, and appears in the exception if
    // tvEdu is missing from source.
    view = Utils.findRequiredView(source, R.id.tvEdu, "field 'tvEdu' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the field name on a
    // mismatch, so a change of view type in the layout fails here at binding time.
    target.tvEdu = Utils.castView(view, R.id.tvEdu, "field 'tvEdu'", TextView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSch, "field 'tvSch' and method 'onViewClicked'");
    target.tvSch = Utils.castView(view, R.id.tvSch, "field 'tvSch'", TextView.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMajor, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_image_file is a LinearLayout, so the whole row reports taps to onViewClicked through the
    // same path as the text views above.
    view = Utils.findRequiredView(source, R.id.ll_image_file, "field 'llImageFile' and method 'onViewClicked'");
    target.llImageFile = Utils.castView(view, R.id.ll_image_file, "field 'llImageFile'", LinearLayout.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views get no listener; findRequiredViewAsType does the lookup and the
    // type check in one call. tvHospital and tvWorkNo are bound as EditText, so the fragment can
    // read typed input from them.
    target.llWorkNo = Utils.findRequiredViewAsType(source, R.id.ll_WorkNo, "field 'llWorkNo'", LinearLayout.class);
    target.llHospital = Utils.findRequiredViewAsType(source, R.id.ll_Hospital, "field 'llHospital'", LinearLayout.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", EditText.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", EditText.class);
    target.ivImgFile = Utils.findRequiredViewAsType(source, R.id.ivImgFile, "field 'ivImgFile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is already null, which
    // marks the bindings as released.
    ChangeVolunteerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields stops the fragment from holding views of a layout that is being
    // torn down. Fragment code that touches these fields after unbind sees null.
    target.tvEdu = null;
    target.tvLevel = null;
    target.tvSubject = null;
    target.tvLanguage = null;
    target.tvSch = null;
    target.tvMajor = null;
    target.tvApply = null;
    target.llImageFile = null;
    target.llWorkNo = null;
    target.llHospital = null;
    target.tvHospital = null;
    target.tvWorkNo = null;
    target.ivImgFile = null;

    // Listeners are removed through this class's own fields because the fragment's fields above
    // are already null. Each listener captured the target from the constructor, so leaving one
    // attached would keep the fragment reachable from its view.
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
  }
}
