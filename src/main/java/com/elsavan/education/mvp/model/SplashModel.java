/*
 * Requests a token at startup by passing the client id and secret straight to SplashService and
 * returning its TokenBean reply.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.elsavan.education.mvp.model.service.SplashService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements SplashContract.Model {

    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<TokenBean>> getToken(String clientId, String clientSecret) {
        return mRepositoryManager.obtainRetrofitService(SplashService.class).getToken(clientId, clientSecret);
    }
}
