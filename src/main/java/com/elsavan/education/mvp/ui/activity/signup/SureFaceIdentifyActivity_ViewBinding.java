/*
 * Connects the SureFaceIdentifyActivity fields to their layout views. The two-argument constructor
 * looks up each required view by id in the source, casts it, and stores it on the target.
 * btnGetCode, tvBtn and ivBack get debouncing click listeners that all forward to onViewClicked,
 * so one switch in the activity handles all three. unbind clears the target, nulls every field and
 * removes the three listeners, and it may be called only once.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class SureFaceIdentifyActivity_ViewBinding implements Unbinder {
    private SureFaceIdentifyActivity target;

    /**
     * The three clickable views are held here only so that unbind can detach their listeners.
     */
    private View btnGetCodeView;

    private View tvBtnView;

    private View ivBackView;

    @UiThread
    public SureFaceIdentifyActivity_ViewBinding(SureFaceIdentifyActivity target) {
        // This overload uses the window's decor view as the source, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SureFaceIdentifyActivity_ViewBinding(final SureFaceIdentifyActivity target,
                                                View source) {
        this.target = target;

        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tvTipText, "field 'tvTipText'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
        View view;
        // This lookup fails with the given description if R.id.btnGetCode is absent. castView then
        // checks that the view really is a Button.
        view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        // DebouncingOnClickListener passes the click on through doClick, which forwards it
        // unchanged to onViewClicked so the activity can branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llVerCode = Utils.findRequiredViewAsType(source, R.id.llVerCode, "field 'llVerCode'", LinearLayout.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack has no matching field; only its listener is bound, and the view is kept for later
        // removal.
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
        SureFaceIdentifyActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes later code in the activity see null views, which is why its
        // callbacks need null checks.
        target.tvPageTitle = null;
        target.tvRight = null;
        target.tvTipText = null;
        target.etPhone = null;
        target.etVerCode = null;
        target.btnGetCode = null;
        target.llVerCode = null;
        target.cbAgree = null;
        target.tvBtn = null;

        // Removing each listener stops pending clicks from reaching an activity that has been
        // unbound.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
