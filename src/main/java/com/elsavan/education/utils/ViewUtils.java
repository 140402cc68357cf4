package com.elsavan.education.utils;

import android.view.View;

/**
 * View 工具类
 */
public class ViewUtils {

    /**
     * 暂时禁用 View，防止重复点击
     *
     * @param view   要禁用的 View
     * @param millis 禁用时长（毫秒）
     */
    public static void disableViewForAWhile(View view, int millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }
}
