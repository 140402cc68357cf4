// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * A dialog around android.widget.DatePicker, kept within the layout's range and starting on its
 * default date (today when none); the title shows the date with the labels, OK hands the date
 * (month 1-12) to the listener.
 */
public class DatePicker {
    private final Activity activity;
    private final DateWheelLayout wheelLayout = new DateWheelLayout();
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public void show() {
        android.widget.DatePicker datePicker = new android.widget.DatePicker(activity);
        if (wheelLayout.getStartValue() != null) {
            datePicker.setMinDate(wheelLayout.getStartValue().toTimeInMillis());
        }
        if (wheelLayout.getEndValue() != null) {
            datePicker.setMaxDate(wheelLayout.getEndValue().toTimeInMillis());
        }
        DateEntity start = wheelLayout.getDefaultValue() != null ? wheelLayout.getDefaultValue() : DateEntity.today();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(wheelLayout.formatDate(start.getYear(), start.getMonth(), start.getDay()))
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    datePicker.clearFocus();
                    onDatePickedListener.onDatePicked(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                })
                .create();
        datePicker.init(start.getYear(), start.getMonth() - 1, start.getDay(),
                (view, year, month, day) -> dialog.setTitle(wheelLayout.formatDate(year, month + 1, day)));
        dialog.show();
    }
}
