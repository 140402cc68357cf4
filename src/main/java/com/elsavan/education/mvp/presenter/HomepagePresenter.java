/*
 * Presenter for the homepage screen, scoped to one instance per activity; it receives its model,
 * view and RxErrorHandler by injection and passes the model and view on to BasePresenter.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.HomepageContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class HomepagePresenter extends BasePresenter<HomepageContract.Model, HomepageContract.View> {
    RxErrorHandler rxErrorHandler;

    @Inject
    public HomepagePresenter(HomepageContract.Model model, HomepageContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    public void getAllTodoCount() {

    }

}
