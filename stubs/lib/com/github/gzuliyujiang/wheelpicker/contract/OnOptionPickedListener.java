// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the position and item picked when the option picker's OK is pressed. */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
