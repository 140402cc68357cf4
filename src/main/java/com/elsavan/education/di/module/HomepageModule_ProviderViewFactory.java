/*
 * Adapts HomepageModule.providerView to a Dagger Provider: each get returns the view the module
 * holds, and throws NullPointerException if that view is null.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.HomepageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomepageModule_ProviderViewFactory implements Factory<HomepageContract.View> {
  private final HomepageModule module;

  public HomepageModule_ProviderViewFactory(HomepageModule module) {
    this.module = module;
  }

  @Override
  public HomepageContract.View get() {
    return providerView(module);
  }

  public static HomepageModule_ProviderViewFactory create(HomepageModule module) {
    return new HomepageModule_ProviderViewFactory(module);
  }

  // HomepageModule returns its stored field, so every call yields the same view object; the null
  // check is the only work done here.
  public static HomepageContract.View providerView(HomepageModule instance) {
    return Preconditions.checkNotNull(instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
