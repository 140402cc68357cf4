/*
 * Dagger module giving the Homepage screen its contract objects. The view passed to the
 * constructor is returned unchanged, and the model is a new HomepageModel over the repository
 * manager that Dagger supplies. Both provisions carry ActivityScope.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.HomepageModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class HomepageModule {
    /**
     * 通过一个变量保存当前View
     */
    HomepageContract.View view ;

    /**
     * A null view is accepted here, but it fails later, because HomepageModule_ProviderViewFactory
     * rejects a null from providerView.
     */
    public HomepageModule(HomepageContract.View view) {
        this.view = view;
    }

    @ActivityScope //提供对象到 activity
    @Provides
    public HomepageContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new HomepageModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public HomepageContract.View providerView() {
        return view;
    }
}
