/*
 * Wires the sign-up info screen. The two-argument constructor looks up every bound view under a
 * root view, stores it in the activity's fields, and gives each clickable one a debounced listener
 * that calls the activity's single onViewClicked(View) handler. Each view that gets a listener is
 * also kept in a private field here, so unbind can detach that listener later. Binding must happen
 * after the activity's layout is set. unbind is valid only once, and a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds SignUpInfoActivity's views to its fields and routes its clicks to onViewClicked(View);
 * unbind clears them.
 */
public class SignUpInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and unbind uses null as
     * its "already cleared" marker.
     */
    private SignUpInfoActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove it
     * without a second lookup. Views such as the back arrow have no matching field on the activity
     * and are reachable only here.
     */
    private View ivBackView;

    private View tvEduView;

    private View tvPoliticView;

    private View tvSchDataView;

    private View tvWorkTypeView;

    private View tvWorkDateView;

    private View tvSaveView;

    private View tvApplyView;

    /**
     * Uses the window's decor view as the lookup root, so this only works once the content view
     * has been set and every id is inside it.
     */
    @UiThread
    public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws if the id is missing or the view
     * has the wrong type. The quoted description names the field or method in that error message.
     */
    @UiThread
    public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        // A clickable field takes two steps: findRequiredView gets a plain View for the listener,
        // then castView checks its type before it is assigned to the typed field.
        view = Utils.findRequiredView(source, R.id.tvEdu, "field 'tvEdu' and method 'onViewClicked'");
        target.tvEdu = Utils.castView(view, R.id.tvEdu, "field 'tvEdu'", TextView.class);
        tvEduView = view;
        // All eight listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart by id. The debouncing base class drops a tap that arrives while an
        // earlier click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPolitic, "field 'tvPolitic' and method 'onViewClicked'");
        target.tvPolitic = Utils.castView(view, R.id.tvPolitic, "field 'tvPolitic'", TextView.class);
        tvPoliticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSch, tvSchNo, tvUserPhone, tvCode and tvAdress are EditText inputs bound without a
        // listener, unlike the clickable TextView selectors around them.
        target.tvSch = Utils.findRequiredViewAsType(source, R.id.tvSch, "field 'tvSch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSchData, "field 'tvSchData' and method 'onViewClicked'");
        target.tvSchData = Utils.castView(view, R.id.tvSchData, "field 'tvSchData'", TextView.class);
        tvSchDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSchNo = Utils.findRequiredViewAsType(source, R.id.tvSchNo, "field 'tvSchNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvWorkType, "field 'tvWorkType' and method 'onViewClicked'");
        target.tvWorkType = Utils.castView(view, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
        tvWorkTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWorkDate, "field 'tvWorkDate' and method 'onViewClicked'");
        target.tvWorkDate = Utils.castView(view, R.id.tvWorkDate, "field 'tvWorkDate'", TextView.class);
        tvWorkDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", EditText.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", EditText.class);
        // ivBack, tvSave and tvApply are bound only for clicks. The activity has no field for
        // them, so the kept View reference is the only handle to them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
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
        view = Utils.findRequiredView(source, R.id.tvApply, "method 'onViewClicked'");
        tvApplyView = view;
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
        SignUpInfoActivity target = this.target;
        // Copying target to a local and then nulling the field makes a second unbind fail at once,
        // instead of clearing fields on an activity that is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the eleven activity fields lets the views be released; the activity must not
        // use these fields after unbinding.
        target.tvPageTitle = null;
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

        // Each anonymous listener captures the activity, so removing the listeners breaks the
        // references from the views back to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvEduView.setOnClickListener(null);
        tvEduView = null;
        tvPoliticView.setOnClickListener(null);
        tvPoliticView = null;
        tvSchDataView.setOnClickListener(null);
        tvSchDataView = null;
        tvWorkTypeView.setOnClickListener(null);
        tvWorkTypeView = null;
        tvWorkDateView.setOnClickListener(null);
        tvWorkDateView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
    }
}
