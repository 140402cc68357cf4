/*
 * Fetches the home page's to-do count by handing the call straight to the HomepageService Retrofit
 * interface taken from the inherited repository manager; nothing is cached or transformed here.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.service.HomepageService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class HomepageModel extends BaseModel implements HomepageContract.Model {

    public HomepageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> getToDoCount() {
        // The Observable carries a raw BaseResponse, so the payload has no declared type for
        // callers. No scheduler is applied, so the subscriber chooses the threads.
        return mRepositoryManager.obtainRetrofitService(HomepageService.class).getToDoCount();
    }
}
