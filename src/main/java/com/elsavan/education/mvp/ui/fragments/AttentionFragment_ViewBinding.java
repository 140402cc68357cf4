/*
 * Wires the nine entries of AttentionFragment's layout to its clickView method, and undoes that
 * wiring on request. The constructor looks up each view in source by id and keeps it in a field.
 * It gives each view a debouncing listener that forwards the tapped view to clickView, which then
 * switches on the view's id. unbind is called once, after the constructor, to remove every
 * listener; a second call throws. The fragment itself receives no view fields, so unbind has only
 * listeners to clear.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AttentionFragment target;

  /**
   * Each view field keeps one bound view so unbind can remove its listener. The listeners capture
   * the constructor's target argument rather than this field, so clearing target alone would not
   * stop them.
   */
  private View view7f090320;

  private View view7f090325;

  private View view7f090323;

  private View view7f090322;

  private View view7f090343;

  private View view7f090329;

  private View view7f09032a;

  private View view7f090327;

  private View view7f090328;

  /**
   * Annotated to run on the main thread, since it attaches listeners to live views.
   */
  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, using the quoted text in its
    // message. A layout missing any of the nine entries therefore fails at binding time rather
    // than on a tap.
    view = Utils.findRequiredView(source, R.id.tv_ask_question, "method 'clickView'");
    view7f090320 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap starts the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_question, "method 'clickView'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bmxz, "method 'clickView'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bmlc, "method 'clickView'");
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sybz, "method 'clickView'");
    view7f090343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxyxxx, "method 'clickView'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxzyml, "method 'clickView'");
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxbmqrd, "method 'clickView'");
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxkskm, "method 'clickView'");
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the released flag, so it is checked and cleared before anything else. A
    // repeated call stops here instead of dereferencing the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener lets the view drop its reference to the fragment, and nulling the
    // field lets this object drop the view.
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f090343.setOnClickListener(null);
    view7f090343 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
  }
}
