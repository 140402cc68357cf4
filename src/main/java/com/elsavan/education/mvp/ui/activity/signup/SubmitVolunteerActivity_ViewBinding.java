/*
 * Binds the volunteer submission screen's views under a root view into its fields, and gives every
 * clickable one a debounced listener that calls a single onViewClicked(View) handler. Clickable
 * views are also remembered here so unbind can detach their listeners. The constructor must run
 * after the layout is inflated, and unbind is valid once; a second call throws
 * IllegalStateException.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds SubmitVolunteerActivity's views to its fields and routes its clicks to onViewClicked(View);
 * unbind clears them.
 */
public class SubmitVolunteerActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled by unbind, which relies on that
     * null to detect a repeated call.
     */
    private SubmitVolunteerActivity target;

    /**
     * Views with listeners attached, kept so unbind can remove those listeners. ivBack, tvApply
     * and tvSave exist only here because the activity has no fields for them.
     */
    private View ivBackView;

    private View tvApplyView;

    private View tvRightView;

    private View tvTipView;

    private View tvLevelView;

    private View tvMajorView;

    private View tvSubjectView;

    private View tvSchView;

    private View tvLanguageView;

    private View tvSaveView;

    private View tvStuTypeView;

    /**
     * Looks views up under the window's decor view, so the activity's content view must already be
     * set.
     */
    @UiThread
    public SubmitVolunteerActivity_ViewBinding(SubmitVolunteerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup throws if its id is absent from the source tree or the view has the wrong type,
     * and the quoted text names the field or handler in the message.
     */
    @UiThread
    public SubmitVolunteerActivity_ViewBinding(final SubmitVolunteerActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // A view that is both a field and a click source is found as a plain View, typed by
        // castView for the field, stored for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // Eleven listeners share one handler, so onViewClicked must branch on the clicked view's
        // id. The debouncing base class ignores a tap that comes while an earlier click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        tvLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onViewClicked'");
        target.tvSubject = Utils.castView(view, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        tvSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLanguage, "field 'tvLanguage' and method 'onViewClicked'");
        target.tvLanguage = Utils.castView(view, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        tvLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSch, "field 'tvSch' and method 'onViewClicked'");
        target.tvSch = Utils.castView(view, R.id.tvSch, "field 'tvSch'", TextView.class);
        tvSchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMajor, "field 'tvMajor' and method 'onViewClicked'");
        target.tvMajor = Utils.castView(view, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        tvMajorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTeach is an EditText and tvTime a TextView. Both are bound without listeners, so the
        // activity reads or sets them directly.
        target.tvTeach = Utils.findRequiredViewAsType(source, R.id.tvTeach, "field 'tvTeach'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStuType, "field 'tvStuType' and method 'onViewClicked'");
        target.tvStuType = Utils.castView(view, R.id.tvStuType, "field 'tvStuType'", TextView.class);
        tvStuTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The exemption block (a title layout, a RadioGroup and three RadioButtons) is bound
        // without click listeners. Selection changes there are not routed to onViewClicked by this
        // binding.
        target.llExemptTitle = Utils.findRequiredViewAsType(source, R.id.llExemptTitle, "field 'llExemptTitle'", LinearLayout.class);
        target.rgExemptText = Utils.findRequiredViewAsType(source, R.id.rgExemptText, "field 'rgExemptText'", RadioGroup.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
        // Click-only views: nothing is assigned on the activity, and only the reference kept for
        // unbind remains.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvApply, "method 'onViewClicked'");
        tvApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
        tvSaveView = view;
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
        SubmitVolunteerActivity target = this.target;
        // A repeated unbind throws at once instead of touching an activity whose bindings are
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the sixteen activity fields lets the views be released; the activity must not
        // use them after unbinding.
        target.tvPageTitle = null;
        target.tvRight = null;
        target.tvTip = null;
        target.tvLevel = null;
        target.tvSubject = null;
        target.tvLanguage = null;
        target.tvSch = null;
        target.tvMajor = null;
        target.tvTeach = null;
        target.tvTime = null;
        target.tvStuType = null;
        target.llExemptTitle = null;
        target.rgExemptText = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;

        // Each listener captures the activity, so removing the listeners from all eleven views
        // drops those links from the view tree back to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvMajorView.setOnClickListener(null);
        tvMajorView = null;
        tvSubjectView.setOnClickListener(null);
        tvSubjectView = null;
        tvSchView.setOnClickListener(null);
        tvSchView = null;
        tvLanguageView.setOnClickListener(null);
        tvLanguageView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvStuTypeView.setOnClickListener(null);
        tvStuTypeView = null;
    }
}
