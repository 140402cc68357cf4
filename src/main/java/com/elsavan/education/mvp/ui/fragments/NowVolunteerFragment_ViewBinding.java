/*
 * Binds NowVolunteerFragment's six text labels to the views in its layout by id, and unbind clears
 * them again. No listeners are attached, so unbinding only nulls fields, and a second unbind
 * throws.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class NowVolunteerFragment_ViewBinding implements Unbinder {
    private NowVolunteerFragment target;

    /**
     * Main thread only. A missing id, or a view that is not a TextView, makes the lookup throw
     * with the quoted field name.
     */
    @UiThread
    public NowVolunteerFragment_ViewBinding(NowVolunteerFragment target, View source) {
        this.target = target;

        target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'tvEdu'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
        target.tvSch = Utils.findRequiredViewAsType(source, R.id.tvSch, "field 'tvSch'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first lets a repeated unbind fail fast with IllegalStateException.
        NowVolunteerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEdu = null;
        target.tvLevel = null;
        target.tvSubject = null;
        target.tvLanguage = null;
        target.tvSch = null;
        target.tvMajor = null;
    }
}
