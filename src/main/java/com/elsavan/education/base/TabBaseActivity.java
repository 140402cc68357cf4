/*
 * Base for screens that show a list of TabFragment pages in a ViewPager, with a TabLayout strip
 * above it, using the shared tab layout resource. Subclasses put their pages in fragments.
 * initData then wraps that list in a TabViewPagerAdapter, links the tabs to the pager and sets the
 * title.
 */
package com.elsavan.education.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabFragment;
import com.elsavan.education.mvp.ui.fragments.tabviewfrag.TabViewPagerAdapter;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseActivity<T extends IPresenter> extends CustomNormalBaseActivity<T> {

    /**
     * The adapter is given this list itself, so subclasses must fill it before initData runs.
     */
    protected List<TabFragment> fragments = new ArrayList<>();
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;
    @BindView(R.id.ivSelector)
    protected ImageView ivSelector;
    protected TabViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.layout_tab_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTabs();
        initTitle();
    }

    private void initTabs() {
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // TabLayout builds one tab per adapter page, takes each tab's text from the adapter's page
        // titles, and keeps the selected tab in step with swipes.
        tabLayout.setupWithViewPager(viewpager);
    }

}
