/*
 * Binds the file upload screen's views, including a PDFView from the barteksc pdf viewer library,
 * into the activity's fields. Nine of them get a debounced click listener that calls
 * onViewClicked(View). Those clickable views are also stored here, so unbind can detach their
 * listeners after clearing the twenty-eight activity fields. The constructor needs the layout
 * already inflated under the source view, and unbind may run only once.
 */
package com.elsavan.education.mvp.ui.activity.signup;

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

/**
 * Binds UploadFileActivity's views to its fields and routes its clicks to onViewClicked(View);
 * unbind clears them.
 */
public class UploadFileActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null until unbind, which treats null as "already cleared".
     */
    private UploadFileActivity target;

    /**
     * Listener-bearing views kept for unbind. ivBack has no activity field, so ivBackView is its
     * only reference.
     */
    private View ivBackView;

    private View ivGraduateFileView;

    private View ivProveFileView;

    private View ivWorkFileView;

    private View tvProveTypeView;

    private View tvRightView;

    private View tvBtnView;

    /**
     * pdfViewView holds the same view as the activity's pdfView field, typed as View and kept only
     * for listener removal.
     */
    private View pdfViewView;

    private View noPdfFileView;

    /**
     * Uses the window's decor view as the lookup root, so setContentView must already have run.
     */
    @UiThread
    public UploadFileActivity_ViewBinding(UploadFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A lookup throws if an id is missing or the view is not of the requested type, and the quoted
     * text names the field or handler in the error.
     */
    @UiThread
    public UploadFileActivity_ViewBinding(final UploadFileActivity target, View source) {
        this.target = target;

        View view;
        // A clickable field is found as a View, type-checked by castView into the field, kept for
        // unbind, and then given a listener. The image views share the handler with the buttons.
        view = Utils.findRequiredView(source, R.id.ivGraduateFile, "field 'ivGraduateFile' and method 'onViewClicked'");
        target.ivGraduateFile = Utils.castView(view, R.id.ivGraduateFile, "field 'ivGraduateFile'", ImageView.class);
        ivGraduateFileView = view;
        // All nine listeners call the same onViewClicked, so it must dispatch on the view id. The
        // debounce base class drops a second tap that arrives while the first is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields such as llNoFile and the mark, tip and section layouts are only assigned,
        // with no listener attached. Clicks on them reach no handler from this binding.
        target.llNoFile = Utils.findRequiredViewAsType(source, R.id.llNoFile, "field 'llNoFile'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvProveType, "field 'tvProveType' and method 'onViewClicked'");
        target.tvProveType = Utils.castView(view, R.id.tvProveType, "field 'tvProveType'", TextView.class);
        tvProveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llProveTip = Utils.findRequiredViewAsType(source, R.id.llProveTip, "field 'llProveTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivProveFile, "field 'ivProveFile' and method 'onViewClicked'");
        target.ivProveFile = Utils.castView(view, R.id.ivProveFile, "field 'ivProveFile'", ImageView.class);
        ivProveFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llProveFile = Utils.findRequiredViewAsType(source, R.id.llProveFile, "field 'llProveFile'", LinearLayout.class);
        target.llProve = Utils.findRequiredViewAsType(source, R.id.llProve, "field 'llProve'", LinearLayout.class);
        target.llProveMark = Utils.findRequiredViewAsType(source, R.id.llProveMark, "field 'llProveMark'", LinearLayout.class);
        target.llGraduateMark = Utils.findRequiredViewAsType(source, R.id.llGraduateMark, "field 'llGraduateMark'", LinearLayout.class);
        target.llWorkMark = Utils.findRequiredViewAsType(source, R.id.llWorkMark, "field 'llWorkMark'", LinearLayout.class);
        target.tvWorkMark = Utils.findRequiredViewAsType(source, R.id.tvWorkMark, "field 'tvWorkMark'", TextView.class);
        target.tvGraduateMark = Utils.findRequiredViewAsType(source, R.id.tvGraduateMark, "field 'tvGraduateMark'", TextView.class);
        target.tvProveMark = Utils.findRequiredViewAsType(source, R.id.tvProveMark, "field 'tvProveMark'", TextView.class);
        target.tvProveTip = Utils.findRequiredViewAsType(source, R.id.tvProveTip, "field 'tvProveTip'", TextView.class);
        target.llGraduate = Utils.findRequiredViewAsType(source, R.id.llGraduate, "field 'llGraduate'", LinearLayout.class);
        target.llWork = Utils.findRequiredViewAsType(source, R.id.llWork, "field 'llWork'", LinearLayout.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvWorkNo and tvHospital are bound as EditText inputs, unlike the TextView labels around
        // them.
        target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tvWorkNo, "field 'tvWorkNo'", EditText.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivWorkFile, "field 'ivWorkFile' and method 'onViewClicked'");
        target.ivWorkFile = Utils.castView(view, R.id.ivWorkFile, "field 'ivWorkFile'", ImageView.class);
        ivWorkFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvWorkProve = Utils.findRequiredViewAsType(source, R.id.tvWorkProve, "field 'tvWorkProve'", TextView.class);
        // The PDFView itself gets a click listener here, so taps on the viewer also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.pdfView, "field 'pdfView' and method 'onViewClicked'");
        target.pdfView = Utils.castView(view, R.id.pdfView, "field 'pdfView'", PDFView.class);
        pdfViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noPdfFile, "field 'noPdfFile' and method 'onViewClicked'");
        target.noPdfFile = Utils.castView(view, R.id.noPdfFile, "field 'noPdfFile'", ImageView.class);
        noPdfFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id ll_pdfLayout is spelled differently from the field llPdfLayout; the lookup
        // uses the id.
        target.llPdfLayout = Utils.findRequiredViewAsType(source, R.id.ll_pdfLayout, "field 'llPdfLayout'", LinearLayout.class);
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
        UploadFileActivity target = this.target;
        // A repeated unbind throws instead of clearing an activity that is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-eight bound fields are nulled so the views can be released; the activity must
        // not read them afterwards.
        target.ivGraduateFile = null;
        target.tvRight = null;
        target.llNoFile = null;
        target.tvProveType = null;
        target.llProveTip = null;
        target.ivProveFile = null;
        target.llProveFile = null;
        target.llProve = null;
        target.llProveMark = null;
        target.llGraduateMark = null;
        target.llWorkMark = null;
        target.tvWorkMark = null;
        target.tvGraduateMark = null;
        target.tvProveMark = null;
        target.tvProveTip = null;
        target.llGraduate = null;
        target.llWork = null;
        target.llBtn = null;
        target.tvBtn = null;
        target.tvWorkNo = null;
        target.tvHospital = null;
        target.ivWorkFile = null;
        target.tvRemark = null;
        target.tvPageTitle = null;
        target.tvWorkProve = null;
        target.pdfView = null;
        target.noPdfFile = null;
        target.llPdfLayout = null;

        // Detaching the nine listeners removes the references from those views back to the
        // activity, which each anonymous listener captures.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGraduateFileView.setOnClickListener(null);
        ivGraduateFileView = null;
        ivProveFileView.setOnClickListener(null);
        ivProveFileView = null;
        ivWorkFileView.setOnClickListener(null);
        ivWorkFileView = null;
        tvProveTypeView.setOnClickListener(null);
        tvProveTypeView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        pdfViewView.setOnClickListener(null);
        pdfViewView = null;
        noPdfFileView.setOnClickListener(null);
        noPdfFileView = null;
    }
}
