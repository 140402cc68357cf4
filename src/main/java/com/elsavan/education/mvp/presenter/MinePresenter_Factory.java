/*
 * Supplies MinePresenter to Dagger. create captures providers for the model, view and
 * RxErrorHandler, and every get asks each provider for a value and passes the three to
 * newInstance, which calls the injected constructor. No instance is kept, so each get returns a
 * new presenter.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.MineContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<MineContract.Model> modelProvider;

  private final Provider<MineContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public MinePresenter_Factory(Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public MinePresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static MinePresenter_Factory create(Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new MinePresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Builds a presenter straight from dependencies the caller already holds, without going through
   * the providers.
   */
  public static MinePresenter newInstance(MineContract.Model model, MineContract.View rootView,
      RxErrorHandler rxErrorHandler) {
    return new MinePresenter(model, rootView, rxErrorHandler);
  }
}
