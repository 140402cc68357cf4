// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** Sets the presenter field, as Dagger's generated injector does. */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
