/*
 * Binds the application list screen's title, list and refresh layout into a PersonListActivity and
 * forwards back-icon clicks to onViewClicked. The one-argument constructor searches under the
 * window's decor view. The two-argument constructor accepts any root view. unbind clears each
 * bound field and removes the listener; calling it twice throws.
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

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  /**
   * Retained only so unbind can clear the back icon's click listener.
   */
  private View view7f090145;

  @UiThread
  public PersonListActivity_ViewBinding(PersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonListActivity_ViewBinding(final PersonListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes these lookups throw at bind time, naming the
    // field in the message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view7f090145 = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // Debouncing drops repeat taps that follow in quick succession, so only one reaches
    // onViewClicked.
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
    PersonListActivity target = this.target;
    // target is set to null before the fields are cleared, so this check catches a second unbind
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
