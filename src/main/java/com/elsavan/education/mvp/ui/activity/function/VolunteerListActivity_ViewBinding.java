/*
 * Binds the activity's views by id: the constructor looks up the title, list and refresh layout
 * into the activity's fields and hooks the back button to onViewClicked through a debouncing click
 * listener. unbind clears those fields and the click listener, and may run only once per binding.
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

public class VolunteerListActivity_ViewBinding implements Unbinder {
    private VolunteerListActivity target;

    private View ivBackView;

    @UiThread
    public VolunteerListActivity_ViewBinding(VolunteerListActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VolunteerListActivity_ViewBinding(final VolunteerListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // Debouncing keeps quick repeat taps on back from calling onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerListActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops its reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
