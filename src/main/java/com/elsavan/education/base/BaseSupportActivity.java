/*
 * Gives an Activity built on the arms BaseActivity the Fragmentation ISupportActivity behaviour.
 * It does this by forwarding lifecycle callbacks, touch dispatch, back presses, animator settings
 * and fragment stack operations to one SupportActivityDelegate that is created together with the
 * activity. The delegate is told of creation before the base class's onCreate, of post-creation
 * after it, and of destruction before the base class's onDestroy. Subclasses choose the presenter
 * type P and drive fragments through loadRootFragment, start, showHideFragment and the popTo
 * overloads.
 */
package com.elsavan.education.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSupportActivity<P extends IPresenter> extends BaseActivity<P> implements ISupportActivity {
    /**
     * Set to this at the start of onCreate, so it is null for any code that runs before onCreate.
     */
    public BaseSupportActivity mContext;

    /**
     * Built during field initialisation with this activity, so it already exists when the first
     * lifecycle callback arrives. Every ISupportActivity method here forwards to this single
     * instance.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    /**
     * 供 Activity 重写，如果要修改 Fragment 事务，则使用 {@link ExtraTransaction}.
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Runs before BaseActivity.onCreate, so subclass code placed after its super.onCreate call
        // finds the delegate already prepared for fragment work.
        mDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the base class's onDestroy, the reverse of the order
        // used in onCreate.
        mDelegate.onDestroy();
        super.onDestroy();
    }

    /**
     * 拦截点击事件, 进行Fragment支持的相关处理 (防抖动等)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees the event first. If it returns true, the || short-circuits and the
        // normal Activity dispatch is skipped.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 不建议复写该方法,请使用 {@link #onBackPressedSupport} 代替
     */
    @Override
    public final void onBackPressed() {
        // Declared final, so subclasses cannot replace it; custom back handling belongs in
        // onBackPressedSupport, which the delegate calls.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        // Overridable hook whose default simply hands control back to the delegate's own back
        // handling.
        mDelegate.onBackPressedSupport();
    }

    /**
     * 获取设置的全局动画 copy
     *
     * @return FragmentAnimator
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    /**
     * 设置Fragment内的全局动画
     *
     * @param fragmentAnimator
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * Set all fragments animation.
     * 构建Fragment转场动画
     * <p/>
     * 如果是在Activity内实现,则构建的是Activity内所有Fragment的转场动画,
     * 如果是在Fragment内实现,则构建的是该Fragment的转场动画,此时优先級 > Activity的onCreateFragmentAnimator()
     *
     * @return FragmentAnimator对象
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 加载多个根Fragment
     *
     * @param containerId         容器id
     * @param showPosition        初始化时显示的Fragment的位置
     * @param toFragments         目标Fragments
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, @NonNull ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide其他同栈所有Fragment
     * 使用该方法时，要确保同级栈内无多余的Fragment,(只有通过loadMultipleRootFragment()载入的Fragment)
     * <p>
     * 建议使用更明确的{@link #showHideFragment(ISupportFragment, ISupportFragment)}
     *
     * @param showFragment 需要show的Fragment
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * Passes no launch mode, leaving that choice to the delegate, while the two-argument overload
     * below passes one explicitly.
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * @param toFragment         目标Fragment
     * @param launchMode         启动模式
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    /**
     * 出栈,关闭一个Fragment
     * 必须是通过start()或loadRootFragment()进栈的Fragment
     */
    public void pop() {
        mDelegate.pop();
    }

    /**
     * 出栈到目标Fragment
     *
     * @param targetFragmentClass   目标Fragment
     * @param includeTargetFragment 是否包含该Fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * @param targetFragmentClass
     * @param includeTargetFragment 包含目标Fragment
     * @param afterPopTransactionRunnable 在popTo Transaction事务结束后执行的Runnable, 详细情况看popTo()方法
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * @param targetFragmentClass
     * @param includeTargetFragment 包含目标Fragment
     * @param afterPopTransactionRunnable 在popTo Transaction事务结束后执行的Runnable, 详细情况看popTo()方法
     * @param popAnim               指定popTo()时的Fragment动画
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 获取栈顶的fragment, 获取的是切换到此Activity的那个fragment
     */
    public ISupportFragment getTopFragment() {
        // Looks at the activity's support FragmentManager directly rather than asking the
        // delegate.
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }
    /**
     * 获取目标Fragment
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the same support FragmentManager by fragment class and returns it typed as T.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
