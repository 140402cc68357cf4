/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with SplashModule and
 * fills the injectable fields of a SplashActivity.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.SplashModule;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
