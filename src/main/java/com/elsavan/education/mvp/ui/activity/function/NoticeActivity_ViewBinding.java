/*
 * Binds the notice screen's title, list and refresh layout views into a NoticeActivity and routes
 * back-icon clicks to onViewClicked. The single-argument constructor uses the window's decor view
 * as the search root. The two-argument form accepts any root. unbind nulls each bound field and
 * removes the listener, and a second call throws.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Held so that unbind can detach the back icon's listener.
   */
  private View view7f090145;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view has another
    // type, so layout mismatches fail immediately.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view7f090145 = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // Repeat clicks arriving in quick succession are dropped before they reach the activity.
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
    NoticeActivity target = this.target;
    // target is cleared before the fields, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
