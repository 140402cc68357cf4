/*
 * Looks up each annotated view in the activity's layout and stores it in the matching field. It
 * also routes clicks on the image, the document-type field and the next-step button to
 * onClickView. findRequired calls throw when a view is missing, so binding must happen after the
 * layout is set. unbind then clears the fields and listeners, and it may run only once.
 */
package com.elsavan.education.mvp.ui.activity.login;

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

public class RegisterOcrCardActivity_ViewBinding implements Unbinder {
    private RegisterOcrCardActivity target;
    /**
     * The clicked views are kept here so that unbind can remove their listeners.
     */
    private View view7f09015f;
    private View view7f090330;
    private View view7f090335;

    @UiThread
    public RegisterOcrCardActivity_ViewBinding(RegisterOcrCardActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterOcrCardActivity_ViewBinding(final RegisterOcrCardActivity target, View source) {
        this.target = target;
        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
        target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
        target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
        target.tv_qfjg = Utils.findRequiredViewAsType(source, R.id.tv_qfjg, "field 'tv_qfjg'", TextView.class);
        target.tv_yxqx = Utils.findRequiredViewAsType(source, R.id.tv_yxqx, "field 'tv_yxqx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_idcard_zm, "field 'iv_idcard_zm' and method 'onClickView'");
        target.iv_idcard_zm = Utils.castView(view, R.id.iv_idcard_zm, "field 'iv_idcard_zm'", ImageView.class);
        view7f09015f = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
        // that the first click posted, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_idcardType, "field 'tv_idcardType' and method 'onClickView'");
        target.tv_idcardType = Utils.castView(view, R.id.tv_idcardType, "field 'tv_idcardType'", TextView.class);
        view7f090330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.ll_idcard_info = Utils.findRequiredViewAsType(source, R.id.ll_idcard_info, "field 'll_idcard_info'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClickView'");
        target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
        view7f090335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterOcrCardActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding stops holding the activity.
        this.target = null;

        target.tv_name = null;
        target.tv_sex = null;
        target.tv_nation = null;
        target.tv_birth = null;
        target.tv_adress = null;
        target.tv_idcard = null;
        target.tv_qfjg = null;
        target.tv_yxqx = null;
        target.iv_idcard_zm = null;
        target.tv_idcardType = null;
        target.ll_idcard_info = null;
        target.tv_next_step = null;

        // Removing the listeners means the views no longer reach the activity through these click
        // handlers.
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f090335.setOnClickListener(null);
        view7f090335 = null;
    }
}
