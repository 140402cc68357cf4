/*
 * Finds UploadImgActivity's views by id and fills its fields, and wires debounced click listeners
 * on ivImgFile, tvUpload and ivBack to onViewClicked. The one-argument constructor binds against
 * the activity window's decor view, and each findRequiredView call fails if its id is missing from
 * the layout. unbind clears the fields and listeners and may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.elsavan.education.mvp.ui.activity.function;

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

public class UploadImgActivity_ViewBinding implements Unbinder {
    private UploadImgActivity target;

    /**
     * Views that got click listeners, kept so unbind can detach them.
     */
    private View view7f09014c;
    private View view7f09030e;
    private View view7f090145;

    @UiThread
    public UploadImgActivity_ViewBinding(UploadImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadImgActivity_ViewBinding(UploadImgActivity target, View source) {
        this.target = target;

        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivImgFile, "field 'ivImgFile' and method 'onViewClicked'");
        target.ivImgFile = Utils.castView(view, R.id.ivImgFile, "field 'ivImgFile'", ImageView.class);
        view7f09014c = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, so
        // a double tap does not open two picker dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llImgStatus = Utils.findRequiredViewAsType(source, R.id.llImgStatus, "field 'llImgStatus'", LinearLayout.class);
        target.tvImgStatus = Utils.findRequiredViewAsType(source, R.id.tvImgStatus, "field 'tvImgStatus'", TextView.class);
        target.llImgMark = Utils.findRequiredViewAsType(source, R.id.llImgMark, "field 'llImgMark'", LinearLayout.class);
        target.tvImgMark = Utils.findRequiredViewAsType(source, R.id.tvImgMark, "field 'tvImgMark'", TextView.class);
        target.llUpload = Utils.findRequiredViewAsType(source, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack has no field in the activity; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f090145 = view;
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
        UploadImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.ivImgFile = null;
        target.llImgStatus = null;
        target.tvImgStatus = null;
        target.llImgMark = null;
        target.tvImgMark = null;
        target.llUpload = null;
        target.tvUpload = null;

        // Detaching the listeners stops the views from holding the anonymous classes that refer to
        // the activity after unbind.
        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
    }
}
