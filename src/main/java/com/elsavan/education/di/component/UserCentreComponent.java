/*
 * Dagger component under ActivityScope that combines AppComponent's bindings with UserCentreModule
 * and, through two overloaded inject methods, fills the injectable fields of either a
 * UserInfoActivity or a ResetPwdActivity.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.mvp.ui.activity.user.ResetPwdActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 个人中心
 */
@ActivityScope
@Component(modules = UserCentreModule.class, dependencies = AppComponent.class)
public interface UserCentreComponent {
    void inject(UserInfoActivity activity);

    void inject(ResetPwdActivity activity);
}
