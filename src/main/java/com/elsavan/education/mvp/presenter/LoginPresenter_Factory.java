/*
 * Lets Dagger create LoginPresenter. create stores providers for the model, view and
 * RxErrorHandler, and each get reads all three and builds a new presenter through newInstance,
 * which calls the injected constructor directly. Nothing is cached, so every get returns a
 * separate presenter.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public LoginPresenter_Factory(Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new LoginPresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build a presenter without
   * providers.
   */
  public static LoginPresenter newInstance(LoginContract.Model model, LoginContract.View rootView,
      RxErrorHandler rxErrorHandler) {
    return new LoginPresenter(model, rootView, rxErrorHandler);
  }
}
