/*
 * Adapts UserCentreModule.providerView to a Dagger Provider of UserCenterContract.View. Each get
 * returns the view stored in the module and throws NullPointerException if that view is null.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.UserCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserCentreModule_ProviderViewFactory implements Factory<UserCenterContract.View> {
  private final UserCentreModule module;

  public UserCentreModule_ProviderViewFactory(UserCentreModule module) {
    this.module = module;
  }

  @Override
  public UserCenterContract.View get() {
    return providerView(module);
  }

  public static UserCentreModule_ProviderViewFactory create(UserCentreModule module) {
    return new UserCentreModule_ProviderViewFactory(module);
  }

  // In DaggerUserCentreComponent this sits behind DoubleCheck, so the view is checked once and
  // then reused by the presenter factory.
  public static UserCenterContract.View providerView(UserCentreModule instance) {
    return Preconditions.checkNotNull(instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
