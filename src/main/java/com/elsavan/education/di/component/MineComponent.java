/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with MineModule and
 * fills the injectable fields of a MineFragment.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.MineModule;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponent {
    void inject(MineFragment mineFragment);
}
