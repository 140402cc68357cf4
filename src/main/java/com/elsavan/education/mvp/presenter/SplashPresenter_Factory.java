/*
 * Lets Dagger obtain SplashPresenter. create stores providers for the model, view and
 * RxErrorHandler, and each get reads one value from every provider and builds a presenter through
 * newInstance. The factory keeps no instance, so repeated get calls return separate presenters.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments follow the constructor's order: model, view, then error handler.
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new SplashPresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Static entry point that calls the injected constructor with dependencies the caller already
   * holds.
   */
  public static SplashPresenter newInstance(SplashContract.Model model, SplashContract.View rootView,
      RxErrorHandler rxErrorHandler) {
    return new SplashPresenter(model, rootView, rxErrorHandler);
  }
}
