// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the date picked when the date picker's OK is pressed; month is 1-12. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
