/*
 * Adapts MineModule.providerModel to a Dagger Provider of MineContract.Model. get pulls the
 * repository manager from its provider when called and passes it to the static providerModel,
 * which calls the module and rejects null. Nothing is cached, so every get yields a new MineModel.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.MineContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MineModule_ProviderModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MineModule_ProviderModelFactory(MineModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MineContract.Model get() {
    // The repository manager is resolved per call, not held as a value.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static MineModule_ProviderModelFactory create(MineModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MineModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  // A checked helper that works without a factory instance; a null result from the module throws
  // NullPointerException with this message.
  public static MineContract.Model providerModel(MineModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
