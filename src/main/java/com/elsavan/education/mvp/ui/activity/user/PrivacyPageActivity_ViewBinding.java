/*
 * Wires the privacy page's views and clicks to the activity. The two-argument constructor finds
 * each required view under the given root and stores it in the activity's field. It also attaches
 * a debouncing click listener to the disagree, agree and second tips views, and each of these
 * forwards to the activity's onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the fields and detaches the three listeners, and it can succeed
 * only once, because a second call throws.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.htmlview.HtmlTextView;

public class PrivacyPageActivity_ViewBinding implements Unbinder {
  private PrivacyPageActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after it has
   * nulled that field.
   */
  private View tvDisagreeView;

  private View tvAgreeView;

  private View tvPrivacyTips1View;

  @UiThread
  public PrivacyPageActivity_ViewBinding(PrivacyPageActivity target) {
    // The decor view is the window's root, so every id below is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPageActivity_ViewBinding(final PrivacyPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error, so the layout must contain every id bound here.
    target.tv_privacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacyTitle, "field 'tv_privacyTitle'", TextView.class);
    target.tv_privacy_tips = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tips, "field 'tv_privacy_tips'", TextView.class);
    target.ll_buttonView = Utils.findRequiredViewAsType(source, R.id.ll_buttonView, "field 'll_buttonView'", LinearLayout.class);
    // Looked up as a plain View first, because the same instance is cast into the field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tv_disagree' and method 'onViewClicked'");
    target.tv_disagree = Utils.castView(view, R.id.tv_disagree, "field 'tv_disagree'", TextView.class);
    tvDisagreeView = view;
    // All three listeners call the same onViewClicked, which has to tell them apart by the clicked
    // view's id. The debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClicked'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_titleView = Utils.findRequiredViewAsType(source, R.id.ll_titleView, "field 'll_titleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_tips1, "field 'tv_privacy_tips1' and method 'onViewClicked'");
    target.tv_privacy_tips1 = Utils.castView(view, R.id.tv_privacy_tips1, "field 'tv_privacy_tips1'", TextView.class);
    tvPrivacyTips1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPermission1 = Utils.findRequiredViewAsType(source, R.id.tvPermission1, "field 'tvPermission1'", HtmlTextView.class);
    target.tvPermission2 = Utils.findRequiredViewAsType(source, R.id.tvPermission2, "field 'tvPermission2'", HtmlTextView.class);
    target.tvPermission4 = Utils.findRequiredViewAsType(source, R.id.tvPermission4, "field 'tvPermission4'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPageActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_privacyTitle = null;
    target.tv_privacy_tips = null;
    target.ll_buttonView = null;
    target.tv_disagree = null;
    target.tv_agree = null;
    target.ll_titleView = null;
    target.tv_privacy_tips1 = null;
    target.tvPermission1 = null;
    target.tvPermission2 = null;
    target.tvPermission4 = null;

    // Removing the listeners drops the anonymous classes, which hold the captured target activity.
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvPrivacyTips1View.setOnClickListener(null);
    tvPrivacyTips1View = null;
  }
}
