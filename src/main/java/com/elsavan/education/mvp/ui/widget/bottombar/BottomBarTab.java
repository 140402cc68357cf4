/*
 * Single bottom bar item built in code: a 24dp icon above a 12sp title, centered. setSelected
 * swaps both the icon resource and the title color, and the constructor calls it once so a new tab
 * starts with the unselected look.
 */
package com.elsavan.education.mvp.ui.widget.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elsavan.education.R;

/**
 * 底部导航的一项：图标 + 文字，选中时换选中图标和颜色
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final int mSelIcon;
    private final int mNorIcon;

    /**
     * selIcon and norIcon are drawable resource ids, kept for every later setSelected call.
     */
    public BottomBarTab(Context context, int selIcon, int norIcon, String title) {
        super(context);
        mSelIcon = selIcon;
        mNorIcon = norIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        // Converts 24dp to pixels: at density 3.0 the icon is 72x72 pixels, and the cast drops any
        // fraction.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        // The single-argument setTextSize uses sp units.
        mTitle.setTextSize(12);
        addView(mTitle);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's selected state, so isSelected and drawable selectors
        // agree with the icon and color.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelIcon : mNorIcon);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.main_green_color : R.color.text_gray_color));
    }
}
