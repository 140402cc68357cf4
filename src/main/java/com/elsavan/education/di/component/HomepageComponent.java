/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with HomepageModule
 * and fills the injectable fields of a HomeFragment.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.HomepageModule;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = HomepageModule.class, dependencies = AppComponent.class)
public interface HomepageComponent {
    void inject(HomeFragment homeFragment);
}
