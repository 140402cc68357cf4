/*
 * Dagger factory that builds UserCentrePresenter from providers for the model, the view and the
 * error handler.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.UserCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserCentrePresenter_Factory implements Factory<UserCentrePresenter> {
  private final Provider<UserCenterContract.Model> modelProvider;

  private final Provider<UserCenterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserCentrePresenter_Factory(Provider<UserCenterContract.Model> modelProvider,
      Provider<UserCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public UserCentrePresenter get() {
    // Every get() asks each provider again. Any caching or scoping therefore lives in the
    // providers, not in this factory.
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static UserCentrePresenter_Factory create(
      Provider<UserCenterContract.Model> modelProvider,
      Provider<UserCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserCentrePresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Lets callers build the presenter directly from ready values, without going through providers.
   */
  public static UserCentrePresenter newInstance(UserCenterContract.Model model,
      UserCenterContract.View rootView, RxErrorHandler rxErrorHandler) {
    return new UserCentrePresenter(model, rootView, rxErrorHandler);
  }
}
