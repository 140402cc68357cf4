// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-screen popup built around a content view. */
public class CustomPopupWindow extends PopupWindow {
    private final View mContentView;

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContentView = builder.contentView;
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(builder.isOutsideTouch);
        // Focus follows the outside-touch flag in this stub. In MVPArms, the builder sets focus
        // through its own isFocus option.
        setFocusable(builder.isOutsideTouch);
        if (builder.listener != null) {
            builder.listener.initPopupView(mContentView);
        }
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Over the window of the activity that inflated the content view. */
    public void show() {
        Context context = mContentView.getContext();
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : mContentView;
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static final class Builder {
        private View contentView;
        private boolean isOutsideTouch = true;
        private CustomPopupWindowListener listener;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("contentView is required");
            }
            return new CustomPopupWindow(this);
        }
    }
}
