package com.elsavan.education.mvp.ui.fragments.tabviewfrag;

/**
 * ViewPager 中的一页：由 TabViewPagerAdapter 取其标签标题
 */
public interface TabFragment {
    String getTitle();
}
