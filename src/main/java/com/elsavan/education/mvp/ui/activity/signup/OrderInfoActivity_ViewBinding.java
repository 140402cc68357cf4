/*
 * Binds the view fields of an OrderInfoActivity to views found under a root view, and sends clicks
 * on three of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id, checks its type and stores it in the activity's field. It keeps the
 * three clickable views in its own fields so that unbind can remove their listeners. Call unbind
 * once, after which the activity's view fields are null and the binder refuses a second unbind.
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
 * Holds the link between one activity instance and its views from construction until unbind; the
 * Unbinder interface lets the owner release it without knowing the concrete type.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private OrderInfoActivity target;

    /**
     * Keeps the tvRight view so unbind can detach its click listener.
     */
    private View view7f0902ee;

    /**
     * Keeps the ivBack view, which has no field on the activity, so this is the only reference
     * unbind can use to detach its listener.
     */
    private View view7f090145;

    /**
     * Keeps the tvBtn view for the same listener cleanup in unbind.
     */
    private View view7f0902a1;

    /**
     * Convenience form for an activity whose layout is already set.
     */
    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
      // Uses the window's decor view as the root, so every lookup searches the whole window; if
      // the content view has not been set yet, the required lookups fail.
      this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing under source or the view is not of the
      // requested class, so binding stops at the first such view and fields bound before it stay
      // set.
      target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
      // Found once as a plain View so the same object can be cast into the activity's field and
      // also given a listener; the description text covers both uses for the error message.
      view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
      view7f0902ee = view;
      // The debouncing listener drops a click that arrives while an earlier click is still being
      // handled, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All three clickable views share this handler, so onViewClicked must tell them apart by
          // the passed view, for example by its id.
          target.onViewClicked(v);
        }
      });
      // From here the lookups only fill fields and attach no listeners.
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
      // Container layouts are bound as LinearLayout, so the layout must declare these ids with
      // that class or a subclass.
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
      // Image slots are bound as ImageView and face the same type check.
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
      // Same double use as tvRight: stored in a field and given the shared click handler.
      view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
      target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
      view7f0902a1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Bound only for its click; the activity has no field for this view, so the description
      // names just the method.
      view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
      view7f090145 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Reverses the constructor so the activity's fields and the views' listeners no longer point
     * at each other.
     */
    @Override
    @CallSuper
    public void unbind() {
      // Copied to a local so the field can be cleared before the activity's fields are nulled.
      OrderInfoActivity target = this.target;
      // A second call finds target null and fails here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing this first marks the binder as used even if a later step throws.
      this.target = null;

      // Nulling the activity's fields lets the views be collected while the activity object itself
      // may still be referenced.
      target.tvPageTitle = null;
      target.tvRight = null;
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

      // Each anonymous listener holds the final target, so removing it stops the views from
      // keeping the activity reachable; the stored view fields are then dropped too.
      view7f0902ee.setOnClickListener(null);
      view7f0902ee = null;
      view7f0902a1.setOnClickListener(null);
      view7f0902a1 = null;
      view7f090145.setOnClickListener(null);
      view7f090145 = null;
    }
  }
