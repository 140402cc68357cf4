/*
 * Attaches OrderPlaceActivity's thirteen view fields from the layout and sends clicks from six
 * views to the activity's onViewClicked. Five of those six views are also fields, while ivBack is
 * a click target only. Each click view is kept in its own field, so unbind can remove exactly the
 * listener it set after first clearing the activity's fields.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;

/**
 * Binds OrderPlaceActivity's views to its fields and routes its clicks to onViewClicked(View);
 * unbind clears them.
 */
public class OrderPlaceActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private OrderPlaceActivity target;

    /**
     * Back button. The activity has no field for it, so this reference is the only handle for
     * removing its listener.
     */
    private View ivBackView;

    /**
     * This field and the four after it hold the same objects as the activity's tvBtn, tvCity,
     * tvPlace, tvRight and tvTip fields. They are kept separately so unbind can still reach the
     * views after the activity's fields are nulled.
     */
    private View tvBtnView;

    private View tvCityView;

    private View tvPlaceView;

    private View tvRightView;

    private View tvTipView;

    @UiThread
    public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
        // Searches the whole window from its decor view, so every id below must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target: the view is looked up
        // once, cast for the field, stored for unbind and given a listener.
        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
        // quoted description appears in the error message.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
        // castView checks the type of the view already found, so the lookup is not repeated.
        target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPlace, "field 'tvPlace' and method 'onViewClicked'");
        target.tvPlace = Utils.castView(view, R.id.tvPlace, "field 'tvPlace'", TextView.class);
        tvPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is bound as a RecyclerView field only, with no click handling attached here.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack is looked up only for its click, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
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
        OrderPlaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the local copy because this.target is already null by this
        // point.
        target.tvPageTitle = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvCity = null;
        target.tvPlace = null;
        target.tvNum = null;
        target.tvAdress = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvRight = null;
        target.rv = null;
        target.tvTip = null;
        target.tvBtn = null;

        // Each stored view has its listener removed and is then dropped. All six references must
        // already be set, which the constructor always does.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvPlaceView.setOnClickListener(null);
        tvPlaceView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
    }
}
