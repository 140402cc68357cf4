/*
 * Dagger module for the Mine screen. It hands back the view it was built with, and creates a
 * MineModel over the repository manager Dagger injects. Both provisions are ActivityScope.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.MineModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class MineModule {

    /**
     * Set once in the constructor; providerView hands out this exact reference.
     */
    MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public MineContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new MineModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public MineContract.View providerView() {
        return view;
    }
}
