/*
 * Horizontal tab bar that keeps one selected BottomBarTab and reports changes to a listener. Tabs
 * are numbered in the order they are added, and each tab's click calls setCurrentItem with that
 * number. mCurrentPosition starts at 0, so the first tab added shows as selected before any click.
 */
package com.elsavan.education.mvp.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：点击一项即选中它，并通知监听
 */
public class BottomBar extends LinearLayout {
    /**
     * A tab's index in this list equals its position.
     */
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Captured once, so a tab's click always selects the index it had when it was added.
        final int position = mTabs.size();
        tab.setOnClickListener(v -> setCurrentItem(position));
        // Width 0 with weight 1 shares the bar's width equally: with four tabs, each gets a
        // quarter.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        // Only the tab at mCurrentPosition is marked selected; later tabs start unselected.
        tab.setSelected(position == mCurrentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * position must be the index of an added tab, or mTabs.get throws. With no tabs added,
     * position 0 only reports a reselect.
     */
    public void setCurrentItem(int position) {
        int prePosition = mCurrentPosition;
        // Tapping the selected tab again changes nothing and only reports a reselect.
        if (position == prePosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        mCurrentPosition = position;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        // The listener gets onTabSelected first, then onTabUnselected for the old position: moving
        // from 0 to 2 gives onTabSelected(2, 0) then onTabUnselected(0).
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
