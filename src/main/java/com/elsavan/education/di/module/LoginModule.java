package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

/**
 * Supplies the view given to the constructor and a LoginModel built on the repository manager.
 */
@dagger.Module
public class LoginModule {

    LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public LoginContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new LoginModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public LoginContract.View providerView() {
        return view;
    }
}
