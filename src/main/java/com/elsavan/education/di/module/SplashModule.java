/*
 * Dagger module used by DaggerSplashComponent. It returns the view given at construction and
 * builds a SplashModel over the injected repository manager. Both provisions are ActivityScope.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.SplashModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class SplashModule {

    /**
     * Held for the module's lifetime and returned as-is by providerView. It must be non-null, or
     * the view factory throws.
     */
    SplashContract.View view ;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public SplashContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new SplashModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public SplashContract.View providerView() {
        return view;
    }
}
