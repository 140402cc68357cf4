/*
 * Connects a SupplyFileActivity to its layout and routes clicks back to it. The constructor
 * resolves each required id under a root view and stores the views on the activity. Most are typed
 * as TextView, LinearLayout, EditText or ImageView, and one is a PDFView from the barteksc PDF
 * viewer library. Nine views get a debouncing listener that calls the activity's single
 * onViewClicked(View), with a private reference kept for each so unbind() can remove it. unbind()
 * must run at most once; it nulls every bound field and then detaches all nine listeners.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.elsavan.education.R;

public class SupplyFileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() clears it first, and a null value marks the bindings as already
   * cleared.
   */
  private SupplyFileActivity target;

  /**
   * Each ...ClickView field keeps the exact view that was given a listener. Only backClickView has
   * no matching field on the activity.
   */
  private View rightClickView;

  private View proveTypeClickView;

  private View proveFileClickView;

  private View graduateFileClickView;

  private View workFileClickView;

  private View btnClickView;

  private View noPdfFileClickView;

  private View pdfFileClickView;

  private View backClickView;

  @UiThread
  public SupplyFileActivity_ViewBinding(SupplyFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyFileActivity_ViewBinding(final SupplyFileActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // A view that is both a field and a click target is looked up as a plain View and cast for the
    // field, while the uncast reference keeps the listener. The same pattern repeats for each
    // clickable field below.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    rightClickView = view;
    // Every listener forwards to the same handler, so the activity must switch on the view id. The
    // debouncing base class drops a click that follows too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
    target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProveType, "field 'tvProveType' and method 'onViewClicked'");
    target.tvProveType = Utils.castView(view, R.id.tvProveType, "field 'tvProveType'", TextView.class);
    proveTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
    target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivProveFile, "field 'ivProveFile' and method 'onViewClicked'");
    target.ivProveFile = Utils.castView(view, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
    proveFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
    target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
    target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGraduateFile, "field 'ivGraduateFile' and method 'onViewClicked'");
    target.ivGraduateFile = Utils.castView(view, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
    graduateFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
    target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
    // tvWorkNo and tvHospital are bound as EditText, so the layout elements at these ids must be
    // EditText or a subclass.
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", EditText.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivWorkFile, "field 'ivWorkFile' and method 'onViewClicked'");
    target.ivWorkFile = Utils.castView(view, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
    workFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkProve = Utils.findRequiredViewAsType(source, R.id.tvWorkProve, "field 'tvWorkProve'", TextView.class);
    target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
    target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noPdfFile, "field 'noPdfFile' and method 'onViewClicked'");
    target.noPdfFile = Utils.castView(view, R.id.noPdfFile, "field 'noPdfFile'", ImageView.class);
    noPdfFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPdfLayout = Utils.findRequiredViewAsType(source, R.id.ll_pdfLayout, "field 'llPdfLayout'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // pdfView takes clicks as well as showing a document. The cast requires the layout element at
    // this id to be a PDFView.
    view = Utils.findRequiredView(source, R.id.pdfView, "field 'pdfView' and method 'onViewClicked'");
    target.pdfView = Utils.castView(view, R.id.pdfView, "field 'pdfView'", PDFView.class);
    pdfFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound for clicks only, so it is stored just in backClickView.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backClickView = view;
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
    SupplyFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be collected apart from the activity. Any later use of
    // these fields fails with a NullPointerException.
    target.tvPageTitle = null;
    target.tvRight = null;
    target.llNoFile = null;
    target.llProve = null;
    target.tvProveType = null;
    target.llProveTip = null;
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
    target.tvWorkProve = null;
    target.llWorkMark = null;
    target.tvWorkMark = null;
    target.llBtn = null;
    target.tvBtn = null;
    target.noPdfFile = null;
    target.llPdfLayout = null;
    target.tvRemark = null;
    target.pdfView = null;

    // The nine listeners capture the activity, so removing them keeps the views from holding it.
    // The view references are cleared afterward.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    proveTypeClickView.setOnClickListener(null);
    proveTypeClickView = null;
    proveFileClickView.setOnClickListener(null);
    proveFileClickView = null;
    graduateFileClickView.setOnClickListener(null);
    graduateFileClickView = null;
    workFileClickView.setOnClickListener(null);
    workFileClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    noPdfFileClickView.setOnClickListener(null);
    noPdfFileClickView = null;
    pdfFileClickView.setOnClickListener(null);
    pdfFileClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
