/*
 * Hosts the four-tab main screen. onCreate points RetrofitUrlManager's global domain at the
 * platform server, and initData builds the bottom bar and its four fragments. The fragments share
 * one container and are switched by show and hide rather than by replacement. mFragments is
 * indexed by tab position, so tab selection, changePage and the title switch all depend on the
 * same 0–3 order. Back presses are intercepted so the app exits only on a second press within two
 * seconds.
 */
package com.elsavan.education.mvp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.elsavan.education.R;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.ui.fragments.AttentionFragment;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;
import com.elsavan.education.mvp.ui.widget.bottombar.BottomBar;
import com.elsavan.education.mvp.ui.widget.bottombar.BottomBarTab;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.yokeyword.fragmentation.ISupportFragment;

public class MainActivity extends CustomNormalBaseActivity {


    /**
     * Positions are 0 home, 1 attention, 2 sign-up and 3 mine. addFragment fills the array before
     * the tab listener is installed.
     */
    private ISupportFragment[] mFragments = new ISupportFragment[4];

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private BottomBarTab homeTab, attentionTab, signUpTab, userTab;

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mImmersionBar = ImmersionBar.with(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Replaces the global base domain kept by RetrofitUrlManager, so requests routed through
        // it target ServerApi.PLATFORM_SERVER.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.PLATFORM_SERVER);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initBottomBar();
    }

    private void initBottomBar() {
        // The fragments must exist before tabs are wired, because selecting a tab indexes
        // mFragments.
        addFragment();
        // The title starts at the home text to match position 0, the first fragment
        // loadMultipleRootFragment shows.
        tvTitle.setText("首页");
        homeTab = new BottomBarTab(mContext, R.mipmap.tab_icon_home_sel, R.mipmap.tab_icon_home_nor, "首页");
        attentionTab = new BottomBarTab(mContext, R.mipmap.tab_attention_sel, R.mipmap.tab_attention_nor, "注意事项");
        signUpTab = new BottomBarTab(mContext, R.mipmap.tab_icon_sign_in_sel, R.mipmap.tab_icon_sign_in_nor, "报名");
        userTab = new BottomBarTab(mContext, R.mipmap.tab_icon_my_sel, R.mipmap.tab_icon_my_nor, "我的");
        // The order of addItem fixes the tab positions, and it must match the mFragments indices
        // and the title switch.
        bottomBar.addItem(homeTab)
                .addItem(attentionTab)
                .addItem(signUpTab)
                .addItem(userTab);

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly selected fragment and hides the previous one. Both stay
                // attached, so their state survives tab switches.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                switch (position) {
                    case 0:
                        tvTitle.setText("首页");

                        break;
                    case 1:
                        tvTitle.setText("注意事项");

                        break;
                    case 2:
                        tvTitle.setText("报名");

                        break;
                    case 3:
                        // Tab 3's title differs from its tab label.
                        tvTitle.setText("个人中心");

                        break;
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    private void addFragment() {
        ISupportFragment homeFragment = findFragment(HomeFragment.class);
        // A missing HomeFragment means a fresh start. After a restore, the fragment manager
        // already holds all four fragments, so they are looked up rather than created again, which
        // avoids duplicates.
        if (homeFragment == null) {
            mFragments[0] = new HomeFragment();
            mFragments[1] = new AttentionFragment();
            mFragments[2] = new SignUpFragment();
            mFragments[3] = new MineFragment();

            // 一次加载多个根Fragment
            loadMultipleRootFragment(R.id.fragment_contain, 0,
                    mFragments[0], mFragments[1],
                    mFragments[2], mFragments[3]);
        } else {
            // 重建后
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(AttentionFragment.class);
            mFragments[2] = findFragment(SignUpFragment.class);
            mFragments[3] = findFragment(MineFragment.class);
        }
    }

    /**
     * pageNo uses the same 0–3 positions as mFragments.
     */
    public void changePage(int pageNo) {
        bottomBar.setCurrentItem(pageNo);
    }

    /**
     * Holds the time of the last back press that showed the exit toast. Because it starts at 0,
     * the first press always takes the toast branch.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 ms sets firstTime. A press at 11500 gives 1500 < 2000,
            // so the process exits. A press at 12500 instead shows the toast again and restarts
            // the window.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                CommonUtils.toast("再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so the default back handling never runs. All
            // other keys go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
