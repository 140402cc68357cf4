/*
 * Keeps a single progress-bar popup for the process. getInstance inflates it from the first
 * Activity passed, and later calls reuse it until reset clears it. show, setProgress and dimiss
 * forward to the popup and its bar, and each does nothing when the view is absent.
 */
package com.elsavan.education.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.elsavan.education.R;
import com.jess.arms.widget.CustomPopupWindow;

public class CustomPopupWindowUtils {

    private static CustomPopupWindowUtils instance;
    CustomPopupWindow customPopupWindow;

    ProgressBar pb_progress;

    /**
     * Leaves both fields null, so show, setProgress and dimiss on such an object do nothing.
     */
    public CustomPopupWindowUtils() {
    }

    /**
     * The Activity matters only when no instance is cached, that is, on the first call or the
     * first call after reset.
     */
    public static CustomPopupWindowUtils  getInstance(Activity context) {
        if (instance == null) {
            instance = new CustomPopupWindowUtils(context);
        }
        return instance;
    }

    /**
     * Only drops the cached reference so the next getInstance inflates a new popup; it does not
     * dismiss the one showing.
     */
    public static void reset() {
        instance = null;
    }

    private CustomPopupWindowUtils(Activity context) {
        View view = CustomPopupWindow.inflateView(context, R.layout.layout_progress);
        pb_progress = view.findViewById(R.id.pb_progress);
        // Touches outside the popup do not close it, so dimiss is the way to hide it.
        customPopupWindow = CustomPopupWindow.builder()
                .contentView(view)
                .customListener(contentView -> {
                })
                .isOutsideTouch(false)
                .build();
    }


    public void show() {
        if (customPopupWindow != null) {
            customPopupWindow.show();
        }
    }


    public void setProgress(int progress) {
        if (pb_progress != null) {
            pb_progress.setProgress(progress);
        }
    }

    public void dimiss(){
        if (customPopupWindow != null) {
            customPopupWindow.dismiss();
        }
    }
}
