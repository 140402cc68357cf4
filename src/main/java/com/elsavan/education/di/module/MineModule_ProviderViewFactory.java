/*
 * Adapts MineModule.providerView to a Dagger Provider of MineContract.View. Each get re-reads the
 * module's stored view and throws NullPointerException if it is null.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MineModule_ProviderViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProviderViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return providerView(module);
  }

  public static MineModule_ProviderViewFactory create(MineModule module) {
    return new MineModule_ProviderViewFactory(module);
  }

  // Since MineModule returns a stored field, repeated calls return the same view object.
  public static MineContract.View providerView(MineModule instance) {
    return Preconditions.checkNotNull(instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
