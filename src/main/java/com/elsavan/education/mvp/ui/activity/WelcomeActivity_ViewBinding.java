/*
 * Connects ten views of WelcomeActivity to its click handlers. The constructor looks up each view
 * by id, attaches a DebouncingOnClickListener that forwards to clickView or onClickStartView, and
 * stores the view so unbind can detach it. unbind clears the target and every listener and may run
 * only once per instance.
 */
package com.elsavan.education.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it to detect a second call.
     */
    private WelcomeActivity target;

    /**
     * These view fields are kept only so unbind can remove their listeners.
     */
    private View bmxzView;
    private View bmlcView;
    private View sybzView;
    private View cxyxxxView;
    private View cxzymlView;
    private View cxbmqrdView;
    private View cxkskmView;
    private View commonQuestionView;
    private View askQuestionView;
    private View btnStartView;
    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Searches from the window's decor view, so all bound ids must exist in the activity's
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing; the text names the
        // handler so that message points to it.
        view = Utils.findRequiredView(source, R.id.tv_common_question, "method 'clickView'");
        commonQuestionView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap does not start H5PageActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ask_question, "method 'clickView'");
        askQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bmxz, "method 'clickView'");
        bmxzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bmlc, "method 'clickView'");
        bmlcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sybz, "method 'clickView'");
        sybzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxyxxx, "method 'clickView'");
        cxyxxxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxzyml, "method 'clickView'");
        cxzymlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxbmqrd, "method 'clickView'");
        cxbmqrdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxkskm, "method 'clickView'");
        cxkskmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        // The start button is the only view forwarded to onClickStartView; the other nine all go
        // to clickView.
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClickStartView'");
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickStartView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws instead of clearing the already-cleared fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the anonymous listener objects that capture target, so the
        // views no longer reference the activity.
        commonQuestionView.setOnClickListener(null);
        commonQuestionView = null;
        askQuestionView.setOnClickListener(null);
        askQuestionView = null;
        bmxzView.setOnClickListener(null);
        bmxzView = null;
        bmlcView.setOnClickListener(null);
        bmlcView = null;
        sybzView.setOnClickListener(null);
        sybzView = null;
        cxyxxxView.setOnClickListener(null);
        cxyxxxView = null;
        cxzymlView.setOnClickListener(null);
        cxzymlView = null;
        cxbmqrdView.setOnClickListener(null);
        cxbmqrdView = null;
        cxkskmView.setOnClickListener(null);
        cxkskmView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
