/*
 * Connects a SearchScoreActivity to its layout. The constructor finds five required views under a
 * root view, stores them on the activity, and wires the back arrow to a debouncing listener that
 * forwards to onViewClicked. unbind() may be called only once; it nulls those fields and removes
 * the back arrow's listener so the view no longer holds the activity.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

public class SearchScoreActivity_ViewBinding implements Unbinder {
  private SearchScoreActivity target;

  private View backClickView;

  @UiThread
  public SearchScoreActivity_ViewBinding(SearchScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchScoreActivity_ViewBinding(final SearchScoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
    // The back arrow has no field on the activity. backClickView exists so that unbind() can reach
    // it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backClickView = view;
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
    SearchScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.tvUserNo = null;
    target.tvExamNo = null;
    target.tvName = null;
    target.llScore = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
