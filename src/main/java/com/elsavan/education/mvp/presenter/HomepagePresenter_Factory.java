/*
 * Builds HomepagePresenter instances for Dagger. create wraps the three providers in a factory,
 * and each get call pulls one value from every provider and passes them to newInstance, which
 * calls the injected constructor. The factory keeps no presenter itself, so limiting it to one per
 * activity is left to the component that uses it.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.HomepageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomepagePresenter_Factory implements Factory<HomepagePresenter> {
  private final Provider<HomepageContract.Model> modelProvider;

  private final Provider<HomepageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public HomepagePresenter_Factory(Provider<HomepageContract.Model> modelProvider,
      Provider<HomepageContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public HomepagePresenter get() {
    // Providers are read in the constructor's parameter order: model, view, then error handler.
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static HomepagePresenter_Factory create(
      Provider<HomepageContract.Model> modelProvider,
      Provider<HomepageContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new HomepagePresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  public static HomepagePresenter newInstance(HomepageContract.Model model,
      HomepageContract.View rootView, RxErrorHandler rxErrorHandler) {
    return new HomepagePresenter(model, rootView, rxErrorHandler);
  }
}
