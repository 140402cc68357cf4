/*
 * Binds the views of SeeInfoActivity's layout into the activity's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each view by id under a root
 * view, checks its type and assigns it to the matching field on the target. The views with ids
 * tvBtn and ivBack get debounced listeners that both forward to target.onViewClicked. The binding
 * keeps the target and those two views so that unbind can null every field and detach both
 * listeners. unbind is meant to run once after construction; a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.signup;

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

/**
 * Implemented as an Unbinder so the activity can drop its view references and click listeners when
 * it no longer needs them.
 */
public class SeeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it back to null to record that the
   * bindings were cleared.
   */
  private SeeInfoActivity target;

  /**
   * Holds the tvBtn view separately from target.tvBtn so that unbind can still remove its listener
   * after the target's fields are nulled.
   */
  private View view7f0902a1;

  /**
   * The ivBack view has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View view7f090145;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole window;
   * this only works after the activity has set its content view, or the required lookups fail.
   */
  @UiThread
  public SeeInfoActivity_ViewBinding(SeeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeInfoActivity_ViewBinding(final SeeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the given description if the id is absent
    // or the view is not of the stated class, so the layout must contain every one of these ids
    // with a matching view type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tvIdType, "field 'tvIdType'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'tvEdu'", TextView.class);
    target.tvPolitic = Utils.findRequiredViewAsType(source, R.id.tvPolitic, "field 'tvPolitic'", TextView.class);
    target.tvSch = Utils.findRequiredViewAsType(source, R.id.tvSch, "field 'tvSch'", TextView.class);
    target.tvSchData = Utils.findRequiredViewAsType(source, R.id.tvSchData, "field 'tvSchData'", TextView.class);
    target.tvSchNo = Utils.findRequiredViewAsType(source, R.id.tvSchNo, "field 'tvSchNo'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
    target.tvWorkDate = Utils.findRequiredViewAsType(source, R.id.tvWorkDate, "field 'tvWorkDate'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
    target.tvStuType = Utils.findRequiredViewAsType(source, R.id.tvStuType, "field 'tvStuType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvTeach = Utils.findRequiredViewAsType(source, R.id.tvTeach, "field 'tvTeach'", TextView.class);
    target.llExemptTitle = Utils.findRequiredViewAsType(source, R.id.llExemptTitle, "field 'llExemptTitle'", LinearLayout.class);
    target.llExemptText = Utils.findRequiredViewAsType(source, R.id.llExemptText, "field 'llExemptText'", LinearLayout.class);
    target.tvExempt = Utils.findRequiredViewAsType(source, R.id.tvExempt, "field 'tvExempt'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    target.tvOrderAdress = Utils.findRequiredViewAsType(source, R.id.tvOrderAdress, "field 'tvOrderAdress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
    target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
    target.tvProveType = Utils.findRequiredViewAsType(source, R.id.tvProveType, "field 'tvProveType'", TextView.class);
    target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
    target.tvProveTip = Utils.findRequiredViewAsType(source, R.id.tvProveTip, "field 'tvProveTip'", TextView.class);
    target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
    target.ivProveFile = Utils.findRequiredViewAsType(source, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
    target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
    target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
    target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
    target.ivGraduateFile = Utils.findRequiredViewAsType(source, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
    target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
    target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", TextView.class);
    target.ivWorkFile = Utils.findRequiredViewAsType(source, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
    target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
    target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
    // Fetched untyped first because the same view is needed both for the field, after the cast
    // below, and for the click listener.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    view7f0902a1 = view;
    // The debouncing listener drops repeated clicks in quick succession; since both buttons call
    // the same onViewClicked, that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; the call order inside matters because the null
   * check on target is what makes a repeated call fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeeInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call, even one that follows an exception below,
    // is rejected.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views from the layout once the
    // bindings are cleared.
    target.tvPageTitle = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvIdType = null;
    target.tvIdNo = null;
    target.tvNation = null;
    target.tvBirth = null;
    target.tvEdu = null;
    target.tvPolitic = null;
    target.tvSch = null;
    target.tvSchData = null;
    target.tvSchNo = null;
    target.tvWorkType = null;
    target.tvWorkDate = null;
    target.tvUserPhone = null;
    target.tvCode = null;
    target.tvAdress = null;
    target.tvStuType = null;
    target.tvLevel = null;
    target.tvSubject = null;
    target.tvLanguage = null;
    target.tvSchool = null;
    target.tvMajor = null;
    target.tvTeach = null;
    target.llExemptTitle = null;
    target.llExemptText = null;
    target.tvExempt = null;
    target.tvLocation = null;
    target.tvCity = null;
    target.tvPlace = null;
    target.tvOrderAdress = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.llNoFile = null;
    target.llProve = null;
    target.tvProveType = null;
    target.llProveTip = null;
    target.tvProveTip = null;
    target.llProveFile = null;
    target.ivProveFile = null;
    target.llProveMark = null;
    target.tvProveMark = null;
    target.llGraduate = null;
    target.ivGraduateFile = null;
    target.llGraduateMark = null;
    target.tvGraduateMark = null;
    target.llWork = null;
    target.tvWorkNo = null;
    target.tvHospital = null;
    target.ivWorkFile = null;
    target.llWorkMark = null;
    target.tvWorkMark = null;
    target.tvBtn = null;

    // The anonymous listeners capture the target, so leaving them attached would keep the activity
    // reachable from its views.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
