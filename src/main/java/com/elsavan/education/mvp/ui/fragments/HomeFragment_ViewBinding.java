/*
 * Wires HomeFragment's views to its layout. Fifteen fields are assigned from the source view, and
 * sixteen views get a click listener that forwards to target.onViewClicked. Ten of the clickable
 * views are also fields; the other six are held only in the private View references here. Only the
 * two-argument constructor exists, so the caller supplies the fragment's root view as source.
 * unbind sets every field to null, removes every listener, and throws if run twice.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elsavan.education.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null first in unbind; null means the binding is spent.
   */
  private HomeFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener, whether or
   * not the fragment also has a field for that view.
   */
  private View tvVolunteerView;

  private View tvSearchScoreView;

  private View tvExamCardView;

  private View tvSignUpView;

  private View tvAddScoreView;

  private View tvSupplyFileView;

  /**
   * tvChangePerson, tvChangeVolunteer, tvExempt, tvCourseMore, tvNormalQuestionMore and tvEduAuth
   * are reachable only through these references, not through fragment fields.
   */
  private View tvChangePersonView;

  private View tvChangeVolunteerView;

  private View tvPayView;

  private View tvExemptView;

  private View tvRealNameAuthView;

  private View tvUploadImgView;

  private View tvAdmitResultView;

  private View tvCourseMoreView;

  private View tvNormalQuestionMoreView;

  private View tvEduAuthView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and must be assigned before its listener is set, as
    // each block below does.
    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, naming the field from
    // the quoted text.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, so an error message shows what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.tvVolunteer, "field 'tvVolunteer' and method 'onViewClicked'");
    target.tvVolunteer = Utils.castView(view, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
    tvVolunteerView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances, so
    // after any click every bound view ignores taps until the posted re-enable runs. p0 is the
    // clicked view itself, so the single onViewClicked receives the actual source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps repeat for each clickable text view: find, cast, store for unbind, then
    // listen.
    view = Utils.findRequiredView(source, R.id.tvSearchScore, "field 'tvSearchScore' and method 'onViewClicked'");
    target.tvSearchScore = Utils.castView(view, R.id.tvSearchScore, "field 'tvSearchScore'", TextView.class);
    tvSearchScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExamCard, "field 'tvExamCard' and method 'onViewClicked'");
    target.tvExamCard = Utils.castView(view, R.id.tvExamCard, "field 'tvExamCard'", TextView.class);
    tvExamCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddScore, "field 'tvAddScore' and method 'onViewClicked'");
    target.tvAddScore = Utils.castView(view, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
    tvAddScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupplyFile, "field 'tvSupplyFile' and method 'onViewClicked'");
    target.tvSupplyFile = Utils.castView(view, R.id.tvSupplyFile, "field 'tvSupplyFile'", TextView.class);
    tvSupplyFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RecyclerViews and the refresh layout take no clicks, so only their fields are set.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Id rv_normal_question maps to field rvNormalQuestion; the quoted text carries the field
    // name, not the id.
    target.rvNormalQuestion = Utils.findRequiredViewAsType(source, R.id.rv_normal_question, "field 'rvNormalQuestion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each id is found on its own under source, so the order of these blocks does not change which
    // view a field receives.
    view = Utils.findRequiredView(source, R.id.tvRealNameAuth, "field 'tvRealNameAuth' and method 'onViewClicked'");
    target.tvRealNameAuth = Utils.castView(view, R.id.tvRealNameAuth, "field 'tvRealNameAuth'", TextView.class);
    tvRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadImg, "field 'tvUploadImg' and method 'onViewClicked'");
    target.tvUploadImg = Utils.castView(view, R.id.tvUploadImg, "field 'tvUploadImg'", TextView.class);
    tvUploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAdmitResult is the last view that is both a field and clickable.
    view = Utils.findRequiredView(source, R.id.tvAdmitResult, "field 'tvAdmitResult' and method 'onViewClicked'");
    target.tvAdmitResult = Utils.castView(view, R.id.tvAdmitResult, "field 'tvAdmitResult'", TextView.class);
    tvAdmitResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCourseCenter is a plain field with no listener.
    target.llCourseCenter = Utils.findRequiredViewAsType(source, R.id.llCourseCenter, "field 'llCourseCenter'", LinearLayout.class);
    // From here on the views have no fragment field: findRequiredView alone is used, with a
    // description that names only the method.
    view = Utils.findRequiredView(source, R.id.tvChangePerson, "method 'onViewClicked'");
    tvChangePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeVolunteer, "method 'onViewClicked'");
    tvChangeVolunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExempt, "method 'onViewClicked'");
    tvExemptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCourseMore, "method 'onViewClicked'");
    tvCourseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormalQuestionMore, "method 'onViewClicked'");
    tvNormalQuestionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvEduAuth is the sixteenth and last clickable view, and unbind clears it last too.
    view = Utils.findRequiredView(source, R.id.tvEduAuth, "method 'onViewClicked'");
    tvEduAuthView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment no longer holds the views; any field it reads
    // after unbind is null.
    target.banner = null;
    target.tvVolunteer = null;
    target.tvSearchScore = null;
    target.tvExamCard = null;
    target.tvSignUp = null;
    target.tvAddScore = null;
    target.tvSupplyFile = null;
    target.rv = null;
    target.rvNormalQuestion = null;
    target.refreshLayout = null;
    target.tvRealNameAuth = null;
    target.tvPay = null;
    target.tvUploadImg = null;
    target.tvAdmitResult = null;
    target.llCourseCenter = null;

    // The listeners capture target, so each of the sixteen is cleared to break that link before
    // the references are dropped.
    tvVolunteerView.setOnClickListener(null);
    tvVolunteerView = null;
    tvSearchScoreView.setOnClickListener(null);
    tvSearchScoreView = null;
    tvExamCardView.setOnClickListener(null);
    tvExamCardView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    tvAddScoreView.setOnClickListener(null);
    tvAddScoreView = null;
    tvSupplyFileView.setOnClickListener(null);
    tvSupplyFileView = null;
    tvChangePersonView.setOnClickListener(null);
    tvChangePersonView = null;
    tvChangeVolunteerView.setOnClickListener(null);
    tvChangeVolunteerView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvExemptView.setOnClickListener(null);
    tvExemptView = null;
    tvRealNameAuthView.setOnClickListener(null);
    tvRealNameAuthView = null;
    tvUploadImgView.setOnClickListener(null);
    tvUploadImgView = null;
    tvAdmitResultView.setOnClickListener(null);
    tvAdmitResultView = null;
    tvCourseMoreView.setOnClickListener(null);
    tvCourseMoreView = null;
    tvNormalQuestionMoreView.setOnClickListener(null);
    tvNormalQuestionMoreView = null;
    tvEduAuthView.setOnClickListener(null);
    tvEduAuthView = null;
  }
}
