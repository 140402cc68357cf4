/*
 * Supplies a ViewPager with a fixed list of TabFragment pages, one page per list entry. Each tab
 * is titled either from a parallel name list or from the fragment's own getTitle.
 */
package com.elsavan.education.mvp.ui.fragments.tabviewfrag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List<TabFragment> fragments;
    private List<String> nameList;

    public TabViewPagerAdapter(@NonNull FragmentManager fm, List<TabFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabViewPagerAdapter(@NonNull FragmentManager fm, List<TabFragment> fragments, List<String> nameList) {
        super(fm);
        this.fragments = fragments;
        this.nameList = nameList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Names are used only when they are given and there are exactly as many as fragments. A
        // mismatched list falls back to each fragment's own title instead of indexing out of
        // range.
        if(nameList!=null&&nameList.size()==fragments.size()){
            return nameList.get(position);
        }else {
            return fragments.get(position).getTitle();
        }

    }
}
