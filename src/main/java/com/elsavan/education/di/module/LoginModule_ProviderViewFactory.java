/*
 * Adapts LoginModule.providerView to a Dagger Provider of LoginContract.View. Every get calls the
 * module again and fails with NullPointerException if it returns null.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginModule_ProviderViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProviderViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return providerView(module);
  }

  public static LoginModule_ProviderViewFactory create(LoginModule module) {
    return new LoginModule_ProviderViewFactory(module);
  }

  // Static entry point shared by get; it adds only the non-null check on top of the module's own
  // result.
  public static LoginContract.View providerView(LoginModule instance) {
    return Preconditions.checkNotNull(instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
