// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

/** The date picker's settings: mode, unit labels and the range with its default date. */
public class DateWheelLayout {
    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";
    private DateEntity startValue;
    private DateEntity endValue;
    private DateEntity defaultValue;

    /** Mode 0, year-month-day, is the one android.widget.DatePicker shows and the one asked for. */
    public void setDateMode(int dateMode) {
    }

    public void setDateLabel(String year, String month, String day) {
        this.yearLabel = year;
        this.monthLabel = month;
        this.dayLabel = day;
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.defaultValue = defaultValue;
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    public DateEntity getDefaultValue() {
        return defaultValue;
    }

    /** The date as the labels write it, e.g. 2005年3月7日. */
    public String formatDate(int year, int month, int day) {
        return year + yearLabel + month + monthLabel + day + dayLabel;
    }
}
