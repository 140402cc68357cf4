/*
 * Adapts SplashModule.providerView to a Dagger Provider of SplashContract.View. Each get returns
 * the module's stored view and fails with NullPointerException when it is null.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashModule_ProviderViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProviderViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return providerView(module);
  }

  public static SplashModule_ProviderViewFactory create(SplashModule module) {
    return new SplashModule_ProviderViewFactory(module);
  }

  // DaggerSplashComponent reaches this through a DoubleCheck wrapper, so the null check runs only
  // on the first request.
  public static SplashContract.View providerView(SplashModule instance) {
    return Preconditions.checkNotNull(instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
