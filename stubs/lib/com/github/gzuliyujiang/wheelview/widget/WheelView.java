// Stand-in for AndroidPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.view.Gravity;

/** How the option picker lays out its item texts. */
public class WheelView {
    /** Text alignments: centred (the default), left, right. */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private int textAlign = ALIGN_CENTER;

    public void setTextAlign(int align) {
        this.textAlign = align;
    }

    /** The gravity that puts an item's text where the alignment says. */
    public int getTextGravity() {
        if (textAlign == ALIGN_LEFT) {
            return Gravity.START | Gravity.CENTER_VERTICAL;
        }
        if (textAlign == ALIGN_RIGHT) {
            return Gravity.END | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }
}
