/*
 * Connects SignUpFragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up five views by id in source and assigns them straight into the fragment's
 * fields, so those fields must not be private; unbind reverses this and may run only once per
 * binding.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds the step list and the ID-photo and payment rows of SignUpFragment. Each lookup throws if
 * the layout lacks the id or if the view there has another type.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; set to null in unbind so that a second unbind is
     * detected.
     */
    private SignUpFragment target;

    @UiThread
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the lookup fails.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvIdPhoto = Utils.findRequiredViewAsType(source, R.id.tvIdPhoto, "field 'tvIdPhoto'", TextView.class);
        target.tvIdPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tvIdPhotoIndex, "field 'tvIdPhotoIndex'", TextView.class);
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        target.tvPayIndex = Utils.findRequiredViewAsType(source, R.id.tvPayIndex, "field 'tvPayIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpFragment target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree, so that tree
        // can be garbage collected after the view is destroyed.
        target.rv = null;
        target.tvIdPhoto = null;
        target.tvIdPhotoIndex = null;
        target.tvPayStatus = null;
        target.tvPayIndex = null;
    }
}
