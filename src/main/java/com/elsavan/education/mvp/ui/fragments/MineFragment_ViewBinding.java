/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id in the
 * source view and stores nine of them in the fragment's fields. It also gives seven clickable
 * views a listener that forwards every tap to the fragment's onViewClicked. Those seven views are
 * kept in this object's own fields, including the two the fragment never holds, so that unbind can
 * strip their listeners later. The constructor runs once the layout exists, and unbind runs once
 * when the view goes away; a second unbind throws.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value afterwards is how unbind detects
     * a repeated call.
     */
    private MineFragment target;

    /**
     * These clickable views are held here only so that unbind can remove their listeners. The
     * fragment does not store ll_userDetail or tvLogoff, so these fields are the only path back to
     * them.
     */
    private View tvLogoutView;
    private View tvUserInfoView;
    private View tvResetPwdView;
    private View tvChangePhoneView;
    private View tvAboutUsView;
    private View llUserDetailView;
    private View tvLogoffView;

    /**
     * Must run on the main thread. If any id is missing from source, or a view has the wrong type,
     * the Utils lookup throws, and the quoted description names the field or method in that error.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tv_logout' and method 'onViewClicked'");
        // The layout id is tvLogout while the fragment field is tv_logout; the cast checks that
        // the found view really is a TextView.
        target.tv_logout = Utils.castView(view, R.id.tvLogout, "field 'tv_logout'", TextView.class);
        tvLogoutView = view;
        // The debouncing listener drops taps that follow the previous one too closely, so a quick
        // double tap reaches onViewClicked once. The listener captures the fragment, which is why
        // unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are only displayed, so they get fields but no listener.
        target.iv_userInfo = Utils.findRequiredViewAsType(source, R.id.iv_userInfo, "field 'iv_userInfo'", RoundImageView.class);
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tv_phoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tv_userInfo' and method 'onViewClicked'");
        target.tv_userInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tv_userInfo'", TextView.class);
        tvUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'tv_resetPwd' and method 'onViewClicked'");
        target.tv_resetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'tv_resetPwd'", TextView.class);
        tvResetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tv_changePhone' and method 'onViewClicked'");
        target.tv_changePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tv_changePhone'", TextView.class);
        tvChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAboutUs, "field 'tv_aboutUs' and method 'onViewClicked'");
        target.tv_aboutUs = Utils.castView(view, R.id.tvAboutUs, "field 'tv_aboutUs'", TextView.class);
        tvAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // ll_userDetail and tvLogoff only forward taps and no fragment field receives them, so
        // onViewClicked must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.ll_userDetail, "method 'onViewClicked'");
        llUserDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogoff, "method 'onViewClicked'");
        tvLogoffView = view;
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
        // The target is copied and the field cleared before anything else, so a second call sees
        // null and throws instead of clearing twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's references so that views from a destroyed layout are not kept
        // alive through the fragment.
        target.tv_logout = null;
        target.iv_userInfo = null;
        target.tv_userName = null;
        target.tv_phoneNum = null;
        target.tv_userInfo = null;
        target.tv_resetPwd = null;
        target.tv_changePhone = null;
        target.tv_aboutUs = null;
        target.refreshLayout = null;

        // Removing each listener drops the view's reference to the fragment captured in its
        // anonymous listener; each view field is then nulled as well.
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tvUserInfoView.setOnClickListener(null);
        tvUserInfoView = null;
        tvResetPwdView.setOnClickListener(null);
        tvResetPwdView = null;
        tvChangePhoneView.setOnClickListener(null);
        tvChangePhoneView = null;
        tvAboutUsView.setOnClickListener(null);
        tvAboutUsView = null;
        llUserDetailView.setOnClickListener(null);
        llUserDetailView = null;
        tvLogoffView.setOnClickListener(null);
        tvLogoffView = null;
    }
}
