/*
 * Attaches ExamCardActivity's title field and its four click targets, and undoes both in unbind.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds the title of ExamCardActivity and routes clicks on the back button and the three actions
 * to onViewClicked.
 */
public class ExamCardActivity_ViewBinding implements Unbinder {
  private ExamCardActivity target;

  /**
   * Kept so unbind can remove the same listeners it set. It holds the back, get-card and two
   * download views in that order.
   */
  private View[] clickViews;

  @UiThread
  public ExamCardActivity_ViewBinding(ExamCardActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamCardActivity_ViewBinding(final ExamCardActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout. The
    // description string names the field or method in the error message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvGetCard, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvDownloadCard, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvDownloadTemp, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // does not start two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamCardActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
