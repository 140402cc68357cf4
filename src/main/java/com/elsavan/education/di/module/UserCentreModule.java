/*
 * Dagger module behind DaggerUserCentreComponent. It returns the view supplied to its constructor
 * and makes a UserCentreModel over the injected repository manager. Both provisions are
 * ActivityScope.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.UserCentreModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class UserCentreModule {

    /**
     * Returned unchanged by providerView. One module instance therefore ties a single view to the
     * component, even though that component can inject two activity types.
     */
    UserCenterContract.View view;

    public UserCentreModule(UserCenterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public UserCenterContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new UserCentreModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public UserCenterContract.View providerView() {
        return view;
    }
}
