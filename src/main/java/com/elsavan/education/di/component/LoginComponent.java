/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with a LoginModule
 * carrying the view, and fills a DomainLoginActivity's injectable fields.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.LoginModule;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(DomainLoginActivity activity);
}
