// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: only the members this app calls, on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Adds, shows, hides and pops the activity's fragments, and routes the back press. */
public class SupportActivityDelegate {
    public static final int STANDARD = 0;

    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("Must extend FragmentActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    /**
     * An empty transaction with no options here; Fragmentation's carries settings such as custom
     * animations and tags.
     */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
        };
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /**
     * Always false here, so touches are never blocked; Fragmentation returns true while a fragment
     * transaction animates, to block clicks.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** The visible top fragment may use the press; else the activity's onBackPressedSupport runs. */
    public void onBackPressed() {
        ISupportFragment top = SupportHelper.getTopFragment(fm());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        mSupport.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 0) {
            fm().popBackStack();
        } else {
            mActivity.finish();
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    /**
     * No animations here; Fragmentation's default is a vertical slide animator.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadMultipleRootFragment(containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows one fragment and hides the other; with no fragment to hide, hides every other one. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = fm().beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm().getFragments()) {
                if (f != showFragment) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /** Puts the fragment over the top one, in its container, on the back stack. */
    public void start(ISupportFragment toFragment, int launchMode) {
        // launchMode is ignored, so each call adds a new instance; Fragmentation honours SINGLETOP
        // and SINGLETASK.
        Fragment top = (Fragment) SupportHelper.getTopFragment(fm());
        Fragment to = (Fragment) toFragment;
        FragmentTransaction ft = fm().beginTransaction();
        if (top != null) {
            ft.hide(top);
        }
        ft.add(top != null ? top.getId() : android.R.id.content, to, to.getClass().getName())
                .addToBackStack(to.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void pop() {
        fm().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * popAnim is ignored here, unlike Fragmentation, which plays it as the pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        fm().popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }
}
