/*
 * Binds the log list screen's title, list and refresh layout into a LogListActivity and sends
 * back-icon clicks to its onViewClicked. The one-argument constructor looks views up under the
 * window's decor view. The two-argument one searches any given root. unbind undoes every
 * assignment and detaches the listener, and works only once.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LogListActivity_ViewBinding implements Unbinder {
  private LogListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view7f090145;

  @UiThread
  public LogListActivity_ViewBinding(LogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogListActivity_ViewBinding(final LogListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // layout missing one of these ids fails here at bind time.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view7f090145 = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // The debouncing listener ignores repeat clicks that come in quick succession before passing
    // one on to the activity.
    view7f090145.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
